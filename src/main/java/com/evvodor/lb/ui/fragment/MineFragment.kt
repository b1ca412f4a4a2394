package com.evvodor.lb.ui.fragment

// The mine tab (NewMineFragment) under the name the onboarding screen opens home on.
typealias MineFragment = NewMineFragment

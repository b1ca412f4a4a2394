package com.evvodor.lb.aop

// aop.Log and aop.SingleClick under the package two callers import them from.

annotation class Log(val value: String = "")

annotation class SingleClick

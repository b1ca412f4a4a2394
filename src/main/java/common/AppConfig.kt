package common

// The app config (app.toast.DebugSettings) under the name one caller imports.
typealias AppConfig = app.toast.DebugSettings

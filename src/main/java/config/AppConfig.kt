package config

// The app config (app.toast.DebugSettings) under the name some callers import.
typealias AppConfig = app.toast.DebugSettings

package logging

// Markers for logged methods (aop.Log under the names some callers use).

annotation class Log

annotation class Loggable

/** Marks a method whose run time is logged; [value] names it. */
annotation class StartupTiming(val value: String)

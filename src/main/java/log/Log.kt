package log

// logging.Logger and the logged-method marker under the package two callers import them from.

typealias Logger = logging.Logger

annotation class LogMethod

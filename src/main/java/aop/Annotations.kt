package aop

/** Marks a method whose calls are logged (com.evvodor.lb.aop.LogAspect); [value] names it. */
annotation class Log(val value: String = "")

/** Marks a click handler meant to ignore repeated taps. */
annotation class SingleClick

/** Marks a method that needs these permissions granted. */
annotation class Permissions(vararg val value: String)

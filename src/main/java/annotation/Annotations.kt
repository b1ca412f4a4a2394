package annotation

/** Marks a logged method (aop.Log under the name one caller uses). */
annotation class Log

/** The lowest API level the marked code runs on (androidx.annotation.RequiresApi under another name). */
annotation class MinApi(val value: Int)

/** A parameter never passed null (androidx.annotation.NonNull under another name). */
annotation class NonNullParam

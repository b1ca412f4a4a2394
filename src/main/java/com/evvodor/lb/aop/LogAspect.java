/*
 * Wraps each advised call: builds a readable call string from the join point's signature and
 * arguments, logs it, times the call with the monotonic elapsedRealtime clock, then logs the same
 * string again with the duration and the result.
 */
package com.evvodor.lb.aop;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;

import logging.Logger;

/**
 * The around-advice of the logged methods: logs the call with its arguments, runs it, then logs
 * its result and how long it took.
 */
public final class LogAspect {

    private static final LogAspect INSTANCE = new LogAspect();

    public static LogAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * The annotation argument is not read, so every advised call is logged the same way.
     */
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, aop.Log log) throws Throwable {
        return around(joinPoint);
    }

    private Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        StringBuilder call = new StringBuilder(signature.getDeclaringType().getSimpleName()).append('.').append(signature.getName()).append('(');
        String[] names = signature.getParameterNames();
        Object[] args = joinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            // Each argument prints as name=value, or as the bare value when the signature has no
            // name at that index; two arguments 1 and x named a and b give Foo.bar(a=1, b=x).
            call.append(i == 0 ? "" : ", ").append(i < names.length ? names[i] + "=" : "").append(args[i]);
        }
        call.append(')');
        Logger.d("⇢ " + call);
        long start = SystemClock.elapsedRealtime();
        // When proceed throws, the exception passes straight through and no closing line is
        // logged.
        Object result = joinPoint.proceed();
        Logger.d("⇠ " + call + " [" + (SystemClock.elapsedRealtime() - start) + "ms] = " + result);
        return result;
    }
}

/*
 * Generic server reply envelope holding a status code, message, timestamp and typed payload. There
 * are no setters, so fields keep their defaults (0 or null) unless something outside the class
 * fills them.
 */
package com.evvodor.lb.http.model;

import org.jetbrains.annotations.Nullable;

public class HttpData<T> {

    /** 返回码 */
    private int code;
    /** 提示语 */
    private @Nullable String msg;
    /** 时间 */
    private @Nullable Long time;
    /** 数据 */
    private @Nullable T data;

    public final int getCode() {
        return code;
    }

    public final @Nullable T getData() {
        return data;
    }

    public final @Nullable String getMessage() {
        return msg;
    }

    public final @Nullable Long getTime() {
        return time;
    }

    public final boolean isSuccess() {
        // Only code 1 counts as success. The default 0 and any other value, including 1001, do
        // not.
        return code == 1;
    }

    /**
     * Code 1001 marks an expired login, a case that callers can tell apart from other failures.
     */
    public final boolean isLoginExpired() {return code == 1001;}
}

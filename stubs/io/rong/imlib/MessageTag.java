// Stand-in for RongCloud IMLib's MessageTag (RongCloud's own repository only): written from this app's calls.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The type name a message content class is sent under. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISCOUNTED = 3;

    String value();

    /**
     * This stub never reads flag. IMLib uses it to decide storage and unread counting.
     */
    int flag() default NONE;
}

package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import wc.c1_2;
import wc.g1_2;

import xc.a_2;
import xc.c_2;
import xc.e_2;

/**
 * Marks declarations that are experimental.
 */

@Documented
@Retention(RetentionPolicy.CLASS)
@c_2
@e_2(a_2.BINARY)
@c1_2(level = c1_2.a_2.WARNING)
@g1_2(version = "1.4")
public @interface ExperimentalMarker
{
}

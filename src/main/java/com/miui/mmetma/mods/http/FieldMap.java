package com.miui.mmetma.mods.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Named key/value pairs for a form-encoded request.
 *
 * <p>Simple Example:
 *
 * <pre>
 * &#64;POST("/things")
 * void things(@FieldMap Map&lt;String, String&gt; fields) { }
 * </pre>
 *
 * Calling with {@code foo.things(ImmutableMap.of("foo", "bar", "kit", "kat")} yields {@code
 * foo=bar&kit=kat}.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMap {
    /**
     * Specifies whether the names and values are already URL encoded.
     */
    boolean encoded() default false;
}

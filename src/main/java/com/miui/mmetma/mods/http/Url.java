package com.miui.mmetma.mods.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * URL resolved against the defined base URL.
 *
 * <p>Simple example:
 *
 * <pre>
 * &#64;GET
 * Call&lt;ResponseBody&gt; list(@Url String url);
 * </pre>
 *
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Url {}

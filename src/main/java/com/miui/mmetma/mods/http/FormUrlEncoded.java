package com.miui.mmetma.mods.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Denotes that the request body will use form URL encoding. Fields should be declared as
 * parameters and annotated with {@link Field @Field}.
 *
 * <p>Requests made with this annotation will have {@code application/x-www-form-urlencoded} MIME
 * type. Field values will be UTF-8 encoded before being URI-encoded in accordance to <a
 * href="http://www.w3.org/TR/html4/interact/forms.html#h-17.13.4.1">RFC-1866</a>.
 *
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FormUrlEncoded {}

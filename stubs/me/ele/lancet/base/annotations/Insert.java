// Stand-in for Lancet's @Insert (an AOP weaving tool's annotation library, served by no registry):
// marks a hook put around the named method. Nothing weaves here: callers call the hook directly.
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Insert {
    String value();
}

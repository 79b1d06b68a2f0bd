// Stand-in for the Lancet AOP library's @Insert (me.ele.lancet, not served): marks a hook that is
// woven into the named method. Kept in class files only; nothing reads it at run time.
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Insert {
    String value();

    boolean mayCreateSuper() default false;
}

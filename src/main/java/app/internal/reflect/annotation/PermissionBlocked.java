package app.internal.reflect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the host's method that runs when the user denied some for good; only the settings page can grant them; {@code value} is the request's code. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionBlocked {
    int value() default 0;
}

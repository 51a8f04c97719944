/*
 * Runtime-visible annotation carrying one required double value.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleAttribute {
    double value();
}

/*
 * Runtime-visible annotation giving one name plus alternate names, which are empty by default.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedName {

    String value();

    String[] alternate() default {};
}

// Stand-in for the Pangle bridge handler annotation (obfuscated SDK name com.lorradex.meta.Tag).
package com.lorradex.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
    int[] ids();
}

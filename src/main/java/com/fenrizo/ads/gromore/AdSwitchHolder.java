/*
 * Declares an empty final class with no fields or methods.
 */
package com.fenrizo.ads.gromore;

public final class AdSwitchHolder {
}

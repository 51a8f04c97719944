/*
 * Single-method callback that delivers one string result, such as a resolved OAID.
 */
package com.fenrizo.ads.gromore;

public interface StringCallback {
    void onResult(String value);
}

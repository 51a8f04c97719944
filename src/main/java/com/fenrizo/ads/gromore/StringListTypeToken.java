/*
 * A TypeToken subclass capturing List<String>, so Gson can deserialize JSON string arrays.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {}
}

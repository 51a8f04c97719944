package com.fenrizo.ads.gromore;

import java.util.List;

/**
 * Captures the generic type List<String> so Gson can deserialize a JSON array into it.
 */
class StringListTypeToken extends TypeTokens.TypeReference<List<String>> {
    public StringListTypeToken() {}
}

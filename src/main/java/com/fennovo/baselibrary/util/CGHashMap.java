package com.fennovo.baselibrary.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters for @FieldMap and @QueryMap. Whatever its type arguments, it is a
 * Map<String, String>: put stores every value as a string. add keeps a value as it is, for the
 * RequestBody parts of a @PartMap.
 */
public class CGHashMap<K, V> extends HashMap<String, String> {

    public String put(String key, Object value) {
        return super.put(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public void add(String key, Object value) {
        ((Map) this).put(key, value);
    }
}

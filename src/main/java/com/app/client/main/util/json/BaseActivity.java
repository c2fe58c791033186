/*
 * Keeps one process-wide concurrent map of strings that accepts neither null keys nor null values.
 */
package com.app.client.main.util.json;

import java.util.concurrent.ConcurrentHashMap;

public final class BaseActivity {
    public static final BaseActivity INSTANCE = new BaseActivity();
    public static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, String> getCache() {
        return cache;
    }
}

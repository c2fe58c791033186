/*
 * Converts objects to JSON and parses them back through one shared Gson, which gsonLazy builds
 * from GsonProvider on first use. Parsing errors yield null instead of propagating.
 */
package com.app.client.main.util.json;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.bridge.Strings;

public final class AppConfig {
    public static final AppConfig INSTANCE;
    public static final Lazy gsonLazy;

    static {
        Strings.decode("");
        INSTANCE = new AppConfig();
        gsonLazy = LazyKt.lazy(GsonProvider.INSTANCE);
    }

    public static final String toJson(Object object) {
        String json = INSTANCE.getGson().toJson(object);
        return json;
    }

    public final Gson getGson() {
        Object value = gsonLazy.getValue();
        return (Gson) value;
    }

    public final <T> T fromJson(String str) {
        try {
            // The target type is Object, so the result holds Gson's generic maps, lists and
            // numbers, cast unchecked to T.
            return (T) getGson().fromJson(str, new GsonTypeToken().getType());
        } catch (Exception unused) {
            return null;
        }
    }
}

/*
 * Builds the Gson used by AppConfig, formatting dates and times in the full style; AppConfig hands
 * it to LazyKt.lazy, so each invoke creates a new Gson.
 */
package com.app.client.main.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        // Zero is the lambda's arity, matching Function0.
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new GsonBuilder().setDateFormat(DateFormat.FULL, DateFormat.FULL).create();
    }
}

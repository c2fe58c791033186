/*
 * Names Object as the type AppConfig.fromJson asks Gson to produce.
 */
package com.app.client.main.util.json;

import com.google.gson.reflect.TypeToken;

public final class GsonTypeToken extends TypeToken<Object> {
}

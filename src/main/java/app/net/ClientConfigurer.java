/*
 * Lets an implementation change settings on an OkHttpClient.Builder it is handed.
 */
package app.net;

import okhttp3.OkHttpClient;

public interface ClientConfigurer {
    void configure(OkHttpClient.Builder builder);
}

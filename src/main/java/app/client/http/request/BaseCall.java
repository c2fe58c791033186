/*
 * Abstract base for Call2 implementations that adds no members of its own.
 */
package app.client.http.request;

import app.client.http.request.callback.Call2;

public abstract class BaseCall<T> implements Call2<T> {


}

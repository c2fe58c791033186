/*
 * Turns a response string into a typed result, or fails with ApiException.
 */
package app.client.http.request.callback;

import app.client.http.request.ApiException;

/**
 * 主要是完成后服务器的通信数据解析
 */
public interface ResponseParser<T> {
    T parse(boolean isSuccess, String responseMsg) throws ApiException;
}

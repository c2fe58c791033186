/*
 * Holds either payload data, or a status code with an expected success code and an optional error.
 */
package app.net;

public class Result<T> {
    /**
     * Defaults apply whenever a constructor does not set a field. Result(data) keeps code 0 and
     * successCode 200, and Result(code) keeps successCode 200.
     */
    public int code = 0;
    public int successCode = 200;
    public T data;
    public Throwable error;

    public Result(T data) {
        this.data = data;
    }

    public Result(int code) {
        this.code = code;
    }

    public Result(int code, int successCode) {
        this(code, successCode, null);
    }

    public Result(int code, int successCode, Throwable error) {
        this.code = code;
        this.successCode = successCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "";
    }
}

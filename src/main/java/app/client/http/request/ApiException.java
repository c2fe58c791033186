/*
 * Checked exception pairing a message with an integer status code, which getCode returns.
 */
package app.client.http.request;

public class ApiException extends Exception {
    public int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

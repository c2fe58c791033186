/*
 * Defines a checked exception that carries an HTTP-style status code. Its create factory maps a
 * response code to one of these exceptions and throws it without declaring it.
 */
package app.download;

import app.bridge.Strings;

public class HttpStatusException extends Exception {
    public int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public HttpStatusException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public HttpStatusException(int statusCode, Throwable cause) {
        super(cause);
        this.statusCode = statusCode;
    }

    // Always throws; the checked exception is thrown without being declared
    public static HttpStatusException create(int code, String msg) {
        try {
            String emsg = Strings.get("") + code + " " + msg;
            if (code >= 400 && code < 600)
                throw new HttpStatusException(code, emsg);
            if (code >= 300 && code < 400)
                throw new HttpStatusException(493, emsg);
            throw new HttpStatusException(494, emsg);
        } catch (Throwable undeclared) {
            // The catch receives the exception just thrown, and rethrow passes on that same
            // object, so callers still get the HttpStatusException.
            throw rethrow(undeclared);
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

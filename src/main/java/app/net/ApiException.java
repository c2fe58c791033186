/*
 * A checked exception that carries only a message string.
 */
package app.net;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}

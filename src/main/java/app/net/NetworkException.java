/*
 * A checked IOException subtype that carries no message or cause.
 */
package app.net;

import java.io.IOException;

public class NetworkException extends IOException {
    public NetworkException(){}
}

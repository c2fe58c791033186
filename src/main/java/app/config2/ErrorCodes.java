/*
 * Three status codes (40000, 40002, 40003), held in public static fields that are not final.
 */
package app.config2;

public class ErrorCodes {
    public static int CODE_RETRY = 40002;
    public static int CODE_TIMEOUT = 40003;
    public static int CODE_ERROR = 40000;
}

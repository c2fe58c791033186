package app.error;

public class ProcessException extends RuntimeException {
    /**
     * Creates a new ProcessException.
     *
     * @param msg the exception message.
     */
    public ProcessException(String msg) {
        super(msg);
    }
}

package app.error;

public class ProcessFailure extends ProcessException {
    public ProcessFailure(String msg) {
        super(msg);
    }
}

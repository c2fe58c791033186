package app.core.model.common.resource;

/** A request's outcome as the live data hands it on: its answer, or the error code and message. */
public final class Resource<T> {
    public final T data;
    public final int code;
    public final String message;

    public Resource(T data, int code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }
}

package app.event.upload;

/** One part of an upload: a name and its bytes. */
public abstract class Payload {
    public abstract String getName();

    public abstract byte[] getBytes();

    public abstract boolean isCompressed();
}

package app.net.transport;

import okhttp3.MediaType;
import okio.BufferedSink;

/** A request body that knows its own length and type and writes itself to a sink. */
public abstract class RequestBodyBase {

    public abstract long contentLength();

    public abstract MediaType getMediaType();

    public abstract void writeTo(BufferedSink sink);
}

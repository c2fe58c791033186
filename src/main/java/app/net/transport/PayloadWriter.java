package app.net.transport;

import android.content.Context;

/**
 * A request whose answer comes as a framed payload: a magic byte, the length and CRC32 of the body,
 * then the body, XOR-encoded with the request's key and deflated.
 */
public abstract class PayloadWriter extends PayloadInterceptor {

    public abstract Context getContext();

    public abstract byte getMagicByte();

    public abstract byte getEncoding();

    public abstract Object getCacheKey();
}

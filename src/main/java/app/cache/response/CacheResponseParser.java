/*
 * Turns a successful OkHttp response into a Result holding a decoded payload. parseResponse reads
 * an optional subclass header, then a magic byte, a length and a CRC32, and checks the payload
 * against that checksum before handing it to parseBytes. parseBytes un-XORs and raw-inflates the
 * payload, and the subclass parse turns the bytes into T. The interceptor must be a PayloadWriter
 * and must be set before convert, since it supplies the magic byte, the XOR key and the cache key.
 */
package app.cache.response;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import app.bridge.Strings;
import app.info.AppUtils;
import app.cache.codec.XorInflaterInputStream;
import app.net.cache.AppCacheManager;
import app.net.Result;
import app.net.transport.PayloadWriter;
import app.io.stream.util.IoUtils;

/**
 *  response => head if right => 解密 => 解压 => byte[]
 */
public abstract class CacheResponseParser<T> extends AbstractResponseConverter<T> {

    public Context context;

    public CacheResponseParser(Context context) {
        this.context = context;

    }

    public final Context getContext() {
        return context;
    }

    @Override
    public void log(String s) {
        String line = Strings.decode("") + s;
    }

    @Override
    public final Result<T> convert(Response response) {

        if (response.isSuccessful()) {

            Result<T> result = parseResponse(response);
            return result;
        }

        // A response that is not successful never has its body read and returns -2 with the HTTP
        // status.
        return new Result<>(-2, response.code());
    }

    public final Result<T> parseResponse(Response response) {
        // This -3 result is returned when the magic byte is wrong, the checksum does not match or
        // any step throws.
        Result<T> result = new Result<>(-3, response.code());
        final ResponseBody body = response.body();


        BufferedSource source = body.source();
        try {
            readHeader(source);
            byte b = source.readByte();
            PayloadWriter writer = (PayloadWriter) getInterceptor();
            if (b == writer.getMagicByte()) {
                int length = source.readInt();
                long crc = source.readInt();

                source.require(length);
                byte[] buff = new byte[length];
                source.readFully(buff);
                // Speed in bytes per millisecond for the whole frame: 9 header bytes (magic,
                // length, CRC) plus the payload, over the time since receipt with a floor of 1 ms,
                // so 991 bytes in 100 ms gives 10.
                int speed = (int) ((length + 9) * 1f / Math.max(System.currentTimeMillis() - response.receivedResponseAtMillis(), 1));
                AppCacheManager.report(writer.getContext(), writer.getCacheKey().toString(), speed);
                CRC32 crc32 = new CRC32();
                crc32.update(buff);
                // The cast to int matches the signed readInt above, so a CRC of 0xFFFFFFFF, which
                // getValue returns as 4294967295, is -1 on both sides.
                int c = (int) crc32.getValue();
                if (c == crc) {

                    result = parseBytes(buff);
                    result.successCode = response.code();
                }
            }
        } catch (Exception e) {
            // a malformed payload leaves the default result
        } finally {
            if (System.currentTimeMillis() - AppUtils.getStartTime() > 20000) {
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            }
        }
        return result;
    }

    public void readHeader(BufferedSource source) {
    }

    public abstract T parse(ByteBuffer buffer) throws IOException;

    public final Result<T> parseBytes(byte[] bytes) {


        // The interceptor's encoding byte is the XOR key applied to every payload byte before
        // inflation.
        final byte encoding = ((PayloadWriter) getInterceptor()).getEncoding();

        Result<T> result;
        ByteArrayInputStream input_ = new ByteArrayInputStream(bytes);
        final XorInflaterInputStream input = new XorInflaterInputStream(input_, encoding);

        try {
            T t = parse(ByteBuffer.wrap(IoUtils.readStream(input)));
            if (null != t) {
                result = new Result<>(t);
            } else {
                result = new Result<>(-3);
            }
        } catch (Exception e) {
            // Any exception while inflating or parsing becomes -3 with status 200, and the
            // exception is kept in the result.
            result = new Result<>(-3, 200, e);
        } finally {
            try {
                // Closing ends the Inflater and releases its resources, even when parsing failed.
                input.close();
            } catch (IOException e) {
                // ignored
            }
        }

        return result;
    }


}

package app.cache.codec;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

import app.bridge.Strings;

/**
 * Reads input to the {@link Inflater} by XOR.
 */
public class XorInflaterInputStream extends FilterInputStream {

    public final byte key;

    /**
     * Decompressor for this stream.
     */
    public final Inflater inflater;

    /**
     * Input buffer for decompression.
     */
    public final byte[] inputBuffer;

    /**
     * Create a new input stream that un-XORs its input with the given key
     * before inflating it.
     * @param key    XOR key
     * @param in     the input stream
     */
    public XorInflaterInputStream(InputStream in, byte key) {
        super(in);
        this.key = key;
        inflater = new Inflater(true);
        inputBuffer = new byte[512];
    }

    public boolean closed = false;
    public boolean finished = false;
    public byte[] singleByte = new byte[1];

    /**
     * Reads the next block of input into the buffer, un-XORs it and passes
     * it to the inflater.
     */
    public void fillInput() {
        try {
            ensureOpen();
            if ((bytesRead = in.read(inputBuffer, 0, inputBuffer.length)) == -1)
                throw new EOFException(Strings.decode(""));

            for (int i = 0; i < bytesRead; i++)
                inputBuffer[i] ^= key;
            inflater.setInput(inputBuffer, 0, bytesRead);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /*
     * Returns 1 until the end of the inflated data has been reached.
     */
    @Override
    public int available() {
        ensureOpen();
        return finished ? 0 : 1;
    }

    /**
     * Ensure that this stream is open.
     */
    public final void ensureOpen() {
        if (closed) {
            throw sneakyThrow(new IOException(Strings.decode("")));
        }
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            inflater.end();
            in.close();
            closed = true;
        }
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    public int bytesRead;

    @Override
    public int read() {
        ensureOpen();
        return read(singleByte, 0, 1) != -1 ? (singleByte[0] & 0xff) : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        ensureOpen();
        if (b == null) {
            throw new NullPointerException();
        }
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        try {
            int n;
            while ((n = inflater.inflate(b, off, len)) == 0) {
                if (inflater.finished() || inflater.needsDictionary()) {
                    finished = true;
                    return -1;
                }
                if (inflater.needsInput()) {
                    fillInput();
                }
            }
            return n;
        } catch (DataFormatException e) {
            String s = e.getMessage();
            throw sneakyThrow(new ZipException(s != null ? s : Strings.decode("")));
        }
    }

    /*
     * Array of bytes to hold data that is read and discarded by the skip
     * method.
     */
    public final byte skipBuffer[] = new byte[512];

    /**
     * Skips specified number of bytes of uncompressed data.
     *
     * @param n the number of bytes to skip
     * @return the actual number of bytes skipped.
     *
     * @throws EOFException
     *             if the end of the compressed input stream is reached
     * @throws IllegalArgumentException
     *             if {@code n < 0}
     */
    @Override
    public long skip(long n) {
        if (n < 0) {
            throw new IllegalArgumentException(Strings.decode("") + n);
        }
        ensureOpen();

        // Skip bytes by repeatedly decompressing small blocks
        int total = 0;
        for (int count = (n >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) n);
                total < count;) {
            // Read a small block of uncompressed bytes
            int len = count - total;
            if (len > skipBuffer.length) {
                len = skipBuffer.length;
            }
            len = read(skipBuffer, 0, len);
            if (len == -1) {
                finished = true;
                break;
            }
            total += len;
        }
        return total;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

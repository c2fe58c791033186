/*
 * XORs every outgoing byte with one key before passing it to the wrapped stream; both array writes
 * loop through write(int), so each byte is masked exactly once, e.g. 0x41 ^ 0x20 gives 0x61.
 */
package app.cache.codec;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class XorOutputStream extends FilterOutputStream {

    public final byte key;

	public XorOutputStream(OutputStream out, byte key) {
		super(out);
		this.key = key;
	}

	@Override
	public void write(int b) throws IOException {
		out.write(((int) b & 0xff) ^ key);
	}

	@Override
	public void write(byte[] b) throws IOException {
		for (int i = 0; i < b.length; i++)
			write((int)b[i]);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		for (int i = 0; i < len; i++)
			write((int)b[off + i]);
	}
}

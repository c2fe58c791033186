/*
 * Adapts a RequestBodyBase to OkHttp's RequestBody so OkHttp can send it; the length, the media
 * type and the writing of the body all go straight to the wrapped object, which holds all the
 * state.
 */
package app.cache.codec;

import android.annotation.SuppressLint;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import app.net.transport.RequestBodyBase;

@SuppressLint("LongLogTag")
public class EncodedRequestBody extends RequestBody {

	public final RequestBodyBase body;

	public EncodedRequestBody(RequestBodyBase body) {
		this.body = body;
	}

	@Override
	public long contentLength() {
		return body.contentLength();
	}

	@Override
	public MediaType contentType() {
		return body.getMediaType();
	}

	@Override
	public void writeTo(BufferedSink sink) {
		body.writeTo(sink);
	}
}

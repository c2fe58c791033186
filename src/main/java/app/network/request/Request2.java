/*
 * Defines what a request offers: its Params, cancellation, and delivery of a result or an error to
 * a Callback2 given through setCallback. Params groups a Body (URL, query values, headers,
 * cacheable flag), a Response2 result holder and a Dispatcher2. The nested holders expose public
 * mutable fields as well as accessors, so any code holding a reference can change them directly.
 */
package app.network.request;

import android.util.ArrayMap;

/** A request with its parameters and result callback. */
public interface Request2<T> {

    /** Cancel this request. A cancelled request cannot deliver result or error. */
    void cancel();

    /** Get the parameters of this request. */
    Params getParams();

    /** Deliver the network return result to the consumer. */
    void deliverResult(T response);

    /** Deliver error to the consumer. */
    void deliverError(T response, int result, String data);

    /**
     * Supplies the callback that deliverResult and deliverError hand their arguments to; in
     * BaseRequest, anything delivered before a callback is set is dropped rather than kept.
     */
    void setCallback(Callback2<T> callback);

    final class Params {
        /** Body of this request. */
        public Body body;

        /** Result of this request. */
        public Response2 result;

        /** Dispatcher of this request. */
        public Dispatcher2 dispatcher;

        public final Body getBody() {
            return body;
        }

        public final Dispatcher2 getDispatcher() {
            return dispatcher;
        }

        public final Response2 getResult() {
            return result;
        }

        public final void setBody(Body body) {
            this.body = body;
        }

        public final void setResult(Response2 result) {
            this.result = result;
        }

        public final void setDispatcher(Dispatcher2 dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    final class Body {
        /**
         * Query values are typed Object, so non-string values can be stored, while header values
         * must be strings.
         */
        public ArrayMap<String, Object> query = new ArrayMap<>();
        public ArrayMap<String, String> headers = new ArrayMap<>();
        /**
         * Starts true, and Body has no setter for it, so it can only be turned off by writing the
         * public field.
         */
        public boolean cacheable = true;

        public String url;

        public Body() {
            new ArrayMap<>();
        }

        public final String getUrl() {
            return url;
        }

        public final boolean isCacheable() {
            return cacheable;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final ArrayMap<String, Object> getQuery() {
            return query;
        }

        public final ArrayMap<String, String> getHeaders() {
            return headers;
        }
    }

    final class Response2 {
        public Object data;
        public String message;
        public String errorMessage;
        public boolean success;
        /**
         * A new Response2 is valid but not successful, because success keeps the boolean default
         * of false.
         */
        public boolean valid = true;

        public final String getMessage() {
            return message;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        public final void setData(Object data) {
            this.data = data;
        }

        public final void setMessage(String message) {
            this.message = message;
        }

        public final boolean isSuccess() {
            return success;
        }

        public final Object getData() {
            return data;
        }

        public final boolean isValid() {
            return valid;
        }

        /**
         * Only data is checked, so a response that carries just a message or errorMessage still
         * counts as empty.
         */
        public final boolean isEmpty() {
            return data == null;
        }
    }

    final class Dispatcher2 {
        public final boolean isDispatched() {
            throw null;
        }
    }
}

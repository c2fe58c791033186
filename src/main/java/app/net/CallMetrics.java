/*
 * Records timing and outcome data for one OkHttp call. onCallStart stores the start time and URL,
 * and onCallEnd or onCallFailed closes the call. startAttempt appends a RequestAttempt, and each
 * attempt in turn collects ConnectionMetrics and Timings entries. Every duration is the difference
 * between timestamps the caller passes in. Each start setter must therefore run before its
 * matching record method, or the duration is measured from zero.
 */
package app.net;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.info.AppUtils;
import app.network.util.info.NetworkUtils;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class CallMetrics {
    /**
     * One generator shared by all instances and seeded with the wall-clock time, so ids vary
     * between runs.
     */
    public static final Random RANDOM = new Random(System.currentTimeMillis());
    public final long callId;
    public final List<RequestAttempt> attempts;
    public long startNanos;
    /**
     * Stays 0 until onCallEnd or onCallFailed runs. Both compute it from startNanos.
     */
    public long durationNanos;
    public HttpUrl url;
    public HttpUrl fallbackUrl;
    public IOException error;
    public int responseCode;
    public boolean succeeded;

    public CallMetrics(boolean success) {
        this.attempts = new ArrayList<>();
        // The success argument is not stored; only the attempts list and a random id are set here.
        this.callId = RANDOM.nextLong();
    }

    public static String describe(Object o) {
        return String.valueOf(o);
    }

    public void onCallStart(Call call, long timestamp) {
        this.startNanos = timestamp;
        this.url = call.request().url();
    }

    public RequestAttempt startAttempt() {
        RequestAttempt attempt = new RequestAttempt();
        this.attempts.add(attempt);
        return attempt;
    }

    public void onCallFailed(IOException e, Call call, long timestamp) {
        // For example, startNanos 1000 and timestamp 4500 give a duration of 3500. The failure is
        // kept in error, and succeeded is left as it was.
        this.durationNanos = timestamp - this.startNanos;
        this.error = e;
    }

    public void onCallEnd(Call call, long timestamp) {
        this.durationNanos = timestamp - this.startNanos;
        // This is the only place succeeded becomes true, so a failed call keeps false.
        this.succeeded = true;
    }

    public void onResponse(Response response) {
        this.responseCode = response.code();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static class RequestAttempt {
        public final List<ConnectionMetrics> connections = new ArrayList<>();
        public final List<Timings> timings = new ArrayList<>();
        /**
         * Read once, when the attempt object is created, from the application context returned by
         * AppUtils.
         */
        public final byte networkType = NetworkUtils.getNetworkType(AppUtils.getContext());
        public long attemptStart;
        public long attemptDuration;

        public void setAttemptStart(long timestamp) {
            this.attemptStart = timestamp;
        }

        public ConnectionMetrics addConnection() {
            ConnectionMetrics connection = new ConnectionMetrics();
            this.connections.add(connection);
            return connection;
        }

        public Timings addTimings() {
            Timings timing = new Timings();
            this.timings.add(timing);
            return timing;
        }

        public void recordDuration(long timestamp) {
            // Needs setAttemptStart first. For example, a start of 50 and a timestamp of 80 give
            // 30.
            this.attemptDuration = timestamp - this.attemptStart;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public static class Timings {
        public long startElapsed;
        public long requestStart;
        public long requestHeaders;
        public long requestSent;
        public long headersStart;
        public long responseStart;
        public long responseDuration;
        public long secureStart;
        public long secureEnd;
        public long secureDuration;
        public long connectStart;
        public long dnsStart;
        public long dnsEnd;
        public long startedAt;

        public Timings() {
            // Defaults to SystemClock.elapsedRealtime in milliseconds. setStartedAt overwrites it
            // with the caller's timestamp.
            this.startElapsed = SystemClock.elapsedRealtime();
        }

        public void setStartedAt(long timestamp) {
            this.startElapsed = timestamp;
        }

        public void setConnectStart(long timestamp) {
            this.connectStart = timestamp;
        }

        public void recordDns(long start, long end) {
            this.dnsStart = start;
            this.dnsEnd = end;
            // Measured from connectStart, not from dnsStart, so setConnectStart must come first.
            // For example, connectStart 100 and end 160 give 60.
            this.startedAt = end - this.connectStart;
        }

        public void setRequestStart(long timestamp) {
            this.requestStart = timestamp;
        }

        public void recordSecure(long start, long end) {
            this.secureStart = start;
            this.secureEnd = end;
            // Measured from requestStart, not from secureStart. For example, requestStart 200 and
            // end 260 give 60.
            this.secureDuration = end - this.requestStart;
        }

        public void setHeadersStart(long timestamp) {
            this.headersStart = timestamp;
        }

        public void recordRequestHeaders(long timestamp, Request request) {
            this.requestSent = timestamp;
            // Time from setHeadersStart to this call. For example, headersStart 300 and timestamp
            // 310 give 10.
            this.requestHeaders = requestSent - this.headersStart;
        }

        public void recordRequestBody(long timestamp) {
        }

        public void setResponseStart(long timestamp) {
            this.responseStart = timestamp;
            long serverResponseStart = Math.max(this.dnsEnd, this.requestSent);
        }

        public void recordResponse(Response response, long timestamp) {
            // Needs setResponseStart first. The response's code is read but not stored here.
            this.responseDuration = timestamp - this.responseStart;
            response.code();
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public static class ConnectionMetrics {
        public long acquireStart;
        public long acquireDuration;
        public long connectStart;
        public long connectDuration;
        public long secureStart;
        public InetSocketAddress address;

        public void setAcquireStart(long timestamp) {
            this.acquireStart = timestamp;
        }

        public void recordConnectionAcquired(long timestamp) {
            // The time since setAcquireStart, for example 40 to 55 gives 15.
            this.acquireDuration = timestamp - this.acquireStart;
        }

        public void recordConnectStart(long timestamp, InetSocketAddress address, Proxy proxy) {
            this.connectStart = timestamp;
            // Only the address is kept; the proxy argument is not stored.
            this.address = address;
        }

        public void recordConnectDuration(long timestamp) {
            // The time since recordConnectStart on this same object.
            this.connectDuration = timestamp - this.connectStart;
        }

        public void setSecureStart(long timestamp) {
            this.secureStart = timestamp;
        }

        public void onConnectionEnd(long timestamp) {
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}

package sdk.metrics;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import app.net.CallMetrics;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/** Gathers each call's {@link CallMetrics} from OkHttp's events and hands them to the registry. */
public final class MetricsListenerFactory implements EventListener.Factory {
    private final boolean enabled;

    public MetricsListenerFactory(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public EventListener create(Call call) {
        return enabled ? new Listener() : EventListener.NONE;
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    private static final class Listener extends EventListener {
        private final CallMetrics metrics = new CallMetrics(true);
        private CallMetrics.RequestAttempt attempt;
        private CallMetrics.Timings timings;
        private CallMetrics.ConnectionMetrics connection;
        private long dnsStart;
        private long secureStart;

        private CallMetrics.RequestAttempt attempt() {
            if (attempt == null) {
                attempt = metrics.startAttempt();
                attempt.setAttemptStart(now());
                timings = attempt.addTimings();
            }
            return attempt;
        }

        @Override
        public void callStart(Call call) {
            metrics.onCallStart(call, now());
            attempt();
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            dnsStart = now();
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<java.net.InetAddress> addresses) {
            timings.recordDns(dnsStart, now());
        }

        @Override
        public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
            attempt();
            timings.setConnectStart(now());
            connection = attempt.addConnection();
            connection.recordConnectStart(now(), address, proxy);
        }

        @Override
        public void secureConnectStart(Call call) {
            secureStart = now();
            if (connection != null) {
                connection.setSecureStart(secureStart);
            }
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            timings.recordSecure(secureStart, now());
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
            if (connection != null) {
                connection.recordConnectDuration(now());
            }
        }

        @Override
        public void connectionAcquired(Call call, Connection acquired) {
            attempt();
            if (connection == null) {
                connection = attempt.addConnection();
            }
            connection.recordConnectionAcquired(now());
        }

        @Override
        public void requestHeadersStart(Call call) {
            timings.setRequestStart(now());
            timings.setHeadersStart(now());
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            timings.recordRequestHeaders(now(), request);
        }

        @Override
        public void responseHeadersStart(Call call) {
            timings.setResponseStart(now());
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            timings.recordResponse(response, now());
            metrics.onResponse(response);
        }

        @Override
        public void callEnd(Call call) {
            attempt.recordDuration(now());
            metrics.onCallEnd(call, now());
            MetricsRegistry.dispatch(metrics);
        }

        @Override
        public void callFailed(Call call, IOException e) {
            attempt().recordDuration(now());
            metrics.onCallFailed(e, call, now());
            MetricsRegistry.dispatch(metrics);
        }
    }
}

package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on this machine's loopback
 * that serves the paths the app's request classes name, keeps its state (coins, sign-in days, tasks,
 * withdrawals, events) and computes each answer from the request. Each part of the app registers its
 * own paths in its own file ({@code CoinRoutes}, {@code WalletRoutes}, ...).
 */
public final class StandInServer {
    /** Answers one request: its JSON body as a map; returns the answer's data object. */
    public interface Route {
        Object answer(Map<String, Object> request, StandInServer server) throws Exception;
    }

    /** The state the server keeps between requests, by name. */
    public final Map<String, Object> state = new LinkedHashMap<>();
    final Map<String, Route> routes = new LinkedHashMap<>();

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    StandInServer() {
        CoinRoutes.register(this);
        WalletRoutes.register(this);
        PhraseRoutes.register(this);
        HomeRoutes.register(this);
        EventRoutes.register(this);
        DeviceRoutes.register(this);
    }
}

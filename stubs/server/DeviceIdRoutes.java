package server;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stand-in server's paths for the device-id refresh (see {@link StandInServer}). */
final class DeviceIdRoutes {
    /** Keeps each device id the app reports and answers how many times the server has seen it. */
    @SuppressWarnings("unchecked")
    static void register(StandInServer server) {
        server.route("/device/id", 0, (req, s) -> {
            String id = req.get("deviceId") == null ? "" : String.valueOf(req.get("deviceId"));
            if (id.isEmpty()) {
                throw new StandInServer.Refusal(400, "no device id");
            }
            Map<String, Integer> seen = (Map<String, Integer>) s.state.computeIfAbsent("deviceIds", k -> new LinkedHashMap<String, Integer>());
            return seen.merge(id, 1, Integer::sum);
        });
    }
}

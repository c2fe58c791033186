package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stand-in server's paths for this part of the app (see {@link StandInServer}). */
final class EventRoutes {
    /** Keeps each event upload (its task, its payloads or events) and answers how many the server holds. */
    static void register(StandInServer server) {
        server.route("/event/upload", (req, s) -> {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> uploads = (List<Map<String, Object>>) s.state.computeIfAbsent("eventUploads", k -> new ArrayList<>());
            uploads.add(req);
            return java.util.Collections.singletonMap("uploads", uploads.size());
        });
    }
}

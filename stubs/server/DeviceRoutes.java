package server;

import java.util.ArrayList;
import java.util.List;

/** The stand-in server's paths for this part of the app (see {@link StandInServer}). */
final class DeviceRoutes {
    @SuppressWarnings("unchecked")
    static void register(StandInServer server) {
        // A crash report uploaded by the crash recovery service: kept by name with its size.
        server.route("/crash/upload", (req, s) -> {
            List<String> reports = (List<String>) s.state.computeIfAbsent("crashReports", k -> new ArrayList<String>());
            String report = String.valueOf(req.get("report"));
            if (report.isEmpty() || "null".equals(report)) {
                throw new StandInServer.Refusal(400, "empty report");
            }
            reports.add(String.valueOf(req.get("name")));
            return reports.size();
        });
    }
}

package server;

/** The stand-in server's paths for this part of the app (see {@link StandInServer}). */
final class DeviceRoutes {
    static void register(StandInServer server) {
    }
}

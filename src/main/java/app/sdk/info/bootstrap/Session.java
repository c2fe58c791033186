package app.sdk.info.bootstrap;

/** A user session of the host app; {@code AppUtils.getSession()} has none to give. */
public final class Session {
}

/*
 * Two fixed int ids, primary and secondary.
 */
package app.crash.core;

/**
 * 资源标识
 */
public final class ResourceIds {
  public static final int primaryResId = 2131296458;
  public static final int secondaryResId = 2131296457;
}

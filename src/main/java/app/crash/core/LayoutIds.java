/*
 * Single fixed int id for the main layout.
 */
package app.crash.core;

public final class LayoutIds {
  public static final int mainLayout = 2131493077;
}

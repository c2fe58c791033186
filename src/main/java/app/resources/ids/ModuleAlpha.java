/*
 * Supplies a BaseAppInitializer subclass whose onInit override does nothing.
 */
package app.resources.ids;

import app.init.module.BaseAppInitializer;

public final class ModuleAlpha extends BaseAppInitializer {
  @Override
  public void onInit() {}
}

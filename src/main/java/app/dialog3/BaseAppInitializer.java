/*
 * Initializer subclass whose onInit is empty, so initialization adds no work.
 */
package app.dialog3;

public final class BaseAppInitializer extends app.init.module.BaseAppInitializer {
    @Override
    public void onInit() {
    }
}

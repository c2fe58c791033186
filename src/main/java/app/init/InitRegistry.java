/*
 * Builds a fixed, ordered list of five initializers and runs them one after another with the same
 * application and key.
 */
package app.init;

import android.app.Application;

import java.util.LinkedList;
import java.util.List;

import app.coin.view.LifecycleRegistrar;
import app.init.module.BaseAppInitializer;
import app.resources.ids.ModuleAlpha;
import app.splash.DefaultSetting;
import app.ui.res.PrefsEditorListener;

public class InitRegistry {
    public List<BaseAppInitializer> initializers;

    public InitRegistry() {
        LinkedList<BaseAppInitializer> list = new LinkedList<>();
        this.initializers = list;
        list.add(new ModuleAlpha());
        this.initializers.add(new LifecycleRegistrar());
        this.initializers.add(new DefaultSetting());
        // Fully qualified because its simple name clashes with the imported base class; it must
        // still extend that base to be added.
        this.initializers.add(new app.dialog3.BaseAppInitializer());
        this.initializers.add(new PrefsEditorListener());
    }

    /**
     * Runs initializers in list order; each init overwrites the shared static application and
     * context, and an exception from one stops the rest.
     */
    public void initAll(Application application, String key) {
        for (BaseAppInitializer initializer : this.initializers) {
            System.currentTimeMillis();
            initializer.init(application, key);
        }
    }
}

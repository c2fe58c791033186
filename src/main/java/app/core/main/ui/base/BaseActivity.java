/*
 * Base activity that, before calling super.onCreate, adds FLAG_SECURE to its window when the
 * splash channel is disabled and AppUtils reports secure mode; the flag keeps the window out of
 * screenshots and non-secure displays.
 */
package app.core.main.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;

import app.analytics.Channels;
import app.info.AppUtils;

public class BaseActivity extends AppCompatActivity {

    private final LinkedHashMap<Integer, View> _$_findViewCache = new LinkedHashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (!Channels.getSplashChannel().isEnabled() && AppUtils.isSecureMode()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        super.onCreate(savedInstanceState);
    }
}

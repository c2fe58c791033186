package app.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.resources.ids.ResourceIds;
import app.ui.base2.SecureActivity;

@Route(path = "/wp_count/CalendarActivity")
public final class CalendarActivity extends SecureActivity {
   private final java.util.Map<java.lang.Integer, android.view.View> cachedViews = new java.util.LinkedHashMap<java.lang.Integer, android.view.View>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityCalendar);
    }
}

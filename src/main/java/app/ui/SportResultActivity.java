package app.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.sport.countdown.Analytics;
import app.sport.countdown.ApiException;
import app.sport.countdown.AppCacheManager;
import app.sport.countdown.LayoutIds;
import app.sport.countdown.StringDecoder;
import app.ui.base2.SecureActivity;

// A sport picked from the list: its icon and energy, and a timer that runs until "end".
public final class SportResultActivity extends SecureActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Analytics.LAYOUT_2);
        StringDecoder item = (StringDecoder) getIntent().getSerializableExtra("data");
        if (item != null) {
            ((ImageView) findViewById(AppCacheManager.VIEW_6)).setImageResource(item.getIcon());
            ((TextView) findViewById(AppCacheManager.VIEW_7)).setText(getString(ApiException.STRING_0, item.getTitle(), item.getMinute(), item.getEnergy()));
        }
        startTimer();
        findViewById(AppCacheManager.VIEW_3).setOnClickListener(v -> startTimer());
        findViewById(AppCacheManager.VIEW_2).setOnClickListener(v -> LayoutIds.getInstance().stop());
    }

    public void startTimer() {
        LayoutIds timer = LayoutIds.getInstance();
        timer.reset();
        timer.addView((TextView) findViewById(AppCacheManager.VIEW_5));
        timer.start();
    }

    @Override
    public void onDestroy() {
        LayoutIds.getInstance().reset();
        super.onDestroy();
    }
}

package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.bridge.Strings;
import app.external.channel.ChannelAnimIds;
import app.external.channel.ChannelIds;
import app.external.channel.ChannelManager;
import app.info.AppUtils;
import app.ui.base2.SecureActivity;

// The third external dialog page that ChannelManager lists: close it, or open the app from it.
public final class CooldownDialogActivity extends SecureActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ChannelAnimIds.cooldown_dialog);
        findCachedViewById(ChannelIds.close_image).setOnClickListener(view -> finish());
        findCachedViewById(ChannelIds.confirm_text).setOnClickListener(this::onActionClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChannelManager.INSTANCE.setEnabled(false);
    }

    public final void onActionClick(View view) {
        Intent intent = getIntent();
        String extra = intent == null ? null : intent.getStringExtra(Strings.decode(""));
        ChannelManager.INSTANCE.launchPage(AppUtils.getContext(), Strings.decode(""), extra == null ? "" : extra);
        finish();
    }
}

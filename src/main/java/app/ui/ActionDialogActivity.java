/*
 * Shows a small, top-anchored dialog activity with a title, a close image and an action area,
 * where the title's first four characters are highlighted. onCreate inflates the layout, styles
 * the window and title, then binds the click listeners. If the activity stack manager reports the
 * app in the foreground, the dialog schedules its own finish, and in every case it records an
 * analytics event. A click on the action area records another event, asks ChannelManager to launch
 * a page with a string extra from the launching intent, then closes. Views are looked up through a
 * per-instance cache, and destroying the activity turns ChannelManager off.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import app.info.AppUtils;

import app.analytics.AnalyticsEventsKt;
import app.activity.ActivityStackManager;
import app.bridge.Strings;
import app.ui.base2.SecureActivity;
import app.external.channel.ChannelManager;
import app.external.channel.ChannelStringIds;
import app.external.channel.ChannelIds;
import app.external.channel.ChannelAnimIds;
import app.util.display.ScreenUtils;

public final class ActionDialogActivity extends SecureActivity {
    /**
     * Holds views already found by id, keyed by the boxed id; only non-null results are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // ============================================
    // LIFECYCLE
    // ============================================
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(ChannelAnimIds.action_dialog);

        styleWindow();
        styleTitle();
        bindListeners();

        // Closing here is posted rather than immediate, so the analytics event below is still
        // recorded even when the dialog is dismissed at once.
        if (ActivityStackManager.Companion.getInstance().isForeground()) {
            closeDialog();
        }

        // The mask 2046 sets bits 1 to 10, one per trailing null, so each of those ten arguments
        // takes its default and only the event name is supplied.
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null,
                null, null, null, null, null,
                null, null, null, 2046, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every way out, whether from the close image, the action click or the foreground
        // check in onCreate.
        ChannelManager.INSTANCE.setEnabled(false);
    }

    // ============================================
    // VIEW UTILS
    // ============================================
    public View findViewCached(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        Integer key = id;
        View view = viewCache.get(key);
        // A cache hit returns without searching the view tree; a miss falls through to
        // findViewById, and a null result stays uncached so a later call searches again.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(key, view);
            }
        }
        return view;
    }

    // ============================================
    // UI STATE
    // ============================================
    public final void closeDialog() {
        ConstraintLayout confirmBtn =
                (ConstraintLayout) findViewCached(ChannelIds.action_layout);

        // The finish is posted to the action area's message queue, so it runs after the current
        // work on the main thread; if that view is absent from the layout, nothing finishes the
        // activity.
        if (confirmBtn != null) {
            confirmBtn.post(() -> finishActivity(this));
        }
    }

    public static final void finishActivity(ActionDialogActivity activity) {
        activity.finish();
    }

    // ============================================
    // STYLING
    // ============================================
    public final void styleTitle() {
        SpannableString title = new SpannableString(Strings.decode(""));

        // Colours characters 0 to 3 with the highlight colour; the text must be at least four
        // characters long, or setSpan throws IndexOutOfBoundsException.
        title.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, ChannelStringIds.highlight)
                ),
                0,
                4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        TextView titleView =
                (TextView) findViewCached(ChannelIds.title_text);

        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public final void styleWindow() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        // 48 is Gravity.TOP, anchoring the window to the top edge of the screen.
        attributes.gravity = 48;
        attributes.width =
                ScreenUtils.companion.getScreenWidth(this)
                        - app.analytics.AppUtils.dpToPx(12);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is as tall as its content.
        getWindow().setLayout(-1, -2);
        getWindow().setAttributes(attributes);

        // With FLAG_NOT_TOUCH_MODAL, touches outside the dialog pass to the windows behind it
        // instead of being consumed by this one.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );
    }

    // ============================================
    // LISTENERS
    // ============================================
    public final void bindListeners() {
        ImageView closeBtn =
                (ImageView) findViewCached(ChannelIds.close_image);

        if (closeBtn != null) {
            // Each listener is attached only when its view is present in the layout; a missing
            // view is skipped without error.
            closeBtn.setOnClickListener(view ->
                    onCloseClick(this, view)
            );
        }

        ConstraintLayout confirmBtn =
                (ConstraintLayout) findViewCached(ChannelIds.action_layout);

        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(view ->
                    onActionClick(this, view)
            );
        }
    }

    // ============================================
    // EVENTS
    // ============================================
    public static final void onCloseClick(ActionDialogActivity activity, View view) {
        activity.closeDialog();
    }

    public static final void onActionClick(ActionDialogActivity activity, View view) {
        // Here the mask 131070 sets bits 1 to 16, matching the sixteen nulls, so again only the
        // event name is passed.
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                131070, null);

        ChannelManager channelManager = ChannelManager.INSTANCE;
        android.content.Context context = AppUtils.getContext();
        String dialogName = Strings.decode("");

        // Falls back to an empty string when the intent or the extra is missing
        Intent intent = activity.getIntent();
        String extra;
        if (intent == null || (extra = intent.getStringExtra(Strings.decode(""))) == null) {
            extra = "";
        }

        // The page is launched with the context from AppUtils rather than this activity, and
        // before the dialog closes.
        channelManager.launchPage(context, dialogName, extra);

        // When reached through the action area's listener, that view exists, so the posted finish
        // is scheduled.
        activity.closeDialog();
    }
}

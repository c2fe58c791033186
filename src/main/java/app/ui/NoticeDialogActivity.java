/*
 * Shows a centred notice dialog activity with a close image and a confirm text, where the notice
 * text is highlighted except for four characters at each end. onCreate inflates the layout, styles
 * the window and text, and binds both listeners. It finishes at once if the activity stack manager
 * reports the app in the foreground, and it records an analytics event either way. Confirming
 * records a second event, asks ChannelManager to launch a page with a notice type from the
 * launching intent, then finishes. Views come from a per-instance cache, and onDestroy turns
 * ChannelManager off.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class NoticeDialogActivity extends SecureActivity {
    /**
     * Holds views already found by id; only non-null lookups are stored, so a view missing from
     * the layout is searched for again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // ============================================
    // Lifecycle
    // ============================================
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(ChannelAnimIds.notice_dialog);

        styleWindow();
        styleNotice();
        bindListeners();

        if (ActivityStackManager.Companion.getInstance().isForeground()) {
            // finish() only schedules the teardown, so onCreate carries on and the event below is
            // still recorded.
            finish();
        }

        // The mask 2046 sets bits 1 to 10, one per trailing null, so every argument except the
        // event name takes its default.
        AnalyticsEventsKt.trackEvent$default(
                Strings.decode("P14PHRNANwAkWB8="),
                null, null, null, null, null, null, null, null, null, null, 2046, null
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs however the dialog ends, including the immediate finish from the foreground check.
        ChannelManager.INSTANCE.setEnabled(false);
    }

    // ============================================
    // View Helpers
    // ============================================
    public View findViewCached(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        Integer key = id;
        View view = viewCache.get(key);

        // A cache hit skips the view tree search entirely; on a miss the result of findViewById is
        // stored only if it is non-null.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(key, view);
            }
        }
        return view;
    }

    // ============================================
    // Actions
    // ============================================
    public final void closeDialog() {
        // This ends the activity directly, so closing does not depend on any particular view being
        // present.
        finish();
    }

    // ============================================
    // UI Styling
    // ============================================
    public final void styleNotice() {
        SpannableString notice = new SpannableString(
                Strings.decode(
                        "qpjnluieju7p3sr1fBlblsm0jvzc0ObDqqvSl/Ct"
                )
        );

        // Highlights from index 4 up to length minus 4, so a 20-character text gets characters 4
        // to 15. The text needs at least eight characters, or the end falls below the start and
        // setSpan throws.
        notice.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, ChannelStringIds.highlight)
                ),
                4,
                notice.length() - 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        TextView textView =
                (TextView) findViewCached(ChannelIds.title_text);

        if (textView != null) {
            textView.setText(notice);
        }
    }

    public final void styleWindow() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        // 17 is Gravity.CENTER, placing the dialog in the middle of the screen.
        attributes.gravity = 17;
        attributes.width =
                ScreenUtils.companion.getScreenWidth(this)
                        - app.analytics.AppUtils.dpToPx(25);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the height follows the content.
        getWindow().setLayout(-1, -2);
        getWindow().setAttributes(attributes);

        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it rather
        // than being swallowed here.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );
    }

    // ============================================
    // Listeners
    // ============================================
    public final void bindListeners() {
        ImageView closeButton =
                (ImageView) findViewCached(ChannelIds.close_image);

        if (closeButton != null) {
            closeButton.setOnClickListener(view -> onCloseClick(this, view));
        }

        TextView confirmButton =
                (TextView) findViewCached(ChannelIds.confirm_text);

        // The confirm view is a TextView here, and its listener is bound only if the view exists
        // in the layout.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(view -> onActionClick(this, view));
        }
    }

    // ============================================
    // Click Handlers
    // ============================================
    public static final void onCloseClick(
            NoticeDialogActivity activity,
            View view
    ) {
        activity.closeDialog();
    }

    public static final void onActionClick(
            NoticeDialogActivity activity,
            View view
    ) {
        // The mask 131070 sets bits 1 to 16, one per null, so only the event name is passed
        // explicitly.
        AnalyticsEventsKt.trackEvent$default(
                Strings.decode("P14PHRNANxAgXgsY"),
                null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null,
                131070, null
        );

        ChannelManager channelManager = ChannelManager.INSTANCE;
        Context context = AppUtils.getContext();

        String dialogName =
                Strings.decode("P14PHRNANwM+WA8BKUQb");

        // Falls back to an empty string when the intent or the extra is missing
        Intent intent = activity.getIntent();
        String noticeType;
        // The extra is read inside the condition only after the intent is known to be non-null, so
        // a missing intent cannot cause a NullPointerException.
        if (intent == null
                || (noticeType = intent.getStringExtra(Strings.decode("CU8cFj5ZCR8TXA0K"))) == null) {
            noticeType = "";
        }

        channelManager.launchPage(
                context,
                dialogName,
                noticeType
        );

        // Closing comes after the launch, so the page is requested before this dialog finishes.
        activity.closeDialog();
    }
}

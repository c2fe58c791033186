/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * What every stand-in ad shares: a load answers on the main thread as the SDK's network would, the
 * ad then is ready until it is shown or destroyed, and a full-screen ad shows as a plain placeholder
 * over the activity's content with a close button (and a skip button for videos).
 */
public abstract class GMBaseAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Activity activity;
    protected final String adUnitId;
    protected boolean ready;
    protected boolean destroyed;
    private View placeholder;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Answers a load request: the ad is ready, then the callback runs (unless destroyed by then). */
    protected final void answerLoad(Runnable loaded) {
        MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            ready = true;
            loaded.run();
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ready || placeholder != null ? new GMAdEcpmInfo("pangle", adUnitId) : null;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        removePlaceholder();
        activity = null;
    }

    /** Shows the placeholder over the activity; onShown runs once it is up. */
    protected final void showFullScreen(Activity host, boolean skippable, Runnable onShown, Runnable onClick,
                                        Runnable onClose, Runnable onSkip) {
        ready = false;
        FrameLayout layout = new FrameLayout(host);
        layout.setBackgroundColor(Color.rgb(33, 33, 33));
        layout.setClickable(true);
        TextView text = new TextView(host);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setTextSize(32);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> onClick.run());
        layout.addView(text, new FrameLayout.LayoutParams(-1, -1));
        layout.addView(button(host, "Close", () -> {
            removePlaceholder();
            onClose.run();
        }), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        if (skippable) {
            layout.addView(button(host, "Skip", () -> {
                removePlaceholder();
                onSkip.run();
            }), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        }
        ViewGroup content = host.findViewById(android.R.id.content);
        content.addView(layout, new ViewGroup.LayoutParams(-1, -1));
        placeholder = layout;
        onShown.run();
    }

    protected static Button button(android.content.Context context, String label, Runnable action) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    private void removePlaceholder() {
        View view = placeholder;
        placeholder = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The reward a watched video grants. */
    protected static RewardItem reward() {
        return new RewardItem() {
            @Override
            public boolean rewardVerify() {
                return true;
            }

            @Override
            public float getAmount() {
                return 1;
            }

            @Override
            public String getRewardName() {
                return "reward";
            }
        };
    }
}

/*
 * Shows a native video ad whose video is played by the app's own VideoView rather than the SDK's
 * player. bindAd stores the ad and enables custom video. It plays the ad's URL inside the media
 * container and registers the card's views with the SDK. It then fills in title and description.
 * The onPause, onResume and onDestroy overrides drive that VideoView and report each playback
 * transition to the ad's custom video reporter, so the host must forward its lifecycle to them.
 * The logo view doubles as a close button that clears the parent container and fires the inherited
 * close callback.
 */
package app.ad.card;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeCustomVideoReporter;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.makemoney.config.LayoutIds;
import app.makemoney.config.ViewIds;
import app.bridge.Strings;

public final class NativeVideoAdView extends BaseNativeAdView {

    /**
     * Set by bindAd and cleared by onDestroy; while null, the lifecycle hooks skip all reporting
     * and SDK resume.
     */
    public GMNativeAd nativeAd;

    public TTMediaView mediaView;

    public TextView titleView;

    public TextView descriptionView;

    public ConstraintLayout containerLayout;

    public ImageView logoView;

    public TTNativeAdView adView;

    /**
     * The player created by the most recent addVideoView call; the lifecycle hooks pause, restart
     * and stop it.
     */
    public VideoView videoView;

    public NativeVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, Strings.text(""));
        FrameLayout.inflate(context, LayoutIds.resIdVideoAd,
                this);
        // Each lookup yields null if the inflated layout lacks that id, which is why every later
        // use is null-checked.
        mediaView = findViewById(ViewIds.resIdMedia);
        titleView = findViewById(ViewIds.resIdTitle);
        descriptionView = findViewById(ViewIds.resIdDescription);
        containerLayout = findViewById(ViewIds.resIdContainer);
        logoView = findViewById(ViewIds.resIdLogo);
        if (logoView != null) {
            // The logo acts as the close control, not as a link.
            logoView.setOnClickListener(v -> onCloseClick(this, v));
        }
        adView = findViewById(ViewIds.resIdAdView);
    }

    // Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr
    public NativeVideoAdView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
                             DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Creates a fresh VideoView for url, wires its listeners, and starts playback before it is
     * attached. It centres the player in mediaView and then reports the start to the reporter, if
     * the ad has one.
     */
    public final void addVideoView(Activity activity, GMNativeAd nativeAd,
                              ViewGroup mediaView, String url) {
        GMNativeCustomVideoReporter gmNativeCustomVideoReporter = null;
        if (nativeAd != null) {
            gmNativeCustomVideoReporter = nativeAd.getGMNativeCustomVideoReporter();
        }
        VideoView videoView = new VideoView(activity);
        videoView.setZOrderOnTop(true);
        videoView.setVideoURI(Uri.parse(url));
        // Copied into a local that is never reassigned so the listener lambdas can capture it.
        GMNativeCustomVideoReporter gMNativeCustomVideoReporter = gmNativeCustomVideoReporter;
        videoView.setOnErrorListener(((mp, what, extra) -> onReportError(gMNativeCustomVideoReporter, videoView, mp, what, extra)));
        // Looping is turned on once the media is prepared, so completion is not reached during
        // normal playback.
        videoView.setOnPreparedListener(NativeVideoAdView::onPrepared);
        videoView.setOnCompletionListener(mp -> onCompletion(gMNativeCustomVideoReporter, mp));
        videoView.setOnErrorListener(((mp, what, extra) -> onPlaybackError(videoView, mp, what, extra)));
        try {
            // Any exception from start is swallowed, so the view is still stored and attached even
            // if playback could not begin.
            videoView.start();
        } catch (Exception e) {
        }
        this.videoView = videoView;
        // -2 is WRAP_CONTENT, so the player takes its natural size and sits in the middle of the
        // container.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.addView(videoView, layoutParams);
        if (gmNativeCustomVideoReporter != null) {
            gmNativeCustomVideoReporter.reportVideoStart();
        }
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so the completion listener is not
     * called afterwards.
     */
    public static final boolean onPlaybackError(VideoView videoView, MediaPlayer mp, int what, int extra) {
        Intrinsics.checkNotNullParameter(videoView, Strings.text(""));
        videoView.stopPlayback();
        return true;
    }

    /**
     * Reports the playback position at failure along with the player's error codes. It returns
     * false, which MediaPlayer treats as unhandled and follows with a completion callback.
     */
    public static final boolean onReportError(GMNativeCustomVideoReporter reporter, VideoView videoView, MediaPlayer mp, int what, int extra) {
        Intrinsics.checkNotNullParameter(videoView, Strings.text(""));
        if (reporter != null) {
            reporter.reportVideoError(videoView.getCurrentPosition(), what, extra);
        }
        return false;
    }

    public static final void onCompletion(GMNativeCustomVideoReporter reporter, MediaPlayer mp) {
        if (reporter != null) {
            reporter.reportVideoFinish();
        }
    }

    /**
     * The parent's removeAllViews drops every child, including any siblings of this card, not only
     * the card itself. The callback fires afterwards, even when there is no parent.
     */
    public static final void onCloseClick(NativeVideoAdView adView, View v) {
        Intrinsics.checkNotNullParameter(adView, Strings.text(""));
        ViewParent viewParent = adView.getParent();
        ViewGroup parentGroup;
        if (viewParent instanceof ViewGroup) {
            parentGroup = (ViewGroup) viewParent;
        } else {
            parentGroup = null;
        }
        if (parentGroup != null) {
            parentGroup.removeAllViews();
        }
        Function0<Unit> onAdCloseCallback = adView.getOnAdCloseCallback();
        if (onAdCloseCallback != null) {
            onAdCloseCallback.invoke();
        }
    }

    public static final void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only if the player says it can pause, then reports the position at which it
        // stopped.
        if (videoView != null && videoView.canPause()) {
            if (videoView != null) {
                videoView.pause();
            }
            long currentPosition;
            if (videoView != null) {
                currentPosition = videoView.getCurrentPosition();
            } else {
                currentPosition = 0;
            }
            if (nativeAd != null) {
                GMNativeCustomVideoReporter gMNativeCustomVideoReporter =
                        nativeAd.getGMNativeCustomVideoReporter();
                if (gMNativeCustomVideoReporter != null) {
                    gMNativeCustomVideoReporter.reportVideoPause(currentPosition);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a player that is not already playing, so a resume while playing sends no
        // continue report.
        if (videoView != null && (!videoView.isPlaying())) {
            if (videoView != null) {
                videoView.start();
            }
            long currentPosition;
            if (videoView != null) {
                currentPosition = videoView.getCurrentPosition();
            } else {
                currentPosition = 0;
            }
            if (nativeAd != null) {
                GMNativeCustomVideoReporter gmNativeCustomVideoReporter =
                        nativeAd.getGMNativeCustomVideoReporter();
                if (gmNativeCustomVideoReporter != null) {
                    gmNativeCustomVideoReporter.reportVideoContinue(currentPosition);
                }
            }
        }
        // The SDK ad is resumed on every call, whether or not the video was restarted.
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        long currentPosition;
        // The position is 0 when no player exists, so a break is still reported for an ad without
        // video.
        if (videoView != null) {
            currentPosition = videoView.getCurrentPosition();
        } else {
            currentPosition = 0;
        }
        if (nativeAd != null) {
            GMNativeCustomVideoReporter gmNativeCustomVideoReporter =
                    nativeAd.getGMNativeCustomVideoReporter();
            if (gmNativeCustomVideoReporter != null) {
                gmNativeCustomVideoReporter.reportVideoBreak(currentPosition);
            }
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // Cleared last so that later pause or resume calls find no ad and report nothing.
        nativeAd = null;
    }

    /**
     * Order matters: the ad is stored first so the lifecycle hooks can reach it, and custom video
     * is enabled before registerView. The video view is added before registration so the media
     * container already holds the player.
     */
    public void bindAd(Activity activity, GMNativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(activity, Strings.text(""));
        this.nativeAd = nativeAd;
        GMViewBinder viewBinder = new GMViewBinder.Builder(LayoutIds.resIdVideoAd)
                .titleId(ViewIds.resIdTitle)
                .logoLayoutId(ViewIds.resIdContainer)
                .mediaViewIdId(ViewIds.resIdMedia)
                .descriptionTextId(ViewIds.resIdDescription)
                .build();
        Intrinsics.checkNotNullExpressionValue(viewBinder, Strings.text(""));
        if (nativeAd != null) {
            nativeAd.setUseCustomVideo(true);
        }
        // Views handed to registerView: this card itself, followed by each child that exists.
        ArrayList<View> mListNative = new ArrayList<>();
        mListNative.add(this);
        if (mediaView != null) {
            mListNative.add(mediaView);
        }
        if (titleView != null) {
            mListNative.add(titleView);
        }
        if (descriptionView != null) {
            mListNative.add(descriptionView);
        }
        if (containerLayout != null) {
            mListNative.add(containerLayout);
        }
        ArrayList<View> creativeList = new ArrayList<>();
        if (mediaView != null) {
            String value;
            if (nativeAd != null) {
                value = nativeAd.getVideoUrl();
            } else {
                value = null;
            }
            // A null URL becomes an empty string so Uri.parse always receives a non-null value;
            // the player is still created in that case, even when nativeAd is null.
            if (value == null) {
                value = "";
            } else {
                Intrinsics.checkNotNullExpressionValue(value, Strings.text(""));
            }
            addVideoView(activity, nativeAd, mediaView,
                    value);
        }
        // Registration needs both a container and an ad, so a null ad leaves the card
        // unregistered. The title and description are still set below.
        if ((adView != null) && (nativeAd != null)) {
            nativeAd.registerView(activity, adView, mListNative, creativeList, viewBinder);
        }
        if (titleView != null) {
            // With a null ad or title, the title text is set to null.
            titleView.setText(nativeAd != null ? nativeAd.getTitle() : null);
        }
        if (descriptionView != null) {
            String value;
            if (nativeAd != null) {
                value = nativeAd.getDescription();
            } else {
                value = null;
            }
            if (value == null) {
                value = Strings.text("");
            }
            descriptionView.setText(value);
        }
    }

}

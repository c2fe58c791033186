package app.core.base2;

/**
 * No-op hooks; subclasses override the ones they need. The ad side (app/ads/report/AdEventReporter
 * and the splash slot) fires them: lock when the ad fails to load, unlock when it has loaded,
 * onShow/onClick when it shows or is clicked, onError when it fails to show, onReward when the video
 * is skipped, onSkip when the reward is verified, onSuccess(price, slot) when it closes, clear when its
 * slot is cleared, dispose/close when it is done with.
 */
public class BaseOptions {

    public void dispose() {
    }

    public void init() {
    }

    public void release() {
    }

    public void close() {
    }

    public void flush() {
    }

    public void refresh() {
    }

    public void clear() {
    }

    public void record(String name, String value) {
    }

    public void lock() {
    }

    public void unlock() {
    }

    public void onShow() {
    }

    public void onClick() {
    }

    public void onError() {
    }

    public void onSkip() {
    }

    public void onReward() {
    }

    /** The ad's price and network slot, once it has been watched. */
    public void onSuccess(String price, String slot) {
    }

}

package app.core.base2;

/** No-op hooks; subclasses override the ones they need. */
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

package app.core.sdk.network;

/** The server choice made at run time: a url set for this run and the host key, none by default. */
public final class BaseActivity {
    private static final BaseActivity CURRENT = new BaseActivity();
    private static boolean debug;

    private String url;
    private String host;

    public static BaseActivity current() {
        return CURRENT;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}

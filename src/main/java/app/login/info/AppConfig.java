package app.login.info;

import java.util.Map;

/**
 * The sign-in settings of this run: the headers of the last sign-in answer (its user id and token)
 * and the nonce of the last sign-in request.
 */
public final class AppConfig {
    private static final AppConfig SETTINGS = new AppConfig();
    private Map<String, String> headerMap;
    private String nonce;

    public static AppConfig getSettings() {
        return SETTINGS;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    public String getUserId() {
        return headerMap != null ? headerMap.get("uid") : null;
    }

    public String getToken() {
        return headerMap != null ? headerMap.get("token") : null;
    }

    public boolean isLoggedIn() {
        return getToken() != null;
    }

    public void saveNonce(String nonce) {
        this.nonce = nonce;
    }
}

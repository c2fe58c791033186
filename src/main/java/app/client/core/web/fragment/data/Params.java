package app.client.core.web.fragment.data;

import java.util.LinkedHashMap;
import java.util.Map;

import app.info.AppUtils;
import app.makemoney.init.SpConfig;

/** The app's common parameters that the web page's session id carries. */
public final class Params {
    public static final Params INSTANCE = new Params();

    public final Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", AppUtils.getAppId());
        params.put("version", AppUtils.getVersionName());
        params.put("channel", SpConfig.INSTANCE.getChannel());
        return params;
    }
}

/*
 * Plugs the GDT ad SDK into the mediation layer as a custom network: it reports adapter and
 * network SDK versions and initializes the network off the calling thread. initializeADN hands
 * work to AppExecutor, which inits GDTAdSdk with the config's app id, sets the personalized state,
 * then reports success.
 */
package om.iu.yo.er.qg;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

import app.util3.AppExecutor;

public class GdtCustomerConfig extends GMCustomAdapterConfiguration {
    public static final String TAG = ("WcAds." + GdtCustomerConfig.class.getSimpleName());

    @Override
    public String getAdapterSdkVersion() {
        return "1.0.0";
    }

    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(final Context context, GMCustomInitConfig gMCustomInitConfig, Map<String, Object> map) {
        final GMCustomInitConfig gMCustomInitConfig2 = gMCustomInitConfig;
        // initializeADN returns before init runs; the caller learns of completion only through
        // callInitSuccess.
        AppExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GDTAdSdk.init(context, gMCustomInitConfig2.getAppId());
                GlobalSetting.setPersonalizedState(1);
                GdtCustomerConfig.this.callInitSuccess();
            }
        });
    }
}

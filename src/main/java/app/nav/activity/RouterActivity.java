/*
 * Activity that receives callbacks from the WeChat open SDK: onCreate creates and registers the
 * API object, then route hands it the launching intent, and onNewIntent and onActivityResult pass
 * later intents to it the same way. The SDK calls back into onReq, which only logs, or onResp. For
 * a response of type 1, onResp sends a broadcast limited to this app's package that carries the
 * code from a successful SendAuth response or an empty string. The activity finishes after any
 * response.
 */
package app.nav.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.coin.main.bridge.StringDecoder;

public class RouterActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Null until onCreate runs, or if the factory returns null; every use checks it first.
     */
    public IWXAPI router;
    public final String TAG = StringDecoder.decode("");

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Log.d(TAG, StringDecoder.decode("") + intent);
        super.onActivityResult(i, i2, intent);
        IWXAPI router = this.router;
        if (router != null) {
            router.handleIntent(intent, this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IWXAPI createLoader = WXAPIFactory.createWXAPI(this, StringDecoder.decode(""));
        this.router = createLoader;
        if (createLoader != null) {
            createLoader.registerApp(StringDecoder.decode(""));
        }
        route();
        Log.d(TAG, StringDecoder.decode(""));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, StringDecoder.decode(""));
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent current for later calls such as route.
        setIntent(intent);
        IWXAPI router2 = this.router;
        if (router2 != null) {
            router2.handleIntent(intent, this);
        }
    }

    // Finishes the activity when the current intent is not handled
    public final void route() {
        Log.d(TAG, StringDecoder.decode(""));
        try {
            IWXAPI router2 = this.router;
            // A null router yields false, so the activity stays open; only an intent the SDK
            // rejects finishes it.
            if (router2 != null ? !router2.handleIntent(getIntent(), this) : false) {
                Log.i(TAG, StringDecoder.decode(""));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(BaseResp result) {
        Intrinsics.checkNotNullParameter(result, StringDecoder.decode(""));
        Log.d(TAG, StringDecoder.decode("") + result.getType() + StringDecoder.decode("") + result.errCode + StringDecoder.decode("") + result.errStr);
        if (result.getType() == 1) {
            // Broadcast carries an empty string unless the response succeeded
            String path = "";
            if (result.errCode == 0) {
                SendAuth.Resp response = result instanceof SendAuth.Resp ? (SendAuth.Resp) result : null;
                String value = response != null ? response.code : null;
                if (value != null) {
                    path = value;
                }
            }
            Log.d(TAG, StringDecoder.decode("") + path);
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), path);
            // Restricting the broadcast to this package keeps other apps from receiving the code.
            intent.setPackage(getPackageName());
            RouterActivity.this.sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq result) {
        Intrinsics.checkNotNullParameter(result, StringDecoder.decode(""));
        Log.d(TAG, StringDecoder.decode(""));
    }
}

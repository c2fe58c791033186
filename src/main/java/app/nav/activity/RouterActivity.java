package app.nav.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;

import u5e9u5dbu5e9.u5d0u5d1.u5dbu5e9u361u5e9u5d0u620.u5dbu5e9u361u5e9u5d0u620.u5d0u5dau5dau5e6.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5d0u5d1.u5dbu5e9u361u5e9u5d0u620.u5dbu5e9u361u5e9u5d0u620.u5d0u5dau5dau5e6.u5dbu5e9u361u5e9u5d0u620;
import u5e9u5dbu5e9.u5d0u5d1.u5dbu5e9u361u5e9u5d0u620.u5dbu5e9u361u5e9u5d0u620.u5e6u5d1u5d1u5d0u5e9.u5dau620;
import u5e9u5dbu5e9.u5d0u5d1.u5dbu5e9u361u5e9u5d0u620.u5dbu5e9u361u5e9u5d0u620.u5e6u5d1u5d1u5d0u5e9.u5e5u5e9u5dau5e6u35fu620_2;
import u5e9u5dbu5e9.u5d0u5d1.u5dbu5e9u361u5e9u5d0u620.u5dbu5e9u361u5e9u5d0u620.u5e6u5d1u5d1u5d0u5e9.u5e6u5d1u5d1u5d0u5e9_2;

import app.coin.main.bridge.StringDecoder;

public class RouterActivity extends Activity implements u5e5u5e9u5dau5e6u35fu620_2 {
    public u5dau620 router;
    public final String TAG = StringDecoder.decode("");

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Log.d(TAG, StringDecoder.decode("") + intent);
        super.onActivityResult(i, i2, intent);
        u5dau620 router = this.router;
        if (router != null) {
            router.כש͡שאؠ(intent, this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        u5dau620 createLoader = u5e6u5d1u5d1u5d0u5e9_2.כש͡שאؠ(this, StringDecoder.decode(""));
        this.router = createLoader;
        if (createLoader != null) {
            createLoader.כש͡שאؠ(StringDecoder.decode(""));
        }
        route();
        Log.d(TAG, StringDecoder.decode(""));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, StringDecoder.decode(""));
        super.onNewIntent(intent);
        setIntent(intent);
        u5dau620 router2 = this.router;
        if (router2 != null) {
            router2.כש͡שאؠ(intent, this);
        }
    }

    // Finishes the activity when the current intent is not handled
    public final void route() {
        Log.d(TAG, StringDecoder.decode(""));
        try {
            u5dau620 router2 = this.router;
            if (router2 != null ? !router2.כש͡שאؠ(getIntent(), this) : false) {
                Log.i(TAG, StringDecoder.decode(""));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void כש͡שאؠ(u5d0u5dau5dau5e6 result) {
        u5d0u5db_2.ךؠ(result, StringDecoder.decode(""));
        Log.d(TAG, StringDecoder.decode("") + result.getType() + StringDecoder.decode("") + result.כש͡שאؠ + StringDecoder.decode("") + result.אךךצ);
        if (result.getType() == 1) {
            // Broadcast carries an empty string unless the response succeeded
            String path = "";
            if (result.כש͡שאؠ == 0) {
                u5e9u5dbu5e9.u5d0u5d1.u5dbu5e9u361u5e9u5d0u620.u5dbu5e9u361u5e9u5d0u620.u5e5u5e9u5dau5e6u35fu620.u5e5u5e9u5dau5e6u35fu620_2 response = result instanceof u5e9u5dbu5e9.u5d0u5d1.u5dbu5e9u361u5e9u5d0u620.u5dbu5e9u361u5e9u5d0u620.u5e5u5e9u5dau5e6u35fu620.u5e5u5e9u5dau5e6u35fu620_2 ? (u5e9u5dbu5e9.u5d0u5d1.u5dbu5e9u361u5e9u5d0u620.u5dbu5e9u361u5e9u5d0u620.u5e5u5e9u5dau5e6u35fu620.u5e5u5e9u5dau5e6u35fu620_2) result : null;
                String value = response != null ? response.ךؠ : null;
                if (value != null) {
                    path = value;
                }
            }
            Log.d(TAG, StringDecoder.decode("") + path);
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), path);
            RouterActivity.this.sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public void כש͡שאؠ(u5dbu5e9u361u5e9u5d0u620 result) {
        u5d0u5db_2.ךؠ(result, StringDecoder.decode(""));
        Log.d(TAG, StringDecoder.decode(""));
    }
}

/*
 * Shows a WithdrawFragment with a custom enter animation and closes without a transition. onCreate
 * sets the layout, gives the fragment a close callback that calls onBackPressed on this activity,
 * then swaps the fragment into the content container. onDestroy releases the coin and ads channels
 * after the superclass teardown.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;

import app.analytics.Channels;
import app.ui.base2.SecureActivity;
import app.ui.res.AppComponents;
import app.ui.res.StyleIds;
import app.ui.res.ViewIds;
import app.mine.wallet.WithdrawFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Route(path = "/mine/WalletActivity")
public final class WalletActivity extends SecureActivity {
    public WalletActivity() {
        super();
        new LinkedHashMap();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition; the call has to follow finish
        // to apply to it.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppComponents.activity_test_wallet);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        int i = ViewIds.contentContainer;
        WithdrawFragment withdrawFragment = new WithdrawFragment();
        // Callback handed to the fragment; when the fragment closes itself, it goes through the
        // same onBackPressed path as the back key.
        final class BackAction extends Lambda implements Function0 {
            BackAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                goBack();
                return Unit.INSTANCE;
            }

            public final void goBack() {
                WalletActivity.this.onBackPressed();
            }
        }
        withdrawFragment.setOnClose(new BackAction());
        Unit unit = Unit.INSTANCE;
        // The animation pair applies to this replace only; commitAllowingStateLoss lets the commit
        // run even after state was saved.
        beginTransaction.setCustomAnimations(StyleIds.enter_anim, StyleIds.ad_account)
                .replace(i, withdrawFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The coin dialogs are dismissed before the ad window is closed. This runs on every
        // destroy, including recreation after configuration changes.
        Channels.getCoinChannel().destroy();
        Channels.getAdsChannel().release();
    }
}

/*
 * Registers an ARouter-routed implementation of the make-money channel bridge; its init does
 * nothing, and getFragment returns a new CoinTaskFragment on each call.
 */
package app.makemoney.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.makemoney.IMakeMoneyChannel;

import app.coin.ui.CoinTaskFragment;

/** ARouter entry point of the make-money channel. */
@Route(path = "/makemoney/IMakeMoneyChannel")
public final class MakeMoneyChannel implements IMakeMoneyChannel {
    @Override
    public void init(Context context) {}

    @Override
    public Fragment getFragment() {
        return new CoinTaskFragment();
    }
}

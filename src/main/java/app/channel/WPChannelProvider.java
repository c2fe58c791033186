/*
 * Registers as a router-discoverable channel provider. It opens HomeWpActivity and reads two
 * integer settings from MMKV, each with its own fallback value.
 */
package app.channel;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.wp.IWPChannel;

import app.cache.mmkv.MmkvStore;
import app.core.base.util.StringDecoder;
import app.ui.HomeWpActivity;

@Route(path = "/wp_channel/IWPChannel")
public final class WPChannelProvider implements IWPChannel {

    @Override
    public void init(Context context) {
        // Initialisation is handed to the interface's default open routine.
        IWPChannel.WPChannelDefaults.open(this, context);
    }

    @Override
    public Class<?> getActivityClass() {
        return HomeWpActivity.class;
    }

    @Override
    public String getName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDesc() {
        return StringDecoder.decode("");
    }

    @Override
    public int meters() {
        // Returns the stored integer under the decoded key, or 3000 when nothing is stored.
        return MmkvStore.Companion.getInt(StringDecoder.decode(""), 3000);
    }

    @Override
    public int getMaxVersion() {
        // Works the same way as meters, with a fallback of 5000.
        return MmkvStore.Companion.getInt(StringDecoder.decode(""), 5000);
    }
}

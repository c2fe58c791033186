/*
 * Exposes ChannelManager's shared state through IExternalChannel under an ARouter path: the
 * pending tab is the manager's active index, refresh clears it to -1, and a class name counts as
 * ignored when it is one of the registered dialog pages.
 */
package app.external.channel;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.external.IExternalChannel;

import app.bridge.Strings;
import kotlin.jvm.internal.Intrinsics;

@Route(path = "/external/IExternalChannel")
public final class ExternalChannelImpl implements IExternalChannel {
    @Override
    public void init(Context context) {
    }

    @Override
    public int getPendingTab() {
        return ChannelManager.INSTANCE.getActiveIndex();
    }

    @Override
    public void refresh() {
        ChannelManager.INSTANCE.setActiveIndex(-1);
    }

    @Override
    public boolean isIgnored(String className) {
        Intrinsics.checkNotNullParameter(className, Strings.decode(""));
        // Returns false for every name until ChannelManager.initPages has run.
        return ChannelManager.INSTANCE.getPages().contains(className);
    }
}

/*
 * Registered with ARouter under the phrase channel path, this provider hands out a new
 * PhraseListFragment on each getFragment call; init does nothing.
 */
package app.phrase;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.phrase.IPhraseChannel;

import app.feature.phrase.PhraseListFragment;

/**
 * app 侧 IPhraseChannel 实现。
 */
@Route(path = "/phrase/PhraseChannel")
public final class PhraseChannelProvider implements IPhraseChannel {
    @Override public void init(Context context) { }
    @Override public PhraseListFragment getFragment() { return new PhraseListFragment(); }
}

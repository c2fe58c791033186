/*
 * Supplies the settings for a state item of type 0 spanning 4 columns and 32 units high, drawn
 * from the shake layout and lifted 15 dp by a negative offset. Its single animation is built once
 * in the constructor and kept in a map keyed by animationTargetId. That animation loops back and
 * forth for as long as it runs.
 */
package app.mine.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.analytics.AppUtils;
import app.ui.res.DrawableIds;
import app.ui.res.ViewIds;
import app.view.state.StateProvider;

public final class ShakeAnimProvider extends StateProvider {
    public final Map<Integer, TranslateAnimation> animations;

    @Override // app.view.state.StateProvider
    public int getItemType() {
        return 0;
    }

    @Override // app.view.state.StateProvider
    public int getSpanCount() {
        return 4;
    }

    @Override // app.view.state.StateProvider
    public View createItemView(LayoutInflater layoutInflater) {
        // With no inflater there is no view and null is returned; inflation uses no parent.
        if (layoutInflater != null) {
            return layoutInflater.inflate(DrawableIds.shakeLayout, null);
        }
        return null;
    }

    @Override // app.view.state.StateProvider
    public int getItemHeight() {
        return 32;
    }

    @Override // app.view.state.StateProvider
    public int getAnimatedViewId() {
        return ViewIds.shakeViewId;
    }

    @Override // app.view.state.StateProvider
    public Map<Integer, TranslateAnimation> getAnimations() {
        return this.animations;
    }

    @Override // app.view.state.StateProvider
    public int getOffset() {
        // Converted from dp to pixels and negated.
        return -AppUtils.dpToPx(15);
    }

    public ShakeAnimProvider() {
        Pair[] pairs = new Pair[1];
        Integer animationTargetId = ViewIds.animationTargetId;
        // Horizontal shake that reverses and repeats forever.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, (float) (-AppUtils.dpToPx(10)), 0, (float) AppUtils.dpToPx(0), 0, (float) (-AppUtils.dpToPx(10)), 0, (float) AppUtils.dpToPx(0));
        translateAnimation.setDuration(500);
        // −1 and 2 are Animation.INFINITE and Animation.REVERSE, so each 500 ms pass is replayed
        // backwards and the cycle never stops.
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(2);
        pairs[0] = TuplesKt.to(animationTargetId, translateAnimation);
        // A one-entry map: only animationTargetId has an animation.
        this.animations = MapsKt.mapOf(pairs);
    }
}

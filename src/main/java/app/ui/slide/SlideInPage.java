/*
 * Supplies the same fixed layout values and looping diagonal animation as SlideFragment, but
 * without click or positioning maps and with a different inflated layout. The base class gets only
 * the animation, keyed by the animated view id, plus these getters.
 */
package app.ui.slide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.AppUtils;
import app.core.ui.base.view.BaseViewState;
import app.core.ui.bridge.StringDecoder;
import app.coin.view.CornerResIds;
import app.coin.view.ViewResIds;

public final class SlideInPage extends BaseViewState {
   public final Map<Integer, TranslateAnimation> animations;

   public SlideInPage() {
      // The animation moves from (-10 dp, -10 dp) to (0, 0) in absolute pixels. Infinite repeat in
      // reverse mode makes it drift back and forth, each leg taking 500 ms.
      TranslateAnimation animation = new TranslateAnimation(0, (float)(-AppUtils.dpToPx(10)), 0, (float)AppUtils.dpToPx(0), 0, (float)(-AppUtils.dpToPx(10)), 0, (float)AppUtils.dpToPx(0));
      animation.setDuration(500L);
      animation.setRepeatCount(-1);
      animation.setRepeatMode(2);
      this.animations = MapsKt.mapOf(new Pair[]{TuplesKt.to(ViewResIds.resIdAnimated, animation)});
   }

   @Override
   public int getPageIndex() {
      return 0;
   }

   @Override
   public int getRadius() {
      return 32;
   }

   @Override
   public int getSlideOffset() {
      return AppUtils.dpToPx(-6);
   }

   @Override
   public int getSpanCount() {
      return 4;
   }

   @Override
   public int getTitleRes() {
      return ViewResIds.resIdTitle;
   }

   @Override
   public Map<Integer, TranslateAnimation> getAnimations() {
      return this.animations;
   }

   @Override
   public View createView(LayoutInflater inflater) {
      Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
      // The layout is inflated without a parent, so the view is returned unattached for the caller
      // to place.
      View view = inflater.inflate(CornerResIds.sizeDimenRes, null);
      return view;
   }
}

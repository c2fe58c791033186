/*
 * Describes one view state for the base class: fixed layout values from the getters, a looping
 * translate animation keyed by an animated view id, and two maps that share one key, one holding a
 * click listener and one holding positioning parameters. Clicking the view under that key runs
 * onClose, which logs an analytics event and then calls the close callback if setCloseCallback
 * supplied one.
 */
package app.ui.slide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.AppUtils;
import app.analytics.AnalyticsEventsKt;
import app.core.ui.base.view.BaseViewState;
import app.core.ui.base.view.LayoutIds;
import app.view.state.ViewConfig;
import app.core.ui.bridge.StringDecoder;
import app.coin.view.CornerResIds;
import app.coin.view.ViewResIds;

public final class SlideFragment extends BaseViewState {
   public Function0<Unit> closeCallback;
   public final Map<Integer, ViewConfig.ClickListener> enterAnimators;
   public final Map<Integer, LayoutIds.Parameters> exitAnimators;
   public final Map<Integer, TranslateAnimation> animations;

   public SlideFragment() {
      // All four coordinates use type 0 (absolute pixels), moving the view from 10 dp left and up
      // back to its place; with infinite repeats in reverse mode, each 500 ms leg flips direction,
      // giving a 1000 ms diagonal back-and-forth.
      TranslateAnimation animation = new TranslateAnimation(0, (float)(-AppUtils.dpToPx(10)), 0, (float)AppUtils.dpToPx(0), 0, (float)(-AppUtils.dpToPx(10)), 0, (float)AppUtils.dpToPx(0));
      animation.setDuration(500L);
      animation.setRepeatCount(-1);
      animation.setRepeatMode(2);
      this.animations = MapsKt.mapOf(new Pair[]{TuplesKt.to(ViewResIds.resIdAnimated, animation)});
      // The key matches the one in exitAnimators, so both maps address the same view.
      this.enterAnimators = MapsKt.mapOf(TuplesKt.to(Integer.valueOf(CornerResIds.topRightRadiusRes), (ViewConfig.ClickListener) () -> onClose(this)));
      // wrap-content width and height
      LayoutIds.Parameters parameters = new LayoutIds.Parameters(-2, -2);
      parameters.offsetX = 0;
      // Unlike the other offsets here, this value is not passed through dpToPx.
      parameters.offsetY = -40;
      parameters.horizontalGravity = 3;
      parameters.verticalGravity = 16;
      this.exitAnimators = MapsKt.mapOf(new Pair[]{TuplesKt.to(CornerResIds.topRightRadiusRes, parameters)});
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
   public Map<Integer, ViewConfig.ClickListener> getEnterAnimators() {
      return this.enterAnimators;
   }

   @Override
   public Map<Integer, LayoutIds.Parameters> getExitAnimators() {
      return this.exitAnimators;
   }

   @Override
   public Map<Integer, TranslateAnimation> getAnimations() {
      return this.animations;
   }

   @Override
   public View createView(LayoutInflater inflater) {
      Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
      // With a null parent, the inflated view comes back unattached.
      View view = inflater.inflate(CornerResIds.strokeWidthRes, null);
      return view;
   }

   /**
    * This only takes effect if it is called before the click, and a later call replaces the
    * earlier callback.
    */
   public final void setCloseCallback(Function0<Unit> callback) {
      this.closeCallback = callback;
   }

   public static final void onClose(SlideFragment this$0) {
      Intrinsics.checkNotNullParameter(this$0, StringDecoder.decode(""));
      // default-argument call: only the event name is supplied
      AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
      // With no callback set, only the event is logged.
      Function0<Unit> loadCallback = this$0.closeCallback;
      if (loadCallback != null) {
         loadCallback.invoke();
      }

   }
}

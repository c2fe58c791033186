/*
 * Runs a six-second countdown, then tries to show a reward ad, and reports the outcome through one
 * of two callbacks. setupViews wires the buttons and progress bar in onCreate, and show starts the
 * timer. When the timer finishes or close is tapped, tryShowAd stops the countdown and requests a
 * banner ad. A successful load reports the amount and currency through finishWithResult, and the
 * loading dialog's close callback reveals the skip button. finishWithResult always dismisses
 * first, which releases the ad channel and cancels the timer, then calls onClose or onResult.
 */
package ads.reward.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.info.AppUtils

import app.analytics.Channels
import app.analytics.AnalyticsEventsKt.trackEvent
import app.reward.task.AppCacheManager
import app.core.base2.BaseOptions
import app.toast.util.ToastHelper
import app.bridge.Strings
import app.core.main.res.decoration.dialog.BaseDialog
import app.core.main.res.decoration.dialog.LoadingDialog
import app.coin.view.CornerResIds
import app.coin.view.PromoKeysKt
import app.coin.view.ViewResIds
import app.countdown.TickCountDownTimer
import app.ui.dialog.DialogLauncher

class AdCountdownDialog(
    context: Context,
    type: Int,
    private val onClose: (() -> Unit)?,
    private val onResult: ((Double, String) -> Unit)?
  ) : BaseDialog(context, View.inflate(context, CornerResIds.debug_view, FrameLayout(context)), -1, -2, 0) {
  
  /**
   * Upper bound for the progress count and the divisor for the progress percentage.
   */
  private val coins = 5
  /**
   * Six seconds total, ticking once per interval, so the text updates six times.
   */
  private val totalTime = 6 * 1000L
  private val interval = 1000L
  /**
   * Created in startCountdown and set to null after cancel in tryShowAd and dismiss.
   */
  private var countDownTimer: TickCountDownTimer? = null
  private val context = context
  /**
   * Set only by loadAd; bindAdView passes it on, and it stays null if loadAd never ran.
   */
  private var adView: View? = null

  override fun onCreate(state: Bundle?) {
    super.onCreate(state)
    setupViews()
  }

  override fun show() {
    super.show()
    trackEvent(Strings.decode(""), null)
    // The countdown starts on every show call, not once in onCreate.
    startCountdown()
  }

  override fun dismiss() {
    super.dismiss()
    Channels.getAdsChannel().stopAd()
    Channels.getAdsChannel().releaseAd()
    Channels.getAdsChannel().clearAd()
    countDownTimer?.cancel()
    countDownTimer = null
  }

  private fun loadAd() {
    if (context is Activity) {
      adView = Channels.getAdsChannel().inflaterNativeCover(context)
      Channels.getAdsChannel().showWindow(context, context as Activity, adView)
    }
  }

  private fun setupViews() {
    // With both disabled, the dialog closes only through the buttons or the ad flow.
    setCanceledOnTouchOutside(false)
    setCancelable(false)
    attachBanner()

    findViewById<ImageView>(ViewResIds.close)?.let {
      it.setOnClickListener {
        tryShowAd()
      }
    }
    findViewById<ImageView>(ViewResIds.skip)?.let {
      it.setOnClickListener {
        finishWithResult(true)
      }
    }
    findViewById<ImageView>(ViewResIds.action)?.let {
      it.setOnClickListener {
        // When enabled, the launched dialog's callback refreshes the progress; otherwise a toast
        // is shown instead.
        if (Channels.getHomeChannel().isEnabled()) {
          DialogLauncher.INSTANCE.show(context) {
            updateProgress()
          }
        } else {
          ToastHelper.show(AppUtils.getContext(), Strings.decode(""), 0)
        }


      }
    }

    updateProgress()
  }

  private fun startCountdown() {
    countDownTimer = TickCountDownTimer(
      totalTime,
      interval,
      { remaining ->
        findViewById<TextView>(ViewResIds.countdownText)?.let { it.text = "$remaining" + Strings.decode("") }
      },
      { tryShowAd() }
    )
    countDownTimer?.start()
  }

  private fun tryShowAd() {
    findViewById<TextView>(ViewResIds.countdownText)?.let {
      it.visibility = View.GONE
    }

    // The timer's finish callback also calls tryShowAd, so cancelling here keeps a close tap
    // during the countdown from running it twice.
    countDownTimer?.cancel()

    countDownTimer = null

    // Returning here leaves the dialog open with the countdown hidden.
    if (!Channels.getHomeChannel().canOpen(context)) return
    loadBannerAd { amount, unit ->
      finishWithResult(false, amount, unit)
    }

    showAd {
      trackEvent(Strings.decode(""), null)
      findViewById<ImageView>(ViewResIds.skip)?.let { it.visibility = View.VISIBLE }
    }
  }

  private fun loadBannerAd(onClose: (Double, String) -> Unit) {
    val adCb = object : BaseOptions() {
      override fun onSuccess(price: String?, currency: String?) {
        super.onSuccess(price, currency)
        val d = price?.toDouble() ?: 0.0
        val c = currency ?: ""
        // Through finishWithResult(false, ...) this dismisses the dialog before bindAdView runs.
        onClose.invoke(d, c)
        bindAdView()
      }

      override fun onError() {
        super.onError()
        // On failure the native cover is inflated and shown as a fallback.
        Channels.getAdsChannel().markShown()
        loadAd()
      }
    }
    Channels.getAdsChannel()
      .loadBanner(if (context is Activity) context as Activity else null, adCb)
  }

  private fun showAd(onClose: () -> Unit) {
    LoadingDialog(context, Strings.decode("")) {
      onClose()
    }.show()

  }

  private fun updateProgress() {
    val acs = run {
      // For example, limit 10 and leftCount 7 give 3, which is clamped to 0..5; the percentage is
      // then 3 * 100 / 5 = 60, with integer division.
      val t = (PromoKeysKt.prefs.limit - AppCacheManager.INSTANCE.leftCount)
      if (t > coins) coins else if (t < 0) 0 else t
    }


    val pt = acs * 100 / coins
    findViewById<ProgressBar>(ViewResIds.progress)?.let { it.progress = pt }
    findViewById<TextView>(ViewResIds.progressText)?.let { it.text = "$acs" + Strings.decode("") }
  }

  private fun finishWithResult(triggerClose: Boolean, amount: Double = 0.0, unit: String = "") {
    // Dismissing first releases the ad channel and the timer before either callback runs.
    dismiss()
    if (triggerClose) {
      onClose?.invoke()
    } else {
      onResult?.invoke(amount, unit)
    }
  }


  private fun attachBanner() {
    val ctn = findViewById<ConstraintLayout>(ViewResIds.container)
    Channels.getAdsChannel().bindView(ctn, null)
  }

  private fun bindAdView() {
    if (context is Activity) {
      Channels.getAdsChannel().showWindow(context as Activity, adView)
    }
  }

}

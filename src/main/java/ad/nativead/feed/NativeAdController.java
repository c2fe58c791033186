/*
 * Manages one native feed ad slot. loadAd requests an ad through a NativeAdManager that it creates
 * once and reuses, keeps the first returned ad in nativeAd, and shows it at once when the slot is
 * enabled. showAd picks a view from the ad's express flag and image mode, attaches it to the slot
 * container and binds the ad. It also registers listeners that send show, click and close events
 * through the slot's reporter. The nativeAd and currentAdView fields are shared by these methods
 * and by the callbacks. pauseAd and resumeAd act only on the view that showAd bound, and destroy
 * releases the view, the ad and the manager.
 */
package ad.nativead.feed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ad.card.BaseNativeAdView;
import app.ad.card.NativeAdCardView;
import app.ad.card.NativeAdContainerView;
import app.ad.card.NativeVideoAdView;
import app.ads.loader.NativeAdManager;
import app.ads.report.AdEventReporter;
import app.bridge.Strings;

/**
 * Reads the container, activity, placement id, enabled flag, loading flag and reporter through
 * accessors inherited from AdSlot.
 */
public final class NativeAdController extends AdSlot {

   /**
    * Created on the first loadAd and reused by later loads. destroy sets it to null, so the next
    * loadAd builds a new manager with a new load callback.
    */
   public NativeAdManager adManager;
   /**
    * The view bound by the most recent showAd, or null before the first show and after destroy.
    * The card and video close callbacks clear nativeAd but leave this field set, so pause and
    * resume still reach the closed view.
    */
   public BaseNativeAdView currentAdView;
   /**
    * The first ad of the last successful load. It is null before any load, after a card or video
    * close, and after destroy. showAd and isReady both need it to be non-null and ready.
    */
   public GMNativeAd nativeAd;

   // Set once an ad has been loaded successfully.
   public boolean muted;

   // Media URL of the loaded ad: single image, joined image list or video, depending on its image mode.
   public final String imageUrl() {
      // The image mode is read once here. The result is null when there is no ad, or when the mode
      // is anything other than 2, 3, 4, 5, 15 or 16.
      GMNativeAd ad = this.nativeAd;
      String url = null;
      Integer imageMode;
      if (ad != null) {
         imageMode = ad.getAdImageMode();
      } else {
         imageMode = null;
      }

      // Modes 2, 16 and 3 return the single image URL. These are the same modes for which showAd
      // builds a card view.
      if (imageMode != null && (imageMode.intValue() == 2 || imageMode.intValue() == 16 || imageMode.intValue() == 3)) {
         GMNativeAd current = this.nativeAd;
         if (current != null) {
            url = current.getImageUrl();
         }
      } else if (imageMode == null || imageMode.intValue() != 4) {
         // Reached for a null mode or for any mode except 4. Only modes 15 and 5 return the video
         // URL; every other mode leaves url null.
         if (imageMode != null && (imageMode.intValue() == 15 || imageMode.intValue() == 5)) {
            GMNativeAd current = this.nativeAd;
            if (current != null) {
               url = current.getVideoUrl();
            }
         }
      } else {
         // Mode 4 joins the image list with ", ". For example, ["a.jpg", "b.jpg"] becomes "a.jpg,
         // b.jpg". The limit of -1 means the list is never cut short, so the "..." marker is never
         // added. A null list gives a null URL.
         GMNativeAd current = this.nativeAd;
         if (current != null) {
            List<String> imageList = current.getImageList();
            if (imageList != null) {
               url = CollectionsKt.joinToString(imageList, ", ", "", "", -1, "...", null);
            }
         }
      }

      return url;
   }

   /**
    * Does nothing until showAd has bound a view.
    */
   public final void pauseAd() {
      BaseNativeAdView view = this.currentAdView;
      if (view != null) {
         view.onPause();
      }

   }

   @Override
   public void destroy() {
      // The close callback runs before onDestroy. For card and video views, that callback reports
      // a close, destroys nativeAd and sets it to null, so the nativeAd check below then finds
      // nothing left to destroy.
      super.destroy();
      BaseNativeAdView view = this.currentAdView;
      if (view != null) {
         Function0<Unit> closeCallback = view.getOnAdCloseCallback();
         if (closeCallback != null) {
            closeCallback.invoke();
         }
      }

      view = this.currentAdView;
      if (view != null) {
         view.onDestroy();
      }

      // Each field is set to null after it is released, so a second destroy skips the view, the ad
      // and the manager.
      this.currentAdView = null;
      GMNativeAd ad = this.nativeAd;
      if (ad != null) {
         ad.destroy();
      }

      this.nativeAd = null;
      // Destroying the manager and dropping it makes the next loadAd create a fresh manager.
      NativeAdManager manager = this.adManager;
      if (manager != null) {
         manager.destroy();
      }

      this.adManager = null;
   }

   /**
    * fromCache is passed unchanged to every report made from here or from the listeners and close
    * callbacks created here. The method returns silently unless the slot is enabled, has a
    * container and holds a ready ad.
    */
   public void showAd(final boolean fromCache) {
      if (!this.isEnabled()) {
         return;
      }

      if (this.getContainer() == null) {
         return;
      }

      GMNativeAd readyAd = this.nativeAd;
      if (readyAd == null || !readyAd.isReady()) {
         return;
      }

      // A new listener is set on every showAd call. It reads nativeAd again when each event fires,
      // so its reports describe whichever ad is stored at that moment, or carry nulls once the ad
      // has been cleared.
      GMNativeAd listenerAd = this.nativeAd;
      if (listenerAd != null) {
         listenerAd.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
               // Collects the URL, network name, title, description and ECPM fields for the click
               // report. Unlike onAdShow, it passes the ad's image mode in the fourth argument
               // instead of convertType(7).
               String url = NativeAdController.getImageUrl(NativeAdController.this);
               AdEventReporter reporter = NativeAdController.this.getAdHolder();
               if (reporter != null) {
                  NativeAdController controller = NativeAdController.this;
                  GMNativeAd current = NativeAdController.getNativeAd(controller);
                  GMAdEcpmInfo ecpm;
                  String adnName;
                  // Each ECPM field re-reads nativeAd and getShowEcpm, and falls back to null when
                  // either of them is null.
                  if (current != null && (ecpm = current.getShowEcpm()) != null) {
                     adnName = ecpm.getAdnName();
                  } else {
                     adnName = null;
                  }

                  String formattedAdnName = controller.normalize(adnName, 7);
                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  Integer imageMode = current != null ? Integer.valueOf(current.getAdImageMode()) : null;
                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  String title = current != null ? current.getTitle() : null;
                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  String description = current != null ? current.getDescription() : null;
                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  String preEcpm;
                  if (current != null && (ecpm = current.getShowEcpm()) != null) {
                     preEcpm = ecpm.getPreEcpm();
                  } else {
                     preEcpm = null;
                  }

                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  String ritId;
                  if (current != null && (ecpm = current.getShowEcpm()) != null) {
                     ritId = ecpm.getAdNetworkRitId();
                  } else {
                     ritId = null;
                  }

                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  Integer biddingType;
                  if (current != null && (ecpm = current.getShowEcpm()) != null) {
                     biddingType = ecpm.getReqBiddingType();
                  } else {
                     biddingType = null;
                  }

                  // The empty string in the second argument is passed the same way in every report
                  // in this class.
                  reporter.reportClick(fromCache, "", formattedAdnName, imageMode, title, description, url, preEcpm, ritId, biddingType);
               }

            }

            @Override
            public void onAdShow() {
               // Sent when the SDK reports the ad as shown. This is separate from the
               // reportActionExtended call that showAd makes before any view is built.
               String url = NativeAdController.getImageUrl(NativeAdController.this);
               AdEventReporter reporter = NativeAdController.this.getAdHolder();
               if (reporter != null) {
                  NativeAdController controller = NativeAdController.this;
                  GMNativeAd current = NativeAdController.getNativeAd(controller);
                  GMAdEcpmInfo ecpm;
                  String adnName;
                  if (current != null && (ecpm = current.getShowEcpm()) != null) {
                     adnName = ecpm.getAdnName();
                  } else {
                     adnName = null;
                  }

                  String formattedAdnName = controller.normalize(adnName, 7);
                  // The same convertType(7) value is used for the show, action and close reports.
                  Integer adnCode = NativeAdController.this.convertType(7);
                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  String title = current != null ? current.getTitle() : null;
                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  String description = current != null ? current.getDescription() : null;
                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  String preEcpm;
                  if (current != null && (ecpm = current.getShowEcpm()) != null) {
                     preEcpm = ecpm.getPreEcpm();
                  } else {
                     preEcpm = null;
                  }

                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  String ritId;
                  if (current != null && (ecpm = current.getShowEcpm()) != null) {
                     ritId = ecpm.getAdNetworkRitId();
                  } else {
                     ritId = null;
                  }

                  current = NativeAdController.getNativeAd(NativeAdController.this);
                  Integer biddingType;
                  if (current != null && (ecpm = current.getShowEcpm()) != null) {
                     biddingType = ecpm.getReqBiddingType();
                  } else {
                     biddingType = null;
                  }

                  // Carries the same fields as the click report, except for the fourth argument.
                  reporter.reportEventExtended(fromCache, "", formattedAdnName, adnCode, title, description, url, preEcpm, ritId, biddingType);
               }

            }
         });
      }

      // Reported once per showAd call, before any view is created or attached. imageMode stays
      // null here and is filled in further down.
      String url = this.imageUrl();
      AdEventReporter reporter = this.getAdHolder();
      Integer imageMode = null;
      if (reporter != null) {
         GMNativeAd current = this.nativeAd;
         GMAdEcpmInfo ecpm;
         String adnName;
         if (current != null && (ecpm = current.getShowEcpm()) != null) {
            adnName = ecpm.getAdnName();
         } else {
            adnName = null;
         }

         String formattedAdnName = this.normalize(adnName, 7);
         Integer adnCode = this.convertType(7);
         current = this.nativeAd;
         String title = current != null ? current.getTitle() : null;
         current = this.nativeAd;
         String description = current != null ? current.getDescription() : null;
         current = this.nativeAd;
         String preEcpm;
         if (current != null && (ecpm = current.getShowEcpm()) != null) {
            preEcpm = ecpm.getPreEcpm();
         } else {
            preEcpm = null;
         }

         current = this.nativeAd;
         String ritId;
         if (current != null && (ecpm = current.getShowEcpm()) != null) {
            ritId = ecpm.getAdNetworkRitId();
         } else {
            ritId = null;
         }

         current = this.nativeAd;
         Integer biddingType;
         if (current != null && (ecpm = current.getShowEcpm()) != null) {
            biddingType = ecpm.getReqBiddingType();
         } else {
            biddingType = null;
         }

         reporter.reportActionExtended(fromCache, "", formattedAdnName, adnCode, title, description, url, preEcpm, ritId, biddingType);
      }

      // Express ads are handled before the image mode is checked. They always get a
      // NativeAdContainerView that replaces the container's content, and the method returns here
      // even when the activity is null and nothing is bound.
      GMNativeAd expressAd = this.nativeAd;
      if (expressAd != null && expressAd.isExpressAd()) {
         Activity activity = this.getActivity();
         if (activity != null) {
            NativeAdContainerView containerView = new NativeAdContainerView(activity, null, 0, 6, null);
            ViewGroup container = this.getContainer();
            if (container != null) {
               container.removeAllViews();
               // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the view fills the container's width
               // and sizes its height to its content.
               container.addView(containerView, new ViewGroup.LayoutParams(-1, -2));
            }

            // The view is stored as currentAdView before the ad is bound, and it is stored even
            // when the container is null. In that case lifecycle calls reach a view that is not
            // attached.
            this.currentAdView = containerView;
            containerView.bindAd(activity, this.nativeAd);
         }

         return;
      }

      // The image mode is read again here, after the listener has been set, to choose between the
      // card branch and the video branch.
      GMNativeAd modeAd = this.nativeAd;
      if (modeAd != null) {
         imageMode = modeAd.getAdImageMode();
      }

      if (imageMode != null && (imageMode.intValue() == 2 || imageMode.intValue() == 3 || imageMode.intValue() == 16)) {
         ViewGroup container = this.getContainer();
         if (container != null) {
            // The container is emptied before the activity is checked. A null activity therefore
            // leaves the slot empty.
            container.removeAllViews();
         }

         Activity activity = this.getActivity();
         if (activity != null) {
            NativeAdCardView cardView = new NativeAdCardView(activity, null, 0, 6, null);

            // Reports the close and releases the ad.
            final class CardCloseCallback extends Lambda<Unit> implements Function0<Unit> {
               /**
                * The arity of 0 matches Function0. This callback runs when the card view closes,
                * or when destroy invokes it.
                */
               public CardCloseCallback() {
                  super(0);
               }

               @Override
               public Unit invoke() {
                  // The return value carries nothing; all the work happens in onClose.
                  onClose();
                  return Unit.INSTANCE;
               }

               public final void onClose() {
                  // Reports the close first, because the report reads the ECPM fields from
                  // nativeAd, which is destroyed and cleared just below.
                  AdEventReporter closeReporter = NativeAdController.this.getAdHolder();
                  if (closeReporter != null) {
                     NativeAdController controller = NativeAdController.this;
                     GMNativeAd current = NativeAdController.getNativeAd(controller);
                     GMAdEcpmInfo ecpm;
                     String adnName;
                     if (current != null && (ecpm = current.getShowEcpm()) != null) {
                        adnName = ecpm.getAdnName();
                     } else {
                        adnName = null;
                     }

                     String formattedAdnName = controller.normalize(adnName, 7);
                     Integer adnCode = NativeAdController.this.convertType(7);
                     current = NativeAdController.getNativeAd(NativeAdController.this);
                     String preEcpm;
                     if (current != null && (ecpm = current.getShowEcpm()) != null) {
                        preEcpm = ecpm.getPreEcpm();
                     } else {
                        preEcpm = null;
                     }

                     current = NativeAdController.getNativeAd(NativeAdController.this);
                     String ritId;
                     if (current != null && (ecpm = current.getShowEcpm()) != null) {
                        ritId = ecpm.getAdNetworkRitId();
                     } else {
                        ritId = null;
                     }

                     current = NativeAdController.getNativeAd(NativeAdController.this);
                     Integer biddingType;
                     if (current != null && (ecpm = current.getShowEcpm()) != null) {
                        biddingType = ecpm.getReqBiddingType();
                     } else {
                        biddingType = null;
                     }

                     // The close report has no title, description, URL or image mode, unlike the
                     // show and click reports.
                     closeReporter.reportEvent(fromCache, "", formattedAdnName, adnCode, preEcpm, ritId, biddingType);
                  }

                  GMNativeAd closedAd = NativeAdController.getNativeAd(NativeAdController.this);
                  if (closedAd != null) {
                     closedAd.destroy();
                  }

                  // Once nativeAd is cleared, isReady returns false, so the next loadAd requests a
                  // new ad instead of showing the closed one again.
                  NativeAdController.setNativeAd(NativeAdController.this, null);
               }
            }
            // The close callback is set before the ad is bound, so a close during binding still
            // reports and releases the ad.
            cardView.setOnAdCloseCallback(new CardCloseCallback());
            this.currentAdView = cardView;
            ViewGroup cardContainer = this.getContainer();
            if (cardContainer != null) {
               cardContainer.addView(cardView, new ViewGroup.LayoutParams(-1, -2));
            }

            // bindAd receives the current nativeAd field, which the checks at the top of showAd
            // guaranteed to be ready.
            cardView.bindAd(activity, this.nativeAd);
         }
      } else if (imageMode == null || imageMode.intValue() != 4) {
         // Modes 15 and 5 get a video view. These are the same modes for which imageUrl returns
         // the video URL.
         if (imageMode != null && (imageMode.intValue() == 15 || imageMode.intValue() == 5)) {
            ViewGroup container = this.getContainer();
            if (container != null) {
               container.removeAllViews();
            }

            Activity activity = this.getActivity();
            if (activity != null) {
               NativeVideoAdView videoView = new NativeVideoAdView(activity, null, 0, 6, null);

               // Reports the close and releases the ad.
               final class VideoCloseCallback extends Lambda<Unit> implements Function0<Unit> {
                  /**
                   * Behaves like the card view's close callback: it reports the close, then
                   * destroys nativeAd and sets it to null.
                   */
                  public VideoCloseCallback() {
                     super(0);
                  }

                  @Override
                  public Unit invoke() {
                     onClose();
                     return Unit.INSTANCE;
                  }

                  public final void onClose() {
                     AdEventReporter closeReporter = NativeAdController.this.getAdHolder();
                     if (closeReporter != null) {
                        NativeAdController controller = NativeAdController.this;
                        GMNativeAd current = NativeAdController.getNativeAd(controller);
                        GMAdEcpmInfo ecpm;
                        String adnName;
                        if (current != null && (ecpm = current.getShowEcpm()) != null) {
                           adnName = ecpm.getAdnName();
                        } else {
                           adnName = null;
                        }

                        String formattedAdnName = controller.normalize(adnName, 7);
                        Integer adnCode = NativeAdController.this.convertType(7);
                        current = NativeAdController.getNativeAd(NativeAdController.this);
                        String preEcpm;
                        if (current != null && (ecpm = current.getShowEcpm()) != null) {
                           preEcpm = ecpm.getPreEcpm();
                        } else {
                           preEcpm = null;
                        }

                        current = NativeAdController.getNativeAd(NativeAdController.this);
                        String ritId;
                        if (current != null && (ecpm = current.getShowEcpm()) != null) {
                           ritId = ecpm.getAdNetworkRitId();
                        } else {
                           ritId = null;
                        }

                        current = NativeAdController.getNativeAd(NativeAdController.this);
                        Integer biddingType;
                        if (current != null && (ecpm = current.getShowEcpm()) != null) {
                           biddingType = ecpm.getReqBiddingType();
                        } else {
                           biddingType = null;
                        }

                        // The arguments match the card close report, so both close paths report
                        // the same fields.
                        closeReporter.reportEvent(fromCache, "", formattedAdnName, adnCode, preEcpm, ritId, biddingType);
                     }

                     GMNativeAd closedAd = NativeAdController.getNativeAd(NativeAdController.this);
                     if (closedAd != null) {
                        closedAd.destroy();
                     }

                     NativeAdController.setNativeAd(NativeAdController.this, null);
                  }
               }
               videoView.setOnAdCloseCallback(new VideoCloseCallback());
               // As in the card branch, the view is stored as currentAdView before it is attached
               // and bound.
               this.currentAdView = videoView;
               ViewGroup videoContainer = this.getContainer();
               if (videoContainer != null) {
                  videoContainer.addView(videoView, new ViewGroup.LayoutParams(-1, -2));
               }

               videoView.bindAd(activity, this.nativeAd);
            }
         }
      } else {
         GMNativeAd groupAd = this.nativeAd;
         if (groupAd != null && groupAd.isExpressAd()) {
            Activity activity = this.getActivity();
            if (activity != null) {
               NativeAdContainerView containerView = new NativeAdContainerView(activity, null, 0, 6, null);
               ViewGroup container = this.getContainer();
               if (container != null) {
                  container.addView(containerView, new ViewGroup.LayoutParams(-1, -2));
               }

               this.currentAdView = containerView;
            containerView.bindAd(activity, this.nativeAd);
            }
         }
      }
   }

   @Override
   public boolean isReady() {
      // Returns false when no ad is held, for example after a close or after destroy.
      GMNativeAd ad = this.nativeAd;
      return ad != null ? ad.isReady() : false;
   }

   /**
    * Does nothing until showAd has bound a view.
    */
   public final void resumeAd() {
      BaseNativeAdView view = this.currentAdView;
      if (view != null) {
         view.onResume();
      }

   }

   /**
    * Has the same effect as destroy, including the close report for card and video views.
    */
   public final void release() {
      this.destroy();
   }

   @Override
   public void loadAd() {
      // Returns silently when there is no placement id or no activity.
      String placementId = this.getPlacementId();
      if (placementId == null) {
         return;
      }

      Activity activity = this.getActivity();
      if (activity == null) {
         return;
      }

      GMNativeAd ad = this.nativeAd;
      // A ready ad that is still held is shown again with fromCache set to true, and no new
      // request is made.
      if (ad != null && ad.isReady()) {
         this.showAd(true);
         return;
      }

      // Prevents overlapping requests. Both load callbacks clear the loading flag again.
      if (this.isLoading()) {
         return;
      }

      this.setLoading(true);
      AdEventReporter reporter = this.getAdHolder();
      if (reporter != null) {
         // The reporter is initialised with the placement id and the ad type as text before each
         // new request.
         reporter.init(placementId, String.valueOf(getAdType()));
      }

      NativeAdManager manager = this.adManager;
      if (manager == null) {
         // The callback is created together with the manager, so every later load through the same
         // manager reports here.
         manager = new NativeAdManager(activity, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
               Intrinsics.checkNotNullParameter(ads, Strings.decode(""));
               // Only the first ad in the list is kept. An empty list stores null and goes to the
               // failure path with error code -1, which also clears the loading flag.
               NativeAdController.setNativeAd(NativeAdController.this, CollectionsKt.getOrNull(ads, 0));
               if (NativeAdController.getNativeAd(NativeAdController.this) == null) {
                  this.onAdLoadedFail(new AdError(-1, Strings.decode("")));
                  return;
               }

               // The loading flag is cleared only after a non-null ad has been stored, so a retry
               // cannot start before nativeAd is set.
               NativeAdController.this.setLoading(false);
               AdEventReporter loadedReporter = NativeAdController.this.getAdHolder();
               if (loadedReporter != null) {
                  loadedReporter.reportUnlock();
               }

               NativeAdController.setMuted(NativeAdController.this, true);
               // The ad is shown immediately with fromCache false only when the slot is enabled.
               // Otherwise it is kept, and a later loadAd shows it with fromCache true.
               if (NativeAdController.this.isEnabled()) {
                  NativeAdController.this.showAd(false);
               }

            }

            @Override
            public void onAdLoadedFail(AdError error) {
               Intrinsics.checkNotNullParameter(error, Strings.decode(""));
               // The flag is cleared first, so a later loadAd can retry even when no reporter is
               // present.
               NativeAdController.this.setLoading(false);
               AdEventReporter errorReporter = NativeAdController.this.getAdHolder();
               if (errorReporter != null) {
                  errorReporter.reportError(error);
               }

            }
         });
         this.adManager = manager;
      }

      // Loads through the same manager on every call, passing the current placement id.
      manager.load(placementId, 1, 2);
   }

   /**
    * Static accessors that let the inner listeners and callbacks read and write this controller's
    * fields.
    */
   public static final String getImageUrl(NativeAdController controller) {
      return controller.imageUrl();
   }

   public static final void setMuted(NativeAdController controller, boolean muted) {
      controller.muted = muted;
   }

   public static final GMNativeAd getNativeAd(NativeAdController controller) {
      return controller.nativeAd;
   }

   public static final void setNativeAd(NativeAdController controller, GMNativeAd ad) {
      controller.nativeAd = ad;
   }

}

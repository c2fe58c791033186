/*
 * Drives a wallet withdraw screen: it shows coin balance and money labels, lists withdraw tiers
 * through a PercentAdapter, and routes taps into login, ad and confirmation dialogs supplied by
 * the Channels services. onViewCreated wires the buttons and adapter, registers with EventBus and
 * observes the view model's wallet state before asking it to load. A successful Outcome is stored
 * in withdrawEntity and bound to the labels and list, and a tier tap then compares the panel
 * balance against the tier amount to choose a dialog path. The viewCache, adapter, needLogin,
 * isRequesting and pendingLoad fields carry state between these callbacks, and onDestroyView
 * undoes the registration and clears the cache.
 */
package app.mine.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.home.IHomeChannel;
import com.weldeza.stepcount.mine.bean.WithdrawEntity;
import com.weldeza.stepcount.mine.bean.WithdrawStatus;
import com.weldeza.stepcount.tools.HandlerUtilsKt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.activity.ActivityStackManager;
import app.core.base2.BaseOptions;
import app.reward.task.AppCacheManager;
import app.reward.task.state.DialogState;
import app.step.module.mine.LayoutIds;
import app.ui.res.StringIds;
import app.ui.res.ViewIds;
import app.ui.res.Prefs;
import app.promotion.model.DailyWithdrawItem;
import app.promotion.model.Outcome;
import app.promotion.model.WithdrawMapper;
import app.withdraw.dialog.WithdrawDetailDialog;
import app.bridge.Strings;
import app.toast.util.ToastHelper;
import app.animation2.ViewAnimator;
import app.res.TabPageSet.BaseFragment;
import app.step.module.ui.guide.DecorationEvent;
import app.mine.wallet.ShakeAnimProvider;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.core.main.res.decoration.dialog.LoadingDialog;
import app.livedata.bind.LiveDataKt;
import app.main.ui.promo.wallet.SignAmountCallback;
import app.main.ui.promo.wallet.WithdrawDialogCallback;
import app.main.ui.promo.wallet.WithdrawItemDecoration;
import app.core.cache.store.CacheProvider;

/**
 * Nested callback classes inside its methods reach private state through the static helpers at the
 * end of the class, so each new field a callback needs gets a matching helper there.
 */
public final class WithdrawFragment extends BaseFragment {
	/**
	 * Built in the constructor but only resolved on first getViewModel call, which needs the
	 * fragment attached because the factory calls requireContext.
	 */
	public final Lazy viewModelLazy;
	/**
	 * Stays null until a Success outcome carries a WithdrawEntity, and while it is null
	 * onItemClick ignores every tier tap.
	 */
	public WithdrawEntity withdrawEntity;
	/**
	 * Null until onViewCreated finds the recycler view, so the guide code and item click paths
	 * check it before use.
	 */
	public PercentAdapter adapter;
	/**
	 * Written by the adapter's toggle callback, then read by the close handler to decide on the
	 * close tip and passed to the rules dialog.
	 */
	public boolean needLogin;
	/**
	 * Created once per fragment and reused by showDialog on later calls.
	 */
	public LoadingDialog withdrawDialog;
	/**
	 * Blocks a second requestReward while one is in flight, and the result callback clears it
	 * again.
	 */
	public boolean isRequesting;
	/**
	 * Set in onViewCreated when the preference is off, so the first bindWithdraw after a load
	 * shows the reward guide exactly once.
	 */
	public boolean pendingLoad;
	public Function0<Unit> onClose;
	/**
	 * Filled by loadTipView and shown again by showTipView, so it is null until the reward
	 * callback has run.
	 */
	public View tipView;
	/**
	 * Loading dialog shown by requestWithdraw and dismissed when the ad reports a reward.
	 */
	public LoadingDialog rewardDialog;
	/**
	 * Maps view ids to views found under the fragment root, keeping only non-null hits, and is
	 * emptied on view destruction.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap();

	/**
	 * Sets up the lazy view model: the factory lambda builds its config from CacheProvider using
	 * the fragment's context, and ownerRef, wrapped in ViewModelStoreProvider, supplies the store
	 * the model is kept in.
	 */
	public WithdrawFragment() {
		super();
		final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
				implements Function0<ViewModelProvider.Factory> {
			public ViewModelFactoryProvider() {
				super(0);
			}

			@Override
			public final ViewModelProvider.Factory invoke() {
				CacheProvider storeFactory = CacheProvider.INSTANCE;
				Context requireContext = WithdrawFragment.this.requireContext();
				Intrinsics.checkNotNullExpressionValue(requireContext, Strings.decode(""));
				// requireContext throws if the fragment is not attached, so this lambda must not
				// be invoked before attachment.
				return storeFactory.createConfig(requireContext);
			}
		}
		ViewModelFactoryProvider viewFactory = new ViewModelFactoryProvider();
		FragmentProvider ownerRef = new FragmentProvider(this);
		viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
				Reflection.getOrCreateKotlinClass(WalletViewModel.class), new ViewModelStoreProvider(ownerRef), viewFactory);
	}

	/**
	 * The first call creates WalletViewModel through the lazy, and later calls return that same
	 * instance.
	 */
	public final WalletViewModel getViewModel() {
		return (WalletViewModel) viewModelLazy.getValue();
	}

	/**
	 * Rewrites the three wallet labels from AppCacheManager values after an EventBus update; each
	 * label is skipped when its view is not found. For example, a panel value of "1500" with a
	 * rate base of 10000 yields 0.15, which MONEY_FORMAT then formats.
	 */
	public final void refreshLabels() {
		TextView balanceView = (TextView) findView(ViewIds.TV_BALANCE);
		if (balanceView != null) {
			StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
			String template = getString(StringIds.BALANCE_FORMAT);
			Intrinsics.checkNotNullExpressionValue(template, Strings.decode(""));
			String format = String.format(template,
					Arrays.copyOf(new Object[]{String.valueOf(AppCacheManager.INSTANCE.getCoinCount())}, 1));
			Intrinsics.checkNotNullExpressionValue(format, Strings.decode(""));
			balanceView.setText(format);
		}
		TextView coinView = (TextView) findView(ViewIds.TV_COIN);
		if (coinView != null) {
			coinView.setText(AppCacheManager.INSTANCE.getPanelValue());
		}
		TextView moneyView = (TextView) findView(ViewIds.TV_MONEY);
		if (moneyView != null) {
			StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
			String template = getString(StringIds.MONEY_FORMAT);
			Intrinsics.checkNotNullExpressionValue(template, Strings.decode(""));
			// parseDouble throws NumberFormatException if the panel value is not numeric, and the
			// division is done in double, so a zero rate base gives Infinity rather than an
			// exception.
			String format = String.format(template,
					Arrays.copyOf(new Object[]{Double.valueOf(Double.parseDouble(AppCacheManager.INSTANCE.getPanelValue())
							/ AppCacheManager.INSTANCE.getRateBase())}, 1));
			Intrinsics.checkNotNullExpressionValue(format, Strings.decode(""));
			moneyView.setText(format);
		}
	}

	/**
	 * Returns early only when need is true and the user is logged in; in every other case,
	 * including need false, the login tip is shown on the host activity if there is one.
	 */
	public final void showLoading(boolean need) {
		if (need && Channels.getMineChannel().isLoggedIn()) {
			return;
		}
		FragmentActivity it = getActivity();
		if (it != null) {
			Channels.getAdsChannel().showLoginTip(it, null);
		}
	}

	/**
	 * Schedules a one-shot guide pointing at the adapter's anchor view, 200 ms later, and wires
	 * its confirm and cancel buttons to analytics and to the first tier.
	 */
	public final void showRewardGuide() {
		final class ShowGuideTask extends Lambda implements Function0 {
			public ShowGuideTask() {
				super(0);
			}

			public static final void trackGuideCancel() {
				AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null,
						null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
						131070, null);
			}

			/**
			 * Confirm path: it tracks the event and, when the adapter's list is not empty, acts as
			 * if the first tier were tapped. Cancel path: it tracks its own event. When both views
			 * are null it returns without dismissing the guide.
			 */
			public static final void onGuideClick(WithdrawFragment fragment, DecorationEvent guide,
					View confirmView, View cancelView) {
				Intrinsics.checkNotNullParameter(fragment, Strings.decode(""));
				if (confirmView != null) {
					AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null,
							null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
							131070, null);
					BaseQuickAdapter access = WithdrawFragment.access$getAdapter(fragment);
					List data;
					boolean isEmpty;
					if (access != null && (data = access.getData()) != null && data.size() == 0) {
						isEmpty = true;
					} else {
						isEmpty = false;
					}
					if (!isEmpty) {
						BaseQuickAdapter firstAdapter = WithdrawFragment.access$getAdapter(fragment);
						Intrinsics.checkNotNull(firstAdapter);
						WithdrawFragment.access$onItemClick(fragment, (DailyWithdrawItem) firstAdapter.getData().get(0));
					}
				} else {
					if (cancelView == null) {
						return;
					}
					AnalyticsEventsKt.trackEvent$default(Strings.decode(""),
							null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
							null, 131070, null);
				}
				guide.dismiss();
			}

			@Override
			public Object invoke() {
				run();
				return Unit.INSTANCE;
			}

			/**
			 * Builds the guide only when both the adapter and its anchor view exist, and shows it
			 * only while the fragment still has an activity; otherwise the task does nothing.
			 */
			public final void run() {
				PercentAdapter percentAdapter = WithdrawFragment.access$getAdapter(WithdrawFragment.this);
				if (percentAdapter != null) {
					View anchorView = percentAdapter.getAnchorView();
					if (anchorView != null) {
						WithdrawFragment withdrawFragment = WithdrawFragment.this;
						ShakeAnimProvider builder = new ShakeAnimProvider();
						builder.setTarget(anchorView);
						builder.setDistance(200);
						builder.setDuration(20);
						builder.setRepeat(false);
						builder.setOnStart(new DialogDismissListener());
						builder.setOnEnd(new ShakeAnimProvider());
						DecorationEvent guide = builder.build();
						guide.setOnConfirm((confirmView, cancelView) -> onGuideClick(withdrawFragment,
								guide, confirmView, cancelView));
						guide.setOnCancel(ShowGuideTask::trackGuideCancel);
						FragmentActivity activity = withdrawFragment.getActivity();
						if (activity != null) {
							guide.show(activity);
						}
					}
				}
			}
		}
		// The delay is 200 ms and the mask 2 lets the null argument take its default value.
		HandlerUtilsKt.runDelayedUntil$default(this, 200L, null, new ShowGuideTask(), 2, null);
	}

	/**
	 * Passes the current tipView, which stays null until loadTipView has run.
	 */
	public final void showTipView() {
		Channels.getAdsChannel().showWindow(getActivity(), tipView);
	}

	/**
	 * Body is empty, so the cancel callback of showRewardDialog ends here.
	 */
	public final void onRewardProgress(int progress, int amount, double delay) {
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	/**
	 * Opens the coin channel's loading dialog for the given delay. When it reports progress with a
	 * dialog, that dialog and the same three numbers move on to showDoubleDialog; on cancel they
	 * go to onRewardProgress. From onItemClick, a tier with level 50 arrives here with delay 0.5.
	 */
	public final void showRewardDialog(int progress, int amount, double delay) {
		Context context = getContext();
		if (context != null) {
			final class ProgressCallback extends Lambda implements Function1 {
				public ProgressCallback() {
					super(1);
				}

				@Override
				public Object invoke(Object arg0) {
					handle((Dialog) arg0);
					return Unit.INSTANCE;
				}

				public final void handle(Dialog dialog) {
					Intrinsics.checkNotNullParameter(dialog, Strings.decode(""));
					WithdrawFragment.access$showDoubleDialog(WithdrawFragment.this, dialog, progress, amount, delay);
				}
			}
			final class CancelCallback extends Lambda implements Function0 {
				public CancelCallback() {
					super(0);
				}

				@Override
				public Object invoke() {
					run();
					return Unit.INSTANCE;
				}

				public final void run() {
					WithdrawFragment.access$onRewardProgress(WithdrawFragment.this, progress, amount, delay);
				}
			}
			Channels.getCoinChannel().showLoadingDialog(context, delay, new ProgressCallback(), new CancelCallback());
		}
	}

	/**
	 * Sends one reward request at a time. A call made while isRequesting is true is dropped, and a
	 * successful result reloads the wallet data, which reaches bindWithdraw through the
	 * walletState observer.
	 */
	public final void requestReward(int progress, int amount, double delay, String label) {
		if (!this.isRequesting) {
			this.isRequesting = true;
			final class CoinCallback extends Lambda implements Function1 {
				public CoinCallback() {
					super(1);
				}

				@Override
				public Object invoke(Object arg0) {
					handle((Boolean) arg0);
					return Unit.INSTANCE;
				}

				public final void handle(boolean success) {
					// The flag is cleared before checking success, so a failed request still
					// allows the next attempt.
					WithdrawFragment.access$setRequesting(WithdrawFragment.this, false);
					if (success) {
						WithdrawFragment.access$getViewModel(WithdrawFragment.this).loadRedPackageData();
					}
				}
			}
			Channels.getMineChannel().request(getContext(), progress, amount, delay, label,
					new CoinCallback());
		}
	}

	/**
	 * Does nothing when the home channel refuses to open; otherwise it shows the shared
	 * withdrawDialog and then hands config and this fragment to the ads dialog callback.
	 */
	public final void showDialog(Dialog config) {
		if (!Channels.getHomeChannel().canOpen(getContext())) {
			return;
		}
		FragmentActivity it = getActivity();
		if (it != null) {
			LoadingDialog loadingDialog = this.withdrawDialog;
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(it, null, null, 6, null);
			}
			LoadingDialog loadingDialog2 = loadingDialog;
			this.withdrawDialog = loadingDialog2;
			if (loadingDialog2 != null) {
				loadingDialog2.show();
			}
			Channels.getAdsChannel().showDialog(it, new WithdrawDialogCallback(config, this));
		}
	}

	public final void showDoubleDialog(Dialog config, int progress, int amount, double delay) {
		FragmentActivity it = getActivity();
		if (it != null) {
			Channels.getAdsChannel().showDoubleDialog(it, new RewardDialogCallback(config, this, progress, amount, delay));
		}
	}

	/**
	 * Starts the coin channel countdown with the given source and a SignAmountCallback carrying
	 * the code and message; mask 20 lets the null arguments take their defaults.
	 */
	public final void showCoinDialog(Context context, String errorCode, String message, DialogState source) {
		ICoinChannel.DefaultImpls.showCountdown(Channels.getCoinChannel(), context, source, null,
				new SignAmountCallback(errorCode, message), null, 20, null);
	}

	/**
	 * Ignores null data. Otherwise it refreshes the balance label, replaces the list with the
	 * tiers mapped from the entity's status, and sets the coin and money labels. The list is set
	 * to null when the status is null.
	 */
	public final void bindWithdraw(WithdrawEntity data) {
		if (data == null) {
			return;
		}
		TextView itemWithdraw = (TextView) findView(ViewIds.TV_BALANCE);
		if (itemWithdraw != null) {
			StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
			String template = getString(StringIds.BALANCE_FORMAT);
			Intrinsics.checkNotNullExpressionValue(template, Strings.decode(""));
			String format = String.format(template,
					Arrays.copyOf(new Object[]{String.valueOf(AppCacheManager.INSTANCE.getCoinCount())}, 1));
			Intrinsics.checkNotNullExpressionValue(format, Strings.decode(""));
			itemWithdraw.setText(format);
		}
		String itemMoney = AppCacheManager.INSTANCE.getPanelValue();
		WithdrawStatus status = data.getStatus();
		List items = status != null ? WithdrawMapper.toItems(status) : null;
		PercentAdapter percentAdapter = this.adapter;
		if (percentAdapter != null) {
			percentAdapter.setList(items);
		}
		// The guide is triggered only after setList, so it can find the anchor view of the newly
		// bound items, and the flag is cleared first so it never runs twice.
		if (this.pendingLoad) {
			this.pendingLoad = false;
			showRewardGuide();
		}
		TextView itemCoin = (TextView) findView(ViewIds.TV_COIN);
		if (itemCoin != null) {
			itemCoin.setText(itemMoney);
		}
		TextView itemMoney2 = (TextView) findView(ViewIds.TV_MONEY);
		if (itemMoney2 != null) {
			StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
			String template = getString(StringIds.MONEY_FORMAT);
			Intrinsics.checkNotNullExpressionValue(template, Strings.decode(""));
			// Unlike refreshLabels, this label takes its value directly from getRatioDecimal
			// rather than dividing the panel value by the rate base.
			String format2 = String.format(template,
					Arrays.copyOf(new Object[]{AppCacheManager.INSTANCE.getRatioDecimal()}, 1));
			Intrinsics.checkNotNullExpressionValue(format2, Strings.decode(""));
			itemMoney2.setText(format2);
		}
	}

	/**
	 * Stored callback run by the close button after its optional close tip.
	 */
	public final void setOnClose(Function0<Unit> callback) {
		this.onClose = callback;
	}

	/**
	 * Does nothing before the first successful load or when detached. Otherwise it converts the
	 * panel value and tier level into money and compares them. For example, panel "3000" with rate
	 * base 10000 gives 0.3, and level 50 gives 0.5. Since 0.3 < 0.5, the confirm dialog opens; a
	 * balance of 0.5 or more goes to showRewardDialog instead.
	 */
	public final void onItemClick(DailyWithdrawItem item) {
		if (this.withdrawEntity != null) {
			int rate = AppCacheManager.INSTANCE.getRateBase();
			double itemMoney = Double.parseDouble(AppCacheManager.INSTANCE.getPanelValue()) / rate;
			double itemWithdraw = item.getLevel() / 100.0;
			Context context = getContext();
			if (context != null) {
				if (itemMoney < itemWithdraw) {
					Channels.getAdsChannel().startLoading();
					Channels.getAdsChannel().finishLoading();
					AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null,
							null, null, null, null, null, null, 2046, null);
					Channels.getCoinChannel().showConfirmDialog(context, new RefreshAction(this), new DialogConsumer(this));
				} else {
					Channels.getAdsChannel().cancelPending();
					showRewardDialog(item.getLevelId(), item.getLevel(), itemWithdraw);
				}
			}
		}
	}

	/**
	 * Only Success changes state here; Empty, Idle, BooleanState and any other value, including
	 * null, are ignored.
	 */
	public final void onOutcome(Outcome state) {
		if (!(state instanceof Outcome.Empty)) {
			if (!(state instanceof Outcome.Idle)) {
				if (!(state instanceof Outcome.BooleanState)) {
					if (state instanceof Outcome.Success) {
						Object dataSource = ((Outcome.Success) state).getData();
						WithdrawEntity entity;
						// Success data that is not a WithdrawEntity clears withdrawEntity, so
						// bindWithdraw returns early and tier taps are ignored until the next good
						// load.
						if (dataSource instanceof WithdrawEntity) {
							entity = (WithdrawEntity) dataSource;
						} else {
							entity = null;
						}
						this.withdrawEntity = entity;
						bindWithdraw(entity);
					}
				}
			}
		}
	}

	/**
	 * Opens the withdraw rules dialog through the home channel, passing needLogin. The two Ref
	 * holders are shared by SetAmountAndLabel and SignRewardTrackAction, so a value one callback
	 * writes is what the other reads.
	 */
	public final void showHomeDialog() {
		Context context = getContext();
		if (context != null) {
			Ref.DoubleRef stateRef = new Ref.DoubleRef();
			Ref.ObjectRef messageRef = new Ref.ObjectRef<>();
			messageRef.element = "";
			final class HomeTaskAction extends Lambda implements Function0 {
				public HomeTaskAction() {
					super(0);
				}

				@Override
				public Object invoke() {
					run();
					return Unit.INSTANCE;
				}

				/**
				 * Opens the home page only when the home channel allows a refresh; activity is
				 * passed as found and may be null.
				 */
				public final void run() {
					if (Channels.getHomeChannel().canRefresh()) {
						IHomeChannel.HomeChannelDefaults.open(Channels.getHomeChannel(),
								WithdrawFragment.access$getActivityOf(WithdrawFragment.this), null, 2, null);
					}
				}
			}
			IHomeChannel.HomeChannelDefaults.openWithParams(Channels.getHomeChannel(), context,
					DialogState.WITHDRAW_RULE, new HomeTaskAction(), new SetAmountAndLabel(stateRef, messageRef),
					new SignRewardTrackAction(stateRef, messageRef), null, needLogin, 32, null);
		}
	}

	/**
	 * Inflates a fresh native cover into tipView and shows it, replacing any earlier one, so a
	 * later showTipView reuses this view.
	 */
	public final void loadTipView() {
		tipView = Channels.getAdsChannel().inflaterNativeCover(getContext());
		Channels.getAdsChannel().showWindow(getContext(), getActivity(), tipView);
	}

	/**
	 * Returns when the home channel refuses to open. The reward loading dialog is only shown when
	 * a context exists, but the reward flow is requested either way.
	 */
	public final void requestWithdraw() {
		if (!Channels.getHomeChannel().canOpen(getContext())) {
			return;
		}
		Context context = getContext();
		if (context != null) {
			LoadingDialog loadingDialog = this.rewardDialog;
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(context, null, null, 6, null);
			}
			LoadingDialog loadingDialog2 = loadingDialog;
			this.rewardDialog = loadingDialog2;
			if (loadingDialog2 != null) {
				loadingDialog2.show();
			}
		}
		Channels.getAdsChannel().requestRewardFlow(getActivity(), new BaseOptions() {
			@Override
			public void onShow() {
				super.onShow();
			}

			@Override
			public void lock() {
				super.lock();
			}

			@Override
			public void unlock() {
				super.unlock();
			}

			@Override
			public void clear() {
				super.clear();
			}

			// On success the countdown dialog opens with the WITHDRAW source when still attached,
			// and then the tip view is shown.
			@Override
			public void onSuccess(String code, String msg) {
				super.onSuccess(code, msg);
				Context context = WithdrawFragment.this.getContext();
				if (context != null) {
					WithdrawFragment.access$showCoinDialog(WithdrawFragment.this, context, code, msg,
							DialogState.WITHDRAW);
				}
				WithdrawFragment.access$showTipView(WithdrawFragment.this);
			}

			@Override
			public void onClick() {
				super.onClick();
			}

			// Closes the loading dialog opened above and loads a new tip view for showTipView to
			// reuse.
			@Override
			public void onReward() {
				super.onReward();
				BaseDialog dialog = WithdrawFragment.access$getRewardDialog(WithdrawFragment.this);
				if (dialog != null) {
					dialog.dismiss();
				}
				WithdrawFragment.access$loadTipView(WithdrawFragment.this);
			}

			@Override
			public void onSkip() {
				super.onSkip();
			}

			@Override
			public void dispose() {
				super.dispose();
			}

			@Override
			public void close() {
				super.close();
			}
		});
	}

	/**
	 * Runs the ads channel teardown calls in this order when the view is destroyed.
	 */
	public final void unregisterListeners() {
		Channels.getAdsChannel().resetCache();
		Channels.getAdsChannel().reload();
		Channels.getAdsChannel().resetCache();
		Channels.getAdsChannel().clearData();
		Channels.getAdsChannel().refreshAll();
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.WITHDRAW;
	}

	// Looks the view up once and keeps it in the cache.
	public View findView(int id) {
		View view = this.viewCache.get(id);
		if (view == null) {
			View root = getView();
			if (root != null) {
				view = root.findViewById(id);
				if (view != null) {
					this.viewCache.put(id, view);
				}
			} else {
				view = null;
			}
		}
		return view;
	}

	/**
	 * Needed on view destruction because cached views belong to the old hierarchy; keeping them
	 * would point later lookups at detached views.
	 */
	@Override
	public void clearViewCache() {
		this.viewCache.clear();
	}

	/**
	 * Order matters here. Clicks and the adapter are set up first, pendingLoad is set before
	 * loading so bindWithdraw sees it, and the observer is attached before loadRedPackageData so
	 * the first Outcome is not missed.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, Strings.decode(""));
		super.onViewCreated(view, savedInstanceState);
		AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null, null, null,
				null, null, null, 2046, null);
		ImageView close = (ImageView) findView(ViewIds.BTN_CLOSE);
		if (close != null) {
			close.setOnClickListener(v -> handleCloseClick(this, v));
		}
		TextView ruleClick = (TextView) findView(ViewIds.BTN_RULE);
		if (ruleClick != null) {
			ruleClick.setOnClickListener(v -> handleRuleClick(this, v));
		}
		TextView getWithdraw = (TextView) findView(ViewIds.BTN_WITHDRAW);
		if (getWithdraw != null) {
			getWithdraw.setOnClickListener(v -> handleWithdrawClick(this, v));
		}
		TextView detailClick = (TextView) findView(ViewIds.BTN_DETAIL);
		if (detailClick != null) {
			detailClick.setOnClickListener(v -> handleDetailClick(this, v));
		}
		TextView guideClick = (TextView) findView(ViewIds.BTN_GUIDE);
		if (guideClick != null) {
			guideClick.setOnClickListener(WithdrawFragment::navigateToGuide);
		}
		RecyclerView recyclerView = (RecyclerView) findView(ViewIds.RECYCLER_VIEW);
		if (recyclerView != null) {
			final class ToggleHandler extends Lambda implements Function1 {
				public ToggleHandler() {
					super(1);
				}

				@Override
				public Object invoke(Object arg0) {
					handle((Boolean) arg0);
					return Unit.INSTANCE;
				}

				public final void handle(boolean flag) {
					WithdrawFragment.access$setNeedLogin(WithdrawFragment.this, flag);
				}
			}
			PercentAdapter percentAdapter = new PercentAdapter(new ToggleHandler());
			this.adapter = percentAdapter;
			// Child clicks go through handleItemChildClick, which checks the coin count before any
			// tier logic.
			percentAdapter.setOnItemChildClickListener((itemAdapter, itemView, position) -> handleItemChildClick(this,
					itemAdapter, itemView, position));
			recyclerView.setAdapter(percentAdapter);
			recyclerView.addItemDecoration(new WithdrawItemDecoration());
		}
		if (!Prefs.INSTANCE.isEnabled()) {
			this.pendingLoad = true;
		}
		// Paired with the unregister in onDestroyView; EventBus rejects a second registration of
		// the same subscriber, so the two must stay matched.
		EventBus.getDefault().register(this);
		final class WithdrawObserver extends Lambda implements Function1 {
			public WithdrawObserver() {
				super(1);
			}

			@Override
			public Object invoke(Object arg0) {
				handle((Outcome) arg0);
				return Unit.INSTANCE;
			}

			public final void handle(Outcome state) {
				WithdrawFragment withdrawFragment = WithdrawFragment.this;
				Intrinsics.checkNotNullExpressionValue(state, Strings.decode(""));
				WithdrawFragment.access$onOutcome(withdrawFragment, state);
			}
		}
		LiveDataKt.observe(this, getViewModel().getWalletState(), new WithdrawObserver());
		getViewModel().loadRedPackageData();
		final class DelayedHideTask extends Lambda implements Function0 {
			public DelayedHideTask() {
				super(0);
			}

			@Override
			public Object invoke() {
				run();
				return Unit.INSTANCE;
			}

			public final void run() {
				TextView withdraw = (TextView) WithdrawFragment.this.findView(ViewIds.BTN_WITHDRAW);
				if (withdraw != null) {
					ViewAnimator.animate$default(withdraw, 0L, null, 3, null);
				}
			}
		}
		// Animates the withdraw button 300 ms after setup; onDestroyView cancels it.
		HandlerUtilsKt.runDelayedUntil$default(this, 300L, null, new DelayedHideTask(), 2, null);
	}

	/**
	 * Called on the main thread whenever an AppCacheManager instance is posted on EventBus, and
	 * refreshes the labels from the cached values.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onUserDataUpdate(AppCacheManager event) {
		Intrinsics.checkNotNullParameter(event, Strings.decode(""));
		refreshLabels();
	}

	/**
	 * The withdraw button is looked up before clearViewCache so its animation can still be
	 * cancelled through the cache.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterListeners();
		TextView withdraw = (TextView) findView(ViewIds.BTN_WITHDRAW);
		if (withdraw != null) {
			ViewAnimator.cancel(withdraw);
		}
		EventBus.getDefault().unregister(this);
		clearViewCache();
	}

	/**
	 * Static helpers like this one let the nested callback classes read and write the fragment's
	 * fields and methods.
	 */
	public static final LoadingDialog access$getRewardDialog(WithdrawFragment fragment) {
		return fragment.rewardDialog;
	}

	/**
	 * Opens the guide page through ARouter; it needs no fragment state, so it is a plain method
	 * reference.
	 */
	public static final void navigateToGuide(View view) {
		ARouter.getInstance().build(Strings.decode("")).navigation();
	}

	/**
	 * Rule button: opens the withdraw rules dialog.
	 */
	public static final void handleRuleClick(WithdrawFragment fragment, View view) {
		Intrinsics.checkNotNullParameter(fragment, Strings.decode(""));
		fragment.showHomeDialog();
	}

	public static final void access$setRequesting(WithdrawFragment fragment, boolean requesting) {
		fragment.isRequesting = requesting;
	}

	public static final LoadingDialog access$getWithdrawDialog(WithdrawFragment fragment) {
		return fragment.withdrawDialog;
	}

	/**
	 * Withdraw button: starts the ad-backed withdraw flow in requestWithdraw.
	 */
	public static final void handleWithdrawClick(WithdrawFragment fragment, View view) {
		Intrinsics.checkNotNullParameter(fragment, Strings.decode(""));
		fragment.requestWithdraw();
	}

	public static final PercentAdapter access$getAdapter(WithdrawFragment fragment) {
		return fragment.adapter;
	}

	public static final void access$onRewardProgress(WithdrawFragment fragment, int progress, int amount, double delay) {
		fragment.onRewardProgress(progress, amount, delay);
	}

	public static final void access$requestReward(WithdrawFragment fragment, int progress, int amount, double delay,
			String label) {
		fragment.requestReward(progress, amount, delay, label);
	}

	public static final void access$showDialog(WithdrawFragment fragment, Dialog dialog) {
		fragment.showDialog(dialog);
	}

	public static final void access$showDoubleDialog(WithdrawFragment fragment, Dialog dialog, int progress, int amount,
			double delay) {
		fragment.showDoubleDialog(dialog, progress, amount, delay);
	}

	public static final void access$showCoinDialog(WithdrawFragment fragment, Context context, String errorCode,
			String message, DialogState source) {
		fragment.showCoinDialog(context, errorCode, message, source);
	}

	/**
	 * Shows the close tip on the activity registered for the home fragment class only when
	 * needLogin is set, then always runs onClose if one was given.
	 */
	public static final void handleCloseClick(WithdrawFragment fragment, View view) {
		Intrinsics.checkNotNullParameter(fragment, Strings.decode(""));
		if (fragment.needLogin) {
			Channels.getAdsChannel().showCloseTip(ActivityStackManager.getInstance()
					.getActivity(Channels.getHomeChannel().getFragmentClass()), null);
		}
		Function0<Unit> closeCallback = fragment.onClose;
		if (closeCallback != null) {
			closeCallback.invoke();
		}
	}

	/**
	 * With zero or negative coins it shows the NO_COIN toast and stops. Otherwise the item at the
	 * tapped position is passed to onItemClick only if it is a DailyWithdrawItem.
	 */
	public static final void handleItemChildClick(WithdrawFragment fragment, BaseQuickAdapter adapter, View view,
			int position) {
		Intrinsics.checkNotNullParameter(fragment, Strings.decode(""));
		Intrinsics.checkNotNullParameter(adapter, Strings.decode(""));
		Intrinsics.checkNotNullParameter(view, Strings.decode(""));
		if (AppCacheManager.INSTANCE.getCoinCount() <= 0) {
			Context context = view.getContext();
			Intrinsics.checkNotNullExpressionValue(context, Strings.decode(""));
			String noCoin = fragment.getString(StringIds.NO_COIN);
			Intrinsics.checkNotNullExpressionValue(noCoin, Strings.decode(""));
			ToastHelper.show(context, noCoin, 0);
		} else {
			Object withdrawItem = adapter.getItem(position);
			DailyWithdrawItem dailyWithdrawItem = null;
			if (withdrawItem instanceof DailyWithdrawItem) {
				dailyWithdrawItem = (DailyWithdrawItem) withdrawItem;
			}
			if (dailyWithdrawItem != null) {
				fragment.onItemClick(dailyWithdrawItem);
			}
		}
	}

	public static final void access$onItemClick(WithdrawFragment fragment, DailyWithdrawItem item) {
		fragment.onItemClick(item);
	}

	public static final void access$onOutcome(WithdrawFragment fragment, Outcome state) {
		fragment.onOutcome(state);
	}

	public static final void access$setNeedLogin(WithdrawFragment fragment, boolean value) {
		fragment.needLogin = value;
	}

	// Default-argument bridge: "need" falls back to false when its bit is set in the mask.
	public static void showLoading$default(WithdrawFragment fragment, boolean need, int mask, Object marker) {
		fragment.showLoading((mask & 1) != 0 ? false : need);
	}

	public static final WalletViewModel access$getViewModel(WithdrawFragment fragment) {
		return fragment.getViewModel();
	}

	public static final Activity access$getActivityOf(WithdrawFragment fragment) {
		return fragment.getActivity();
	}

	/**
	 * Uses the child fragment manager, so the detail dialog is tied to this fragment's lifecycle
	 * rather than the activity's.
	 */
	public static final void handleDetailClick(WithdrawFragment fragment, View view) {
		Intrinsics.checkNotNullParameter(fragment, Strings.decode(""));
		WithdrawDetailDialog dialog = new WithdrawDetailDialog();
		FragmentManager childFragmentManager = fragment.getChildFragmentManager();
		Intrinsics.checkNotNullExpressionValue(childFragmentManager, Strings.decode(""));
		dialog.show(childFragmentManager, Strings.decode(""));
	}

	public static final void access$showTipView(WithdrawFragment fragment) {
		fragment.showTipView();
	}

	/**
	 * Used by the reward callback in requestWithdraw to inflate and show the tip view.
	 */
	public static final void access$loadTipView(WithdrawFragment fragment) {
		fragment.loadTipView();
	}
}

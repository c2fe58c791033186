/*
 * Shows a dialog that cannot be cancelled, with an OK button, a second button and a roller filled
 * with eight items, and logs an analytics event when it is created. onCreate wires the views. The
 * OK path closes the dialog, destroys the rectangle cover, runs the stored callback and calls
 * markShownToday. The second button and the roller's click both call pickRandom, which starts the
 * roller at a chosen index. When an item gains focus, the dialog closes and the coin channel shows
 * either a sign reward (index 5) or a prompt, and is given the same context and callback.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.analytics.cache.AppCacheManager;
import app.core.options.CacheKey;
import app.bridge.Strings;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.coin.view.CornerResIds;
import app.coin.view.PromoKeysKt;
import app.coin.view.ViewResIds;
import app.util.date.DateUtil;

import app.ui.RollerLayout;

public final class PromptDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    public ImageView okButton;

    public ImageView cancelButton;

    /**
     * These stay null until initViews runs, and every use checks for null, so a missing view turns
     * clicks, spins and setData into no-ops.
     */
    public RollerLayout itemList;
    public final Context context;
    /**
     * May be null. confirm skips it in that case, while onItemFocused passes it on unchanged.
     */
    public final Function0<Unit> callback;

    public PromptDialog(Context context, Function0<Unit> adCloseCallback) {
        // The view is built by a static helper because instance fields cannot be used before super
        // returns.
        super(context, createView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.callback = adCloseCallback;
    }

    // Checks the context and inflates the content view before it is handed to the base dialog.
    private static final View createView(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        View inflate = View.inflate(context, CornerResIds.promptLayout, new FrameLayout(context));
        Intrinsics.checkNotNullExpressionValue(inflate, Strings.decode(""));
        return inflate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Touches outside and the back key cannot close it, so closing relies on confirm or the
        // roller's focus callback calling dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnDismissListener(this);
        initViews();
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null, null, null,
                null, null, null, 2046, null);
    }

    /**
     * Intentionally empty; cleanup and callbacks live in confirm and onItemFocused instead.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    public final void confirm() {
        // The dialog is dismissed and the cover destroyed first, so the callback runs only after
        // both are gone.
        dismiss();
        Channels.getAdsChannel().destroyRectangleCover();
        Function0<Unit> adCloseCallback = this.callback;
        if (adCloseCallback != null) {
            adCloseCallback.invoke();
        }
    }

    /**
     * Positions matter: pickRandom stops at 2, 5 or 6, and onItemFocused treats 5 differently, so
     * reordering changes which entry each of those lands on.
     */
    public final ArrayList<CacheKey> createItems() {
        ArrayList<CacheKey> arrayList = new ArrayList<>();
        arrayList.add(new CacheKey(Strings.decode(""), -1));
        arrayList.add(new CacheKey(Strings.decode(""), -1));
        arrayList.add(new CacheKey(Strings.decode(""), 0));
        arrayList.add(new CacheKey(Strings.decode(""), -1));
        arrayList.add(new CacheKey(Strings.decode(""), -1));
        arrayList.add(new CacheKey(Strings.decode(""), 0));
        arrayList.add(new CacheKey(Strings.decode(""), 1));
        arrayList.add(new CacheKey(Strings.decode(""), -1));
        return arrayList;
    }

    public final Context getDialogContext() {
        return this.context;
    }

    /**
     * These static helpers take the dialog explicitly so that the lambdas and the anonymous
     * listener can call them.
     */
    public static final void onOkClick(PromptDialog promptDialog, View view) {
        Intrinsics.checkNotNullParameter(promptDialog, Strings.decode(""));
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        promptDialog.confirm();
        // This runs only on the OK path, after the callback has already run.
        PromoKeysKt.prefs.markShownToday();
    }

    public static final void onCancelClick(PromptDialog promptDialog, View view) {
        Intrinsics.checkNotNullParameter(promptDialog, Strings.decode(""));
        AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        // The second button never closes the dialog; it spins the roller instead.
        promptDialog.pickRandom();
    }

    public static final void onRandomSelect(PromptDialog promptDialog) {
        promptDialog.pickRandom();
    }

    public static final Function0 callbackOf(PromptDialog promptDialog) {
        return promptDialog.callback;
    }

    // Stops the roller at item 5 only when the patch id is at least 3000, the channel is enabled
    // and its timestamp is missing or not from today; otherwise at item 2 or 6, chosen at random.
    public final void pickRandom() {
        boolean z; boolean z2;
        // A value of 0 counts as no timestamp, so z is true just as it is for a time that is not
        // today.
        long mineChannel = Channels.getHomeChannel().getLastUpdateTime();
        if (mineChannel == 0 || !DateUtil.isToday(mineChannel)) {
            z = true;
        } else {
            z = false;
        }
        // z2 is true when any one condition fails; for example, a patch id of "2999" parses to
        // 2999.0, which makes z2 true. A non-numeric id makes parseDouble throw, and the roller
        // does not move.
        if (!(Double.parseDouble(AppCacheManager.INSTANCE.getPatchId()) >= 3000.0) || !Channels.getHomeChannel().isEnabled() || !z) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (z2) {
            // nextInt(2) returns only 0 or 1, so each target has an even chance and the final else
            // is never reached.
            int nextInt = new Random().nextInt(2);
            if (nextInt == 0) {
                RollerLayout rollerLayout = this.itemList;
                if (rollerLayout != null) {
                    rollerLayout.startSpinnerAt(2);
                    return;
                }
                return;
            } else if (nextInt == 1) {
                RollerLayout rollerLayout2 = this.itemList;
                if (rollerLayout2 != null) {
                    rollerLayout2.startSpinnerAt(6);
                    return;
                }
                return;
            } else {
                return;
            }
        } else {
            RollerLayout rollerLayout3 = this.itemList;
            if (rollerLayout3 != null) {
                // Index 5 is the position that onItemFocused sends to showSignReward.
                rollerLayout3.startSpinnerAt(5);
                return;
            }
            return;
        }
    }

    public final void initViews() {
        this.okButton = (ImageView) findViewById(ViewResIds.okButton);
        this.cancelButton = (ImageView) findViewById(ViewResIds.cancelButton);
        this.itemList = (RollerLayout) findViewById(ViewResIds.rollerView);
        ImageView imageView = this.okButton;
        if (imageView != null) {
            // Each listener is attached only if its view was found.
            imageView.setOnClickListener(view -> onOkClick(this, view));
        }
        ImageView imageView2 = this.cancelButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(view -> onCancelClick(this, view));
        }
        RollerLayout rollerLayout = this.itemList;
        if (rollerLayout != null) {
            rollerLayout.setOnItemListener(new RollerLayout.OnItemListener() {
                @Override
                public void onClick() {
                    // The roller's click behaves like the second button: it logs an event and then
                    // spins.
                    AnalyticsEventsKt.trackEvent$default(Strings.decode(""), null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                    PromptDialog.onRandomSelect(PromptDialog.this);
                }

                @Override
                public void onItemFocused(int i) {
                    // On this path the callback is handed to the coin channel instead of being
                    // invoked, and the cover is not destroyed here.
                    PromptDialog.this.dismiss();
                    if (i == 5) {
                        Channels.getCoinChannel().showSignReward(PromptDialog.this.getDialogContext(), PromptDialog.callbackOf(PromptDialog.this));
                    } else {
                        Channels.getCoinChannel().showPrompt(PromptDialog.this.getDialogContext(), PromptDialog.callbackOf(PromptDialog.this));
                    }
                }
            });
        }
        RollerLayout rollerLayout2 = this.itemList;
        if (rollerLayout2 != null) {
            // The items are set after the listener is attached, so the roller already has its
            // handler when its data arrives.
            rollerLayout2.setData(createItems());
        }
    }
}

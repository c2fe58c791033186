/*
 * Shows a consent dialog that cannot be cancelled and that reports the user's choice through a
 * callback. Its message text has two colored, bold, tappable ranges that open the agreement and
 * privacy pages through an ARouter route. onCreate calls bindViews, which wires both buttons and
 * then calls initMessage, which puts the text from buildMessageText into the message view. Each
 * button dismisses the dialog first, then passes true for agree or false for disagree to the
 * callback.
 */
package app.splash.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.Channels;
import app.bridge.Strings;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.splash.ColorIds;
import app.splash.LayoutIds;
import app.splash.StringIds;
import app.splash.ViewIds;

@SuppressLint("InflateParams")
public final class PrivacyDialog2 extends BaseDialog {
    /**
     * Within this class it is invoked only by the two button handlers, once per press, since back
     * presses and outside taps cannot close the dialog.
     */
    public final Function1<Boolean, Unit> resultCallback;
    public TextView agreeButton;
    public TextView disagreeButton;

    public PrivacyDialog2(Context context, Function1<? super Boolean, Unit> callback) {
        // Because a non-null root is given, the inflated layout is attached to the new
        // FrameLayout, and that FrameLayout is the view handed to BaseDialog.
        super(context, LayoutInflater.from(context).inflate(LayoutIds.layoutList,
                new FrameLayout(context)), -1, 0, 0, 24, null);
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        Intrinsics.checkNotNullParameter(callback, Strings.decode(""));
        // The cast only narrows a callback that accepts any supertype of Boolean, so invoking it
        // with a Boolean stays type-correct.
        this.resultCallback = (Function1<Boolean, Unit>) callback;
    }

    public static final void onDisagreeClick(PrivacyDialog2 dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, Strings.decode(""));
        // Dismissing before invoking the callback means the caller's reaction runs with the dialog
        // already closed.
        dialog.dismiss();
        ((Function1) dialog.resultCallback).invoke(Boolean.valueOf(false));
    }

    public static final void onAgreeClick(PrivacyDialog2 dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, Strings.decode(""));
        dialog.dismiss();
        ((Function1) dialog.resultCallback).invoke(Boolean.valueOf(true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // With both flags off, only the agree and disagree buttons can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public final SpannableString buildMessageText() {
        String encoded = "";
        String string = getContext().getString(StringIds.stringTitle);
        Intrinsics.checkNotNullExpressionValue(string, Strings.decode(encoded));
        // The spans below use fixed character offsets, so the string must be at least 18
        // characters long in every locale or setSpan throws, and any change to the text needs
        // matching offsets.
        SpannableString spannable = new SpannableString(string);
        // Color, bold and link the two ranges of the message text
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                ColorIds.colorPrimary)), 10, 18, 33);
        // End offsets are exclusive and flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so 3..9
        // styles characters 3 through 8 and text inserted at either edge does not join the span.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                ColorIds.colorPrimary)), 3, 9, 33);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 10, 18, 33);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 3, 9, 33);
        // Tapping characters 10 to 17 opens the route with two string extras: the user agreement
        // title and the current channel's agreement URL.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, Strings.decode(""));
                ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), PrivacyDialog2.this.getContext().getString(StringIds.stringUserAgreement)).withString(Strings.decode(""), Channels.getWPChannel().getAgreementUrl()).navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                String paramName = Strings.decode("");
                Intrinsics.checkNotNullParameter(ds, paramName);
                ds.setColor(ContextCompat.getColor(PrivacyDialog2.this.getContext(),
                        ColorIds.colorAccent));
            }
        }, 10, 18, 33);
        // Same pattern for characters 3 to 8, passing the privacy policy title and the channel's
        // privacy URL instead.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, Strings.decode(""));
                ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), PrivacyDialog2.this.getContext().getString(StringIds.stringPrivacyPolicy)).withString(Strings.decode(""), Channels.getWPChannel().getPrivacyUrl()).navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                String paramName = Strings.decode("");
                Intrinsics.checkNotNullParameter(ds, paramName);
                ds.setColor(ContextCompat.getColor(PrivacyDialog2.this.getContext(),
                        ColorIds.colorAccent));
            }
        }, 3, 9, 33);
        return spannable;
    }

    public final void bindViews() {
        // findViewById can return null, so each button's listener is set only when its view exists
        // in the layout.
        agreeButton = findViewById(ViewIds.viewMain);
        disagreeButton = findViewById(ViewIds.viewList);
        TextView textView = agreeButton;
        if (textView != null) {
            textView.setOnClickListener(it -> onAgreeClick(this, it));
        }
        TextView textView2 = disagreeButton;
        if (textView2 != null) {
            textView2.setOnClickListener(it -> onDisagreeClick(this, it));
        }
        // Message setup runs last, and unlike the buttons it expects its view to be present.
        initMessage();
    }

    public final void initMessage() {
        TextView textView = findViewById(ViewIds.viewTab);
        textView.setText(buildMessageText());
        // LinkMovementMethod routes taps to the ClickableSpans; without it both ranges would be
        // styled but not clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

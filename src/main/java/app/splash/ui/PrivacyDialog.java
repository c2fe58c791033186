/*
 * Shows a full-width, non-cancelable consent dialog and reports the user's choice through a
 * Boolean callback. onCreate sizes the window, then initViews wires the agree and refuse buttons
 * and fills a text view with a SpannableString. Two fixed ranges of that text are colored, bolded
 * and made clickable, and each opens a routed page with a title and an agreement or privacy URL
 * from Channels.getWPChannel(). Either button dismisses the dialog before invoking the callback,
 * with true for agree and false for refuse.
 */
package app.splash.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.analytics.Channels;
import com.app.main.bridge.StringDecoder;
import app.core.main.res.decoration.dialog.BaseDialog;
import app.splash.ColorIds;
import app.splash.LayoutIds;
import app.splash.StringIds;
import app.splash.ViewIds;

import com.alibaba.android.arouter.launcher.ARouter;

@SuppressLint("InflateParams")
public final class PrivacyDialog extends BaseDialog {

    public final Function1<Boolean, Unit> callback;
    public TextView agreeView;
    public TextView refuseView;

    public PrivacyDialog(Context context, Function1<? super Boolean, Unit> callback) {
        super(context, inflateView(context), -1, 0, 0, 24, null);
        // Unchecked cast that narrows the wildcard parameter type so invoke can be called with a
        // Boolean.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    private static View inflateView(Context context) {
        // Because a non-null root is passed, inflate attaches the layout to the new FrameLayout
        // and returns that FrameLayout, so the dialog gets the wrapper, not the layout's own root.
        View result = LayoutInflater.from(context).inflate(LayoutIds.layoutMain, new FrameLayout(context));
        return result;
    }

    public static final void onRefuseClicked(PrivacyDialog dialog, View view) {
        dialog.dismiss();
        dialog.callback.invoke(false);
    }

    public static final void onAgreeClicked(PrivacyDialog dialog, View view) {
        dialog.dismiss();
        dialog.callback.invoke(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // MATCH_PARENT width and WRAP_CONTENT height; gravity 17 is Gravity.CENTER.
            attributes.width = -1;
            attributes.height = -2;
            attributes.gravity = 17;
            // A transparent window background, together with the zero decor padding above, leaves
            // the inflated layout to draw the dialog's whole look.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        initViews();
        // With both turned off, back presses and outside taps don't close the dialog, so the two
        // buttons are the user's way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public final SpannableString buildPolicyText() {
        String string = getContext().getString(StringIds.stringAppName);
        // setSpan throws IndexOutOfBoundsException unless this text is at least 145 characters
        // long. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a range is
        // not added to its span.
        SpannableString spannableString = new SpannableString(string);
        // Fixed character ranges of the two policy links inside the consent text.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorIds.colorPrimary)), 137, 145, 33);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorIds.colorPrimary)), 130, 136, 33);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 137, 145, 33);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 130, 136, 33);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build(StringDecoder.b64("")).withString(StringDecoder.b64(""), getContext().getString(StringIds.stringUserAgreement)).withString(StringDecoder.b64(""), Channels.getWPChannel().getAgreementUrl()).navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the color is set and super is not called, so the link draws without the
                // default underline.
                ds.setColor(ContextCompat.getColor(getContext(), ColorIds.colorLink));
            }
        }, 137, 145, 33);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build(StringDecoder.b64("")).withString(StringDecoder.b64(""), getContext().getString(StringIds.stringPrivacy)).withString(StringDecoder.b64(""), Channels.getWPChannel().getPrivacyUrl()).navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), ColorIds.colorLink));
            }
        }, 130, 136, 33);
        return spannableString;
    }

    public final void initViews() {
        agreeView = (TextView) findViewById(ViewIds.viewMain);
        refuseView = (TextView) findViewById(ViewIds.viewList);
        // The buttons are treated as optional here, but bindPolicyText expects the text view to
        // exist.
        if (agreeView != null) {
            agreeView.setOnClickListener(view -> PrivacyDialog.onAgreeClicked(this, view));
        }
        if (refuseView != null) {
            refuseView.setOnClickListener(view -> PrivacyDialog.onRefuseClicked(this, view));
        }
        bindPolicyText();
    }

    public final void bindPolicyText() {
        TextView bloodOxyGraph = (TextView) findViewById(ViewIds.viewTab);
        bloodOxyGraph.setText(buildPolicyText());
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        bloodOxyGraph.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

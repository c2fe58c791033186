/*
 * Shows an agreement screen: it sets the layout, hides the action bar title, shows the app name,
 * and underlines the first four characters of the terms and privacy labels. Tapping either label
 * navigates through ARouter with a string resource as an extra, and the close button finishes the
 * activity. Every view lookup goes through findCachedView, which remembers findViewById results in
 * viewCache.
 */
package com.app.client.main.agreement;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.LinkedHashMap;
import java.util.Map;

import app.info.AppUtils;

import app.bridge.Strings;
import com.app.client.main.CountingTableVisitor;
import com.app.client.main.LayoutIds;
import app.resources.ids.ViewIds2;
import app.ui.base2.SecureActivity;

public class AgreementActivity extends SecureActivity {
    /**
     * Keyed by view id and holds each found view for the activity's lifetime.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.agreement);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((TextView) findCachedView(ViewIds2.appNameText)).setText(AppUtils.getAppName());
        ((ImageView) findCachedView(ViewIds2.closeButton)).setOnClickListener(v -> onCloseClick(this , v));
        SpannableString spannableString = new SpannableString(((TextView) findCachedView(ViewIds2.termsText)).getText().toString());
        // The span covers characters 0 to 4, so for "Terms of use" only "Term" is underlined; text
        // shorter than four characters makes setSpan throw. Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new UnderlineSpan(), 0, 4, 33);
        ((TextView) findCachedView(ViewIds2.termsText)).setText(spannableString);
        ((TextView) findCachedView(ViewIds2.termsText)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findCachedView(ViewIds2.termsText)).setOnClickListener(v -> onTermsClick(this , v));
        SpannableString spannableString2 = new SpannableString(((TextView) findCachedView(ViewIds2.privacyText)).getText().toString());
        spannableString2.setSpan(new UnderlineSpan(), 0, 4, 33);
        ((TextView) findCachedView(ViewIds2.privacyText)).setText(spannableString2);
        ((TextView) findCachedView(ViewIds2.privacyText)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findCachedView(ViewIds2.privacyText)).setOnClickListener(v -> onPrivacyClick(this , v));
    }

    /**
     * Static handler that takes the activity explicitly and ignores the clicked view; the extra is
     * the termsAgreement string read through that activity.
     */
    public static final void onTermsClick(AgreementActivity agreementActivity, View view) {
        ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), agreementActivity.getString(CountingTableVisitor.termsAgreement)).withString(Strings.decode(""), Strings.decode("")).navigation();
    }

    public static final void onPrivacyClick(AgreementActivity agreementActivity, View view) {
        ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), agreementActivity.getString(CountingTableVisitor.privacyPolicy)).withString(Strings.decode(""), Strings.decode("")).navigation();
    }

    /**
     * Closing only finishes this activity, with no result set.
     */
    public static final void onCloseClick(AgreementActivity agreementActivity, View view) {
        agreementActivity.finish();
    }

    // Looks a view up by id once and keeps it in the cache afterwards.
    public View findCachedView(int i) {
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            // A missing id is not cached, so later calls search the layout again and keep
            // returning null.
            if (findViewById == null) {
                return null;
            }
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}

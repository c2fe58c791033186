/*
 * Constant aliases for string resource ids, copied from the generated R class so that code can use
 * these field names.
 */
package app.splash;

public final class StringIds {

    public static final int stringAppName = R.string.string_app_name;
    public static final int stringTitle = R.string.string_title;
    public static final int stringOk = R.string.string_ok;
    public static final int stringCancel = R.string.string_cancel;
    public static final int stringUserAgreement = R.string.string_user_agreement;
    public static final int stringPrivacy = R.string.string_privacy;
    public static final int stringPrivacyPolicy = R.string.string_privacy_policy;
}

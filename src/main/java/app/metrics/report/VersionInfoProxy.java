/*
 * Wraps a VersionInfo implementation loaded by class name, caching its version name and code and
 * filling them in when they are missing. The constructor creates the class through its no-argument
 * constructor, so a class without an accessible one makes construction throw. Most methods forward
 * to the delegate, while the three default getters pass the delegate to IdentityProvider.
 */
package app.metrics.report;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import app.info.AppUtils;
import app.core.report.util.PackageInfoReader;
import app.strings.VersionInfo;

import app.bridge.Strings;

public class VersionInfoProxy
        implements VersionInfo {
    public final VersionInfo delegate;
    public int versionCode;
    public String versionName;

    public VersionInfoProxy(String clazz)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // A class that does not implement VersionInfo fails here with a ClassCastException, which
        // is not among the declared exceptions.
        this.delegate = (VersionInfo) Class.forName(clazz).newInstance();
        // save version name and code reported by the delegate
        this.versionName = delegate.getVersionName();
        this.versionCode = delegate.getVersionCode();
    }

    @Override
    public String getChannel() {
        return delegate.getChannel();
    }

    @Override
    public int getVersionCode() {
        // A code of zero or below is replaced by the package version code from PackageInfoReader;
        // the result is cached, so the read repeats only while the value stays at or below zero.
        if (versionCode <= 0) {
            versionCode = PackageInfoReader.getVersionCode(AppUtils.getContext());
        }
        return versionCode;
    }

    @Override
    public String getVersionName() {
        // A null or empty cached name is requested from the delegate again on each call; if it is
        // still empty, an error is logged and the empty value is returned.
        if (TextUtils.isEmpty(versionName)) {
            versionName = delegate.getVersionName();
        }

        if (TextUtils.isEmpty(versionName)) {
            Log.e(Strings.get(""), Strings.get(""));
        }

        return versionName;
    }

    @Override
    public String toString() {
        // Returns an empty string rather than the default class name and hash.
        return "";
    }

    @Override
    public String resetExtraInfo() {
        return delegate.resetExtraInfo();
    }

    @Override
    public List<String> getTags() {
        return delegate.getTags();
    }

    @Override
    public String getDefaultValue() {
        // The default value, label and key come from IdentityProvider with the delegate passed in,
        // not from the delegate's own getters.
        return IdentityProvider.getDeviceId(delegate);
    }

    @Override
    public String getDefaultLabel() {
        return IdentityProvider.getToken(delegate);
    }

    @Override
    public String getDefaultKey() {
        return IdentityProvider.getInstallId(delegate);
    }

    @Override
    public String getPlatform() {
        return delegate.getPlatform();
    }

    @Override
    public String getDeviceInfo() {
        return delegate.getDeviceInfo();
    }

    @Override
    public boolean isDebug() {
        return delegate.isDebug();
    }

}

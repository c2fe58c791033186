/*
 * Supplies a default value, label and key for BaseVersionInfo; each override decodes its own fixed
 * literal through StringDecoder.decode on every call rather than storing the result.
 */
package app.cache.common.strings.defaults;

import app.cache.common.strings.StringDecoder;
import app.strings.BaseVersionInfo;

public final class BaseActivity extends BaseVersionInfo {
    
    @Override
    public String getDefaultValue() {
        return StringDecoder.decode("");
    }
    
    @Override
    public String getDefaultLabel() {
        return StringDecoder.decode("");
    }
    
    @Override
    public String getDefaultKey() {
        return StringDecoder.decode("");
    }
    
}

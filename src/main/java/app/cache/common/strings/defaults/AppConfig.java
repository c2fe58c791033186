/*
 * Supplies a default label, value and key for BaseVersionInfo, each built on every call by passing
 * a fixed literal through StringDecoder.decode, with nothing cached.
 */
package app.cache.common.strings.defaults;

import app.cache.common.strings.StringDecoder;
import app.strings.BaseVersionInfo;

public final class AppConfig extends BaseVersionInfo {
    
    @Override
    public String getDefaultLabel() {
        return StringDecoder.decode("");
    }
    
    @Override
    public String getDefaultValue() {
        return StringDecoder.decode("");
    }
    
    @Override
    public String getDefaultKey() {
        return StringDecoder.decode("");
    }
    
}

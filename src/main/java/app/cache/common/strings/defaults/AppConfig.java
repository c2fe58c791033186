package app.cache.common.strings.defaults;

import app.cache.common.strings.StringDecoder;
import app.boot.DefaultStore;

public final class AppConfig extends DefaultStore {
    
    @Override
    public String getDefaultName() {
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

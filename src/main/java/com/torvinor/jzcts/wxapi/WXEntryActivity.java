/*
 * Routes through RouterActivity; its constructor allocates a map and keeps no reference.
 */
package com.torvinor.jzcts.wxapi;

import java.util.LinkedHashMap;

import app.nav.activity.RouterActivity;

public final class WXEntryActivity extends RouterActivity {
    public WXEntryActivity() {
        new LinkedHashMap<>();
    }
}

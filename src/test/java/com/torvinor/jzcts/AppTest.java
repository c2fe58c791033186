package com.torvinor.jzcts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.Channels;
import app.cache.mmkv.MmkvStore;
import app.info.AppUtils;
import app.init.module.BaseAppInitializer;
import app.device3.ShuMUtils;
import app.splash.channel.SplashChannel;

/** The start: the Application runs the start-up code before any screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startUpCodeRunsWithTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), AppUtils.getApplication());
        assertNotNull(MmkvStore.getMmkv());
        assertSame(RuntimeEnvironment.getApplication(), BaseAppInitializer.sharedApplication);
        assertTrue(Channels.getSplashChannel() instanceof SplashChannel);
        assertTrue(ShuMUtils.started.get());
    }
}

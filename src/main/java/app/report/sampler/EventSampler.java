/*
 * Sends a sampled event for a channel through ShuMUtils. sampleEvent returns early if there is no
 * proxy, no channel, or the random draw misses. Otherwise it stores the channel and sends the
 * event with the version code and an empty callback.
 */
package app.report.sampler;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;

import FormParams.bridge.text.util.Strings;
import app.metrics.report.VersionInfoProxy;
import app.device3.ResultCallback;
import app.device3.ShuMUtils;

public class EventSampler {
    /**
     * The generator is seeded from the clock, so draws differ between runs.
     */
    public static Random random = new Random(System.currentTimeMillis());
    // An event is sent only when a random value in [0, 100) does not exceed this rate.
    public static int sampleRate;

    public static void sampleEvent(Context context, VersionInfoProxy versionInfoProxy, String eventCode) {
        if (versionInfoProxy == null) {
            return;
        }
        String channel = versionInfoProxy.getChannel();
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        // With the default rate of 0, only a draw of 0 passes, which is about one event in a
        // hundred. A rate of 99 or more lets every event through.
        if (random.nextInt(100) > sampleRate) {
            return;
        }
        ShuMUtils.setData(Strings.decode("JVM="), channel);
        String versionCode = String.valueOf(versionInfoProxy.getVersionCode());
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void handler(String str) {
            }
        };
        ShuMUtils.onEvent(context, channel, versionCode, eventCode, resultCallback);
    }
}

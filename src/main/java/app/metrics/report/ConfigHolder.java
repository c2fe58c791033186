/*
 * Loads a count from an asset once per process: getInstance creates the single holder with
 * double-checked locking, and its constructor reads the asset named FILE_NAME and parses it as a
 * CountRecord. If the asset is missing, the count stays 0. Once the instance exists, the Context
 * passed to later calls is ignored.
 */
package app.metrics.report;

import android.content.Context;

import java.nio.ByteBuffer;

import app.android.util.NibbleSwap;
import app.asset.loader.AssetLoader;

import app.table.reader.CountRecord;

public class ConfigHolder {
    public static final String FILE_NAME = NibbleSwap.swapNibbles(new byte[]{});

    public int count = 0;

    public static ConfigHolder instance;

    public ConfigHolder(Context context) {
        ByteBuffer data = AssetLoader.loadAsset(context, FILE_NAME);
        if (data != null) {
            CountRecord record = CountRecord.getRootAsCountRecord(data);
            count = record.getCount();
        }
    }

    public static ConfigHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder(context);
                }
            }
        }

        return instance;
    }

    public static int getCount(Context context) {
        return getInstance(context).count;
    }

}

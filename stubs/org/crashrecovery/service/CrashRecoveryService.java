package org.crashrecovery.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.bridge.Strings;
import app.crash.BaseLoader;
import app.crash.FileCleaner;
import app.crash.dialog.CrashData;
import app.switches.CrashStatus;

/**
 * Stand-in for the crash recovery SDK's service. Handed a crash (the CrashData extra with its
 * report), it keeps the report among the stored ones ({@code <key>_<seconds>.bin} in the crash
 * handler's stored folder). Started without one (the next start, by CrashRecoveryManager), it uploads
 * each stored report to the server named by the {@code app.server.address} setting
 * ({@code POST /crash/upload}) and deletes it once the server took it.
 */
public class CrashRecoveryService extends Service {
    public static final String ADDRESS_KEY = "app.server.address";

    public Thread worker;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final CrashData data = intent != null ? (CrashData) intent.getParcelableExtra(Strings.get("")) : null;
        if (data != null && data.crashInfo != null) {
            store(data);
            return START_NOT_STICKY;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        });
        worker.start();
        return START_NOT_STICKY;
    }

    public void store(CrashData data) {
        File file = new File(BaseLoader.getCacheDirectory(this),
                String.valueOf(data.key).replace(':', '-') + "_" + System.currentTimeMillis() / 1000 + ".bin");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(data.crashInfo);
        } catch (Exception e) {
            file.delete();
        } finally {
            CrashStatus.closeQuietly(out);
        }
    }

    public void upload() {
        String address = System.getProperty(ADDRESS_KEY);
        if (address == null) {
            return;
        }
        List<File> files = FileCleaner.listCacheDirFiles(this);
        for (File file : files) {
            try {
                byte[] bytes = readBytes(file);
                String body = "{\"name\":\"" + file.getName() + "\",\"report\":\""
                        + Base64.encodeToString(bytes, Base64.NO_WRAP) + "\"}";
                HttpURLConnection conn = (HttpURLConnection) new URL(address + "/crash/upload").openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                OutputStream os = conn.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
                java.io.ByteArrayOutputStream answer = new java.io.ByteArrayOutputStream();
                CrashStatus.copyStream(conn.getInputStream(), answer);
                if (conn.getResponseCode() == 200 && answer.toString("UTF-8").contains("\"code\":1")) {
                    file.delete();
                }
                conn.disconnect();
            } catch (Exception ignored) {
            }
        }
    }

    public static byte[] readBytes(File file) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        CrashStatus.copyStream(new java.io.FileInputStream(file), out);
        return out.toByteArray();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package org.crashrecovery.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the crash recovery SDK's upload screen (shown when the app's config asks the user
 * about a crash report): it hands the crash to the recovery service, which keeps it for upload, and
 * closes.
 */
public class CrashUploadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent service = new Intent(getIntent());
        service.setClass(this, CrashRecoveryService.class);
        startService(service);
        finish();
    }
}

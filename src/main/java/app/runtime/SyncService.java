package app.runtime;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import app.download.ForegroundNotificationService;

/**
 * The download manager's sync job: when the index has work but no foreground service may be started
 * right away, the job starts {@link ForegroundNotificationService} (the service that runs the
 * downloads) with the job's extras.
 */
public class SyncService extends JobService {
    public static Class<?> serviceClass() {
        return ForegroundNotificationService.class;
    }

    public static Class<?> jobServiceClass() {
        return SyncService.class;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Intent intent = new Intent(this, serviceClass());
        intent.putExtras(new android.os.Bundle(params.getExtras()));
        startForegroundService(intent);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}

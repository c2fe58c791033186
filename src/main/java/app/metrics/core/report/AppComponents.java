/*
 * Sets up the reporting pipeline once per process. start checks and sets installed under the class
 * lock, routes every AppBootstrap result to the EventTracker for its key, and test-instantiates
 * the reporter class before calling install. install registers an HTTP metrics listener that
 * flattens each call's attempts, connections and timings into one AppCacheManager.reportCall. It
 * then hands queued reporters to EventReporter, starts it and sends it a bundle. If install fails,
 * start tries again once after 2000 ms through begin.
 */
package app.metrics.core.report;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.bootstrap.AppBootstrap;
import app.strings.BaseVersionInfo;
import app.strings.EventTracker;
import app.bridge.Strings;
import app.executor.EventReporter;
import app.metrics.report.ActivityTracker;
import app.executor.TaskExecutors;
import app.net.CallMetrics;
import app.net.HttpTask;
import app.net.MetricsListener;
import bolts.Continuation;
import bolts.Task;

public class AppComponents {

	public static List<EventTracker.Reporter> pendingTasks = new ArrayList<EventTracker.Reporter>();
	public static boolean installed;
	public static Class<? extends BaseVersionInfo> reporterClass;

	public static void start(final Application application, Class<? extends BaseVersionInfo> reporter) {
		synchronized (AppComponents.class) {
			if (installed) {
				return;
			}
			AppBootstrap.setResultListener(new AppBootstrap.ResultListener() {
				@Override
				public void onResult(String key, int code, Bundle data) {
					EventTracker.get(key).onResult(code, data);
				}
			});
			if (reporter != null) {
				try {
					// newInstance needs an accessible no-argument constructor. Any failure becomes
					// a RuntimeException, so start stops before installed is set.
					Class.forName(reporter.getName()).newInstance();
				} catch (Exception e) {
					throw new RuntimeException(Strings.decode(""));
				}
			}
			installed = true;
		}
		// checkReporter returns true only while this is null. It is assigned outside the lock.
		reporterClass = reporter;
		final boolean ok = install(application, reporterClass);
		if (!ok) {
			// retry the installation after a short delay
			Task.delay(2000).continueWith(new Continuation<Void, Void>() {
				@Override
				public Void then(Task<Void> task) {
					// The result of begin is ignored, so a second failure is not retried.
					begin(application, reporterClass);
					return null;
				}
			}, TaskExecutors.EXECUTOR);
		}
	}

	public static boolean begin(Application application, Class reporter) {
		return install(application, reporter);
	}

	public static boolean checkReporter(String event) {
		return reporterClass == null;
	}

	public static boolean install(final Application application, Class<? extends BaseVersionInfo> reporter) {
		HttpTask.registerMetricsCallback(new MetricsListener() {

			@Override
			public void onMetrics(CallMetrics metrics) {
				String callId = String.valueOf(metrics.callId);
				String url = metrics.url == null ? Strings.decode("") : metrics.url.toString();
				String furl = metrics.fallbackUrl == null ? Strings.decode("") : metrics.fallbackUrl.toString();
				if (url.contains(Strings.decode(""))) {
					url = url.substring(0, url.indexOf('?'));
				}
				// split the fallback URL into its path and its query
				String querys;
				String path;
				if (furl.contains(Strings.decode(""))) {
					path = furl.substring(0, furl.indexOf('?'));
					// Example: "a/b?x=1" gives path "a/b" and querys "x=1". With "a/b?" the length
					// difference is only 1, so querys takes the decoded default.
					querys = furl.length() - path.length() > 1 ? furl.substring(furl.indexOf('?') + 1, furl.length())
							: Strings.decode("");
				} else {
					path = furl;
					querys = "";
				}
				// A null url selects the same decoded value as a plain HTTP url.
				String host = Strings.decode(metrics.url != null && metrics.url.isHttps() ? "" : "");
				String error = metrics.error == null ? Strings.decode("") : metrics.error.getMessage();
				int attempts = metrics.attempts.size();
				long elapsed = metrics.durationNanos;
				// -100 remains when there are no attempts; otherwise the last attempt's network
				// type wins.
				byte nettype = -100;
				long waitTime = 0;
				long elapsed2 = 0;
				long startTime = 0;
				long connectTime2 = 0;
				long dnsTime = 0;
				long duration = 0;
				long totalTime = 0;
				long sslTime = 0;
				long connectTime = 0;
				JSONArray addrs = new JSONArray();
				String protocol = String.valueOf(metrics.responseCode);
				// Values are summed across all attempts and their entries; for example, attempts
				// lasting 40 and 60 give elapsed2 = 100.
				for (CallMetrics.RequestAttempt attempt : metrics.attempts) {
					nettype = attempt.networkType;
					elapsed2 += attempt.attemptDuration;
					for (CallMetrics.ConnectionMetrics cm : attempt.connections) {
						startTime += cm.secureStart;
						connectTime2 += cm.connectDuration;
						if (cm.address != null && cm.address.getAddress() != null) {
							addrs.put(cm.address.getAddress().getHostAddress());
						}
					}
					for (CallMetrics.Timings tm : attempt.timings) {
						waitTime += tm.requestStart;
						dnsTime += (tm.dnsEnd - tm.dnsStart);
						duration += tm.startedAt;
						sslTime += tm.secureDuration;
						totalTime += tm.responseDuration;
						connectTime += tm.requestHeaders;
					}
				}
				// Arguments are matched by position, and several local names differ from the
				// fields they sum (startTime holds secureStart), so keep the order when editing.
				AppCacheManager.reportCall(callId, url, nettype, attempts, connectTime2, startTime, elapsed2, elapsed, host, error, waitTime, dnsTime, duration, totalTime, connectTime, sslTime, protocol, querys, path);
			}
		});
		for (EventTracker.Reporter task : pendingTasks) {
			EventReporter.getInstance().addWorker(task);
		}
		// Clearing after the handoff keeps a retried install from adding the same reporters twice.
		pendingTasks.clear();
		boolean ok = true;
		try {
			// A null reporter makes getName throw, and the catch turns that into a false result.
			EventReporter.getInstance().start(reporter.getName());

			Bundle bundle = new Bundle();
			bundle.putInt(Strings.decode(""), 4);
			EventReporter.getInstance().sendBundle(bundle);
		} catch (Exception e) {
			ok = false;
		}

		if (ok) {
			// Activity tracking is registered only after EventReporter has started successfully.
			ActivityTracker.register(application);
		}

		return ok;
	}
}

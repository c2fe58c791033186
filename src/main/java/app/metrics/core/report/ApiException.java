/*
 * Counts named calls in a Properties table that is saved to a per-process private file, and does
 * the work on one Handler's Looper. init loads the file once and creates the Handler. enqueue
 * posts a count message, which bumps a counter and schedules a save. scheduleFlush posts a delayed
 * report that sends each positive counter through AppCacheManager, then clears the table and saves
 * it. Calls made before init return without doing anything, because the handler is still null.
 */
package app.metrics.core.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import app.device2.FlagStore;
import app.android.util.ProcessName;
import app.bridge.Strings;
import app.download.FileTypes;

public class ApiException implements Handler.Callback {

	/**
	 * The process name is part of the file name, so each process keeps its own counter file.
	 */
	public final static String FILE_NAME = ProcessName.getProcessName() + Strings.decode("");
	public final static Properties props = new Properties();
	public static Handler handler;
	public static boolean ready = false;

	public final Context context;
	public int pendingCount;

	public ApiException(Context ctx) {
		context = ctx;
	}

	public static void init(Context ctx, Looper l) {
		// ready is set before the file is read, so a second init does nothing even if the first
		// load failed.
		if (ready) {
			return;
		}
		ready = true;
		handler = new Handler(l, new ApiException(ctx));

		FileInputStream fis = null;
		try {
			fis = ctx.openFileInput(FILE_NAME);
			if (fis != null) {
				ApiException.props.load(fis);
			} else {
				AppCacheManager.reportError(22);
			}
		} catch (IOException ex) {
		} catch (IllegalArgumentException ex) {
			// When the load fails with an IllegalArgumentException whose message matches, the file
			// is deleted and error 21 is reported, so later starts begin with an empty table.
			if (ex.getMessage() != null && ex.getMessage().contains(Strings.decode(""))) {
				ctx.deleteFile(FILE_NAME);
				AppCacheManager.reportError(21);
			}
		} finally {
			if (fis != null) {
				FileTypes.closeQuietly(fis);
			}
		}
	}

	public static void enqueue(String suffix) {
		if (handler == null) {
			return;
		}
		handler.sendMessage(handler.obtainMessage(1, suffix));
	}

	public static void scheduleFlush() {
		if (handler == null) {
			return;
		}
		// Removing the pending report restarts its 3000 ms wait, so a burst of calls gives one
		// report, sent 3000 ms after the last call.
		handler.removeMessages(3);
		handler.sendEmptyMessageDelayed(3, 3000);
	}

	// 1: count a call, 2: persist the counters, 3: report the counters and reset them
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			String suffix = (String) msg.obj;
			String key = Strings.decode("") + suffix;
			int count = 0;
			try {
				// An unparsable stored value leaves count at 0, so the stored counter becomes 1.
				count = Integer.parseInt(props.getProperty(key, Strings.decode("")));
			} catch (NumberFormatException e) {
			}
			props.setProperty(key, String.valueOf(count + 1));
			pendingCount++;
			handler.removeMessages(2);
			// Saves are debounced: each count restarts a 3000 ms save. Once 10 counts are unsaved,
			// the save jumps to the front of the queue. For example, after 9 quick calls nothing
			// is saved until 3000 ms after the ninth, and a tenth call saves at once.
			if (pendingCount < 10) {
				handler.sendEmptyMessageDelayed(2, 3000);
			} else {
				handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));
			}
			break;
		}
		case 2: {
			FileOutputStream fos = null;
			try {
				fos = context.openFileOutput(FILE_NAME, 0);
				if (fos != null) {
					props.store(fos, null);
					// pendingCount is reset only when the store is reached, so after a failed save
					// the count keeps growing and the next call forces an immediate save.
					pendingCount = 0;
				}
			} catch (Exception ex) {
			} catch (AssertionError ae) {
			} finally {
				if (fos != null) {
					FileTypes.closeQuietly(fos);
				}
			}
			break;
		}
		case 3: {
			for (Enumeration<Object> e = props.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				if (!key.startsWith(Strings.decode(""))) {
					continue;
				}
				String suffix = key.substring(Strings.decode("").length());
				int count = 0;
				try {
					count = Integer.parseInt(props.getProperty(key, Strings.decode("")));
				} catch (NumberFormatException nfe) {
				}
				if (count > 0) {
					Bundle args = new Bundle();
					args.putString(Strings.decode(""), suffix);
					args.putInt(Strings.decode(""), count);
					try {
						Thread.sleep(1);
					} catch (InterruptedException ie) {
					}
					AppCacheManager.getInstance().send(67297397, args);
				}
			}
			// Clearing the table and saving it empty stops the same counts from being reported
			// again. The clear also removes keys that lack the prefix.
			FlagStore.setLastCheckTime(System.currentTimeMillis());
			props.clear();
			handler.sendEmptyMessage(2);
			break;
		}
		}
		return false;
	}
}

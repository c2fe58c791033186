/*
 * Singleton receiver and lifecycle listener that runs patch checks or restarts while no activity
 * is started. install must run first: it starts a handler thread, registers the receiver for
 * several actions and counts started activities. Stops and one broadcast call scheduleCheck,
 * which, once a broadcast has set active, arms a one-minute message; LoaderHandler drops it if an
 * activity started meanwhile, else sends the check broadcast. Another action kills the process
 * when nothing is started, and the rest reach PatchManager.onComplete.
 */
package app.patch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.Strings;
import app.info.AppUtils;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;
import com.tencent.tinker.lib.tinker.Tinker;

@SuppressLint("LongLogTag")
public final class BaseLoader extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks
{
	/**
	 * The static registration helpers all register this one object.
	 */
	public static BaseLoader INSTANCE = new BaseLoader();

	/**
	 * Started activities not yet stopped; zero means the app is in the background.
	 */
	public transient int activityCount;
	public int stopCount;

	/**
	 * Set by a matching broadcast; until then scheduleCheck does nothing.
	 */
	public boolean active;

	public Handler handler;
	public Runnable runnable = new Runnable()
	{
		@Override
		public final void run()
		{
			BaseActivity.killProcess();
		}
	};


	/** Starts the loader: its handler thread, its receivers and the activity count. */
	public static void install()
	{
		startHandler();
		registerReceivers();
		registerLifecycleCallbacks();
	}

	public static void startHandler()
	{
		BaseLoader handler1 = INSTANCE;
		ShadowHandlerThread localThread = new ShadowHandlerThread(Strings.decode(""), Strings.decode(""));
		ShadowThread.setThreadName(localThread, Strings.decode(""));
		localThread.start();
		// Messages are handled on the new thread's looper, off the main thread.
		handler1.handler = handler1.new LoaderHandler(localThread.getLooper());

		IntentFilter filter = new IntentFilter(Strings.decode(""));
		filter.addAction(Strings.decode(""));
		AppUtils.getContext().registerReceiver(INSTANCE, filter);
	}

	public static void registerReceivers()
	{
		// This action is registered only in the main process; the next one in every process.
		if (AppUtils.isMainProcess())
		{
			IntentFilter filter = new IntentFilter(Strings.decode(""));
			AppUtils.getContext().registerReceiver(INSTANCE, filter);
		}

		IntentFilter filter = new IntentFilter(Strings.decode(""));
		AppUtils.getContext().registerReceiver(INSTANCE, filter);
	}

	public static void registerLifecycleCallbacks()
	{
		Application application = AppUtils.getApplication();
		if (application != null)
		{
			application.registerActivityLifecycleCallbacks(INSTANCE);
		}
	}

	public static int getActivityCount(BaseLoader loader)
	{
		return loader.activityCount;
	}

	public static void sendPatchBroadcast()
	{
		Context context = AppUtils.getContext();
		Intent intent = new Intent(Strings.decode(""));
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void sendCheckBroadcast()
	{
		Context context = AppUtils.getContext();
		Intent intent = new Intent(Strings.decode(""));
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	@Override
	public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle)
	{

	}

	@Override
	public final void onActivityDestroyed(@NonNull Activity activity)
	{

	}

	@Override
	public final void onActivityPaused(@NonNull Activity activity)
	{

	}

	@Override
	public final void onActivityResumed(@NonNull Activity activity)
	{

	}

	@Override
	public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle)
	{

	}

	@Override
	public final void onActivityStarted(@NonNull Activity activity)
	{
		activityCount += 1;
	}

	@Override
	public final void onActivityStopped(@NonNull Activity activity)
	{
		// Clamped so an unmatched stop cannot drive the count negative.
		activityCount = Math.max(activityCount - 1, 0);
		stopCount += 1;

		if (!Tinker.isTinkerInstalled())
		{
			return;
		}

		// check for an update on every tenth stop
		if (stopCount % 10 == 0)
		{
			PatchManager.getInstance().onComplete();
		}

		if (AppUtils.isMainProcess())
		{
			scheduleCheck();
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (intent == null)
		{
			return;
		}

		String action = intent.getAction();
		if (Strings.decode("").equals(action))
		{
			active = true;
			scheduleCheck();
		}
		else if (Strings.decode("").equals(action))
		{
			active = true;
			// The kill runs on its own thread and only when no activity is started, so a visible
			// app is not killed by this broadcast.
			if (true && activityCount <= 0)
			{
				Thread thread = new ShadowThread(runnable, Strings.decode(""));
				ShadowThread.setThreadName(thread, Strings.decode(""));
				thread.start();
			}
		}
		else
		{
			// Any other action the receiver gets is handed to PatchManager.onComplete.
			PatchManager.getInstance().onComplete();
		}
	}

	public final void scheduleCheck()
	{
		// Each call replaces the pending check, so it fires only after 60 quiet seconds; for
		// example, stops at 0s and 40s yield one check at 100s.
		if (active && activityCount <= 0 && handler != null)
		{
			handler.removeMessages(LoaderHandler.MSG_CHECK_UPDATE);
			handler.sendEmptyMessageDelayed(LoaderHandler.MSG_CHECK_UPDATE, 60 * 1000);
		}
	}

	public final class LoaderHandler extends Handler
	{
		static final int MSG_CHECK_UPDATE = 0x10;

		public LoaderHandler(Looper looper)
		{
			super(looper);
		}

		@Override
		public final void handleMessage(@NonNull Message msg)
		{
			// Rechecked on delivery because an activity may have started during the one-minute
			// delay.
			if (BaseLoader.getActivityCount(BaseLoader.this) > 0)
			{
				return;
			}

			sendCheckBroadcast();
		}
	}
}

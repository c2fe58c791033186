/*
 * Builds Bundles of patch events tagged with the stored session and user IDs and hands them to
 * AppUtils.notifyResult or the event tracker. Call setIds before logging, since both IDs otherwise
 * stay empty strings.
 */
package app.patch;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.bridge.Strings;
import app.info.AppUtils;
import app.strings.EventTracker;
import app.tracking.event.builder.EventFactory;

@SuppressLint("LongLogTag")
public final class PatchLogUtil
{
	public static final EventFactory tracker = EventTracker.getInstance();
	public static String userId = "";
	public static String sessionId = "";

	/**
	 * A null argument leaves the earlier value in place, so each ID can be updated alone.
	 */
	public static void setIds(String userId, String sessionId)
	{
		if (userId != null)
		{
			PatchLogUtil.userId = userId;
		}
		if (sessionId != null)
		{
			PatchLogUtil.sessionId = sessionId;
		}
	}

	public static void log(String event, String type)
	{
		log(event, type, null);
	}

	public static void log(String event, String type, String jsonParam)
	{
		Bundle bundle = new Bundle();
		bundle.putString(Strings.decode(""), event);
		if (type != null)
		{
			bundle.putString(Strings.decode(""), type);
		}
		if (jsonParam != null)
		{
			bundle.putString(Strings.decode(""), jsonParam);
		}
		bundle.putString(Strings.decode(""), sessionId);
		bundle.putString(Strings.decode(""), userId);
		AppUtils.notifyResult(Strings.decode(""), 84030837, bundle);
	}

	public static void report(String category, String message)
	{
		Bundle bundle = new Bundle();
		bundle.putString(Strings.decode(""), category);
		if (message != null)
		{
			bundle.putString(Strings.decode(""), message);
		}
		// An IllegalStateException from the tracker is swallowed, so reporting does not pass it to
		// the caller.
		try
		{
			tracker.report(67240821, bundle);
		}
		catch (IllegalStateException e)
		{
		}
	}
}

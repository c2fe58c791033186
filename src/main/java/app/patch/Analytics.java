/*
 * When a callback event matches one fixed name, posts message 3 to PatchManager's handler.
 */
package app.patch;

import app.bridge.Strings;
import app.info.AppUtils;

public final class Analytics implements AppUtils.StringCallback
{
	@Override
	public final void onCallback(String event)
	{

		if (Strings.decode("").equals(event))
		{
			PatchManager.getInstance().handler.sendEmptyMessage(3);
		}
	}
}

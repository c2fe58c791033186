package app.patch;

import app.bridge.Strings;
import app.info.AppUtils;

public final class Analytics implements AppUtils.Callback2
{
	@Override
	public final void onEvent(String event)
	{

		if (Strings.decode("").equals(event))
		{
			PatchManager.getInstance().handler.sendEmptyMessage(3);
		}
	}
}

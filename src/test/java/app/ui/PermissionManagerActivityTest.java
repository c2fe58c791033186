package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.client.app.core.ViewIds;

/** Permission list: shows the permissions; tapping one opens the phone's settings for this app. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerActivityTest {
    @Test
    public void listsThePermissionsAndOpensTheAppSettings() {
        PermissionManagerActivity activity = Robolectric.buildActivity(PermissionManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.LIST);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals(activity.getString(com.torvinor.jzcts.R.string.tool_permission_autostart),
                ((TextView) first.itemView.findViewById(ViewIds.TITLE)).getText().toString());

        first.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName(), opened.getData().getSchemeSpecificPart());
    }
}

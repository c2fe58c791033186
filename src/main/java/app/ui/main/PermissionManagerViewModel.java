package app.ui.main;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.BaseViewModel;

// The permissions the step counter needs to keep counting, as the permission list shows them.
public final class PermissionManagerViewModel extends BaseViewModel {
    public final MutableLiveData<List<LabelItem>> permissionsLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<LabelItem>> getPermissionsLiveData() {
        return permissionsLiveData;
    }

    public final void loadPermissions() {
        List<LabelItem> list = new ArrayList<>();
        list.add(new LabelItem(com.torvinor.jzcts.R.string.tool_permission_autostart, com.torvinor.jzcts.R.string.tool_permission_autostart_note));
        list.add(new LabelItem(com.torvinor.jzcts.R.string.tool_permission_background, com.torvinor.jzcts.R.string.tool_permission_background_note));
        permissionsLiveData.setValue(list);
    }
}

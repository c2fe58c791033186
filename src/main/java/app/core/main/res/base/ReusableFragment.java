package app.core.main.res.base;

// A tab page that FragmentSwitcher shows again instead of building anew; told when it is shown again.
public interface ReusableFragment {
    void onReused();
}

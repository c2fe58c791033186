package androidx.viewbinding;

import android.view.View;

// Stand-in for androidx.viewbinding (the AAR is not served here): the one interface the bindings implement.
public interface ViewBinding {
    View getRoot();
}

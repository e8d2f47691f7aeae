// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served), which PowerMenu's classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

// Stand-in for BasePopup 2.x (razerdp.basepopup), which no registry serves: written from this
// project's callers. What a QuickPopupBuilder popup is shown with: its gravity and the click
// bindings of views in its content.
package razerdp.basepopup;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

/**
 * Holds only the gravity and the click bindings, where the library's config also sets animations
 * and the background.
 */
public class QuickPopupConfig {

    int gravity = Gravity.CENTER;
    final SparseArray<View.OnClickListener> clicks = new SparseArray<>();
    final SparseArray<Boolean> dismissOnClick = new SparseArray<>();

    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** A tap on the view calls the listener (may be null) and, when dismissWhenClick, closes the popup. */
    public QuickPopupConfig withClick(@IdRes int viewId, View.OnClickListener listener, boolean dismissWhenClick) {
        clicks.put(viewId, listener);
        dismissOnClick.put(viewId, dismissWhenClick);
        return this;
    }
}

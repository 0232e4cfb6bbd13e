/*
 * Weak reference to a View that does not keep the view reachable.
 */
package app.viewref;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewRef extends WeakReference<View> {
    public ViewRef(View referent) {
        super(referent);
    }
}

/*
 * Creates a view of type V from a Context and offers placement hints; implementers only have to
 * write createView, since the hints default to alpha and rotation 0, Gravity.CENTER and zero start
 * and end margins.
 */
package app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public interface ViewFactory<V extends View> {
    V createView(Context context);

    default float getAlpha() {
        return 0;
    }

    default float getRotation() {
        return 0;
    }

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getMarginStart() {
        return 0;
    }

    default int getMarginEnd() {
        return 0;
    }
}

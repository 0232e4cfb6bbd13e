/*
 * Tints the drawable an ImageView is showing, either from a color resource or from a packed color
 * int. Null views, views that are not ImageViews, and views with no image are left unchanged.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class ImageTinter {
    
    public static void tintWithColorRes(View view, int resId) {
        try {
            if (view != null && view instanceof ImageView) {
                Drawable drawable = ((ImageView) view).getDrawable();
                if (drawable == null) {
                    return;
                }
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other views sharing the same cached drawable.
                drawable = drawable.mutate();
                // A missing color id throws NotFoundException, which is printed and leaves the
                // image untinted.
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, view.getContext().getResources()
                        .getColor(resId));
                ((ImageView) view).setImageDrawable(drawable);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    public static void tintWithColor(View view, int color) {
        try {
            if (view != null && view instanceof ImageView) {
                Drawable drawable = ((ImageView) view).getDrawable();
                if (drawable == null) {
                    return;
                }
                drawable = drawable.mutate();
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, color);
                ((ImageView) view).setImageDrawable(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

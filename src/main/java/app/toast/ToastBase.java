package app.toast;

import android.view.View;

/** A toast: the view to show, and for how long. */
public abstract class ToastBase {
    public View view;
    public int duration = 2000;
    public int yOffset;

    public abstract void show();

    public abstract void cancel();
}

/*
 * Toast that delegates showing and hiding to a ToastController in window mode, taking its
 * WindowManager from the application, so no activity lifecycle ever hides it.
 */
package app.toast;

import android.app.Application;

 public final class WindowToast extends ToastBase {
    public final ToastController helper;

     public WindowToast(Application application) {
        ToastController helper = new ToastController(application, this);
        helper.windowMode = true;
        helper.windowTracker = new ActivityWindowTracker(application);
        this.helper = helper;
    }
        
    @Override
    public void show() {
        helper.show();
    }

    @Override
    public void cancel() {
        helper.hide();
    }
}

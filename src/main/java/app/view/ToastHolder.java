package app.view;

/** What Toaster hands its texts to; ToastDispatcher is the app's one. */
public interface ToastHolder {
}

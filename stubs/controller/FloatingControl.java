// Stand-in for the floating-window library (FloatingX; not served here): what the app holds of a
// created window (floatwindow.SdkManager hands it out).
package controller;

import app.tts.FlagHolder;

public interface FloatingControl {
    boolean isShowing();

    void show();

    void hide();

    void cancel();

    void bindViews(FlagHolder provider);

    /** Re-binds the window's views to the given state. */
    default void update(FlagHolder provider) {
        bindViews(provider);
    }
}

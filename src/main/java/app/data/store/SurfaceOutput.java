/*
 * Contract for an output fed through a Surface, with capacity, readiness, flush and end-of-stream
 * calls.
 */
package app.data.store;

import android.view.Surface;

public interface SurfaceOutput
{
    void flush();

    int getInputCapacity();

    Surface getSurface();

    boolean isReady();

    void signalEndOfStream();

    interface Listener {}
}

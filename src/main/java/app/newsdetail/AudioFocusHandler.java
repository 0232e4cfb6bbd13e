/*
 * A shared audio focus listener whose callback does nothing, so focus gains and losses have no
 * effect.
 */
package app.newsdetail;

import android.media.AudioManager;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusHandler INSTANCE = new AudioFocusHandler();

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Focus changes are ignored
    }
}

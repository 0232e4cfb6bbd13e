package app.newsdetail;

import android.media.AudioManager;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import kotlin.reflect.KProperty;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusHandler INSTANCE = new AudioFocusHandler();

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Focus changes are ignored
        KProperty<Object>[] properties = NewsDetailActivity.delegatedProperties;
    }
}

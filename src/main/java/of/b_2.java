/*
 * Watches for content changes and recomputes the music stream volume as a fraction from 0 to 1.
 * When the value differs from the last one held in e, b() writes it to the d collaborator and
 * passes it to each element returned by e.b().
 */
package of;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.google.gson.internal.i_2;

import java.util.Objects;

import pf.k_2;

import rf.h_2;

public final class b_2 extends ContentObserver {

    public float e;
    public final Context a;
    public final AudioManager b;
    public final i_2 c;
    public final a_2 d;

    public b_2(Handler handler, Context context, i_2 c, a_2 d) {
        super(handler);
        this.a = context;
        this.b = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.c = c;
        this.d = d;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Only a changed value is pushed; while e still holds its initial 0, a muted stream pushes
        // nothing.
        float newValue = a();
        if (newValue != e) {
            e = newValue;
            b();
        }
    }

    public final void b() {
        a_2 sink = this.d;
        float f10 = this.e;
        h_2 target = (h_2) sink;
        target.a = f10;
        if (target.e == null) {
            target.e = rf.a_2.c;
        }
        for (k_2 session : target.e.b()) {
            session.e.b(f10);
        }
    }

    public final float a() {
        float volume = 0.0f;
        int currentVolume = this.b.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = this.b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Objects.requireNonNull(this.c);
        // For current 7 of max 15 the result is 7/15 ≈ 0.467. A zero max or a zero current gives
        // 0, and results are clamped at 1.
        if (maxVolume > 0 && currentVolume > 0) {
            volume = (float) currentVolume / (float) maxVolume;
            if (volume > 1.0f) volume = 1.0f;
        }
        return volume;
    }
}

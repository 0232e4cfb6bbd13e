/*
 * Watches for content changes, recomputes the music stream volume as a ratio from 0 to 1 and, only
 * when that ratio differs from the last one, stores it in the target's config and passes it to
 * each session in the registry. The target must be a VolumeConfig, since dispatchVolume casts it.
 */
package app.audio;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import cg.VolumeConfig;
import cg.VolumeRegistry;

import java.util.Objects;

import kr.VolumeSource;

import zf.AdSession;

public final class VolumeObserver extends ContentObserver
{
	
	public final VolumeSource source;
	public final VolumeTarget target;
	/**
	 * Last dispatched ratio; it starts at 0, so a change that still reads 0 dispatches nothing.
	 */
	public float volume;
	public final AudioManager audioManager;
	public final Context context;
	
	public VolumeObserver(final Handler handler, final Context context, final VolumeSource source, final VolumeTarget target)
	{
		super(handler);
		
		this.context = context;
		this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		this.source = source;
		this.target = target;
	}
	
	@Override public final void onChange(final boolean selfChange)
	{
		super.onChange(selfChange);
		
		final var newVolume = this.readVolumeRatio();
		if(newVolume != this.volume)
		{
			this.volume = newVolume;
			this.dispatchVolume();
		}
	}
	
	public final float readVolumeRatio()
	{
		final int currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		final int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		Objects.requireNonNull(this.source);
		float ratio;
		// A zero max or current volume yields 0 without dividing; 7 of 15, for example, gives
		// about 0.467, and the clamp caps the ratio at 1.
		if(maxVolume > 0 && currentVolume > 0)
		{
			ratio = (float) currentVolume / maxVolume;
			if(ratio > 1.0F)
			{
				ratio = 1.0F;
			}
		}
		else
		{
			ratio = 0.0F;
		}
		return ratio;
	}
	
	public final void dispatchVolume()
	{
		final float currentVolume = this.volume;
		final VolumeConfig config = (VolumeConfig) this.target;
		config.volume = currentVolume;
		// Lazily bind to the shared session registry
		if(config.registry == null)
		{
			config.registry = VolumeRegistry.instance;
		}
		for(final AdSession session : config.registry.getSessions())
		{
			session.statePublisher.setVolume(currentVolume);
		}
	}
}

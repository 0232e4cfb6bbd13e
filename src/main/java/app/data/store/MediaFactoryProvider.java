package app.data.store;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import app.crash.ExceptionGuard;
import app.feed.follow.FollowNewsFragment;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import features.FeatureModule;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;

/**
 * Stateless; the static instances differ only in the role they are passed for.
 */
public final class MediaFactoryProvider implements MediaCodecUtil.ScoreProvider, com.applovin.exoplayer2.e.l_2,
                                             com.facebook.internal.r_2.a_2, Bundleable.Creator, ExtractorsFactory,
                                             androidx.activity.result.b_2 {
  public static final MediaFactoryProvider trackGroupEntryInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider codecScorerInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider featureCallbackInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider resultCallbackInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider bundleCreatorInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider extractorsFactoryInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider mp3FactoryInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider languageSelectorInstance = new MediaFactoryProvider();

  @Override
  public void a(final boolean enabled) {
    if (enabled) {
      final FeatureModule module = FeatureModule.INSTANCE;
      if (!ExceptionGuard.isTracked(FeatureModule.class)) {
        try {
          // The flag is set before start(), so it stays true even when start() throws.
          FeatureModule.enabled = true;
          module.start();
        } catch (final Throwable t) {
          ExceptionGuard.report(t, FeatureModule.class);
        }
      }
    }
  }

  @Override
  public void b(final Object o) {
    final Pair pair = (Pair)o;
    // Only touches the fragment class; the value is not used.
    final int index = FollowNewsFragment.DEFAULT_INDEX;
  }

  @Override
  public com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
    return com.applovin.exoplayer2.e.i.e_2.b();
  }

  @Override
  public Extractor[] createExtractors() {
    return Mp3Extractor.a();
  }

  @Override
  public final Bundleable fromBundle(final Bundle bundle) {
    return HeartRating.b(bundle);
  }

  @Override
  public int getScore(final Object o) {
    final androidx.media3.exoplayer.mediacodec.d_2 codecInfo = (androidx.media3.exoplayer.mediacodec.d_2)o;
    final Pattern pattern = MediaCodecUtil.a;
    // Unlike CodecExtractorFactories, only "OMX.google" scores 1. "c2.android" scores 0, and
    // nothing scores -1.
    return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
  }

  /**
   * Null lists count as empty. For available [en, fr] and preferred ["", fr, de] it returns "fr".
   * For preferred [de] it returns "de". It returns null only when both are empty.
   */
  public final String selectPreferredString(List available, List preferred) {
    int size;
    if (available != null) {
      size = available.size();
    }
    else {
      size = 0;
    }
    int size2;
    if (preferred != null) {
      size2 = preferred.size();
    }
    else {
      size2 = 0;
    }
    String s;
    if (size == 0) {
      // With nothing available, the first preferred entry wins unchecked.
      s = size2 > 0 ? (String)preferred.get(0) : null;
    }
    else {
      if (size2 != 0) {
        // First non-empty preferred entry that is also available, else the first preferred entry.
        final Iterator iterator = preferred.iterator();
        while (iterator.hasNext()) {
          final String candidate = (String)iterator.next();
          if (!TextUtils.isEmpty(candidate) && available.contains(candidate)) {
            return candidate;
          }
        }
        // This fallback may be empty or absent from available.
        return (String)preferred.get(0);
      }
      // With no preferences, the first available entry is used.
      s = (String)available.get(0);
    }
    return s;
  }
}

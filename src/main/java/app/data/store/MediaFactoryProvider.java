/*
 * Chooses one string from an "available" list and a "preferred" list, and treats a null list like
 * an empty one. The nine shared instances hold no state and behave the same, and selectId only
 * forwards to the chooser.
 */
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


import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;

public final class MediaFactoryProvider {
  public static final MediaFactoryProvider INSTANCE = new MediaFactoryProvider();
  public static final MediaFactoryProvider trackGroupEntryInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider codecScorerInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider featureCallbackInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider resultCallbackInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider bundleCreatorInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider extractorsFactoryInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider mp3FactoryInstance = new MediaFactoryProvider();
  public static final MediaFactoryProvider languageSelectorInstance = new MediaFactoryProvider();

  /**
   * Cases: when available is empty, the result is preferred's first entry, or null if that list is
   * empty too. When only preferred is empty, the result is available's first entry. When both have
   * entries, the result is the first non-empty preferred entry found in available.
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
      // null comes back only when both lists are null or empty.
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
        // Example: available [en, fr] with preferred ["", de, fr] gives "fr", but preferred [de]
        // gives "de" even though "de" is not available.
        return (String)preferred.get(0);
      }
      s = (String)available.get(0);
    }
    return s;
  }

  /** The product id a repaired order keeps: selectPreferredString over the order's ids and the received ones. */
  public final String selectId(List ids, List received) {
    return selectPreferredString(ids, received);
  }
}

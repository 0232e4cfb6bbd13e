/*
 * Holds five integer audio settings and lazily turns them into a platform AudioAttributes.
 * getAudioAttributes builds an AudioAttributesWrapper on the first call and returns that same
 * wrapper afterwards. The wrapper sets the capture policy only from API 29 and the spatialization
 * behavior only from API 32. Each of those calls goes through its own nested holder class, so the
 * newer builder methods are referenced only on devices that have them. Equality and hashing use
 * the five settings and leave the cached wrapper out.
 */
package app.data.store;

import android.media.AudioAttributes;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class AudioAttributesConfig {
  public final int contentType;
  public final int flags;
  public final int usage;
  public final int allowedCapturePolicy;
  public final int spatializationBehavior;
  /**
   * Filled by the first getAudioAttributes call and reused after that; it cannot go stale because
   * every field it is built from is final.
   */
  @Nullable public AudioAttributesWrapper cachedAudioAttributes;
  public static final AudioAttributesConfig DEFAULT;

  /**
   * This is the only constructor and it takes no arguments, so every instance holds these same
   * values and equals DEFAULT.
   */
  public AudioAttributesConfig() {
    this.contentType = 0;
    this.flags = 0;
    this.usage = 1;
    this.allowedCapturePolicy = 1;
    this.spatializationBehavior = 0;
  }
  
  @RequiresApi(21)
  public final AudioAttributesWrapper getAudioAttributes() {
    if (this.cachedAudioAttributes == null) {
      this.cachedAudioAttributes = new AudioAttributesWrapper(this);
    }
    return this.cachedAudioAttributes;
  }
  
  @Override
  public final boolean equals(@Nullable final Object o) {
    boolean b = true;
    if (this == o) {
      return true;
    }
    if (o == null || AudioAttributesConfig.class != o.getClass()) {
      b = false;
    }
    else {
      final AudioAttributesConfig other = (AudioAttributesConfig)o;
      if (this.contentType == other.contentType && this.flags == other.flags && this.usage == other.usage && this.allowedCapturePolicy == other.allowedCapturePolicy && this.spatializationBehavior == other.spatializationBehavior) {
        return b;
      }
      b = false;
    }
    return b;
  }
  
  @Override
  public final int hashCode() {
    // Folds the fields with multiplier 31, starting from 527. For the constructor's values:
    // 527*31=16337, *31=506447, +1=506448, *31=15699888, +1=15699889, *31=486696559.
    return ((((527 + this.contentType) * 31 + this.flags) * 31 + this.usage) * 31 + this.allowedCapturePolicy) * 31 + this.spatializationBehavior;
  }
  
  static {
    DEFAULT = new AudioAttributesConfig();
    v1.PlatformUtil.keyFor(0);
    v1.PlatformUtil.keyFor(1);
    v1.PlatformUtil.keyFor(2);
    v1.PlatformUtil.keyFor(3);
    v1.PlatformUtil.keyFor(4);
    final ActivityChecker checker = ActivityChecker.audioAttributesInstance;
  }
  
  @RequiresApi(21)
  public static final class AudioAttributesWrapper
  {
    public final AudioAttributes attributes;
    
    public AudioAttributesWrapper(final AudioAttributesConfig config) {
      final AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(config.contentType).setFlags(config.flags)
          .setUsage(config.usage);
      // Below API 29 the policy is left unset, and below API 32 the spatialization behavior is
      // left unset.
      final int sdkInt = v1.PlatformUtil.sdkInt;
      if (sdkInt >= 29) {
        CapturePolicyApi.setAllowedCapturePolicy(builder, config.allowedCapturePolicy);
      }
      if (sdkInt >= 32) {
        SpatializationApi.setSpatializationBehavior(builder, config.spatializationBehavior);
      }
      this.attributes = builder.build();
    }
  }
  
  @RequiresApi(29)
  public static final class CapturePolicyApi
  {
    public static void setAllowedCapturePolicy(final AudioAttributes.Builder builder, final int policy) {
      builder.setAllowedCapturePolicy(policy);
    }
  }
  
  @RequiresApi(32)
  public static final class SpatializationApi
  {
    public static void setSpatializationBehavior(final AudioAttributes.Builder builder, final int spatializationBehavior) {
      builder.setSpatializationBehavior(spatializationBehavior);
    }
  }
}

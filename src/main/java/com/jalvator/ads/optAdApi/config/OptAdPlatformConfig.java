/*
 * Keeps a registry of AdPlatform objects, one per platform id, in a SparseArray. It can be built
 * directly or through Builder. In both addAdPlatform methods the first platform added for an id
 * wins, and later ones with the same id are ignored.
 */
package com.jalvator.ads.optAdApi.config;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import ad.platform.AdPlatform;

public class OptAdPlatformConfig {
  private SparseArray<AdPlatform> adPlatforms = new SparseArray<>();

  public OptAdPlatformConfig() {
  }

  public void addAdPlatform(@NonNull AdPlatform adPlatform) {
    // The array can only be null after setAdPlatforms(null). Add and remove then do nothing.
    if (adPlatforms == null) {
      return;
    }

    int adPlatformId = adPlatform.getAdPlatformId();
    // A second platform with the same id is dropped, not swapped in. To replace one, call
    // removeAdPlatform first.
    if (adPlatforms.get(adPlatformId) == null) {
      adPlatforms.put(adPlatformId, adPlatform);
    }
  }

  public void removeAdPlatform(int adPlatformId) {
    if (adPlatforms == null) {
      return;
    }
    adPlatforms.remove(adPlatformId);
  }

  public SparseArray<AdPlatform> getAdPlatforms() {
    return adPlatforms;
  }

  /**
   * The array is stored by reference, with no copy, so later changes by the caller show up here.
   */
  public void setAdPlatforms(SparseArray<AdPlatform> adPlatforms) {
    this.adPlatforms = adPlatforms;
  }

  public static class Builder {
    private SparseArray<AdPlatform> adPlatforms = new SparseArray<>();

    public Builder addAdPlatform(@NonNull AdPlatform adPlatform) {
      int adPlatformId = adPlatform.getAdPlatformId();
      // Same first-wins rule as the instance method. A null adPlatform throws when getAdPlatformId
      // is called.
      if (adPlatforms.get(adPlatformId) == null) {
        adPlatforms.put(adPlatformId, adPlatform);
      }
      return this;
    }

    public OptAdPlatformConfig build() {
      OptAdPlatformConfig config = new OptAdPlatformConfig();
      // The builder hands over its own array. Adding through the same Builder after build also
      // changes the built config.
      config.setAdPlatforms(adPlatforms);
      return config;
    }
  }
}

/*
 * An index and a scale compared by value; the only constructor sets them to 0 and 0.0.
 */
package app.data.store;

import androidx.annotation.Nullable;

public final class RatioConfig {
  public final int index;
  public final float scale;

  public RatioConfig() {
    this.index = 0;
    this.scale = 0.0F;
  }
  
  @Override
  public final boolean equals(@Nullable final Object o) {
    boolean b = true;
    if (this == o) {
      return true;
    }
    if (o == null || RatioConfig.class != o.getClass()) {
      b = false;
    }
    else {
      final RatioConfig other = (RatioConfig)o;
      // Float.compare makes NaN equal itself and keeps 0.0 apart from -0.0, which matches
      // floatToIntBits in hashCode.
      if (this.index != other.index || Float.compare(other.scale, this.scale) != 0) {
        b = false;
      }
    }
    return b;
  }
  
  @Override
  public final int hashCode() {
    // For the constructor's values: (527+0)*31 + 0 = 16337.
    return (527 + this.index) * 31 + Float.floatToIntBits(this.scale);
  }
}

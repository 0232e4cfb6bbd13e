/*
 * Immutable value holding frame width, height, unapplied rotation and pixel aspect ratio, compared
 * field by field. DEFAULT is 0 by 0 with no rotation and a ratio of 1.0.
 */
package app.data.store;

import androidx.annotation.Nullable;

import util.Util;

public final class VideoSize2 {
   public static final VideoSize2 DEFAULT = new VideoSize2();
   public final int width;
   public final int height;
   public final int unappliedRotationDegrees;
   public final float pixelWidthHeightRatio;

   static {
      // Return values are not used.
      Util.indexKey(0);
      Util.indexKey(1);
      Util.indexKey(2);
      Util.indexKey(3);
      // Reading this field forces ExtractorFactory to initialize along with this class.
      ExtractorFactory factory = ExtractorFactory.MP3_EXTRACTOR;
   }

   public VideoSize2() {
      this(0, 0, 0, 1.0F);
   }

   public VideoSize2(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
      this.width = width;
      this.height = height;
      this.unappliedRotationDegrees = unappliedRotationDegrees;
      this.pixelWidthHeightRatio = pixelWidthHeightRatio;
   }

   public boolean equals(@Nullable Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof VideoSize2)) {
         return false;
      } else {
         VideoSize2 other = (VideoSize2)o;
         // The ratio is compared with ==, so it must match exactly rather than within a tolerance.
         return this.width != other.width ? false : (this.height != other.height ? false : (this.unappliedRotationDegrees != other.unappliedRotationDegrees ? false : this.pixelWidthHeightRatio == other.pixelWidthHeightRatio));
      }
   }

   public int hashCode() {
      int width = this.width;
      int height = this.height;
      int rotation = this.unappliedRotationDegrees;
      // Example for DEFAULT: ((0 + 217) * 31 + 0) * 31 + 0 = 208537. Times 31 that is 6464647, and
      // adding 1065353216, the raw bits of 1.0F, gives 1071817863.
      return (((width + 217) * 31 + height) * 31 + rotation) * 31 + Float.floatToRawIntBits(this.pixelWidthHeightRatio);
   }
}

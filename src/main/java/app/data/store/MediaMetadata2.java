/*
 * Immutable media metadata record that can only be created through its Builder. The constructor
 * copies the builder's fields and reconciles three related ones, isBrowsable, folderType and
 * mediaType, filling in whichever is missing from the others, so a built instance can differ from
 * its builder in those fields. equals and hashCode cover every field but treat extras only as
 * present or absent. toBuilder lets callers copy an instance, change fields and rebuild.
 */
package app.data.store;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Arrays;

import util.Util;

public final class MediaMetadata2 {
   /**
    * Built from an all-null Builder, so the reconciliation has nothing to derive and every field
    * stays null, including folderType, isBrowsable and mediaType. It is created before the static
    * block below runs.
    */
   public static final MediaMetadata2 EMPTY = (new Builder()).build();
   @Nullable
   public final CharSequence title;
   @Nullable
   public final CharSequence artist;
   @Nullable
   public final CharSequence albumTitle;
   @Nullable
   public final CharSequence albumArtist;
   @Nullable
   public final CharSequence displayTitle;
   @Nullable
   public final CharSequence subtitle;
   @Nullable
   public final CharSequence description;
   /**
    * Holds the builder's array itself, not a copy; only maybeSetArtworkData clones incoming bytes.
    */
   @Nullable
   public final byte[] artworkData;
   @Nullable
   public final Integer artworkDataType;
   @Nullable
   public final Uri artworkUri;
   @Nullable
   public final Integer trackNumber;
   @Nullable
   public final Integer totalTrackCount;
   /**
    * After construction this is -1 exactly when isBrowsable is false. The constructor shows the
    * values 0 to 6 derived from mediaType.
    */
   @Deprecated
   @Nullable
   public final Integer folderType;
   @Nullable
   public final Boolean isBrowsable;
   @Nullable
   public final Boolean isPlayable;
   /**
    * Always holds the same value as recordingYear, since both come from the builder's
    * recordingYear.
    */
   @Deprecated
   @Nullable
   public final Integer year;
   @Nullable
   public final Integer recordingYear;
   @Nullable
   public final Integer recordingMonth;
   @Nullable
   public final Integer recordingDay;
   @Nullable
   public final Integer releaseYear;
   @Nullable
   public final Integer releaseMonth;
   @Nullable
   public final Integer releaseDay;
   @Nullable
   public final CharSequence writer;
   @Nullable
   public final CharSequence composer;
   @Nullable
   public final CharSequence conductor;
   @Nullable
   public final Integer discNumber;
   @Nullable
   public final Integer totalDiscCount;
   @Nullable
   public final CharSequence genre;
   @Nullable
   public final CharSequence compilation;
   @Nullable
   public final CharSequence station;
   /**
    * The constructor fills this in from folderType when only folderType was given and it marks the
    * item browsable.
    */
   @Nullable
   public final Integer mediaType;
   /**
    * Only its presence counts in equals and hashCode; the bundle's contents are ignored.
    */
   @Nullable
   public final Bundle extras;

   static {
      // Return values are not used.
      Util.indexKey(0);
      Util.indexKey(1);
      Util.indexKey(2);
      Util.indexKey(3);
      Util.indexKey(4);
      Util.indexKey(5);
      Util.indexKey(6);
      Util.indexKey(8);
      Util.indexKey(9);
      Util.indexKey(10);
      Util.indexKey(11);
      Util.indexKey(12);
      Util.indexKey(13);
      Util.indexKey(14);
      Util.indexKey(15);
      Util.indexKey(16);
      Util.indexKey(17);
      Util.indexKey(18);
      Util.indexKey(19);
      Util.indexKey(20);
      Util.indexKey(21);
      Util.indexKey(22);
      Util.indexKey(23);
      Util.indexKey(24);
      Util.indexKey(25);
      Util.indexKey(26);
      Util.indexKey(27);
      Util.indexKey(28);
      Util.indexKey(29);
      Util.indexKey(30);
      Util.indexKey(31);
      Util.indexKey(32);
      Util.indexKey(1000);
      // Reading this field makes the JVM initialize MetadataCallbacks whenever this class is
      // initialized.
      MetadataCallbacks callbacks = MetadataCallbacks.INSTANCE;
   }

   /**
    * Works on local copies of the three reconciled fields, so the builder itself is never changed
    * and can be built again.
    */
   public MediaMetadata2(Builder builder) {
      Boolean isBrowsable = builder.isBrowsable;
      Integer folderType = builder.folderType;
      Integer mediaType = builder.mediaType;
      // derived starts at 1, which is the result for the plain mediaType groups that break out of
      // the switch. mapped starts at 0, which is the result when mediaType is null or when folder
      // case 1 leaves it untouched.
      int derived = 1;
      int mapped = 0;
      // Derive whichever of folder type and media type is missing from the other.
      if (isBrowsable != null) {
         // An explicit false replaces any supplied folderType with -1, and mediaType is left as
         // given.
         if (!isBrowsable) {
            folderType = -1;
         } else if (folderType == null || folderType == -1) {
            if (mediaType != null) {
               switch (mediaType) {
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                  case 6:
                  case 7:
                  case 8:
                  case 9:
                  case 10:
                  case 11:
                  case 12:
                  case 13:
                  case 14:
                  case 15:
                  case 16:
                  case 17:
                  case 18:
                  case 19:
                  case 31:
                  case 32:
                  case 33:
                  case 34:
                  case 35:
                     break;
                  case 21:
                     derived = 2;
                     break;
                  case 22:
                     derived = 3;
                     break;
                  case 23:
                     derived = 4;
                     break;
                  case 24:
                     derived = 5;
                     break;
                  case 25:
                     derived = 6;
                     break;
                  default:
                     derived = 0;
                     break;
               }

               mapped = derived;
            }

            folderType = mapped;
         }
      } else if (folderType != null) {
         isBrowsable = folderType != -1;
         // An existing mediaType is kept. Otherwise folderType 1 gives 0 because mapped keeps its
         // initial value, 2 to 6 give 21 to 25, and any other value, such as 0, gives 20. Example:
         // folderType 3 gives 22. When both isBrowsable and folderType are null, nothing is
         // derived.
         if (isBrowsable && mediaType == null) {
            switch (folderType) {
               case 1:
                  break;
               case 2:
                  mapped = 21;
                  break;
               case 3:
                  mapped = 22;
                  break;
               case 4:
                  mapped = 23;
                  break;
               case 5:
                  mapped = 24;
                  break;
               case 6:
                  mapped = 25;
                  break;
               default:
                  mapped = 20;
                  break;
            }

            mediaType = mapped;
         }
      }

      this.title = builder.title;
      this.artist = builder.artist;
      this.albumTitle = builder.albumTitle;
      this.albumArtist = builder.albumArtist;
      this.displayTitle = builder.displayTitle;
      this.subtitle = builder.subtitle;
      this.description = builder.description;
      this.artworkData = builder.artworkData;
      this.artworkDataType = builder.artworkDataType;
      this.artworkUri = builder.artworkUri;
      this.trackNumber = builder.trackNumber;
      this.totalTrackCount = builder.totalTrackCount;
      this.folderType = folderType;
      this.isBrowsable = isBrowsable;
      this.isPlayable = builder.isPlayable;
      this.year = builder.recordingYear;
      this.recordingYear = this.year;
      this.recordingMonth = builder.recordingMonth;
      this.recordingDay = builder.recordingDay;
      this.releaseYear = builder.releaseYear;
      this.releaseMonth = builder.releaseMonth;
      this.releaseDay = builder.releaseDay;
      this.writer = builder.writer;
      this.composer = builder.composer;
      this.conductor = builder.conductor;
      this.discNumber = builder.discNumber;
      this.totalDiscCount = builder.totalDiscCount;
      this.genre = builder.genre;
      this.compilation = builder.compilation;
      this.station = builder.station;
      this.mediaType = mediaType;
      this.extras = builder.extras;
   }

   /**
    * Compares the artwork bytes by content with Arrays.equals and every other field with
    * Util.areEqual. It then requires only that both extras are null or both are non-null, so two
    * instances with different non-null bundles compare equal. year is not compared directly
    * because it always equals recordingYear.
    */
   public boolean equals(@Nullable Object o) {
      if (this == o) {
         return true;
      } else if (o == null || this.getClass() != o.getClass()) {
         return false;
      } else {
         MediaMetadata2 other = (MediaMetadata2)o;
         if (Util.areEqual(this.title, other.title) && Util.areEqual(this.artist, other.artist) && Util.areEqual(this.albumTitle, other.albumTitle) && Util.areEqual(this.albumArtist, other.albumArtist) && Util.areEqual(this.displayTitle, other.displayTitle) && Util.areEqual(this.subtitle, other.subtitle) && Util.areEqual(this.description, other.description) && Util.areEqual((Object)null, (Object)null) && Util.areEqual((Object)null, (Object)null) && Arrays.equals(this.artworkData, other.artworkData) && Util.areEqual(this.artworkDataType, other.artworkDataType) && Util.areEqual(this.artworkUri, other.artworkUri) && Util.areEqual(this.trackNumber, other.trackNumber) && Util.areEqual(this.totalTrackCount, other.totalTrackCount) && Util.areEqual(this.folderType, other.folderType) && Util.areEqual(this.isBrowsable, other.isBrowsable) && Util.areEqual(this.isPlayable, other.isPlayable) && Util.areEqual(this.recordingYear, other.recordingYear) && Util.areEqual(this.recordingMonth, other.recordingMonth) && Util.areEqual(this.recordingDay, other.recordingDay) && Util.areEqual(this.releaseYear, other.releaseYear) && Util.areEqual(this.releaseMonth, other.releaseMonth) && Util.areEqual(this.releaseDay, other.releaseDay) && Util.areEqual(this.writer, other.writer) && Util.areEqual(this.composer, other.composer) && Util.areEqual(this.conductor, other.conductor) && Util.areEqual(this.discNumber, other.discNumber) && Util.areEqual(this.totalDiscCount, other.totalDiscCount) && Util.areEqual(this.genre, other.genre) && Util.areEqual(this.compilation, other.compilation) && Util.areEqual(this.station, other.station) && Util.areEqual(this.mediaType, other.mediaType)) {
            boolean extrasMissing;
            if (this.extras == null) {
               extrasMissing = true;
            } else {
               extrasMissing = false;
            }

            boolean otherExtrasMissing;
            if (other.extras == null) {
               otherExtrasMissing = true;
            } else {
               otherExtrasMissing = false;
            }

            if (extrasMissing == otherExtrasMissing) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Mirrors equals: the artwork contributes through its content hash and extras only through a
    * presence flag, so equal instances always hash alike.
    */
   public int hashCode() {
      CharSequence title = this.title;
      CharSequence artist = this.artist;
      CharSequence albumTitle = this.albumTitle;
      CharSequence albumArtist = this.albumArtist;
      CharSequence displayTitle = this.displayTitle;
      CharSequence subtitle = this.subtitle;
      CharSequence description = this.description;
      boolean extrasMissing;
      if (this.extras == null) {
         extrasMissing = true;
      } else {
         extrasMissing = false;
      }

      return Arrays.hashCode(new Object[]{title, artist, albumTitle, albumArtist, displayTitle, subtitle, description, null, null, Arrays.hashCode(this.artworkData), this.artworkDataType, this.artworkUri, this.trackNumber, this.totalTrackCount, this.folderType, this.isBrowsable, this.isPlayable, this.recordingYear, this.recordingMonth, this.recordingDay, this.releaseYear, this.releaseMonth, this.releaseDay, this.writer, this.composer, this.conductor, this.discNumber, this.totalDiscCount, this.genre, this.compilation, this.station, this.mediaType, extrasMissing});
   }

   /**
    * toBuilder().build() yields an equal instance, because the copied folderType, isBrowsable and
    * mediaType are already consistent and reconcile to themselves.
    */
   public Builder toBuilder() {
      return new Builder(this);
   }

   /**
    * Mutable holder with public fields. Callers may set any of them directly before build, and
    * each build reads them afresh.
    */
   public static final class Builder {
      @Nullable
      public CharSequence albumArtist;
      @Nullable
      public CharSequence albumTitle;
      @Nullable
      public byte[] artworkData;
      @Nullable
      public Integer artworkDataType;
      @Nullable
      public Uri artworkUri;
      @Nullable
      public CharSequence artist;
      @Nullable
      public CharSequence compilation;
      @Nullable
      public CharSequence composer;
      @Nullable
      public CharSequence conductor;
      @Nullable
      public CharSequence description;
      @Nullable
      public Integer discNumber;
      @Nullable
      public CharSequence displayTitle;
      @Nullable
      public Integer folderType;
      @Nullable
      public CharSequence genre;
      @Nullable
      public Bundle extras;
      @Nullable
      public Boolean isBrowsable;
      @Nullable
      public Boolean isPlayable;
      @Nullable
      public Integer mediaType;
      @Nullable
      public Integer recordingDay;
      @Nullable
      public Integer recordingMonth;
      @Nullable
      public CharSequence station;
      @Nullable
      public CharSequence subtitle;
      @Nullable
      public Integer totalDiscCount;
      @Nullable
      public Integer totalTrackCount;
      @Nullable
      public CharSequence title;
      @Nullable
      public Integer trackNumber;
      @Nullable
      public Integer releaseDay;
      @Nullable
      public Integer releaseMonth;
      @Nullable
      public Integer recordingYear;
      @Nullable
      public Integer releaseYear;
      @Nullable
      public CharSequence writer;

      /**
       * Leaves every field null, which is the state EMPTY is built from.
       */
      public Builder() {
      }

      /**
       * Copies every field, including the already reconciled folderType, isBrowsable and
       * mediaType. The artwork array and the extras bundle are shared rather than copied.
       */
      public Builder(MediaMetadata2 metadata) {
         this.title = metadata.title;
         this.artist = metadata.artist;
         this.albumTitle = metadata.albumTitle;
         this.albumArtist = metadata.albumArtist;
         this.displayTitle = metadata.displayTitle;
         this.subtitle = metadata.subtitle;
         this.description = metadata.description;
         this.artworkData = metadata.artworkData;
         this.artworkDataType = metadata.artworkDataType;
         this.artworkUri = metadata.artworkUri;
         this.trackNumber = metadata.trackNumber;
         this.totalTrackCount = metadata.totalTrackCount;
         this.folderType = metadata.folderType;
         this.isBrowsable = metadata.isBrowsable;
         this.isPlayable = metadata.isPlayable;
         this.recordingYear = metadata.recordingYear;
         this.recordingMonth = metadata.recordingMonth;
         this.recordingDay = metadata.recordingDay;
         this.releaseYear = metadata.releaseYear;
         this.releaseMonth = metadata.releaseMonth;
         this.releaseDay = metadata.releaseDay;
         this.writer = metadata.writer;
         this.composer = metadata.composer;
         this.conductor = metadata.conductor;
         this.discNumber = metadata.discNumber;
         this.totalDiscCount = metadata.totalDiscCount;
         this.genre = metadata.genre;
         this.compilation = metadata.compilation;
         this.station = metadata.station;
         this.mediaType = metadata.mediaType;
         this.extras = metadata.extras;
      }

      // Keeps existing artwork of type 3 unless the new artwork is of type 3 as well.
      public Builder maybeSetArtworkData(byte[] data, int dataType) {
         // Replaces the artwork when there is none yet, when the new type is 3, or when the stored
         // type is not 3, null included. Examples: stored type 3 with new type 4 keeps the old
         // bytes, while stored type 4 with new type 5 replaces them.
         if (this.artworkData == null || Util.areEqual(dataType, 3) || !Util.areEqual(this.artworkDataType, 3)) {
            // Stores a clone so that later edits to the caller's array cannot change this builder.
            // When a replacement happens, a null data argument throws NullPointerException here.
            this.artworkData = (byte[])data.clone();
            this.artworkDataType = dataType;
         }

         return this;
      }

      /**
       * Each call runs the constructor's reconciliation and returns a new instance, so the builder
       * stays reusable.
       */
      public MediaMetadata2 build() {
         return new MediaMetadata2(this);
      }
   }
}

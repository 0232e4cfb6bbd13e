/*
 * Keeps a fixed list of track groups and can tell whether any selected track has a given type.
 * Each entry pairs a TrackGroup with per-track support values and selection flags, and it clones
 * both arrays so later edits by the caller do not reach it. Equality and hashing compare by value
 * down to array contents. An entry counts as adaptive only when adaptation is supported and its
 * group holds more than one track.
 */
package app.data.store;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public final class TrackSelectionGroups {
  public static final TrackSelectionGroups EMPTY;
  public final com.google.common.collect.v_2<TrackGroupEntry> groups;

  public TrackSelectionGroups(final List<TrackGroupEntry> list) {
    this.groups = com.google.common.collect.v_2.s(list);
  }
  
  /**
   * Returns true at the first group that has at least one selected track and whose group type
   * equals trackType. A matching type with no selection does not count. Example: groups [type 1
   * {false}, type 2 {false,true}] give true for 2 and false for 1. An empty list gives false.
   */
  public final boolean containsSelectedTrackType(final int trackType) {
    for (int i = 0; i < this.groups.size(); ++i) {
      final TrackGroupEntry trackGroupEntry = this.groups.get(i);
      final boolean[] selectedFlags = trackGroupEntry.selectedFlags;
      final int length = selectedFlags.length;
      int j = 0;
      int anySelected = 0;
      // Stops at the first true flag, since one selected track is enough.
      while (true) {
        if (j < length) {
          if (selectedFlags[j]) {
            anySelected = 1;
            break;
          }
          ++j;
        }
        else {
          break;
        }
      }
      if (anySelected != 0 && trackGroupEntry.trackGroup.type == trackType) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final boolean equals(@Nullable final Object o) {
    final boolean b = true;
    boolean b2 = true;
    if (this == o) {
      return true;
    }
    if (o == null || TrackSelectionGroups.class != o.getClass()) {
      b2 = false;
    }
    else {
      b2 = (this.groups.equals(((TrackSelectionGroups)o).groups) && b);
    }
    return b2;
  }
  
  @Override
  public final int hashCode() {
    // Matches equals, which compares only the groups list.
    return this.groups.hashCode();
  }
  
  static {
    final com.google.common.collect.v_2.b_2 listConstant = com.google.common.collect.v_2.u;
    EMPTY = new TrackSelectionGroups(com.google.common.collect.v0_2.x);
    v1.PlatformUtil.keyFor(0);
    final CodecExtractorFactories factories = CodecExtractorFactories.codecScorerInstance;
  }
  
  public static final class TrackGroupEntry
  {
    public final boolean adaptive;
    public final int[] trackSupport;
    public final int length;
    public final boolean[] selectedFlags;
    public final TrackGroup trackGroup;
    
    /**
     * The check requires the support and selection arrays to have exactly one slot per track in
     * the group.
     */
    public TrackGroupEntry(final TrackGroup trackGroup, final boolean adaptiveSupported, final int[] trackSupport, final boolean[] selected) {
      final int groupLength = trackGroup.length;
      this.length = groupLength;
      v1.Checks.checkArgument(groupLength == trackSupport.length && groupLength == selected.length);
      this.trackGroup = trackGroup;
      int adaptive;
      // Example: adaptiveSupported true with a one-track group gives false; the same flag with two
      // tracks gives true.
      if (adaptiveSupported && groupLength > 1) {
        adaptive = 1;
      }
      else {
        adaptive = 0;
      }
      this.adaptive = (adaptive != 0);
      // Cloning makes this entry own its arrays.
      this.trackSupport = trackSupport.clone();
      this.selectedFlags = selected.clone();
    }
    
    public final ActivityImageViewerBinding getTrackFormat(final int index) {
      // index must lie in 0 to length-1, or the array access throws
      // ArrayIndexOutOfBoundsException.
      return this.trackGroup.formats[index];
    }
    
    @Override
    public final boolean equals(@Nullable final Object o) {
      boolean b = true;
      if (this == o) {
        return true;
      }
      if (o == null || TrackGroupEntry.class != o.getClass()) {
        b = false;
      }
      else {
        final TrackGroupEntry group = (TrackGroupEntry)o;
        // length is not compared because it is taken from trackGroup, which is compared.
        if (this.adaptive != group.adaptive || !this.trackGroup.equals(group.trackGroup) || !Arrays.equals(this.trackSupport, group.trackSupport) || !Arrays.equals(this.selectedFlags, group.selectedFlags)) {
          b = false;
        }
      }
      return b;
    }
    
    @Override
    public final int hashCode() {
      // Works out to ((trackGroup*31 + adaptive)*31 + supportHash)*31 + selectedHash, the same
      // four fields equals checks.
      return (Arrays.hashCode(this.selectedFlags) + (Arrays.hashCode(this.trackSupport) + ((trackGroup.hashCode() * 31 + (adaptive ? 1 : 0)) * 31)) * 31);
    }
    
    static {
      v1.PlatformUtil.keyFor(0);
      v1.PlatformUtil.keyFor(1);
      v1.PlatformUtil.keyFor(3);
      v1.PlatformUtil.keyFor(4);
      final MediaFactoryProvider provider = MediaFactoryProvider.trackGroupEntryInstance;
    }
  }
}

/*
 * Holds six stateless shared instances that differ only by name. Each one hands out a new
 * StreamExtractor on every call, passes bundles and ID3 frame checks on to player library code,
 * and passes a monitor task on when a feature turns on.
 */
package app.data.store;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import extractor.Extractor;
import extractor.ExtractorSource;
import monitor.Monitor;
import monitor.MonitorTask;
import app.crash.ExceptionGuard;
import stream.StreamExtractor;

public final class ExtractorFactory implements ExtractorSource, com.applovin.exoplayer2.e.l_2, com.facebook.internal.r_2.a_2, Bundleable.Creator, Id3Decoder.FramePredicate {
   public static final ExtractorFactory MP3_EXTRACTOR = new ExtractorFactory();
   public static final ExtractorFactory MP3_FRAME_FILTER = new ExtractorFactory();
   public static final ExtractorFactory MEDIA_ITEM_CREATOR = new ExtractorFactory();
   public static final ExtractorFactory AUDIO_EXTRACTOR = new ExtractorFactory();
   public static final ExtractorFactory ID3_EXTRACTOR = new ExtractorFactory();
   public static final ExtractorFactory VIDEO_EXTRACTOR = new ExtractorFactory();

   public Extractor[] createExtractors() {
      return new Extractor[]{new StreamExtractor()};
   }

   public Bundleable fromBundle(Bundle bundle) {
      return MediaItem.a(bundle);
   }

   /**
    * Acts only when enabled and only while ExceptionGuard is not tracking Monitor. Any Throwable
    * from passing MonitorTask.INSTANCE to o0_2.R is reported against Monitor.class and swallowed,
    * so that failure does not reach the caller.
    */
   public void a(boolean enabled) {
      if (enabled) {
         Monitor monitor = Monitor.INSTANCE;
         if (!ExceptionGuard.isTracked(Monitor.class)) {
            try {
               com.facebook.internal.o0_2.R(MonitorTask.INSTANCE);
            } catch (Throwable e) {
               ExceptionGuard.report(e, Monitor.class);
            }
         }
      }

   }

   public com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
      return com.applovin.exoplayer2.e.i.w_2.b();
   }

   /**
    * Frame filter for ID3 parsing: the version and the four frame-id bytes go unchanged to
    * Mp3Extractor.b, and its result is returned.
    */
   public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
      return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
   }
}

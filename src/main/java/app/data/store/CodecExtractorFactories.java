/*
 * A stateless class that fills several unrelated roles: it schedules an event-feature task,
 * supplies extractor arrays for three factory interfaces and scores media codecs. Its seven shared
 * instances have no fields, so each method behaves the same whichever instance receives the call.
 */
package app.data.store;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import app.crash.ExceptionGuard;
import app.localnews.LocalNewsFragment;

import appevents.EventFeature;
import appevents.EventFeatureTask;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

import extraction.ExtractorSource;
import extraction.StreamExtractor;

import java.util.regex.Pattern;

import kotlin.Pair;

import sdk.SdkStarter;

import streams.BasicStreamExtractor;

public final class CodecExtractorFactories implements MediaCodecUtil.ScoreProvider, ExtractorSource,
                                               com.applovin.exoplayer2.e.l_2, com.facebook.internal.r_2.a_2,
                                               ExtractorsFactory, androidx.activity.result.b_2 {
  public static final CodecExtractorFactories codecScorerInstance = new CodecExtractorFactories();
  public static final CodecExtractorFactories mp3FactoryInstance = new CodecExtractorFactories();
  public static final CodecExtractorFactories flacFactoryInstance = new CodecExtractorFactories();
  public static final CodecExtractorFactories opusFactoryInstance = new CodecExtractorFactories();
  public static final CodecExtractorFactories wavFactoryInstance = new CodecExtractorFactories();
  public static final CodecExtractorFactories aacFactoryInstance = new CodecExtractorFactories();
  public static final CodecExtractorFactories oggFactoryInstance = new CodecExtractorFactories();

  @Override
  public void a(boolean enabled) {
    // Does nothing when disabled. When enabled, it does nothing if ExceptionGuard.isTracked
    // reports true for EventFeature; otherwise it submits EventFeatureTask to SdkStarter's
    // executor.
    if (enabled) {
      final EventFeature feature = EventFeature.INSTANCE;
      if (!ExceptionGuard.isTracked(EventFeature.class)) {
        // The inner catch swallows any Exception from getting the executor or submitting the task.
        // Only Errors and other non-Exception throwables reach the outer catch, which reports them
        // against EventFeature.class.
        try {
          try {
            final SdkStarter starter = SdkStarter.INSTANCE;
            SdkStarter.getExecutor().execute(EventFeatureTask.INSTANCE);
          } catch (final Exception e) {
            // Scheduling failures are ignored.
            final SdkStarter starter = SdkStarter.INSTANCE;
          }
        } catch (final Throwable t) {
          ExceptionGuard.report(t, EventFeature.class);
        }
      }
    }
  }

  @Override
  public StreamExtractor[] createStreamExtractors() {
    // Builds a new array and a new extractor on each call, so callers never share extractor state.
    return new StreamExtractor[] {new BasicStreamExtractor()};
  }

  @Override
  public int getScore(final Object o) {
    final androidx.media3.exoplayer.mediacodec.d_2 codecInfo = (androidx.media3.exoplayer.mediacodec.d_2)o;
    final Pattern pattern = MediaCodecUtil.a;
    final String codecName = codecInfo.a;
    // Worked cases: "OMX.google.aac.decoder" scores 1, and so does any name starting "c2.android".
    // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 below API 26 and 0 from API 26 on. Every other name
    // scores 0.
    if (!codecName.startsWith("OMX.google") && !codecName.startsWith("c2.android")) {
      if (v1.PlatformUtil.sdkInt < 26 && codecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
        return -1;
      }
      return 0;
    }
    return 1;
  }

  @Override
  public void b(final Object o) {
    final Pair pair = (Pair)o;
    // Only touches the fragment class; the value is not used.
    final int flag = LocalNewsFragment.DEFAULT_FLAG;
  }

  @Override
  public com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
    // Returns whatever the delegate creates; nothing here depends on the instance.
    return com.applovin.exoplayer2.e.i.c_2.b();
  }

  @Override
  public Extractor[] createExtractors() {
    return MatroskaExtractor.a();
  }
}

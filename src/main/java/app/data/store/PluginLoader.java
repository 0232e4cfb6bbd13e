/*
 * Holds nine stateless shared instances with identical behavior, each usable through any of
 * several player and utility interfaces. The main work is a reflective lookup of an optional FLAC
 * extractor constructor, a Context-to-target-SDK-string adapter, and a streaming JSON parser that
 * turns one object into a BuildIdInfo. The remaining methods pass their arguments straight to
 * library code.
 */
package app.data.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.aq_2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Objects;

import encoding.DataEncoder;
import extractor.Extractor;
import extractor.ExtractorRegistry;
import model.BuildIdInfo;
import report.JsonTransform;
import version.VersionComponent;

public final class PluginLoader implements ExtractorRegistry.ExtensionLoader.ConstructorSupplier, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, DrmSessionManager.DrmSessionReference, ChunkExtractor.Factory, VersionComponent.VersionSource, JsonTransform.ObjectParser {
   public static final PluginLoader DEFAULT = new PluginLoader();
   public static final PluginLoader FLAC_LOADER = new PluginLoader();
   public static final PluginLoader OPUS_LOADER = new PluginLoader();
   public static final PluginLoader VP9_LOADER = new PluginLoader();
   public static final PluginLoader AV1_LOADER = new PluginLoader();
   public static final PluginLoader MIDI_LOADER = new PluginLoader();
   public static final PluginLoader FFMPEG_LOADER = new PluginLoader();
   public static final PluginLoader RAW_LOADER = new PluginLoader();
   public static final PluginLoader NONE_LOADER = new PluginLoader();

   /**
    * Succeeds only when the optional FLAC classes are on the classpath and
    * FlacLibrary.isAvailable() returns Boolean.TRUE; a false or null answer returns null. A
    * missing class or method surfaces as one of the declared reflective exceptions rather than as
    * null.
    */
   public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      int[] order = ExtractorRegistry.ORDER;
      Class extractorClass;
      if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke((Object)null))) {
         extractorClass = Class.forName("androidx.media3.decoder.flac.FlacExtractor");
         // asSubclass throws ClassCastException if the loaded class is not an Extractor, before
         // any constructor lookup happens.
         extractorClass = extractorClass.asSubclass(Extractor.class);
         // Returns the constructor that takes a single int argument.
         return extractorClass.getConstructor(Integer.TYPE);
      } else {
         return null;
      }
   }

   public ChunkExtractor createProgressiveMediaExtractor(int trackType, Format format, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput trackOutput) {
      return BundledChunkExtractor.a(trackType, format, enableEventMessageTrack, closedCaptionFormats, trackOutput);
   }

   public com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
      return com.applovin.exoplayer2.e.e.d_2.i();
   }

   /**
    * The argument must be a Context. Example: a target SDK of 33 yields "33", and with no
    * ApplicationInfo the result is an empty string.
    */
   public String extract(Object o) {
      ApplicationInfo applicationInfo = ((Context)o).getApplicationInfo();
      String version;
      if (applicationInfo != null) {
         version = String.valueOf(applicationInfo.targetSdkVersion);
      } else {
         version = "";
      }

      return version;
   }

   /**
    * Consumes exactly one JSON object and leaves the reader just past its closing brace.
    * libraryName, arch and buildId are read as strings. A repeated key keeps its last value, and
    * an absent key leaves that builder field unset.
    */
   public Object parse(JsonReader reader) throws IOException {
      DataEncoder encoder = JsonTransform.ENCODER;
      BuildIdInfo.Builder builder = new BuildIdInfo.Builder();
      reader.beginObject();

      while(reader.hasNext()) {
         String name = reader.nextName();
         Objects.requireNonNull(name);
         switch (name) {
            case "libraryName": {
               String value = reader.nextString();
               Objects.requireNonNull(value, "Null libraryName");
               builder.libraryName = value;
               break;
            }
            case "arch": {
               String value = reader.nextString();
               Objects.requireNonNull(value, "Null arch");
               builder.arch = value;
               break;
            }
            case "buildId": {
               String value = reader.nextString();
               Objects.requireNonNull(value, "Null buildId");
               builder.buildId = value;
               break;
            }
            default:
               // An unknown key has its whole value skipped, nested objects included, so extra
               // fields do not break parsing.
               reader.skipValue();
               break;
         }
      }

      reader.endObject();
      return builder.build();
   }

   public void release() {
      DrmSessionManager.DrmSessionReference.c();
   }

   public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
      return aq_2.b(bundle);
   }
}

/*
 * Holds shared singletons, one for each kind from 0 to 6, and each one implements several player
 * and library callback interfaces at once. Only accept looks at kind. Every other method behaves
 * the same for all instances, so any instance can serve as an extractor source, a bundle creator
 * or a feature callback.
 */
package app.data.store;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;

import container.ContainerCallbacks;
import container.ContainerExtractor;
import extractor.Extractor;
import extractor.ExtractorSource;
import parser.Parser;
import playback.SessionList;
import sdk.SdkStarter;
import util.ValueConsumer;

public final class EventConsumer implements ComponentProvider, ValueConsumer, ExtractorSource, com.applovin.exoplayer2.g_2.a_2, com.facebook.internal.r_2.a_2, Bundleable.Creator, Consumer {
   public static final EventConsumer TYPE_0 = new EventConsumer(0);
   public static final EventConsumer TYPE_1 = new EventConsumer(1);
   public static final EventConsumer TYPE_2 = new EventConsumer(2);
   public static final EventConsumer TYPE_3 = new EventConsumer(3);
   public static final EventConsumer TYPE_4 = new EventConsumer(4);
   public static final EventConsumer TYPE_5 = new EventConsumer(5);
   public static final EventConsumer TYPE_6 = new EventConsumer(6);
   /**
    * Chooses the branch in accept: kind 1 releases a session entry's resource, and any other value
    * dispatches a DRM keys-loaded event.
    */
   public final int kind;

   public EventConsumer(int kind) {
      this.kind = kind;
   }

   /**
    * Builds a new one-element array on each call, so callers never share an extractor instance.
    * The ContainerExtractor receives the value 32, a null third argument and an empty list.
    */
   public Extractor[] createExtractors() {
      Extractor[] extractors = new Extractor[1];
      Object shared = ContainerExtractor.SHARED;
      Parser.Factory parserFactory = Parser.Factory.DEFAULT;
      com.google.common.collect.v_2.b_2 emptyIterator = com.google.common.collect.v_2.u;
      com.google.common.collect.v0_2 emptyList = com.google.common.collect.v0_2.x;
      extractors[0] = new ContainerExtractor(parserFactory, 32, null, emptyList);
      return extractors;
   }

   public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
      return com.applovin.exoplayer2.h.a.a_2.b(bundle);
   }

   public Bundleable fromBundle(Bundle bundle) {
      return Timeline.Period.a(bundle);
   }

   /**
    * The argument's type must match the kind: kind 1 expects a SessionList.Entry and every other
    * kind expects an EventDispatcher. A mismatch throws ClassCastException.
    */
   public void accept(Object o) {
      switch (this.kind) {
         case 1:
            ((SessionList.Entry)o).resource.release();
            return;
         default:
            ((DrmSessionEventListener.EventDispatcher)o).drmKeysLoaded();
            return;
      }
   }

   /**
    * Passes the three feature keys and their reporters to r_2.a only when the flag is true and
    * SdkStarter reports enabled. Otherwise nothing happens, so a false flag never undoes an
    * earlier registration.
    */
   public void a(boolean enabled) {
      SdkStarter sdkStarter = SdkStarter.INSTANCE;
      if (enabled && SdkStarter.isEnabled()) {
         com.facebook.internal.r_2 features = com.facebook.internal.r_2.a;
         com.facebook.internal.r_2.a(com.facebook.internal.r_2.b_2.CrashReport, SdkInitializer.CRASH_REPORTER);
         com.facebook.internal.r_2.a(com.facebook.internal.r_2.b_2.ErrorReport, ContainerCallbacks.ERROR_REPORTER);
         com.facebook.internal.r_2.a(com.facebook.internal.r_2.b_2.AnrReport, MainLocalFragment.ANR_REPORTER);
      }

   }
}

/*
 * Seven instances differ only in type, and fromBundle_2 alone reads it. The other roles ignore the
 * type: parsing JSON through ReportJsonParser, returning a fixed extractor array, forwarding a
 * listener event with its flags, and continuing a Task.
 */
package app.data.store;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import reportjson.ReportJsonParser;

public final class ParserFactory implements com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.g_2.a_2,
                                     com.applovin.exoplayer2.e.l_2, ReportJsonParser.ObjectParser,
                                     SuccessContinuation {
  public static final ParserFactory instance0 = new ParserFactory(0);
  public static final ParserFactory instance1 = new ParserFactory(1);
  public static final ParserFactory instance2 = new ParserFactory(2);
  public static final ParserFactory instance3 = new ParserFactory(3);
  public static final ParserFactory instance4 = new ParserFactory(4);
  public static final ParserFactory instance5 = new ParserFactory(5);
  public static final ParserFactory instance6 = new ParserFactory(6);
  public final int type;

  public ParserFactory(final int type) {
    this.type = type;
  }

  @Override
  public com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
    return com.applovin.exoplayer2.e.b.b_2.d();
  }

  @Override
  public final com.applovin.exoplayer2.g_2 fromBundle_2(final Bundle bundle) {
    // instance2 uses the an_2.a_2 creator; instance0, instance1 and instance3 to instance6 all
    // take the default one.
    switch (type) {
      default: {
        return com.applovin.exoplayer2.o_2.b(bundle);
      }
      case 2: {
        return com.applovin.exoplayer2.an_2.a_2.b(bundle);
      }
    }
  }

  @Override
  public final void invoke(final Object o, final com.applovin.exoplayer2.l.m_2 flags) {
    // Casts the listener argument and passes it on with the flags unchanged.
    com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2)o, flags);
  }

  @Override
  public final Task then(final Object o) {
    final com.google.firebase.remoteconfig.internal.a_2.a_3 result = (com.google.firebase.remoteconfig.internal.a_2.a_3)o;
    // Completes at once with null whatever the incoming result holds, so the next stage in the
    // chain runs without waiting.
    return Tasks.forResult(null);
  } 

  @Override
  public Object parse(final JsonReader jsonReader) {
    return ReportJsonParser.parseValue(jsonReader);
  }
}

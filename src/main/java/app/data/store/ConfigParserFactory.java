/*
 * Five instances differ only in type, and only fromBundle_2 reads it. parse hands JSON to
 * ReportJsonParser.parseValue, and createExtractors_3 returns a fixed delegate's array, whatever
 * the type.
 */
package app.data.store;

import android.os.Bundle;
import android.util.JsonReader;

import reportjson.ReportJsonParser;

public final class ConfigParserFactory implements com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2,
                                           ReportJsonParser.ObjectParser {
  public static final ConfigParserFactory instance0 = new ConfigParserFactory(0);
  public static final ConfigParserFactory instance1 = new ConfigParserFactory(1);
  public static final ConfigParserFactory instance2 = new ConfigParserFactory(2);
  public static final ConfigParserFactory instance3 = new ConfigParserFactory(3);
  public static final ConfigParserFactory instance4 = new ConfigParserFactory(4);
  public final int type;

  public ConfigParserFactory(final int type) {
    this.type = type;
  }

  @Override
  public Object parse(final JsonReader jsonReader) {
    return ReportJsonParser.parseValue(jsonReader);
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] createExtractors_3() {
    return com.applovin.exoplayer2.e.c.b_2.e();
  }

  @Override
  public final com.applovin.exoplayer2.g_2 fromBundle_2(final Bundle bundle) {
    // instance1 takes case 1, while instance0, instance2, instance3 and instance4 all fall through
    // to the default creator.
    switch (type) {
      default: {
        return com.applovin.exoplayer2.p_2.b(bundle);
      }
      case 1: {
        return com.applovin.exoplayer2.an_2.e_2.b(bundle);
      }
    }
  }
}

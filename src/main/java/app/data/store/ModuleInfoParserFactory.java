/*
 * Reads one JSON object into a ModuleInfo through its builder. It also acts as a bundle creator
 * and as a track-selection invalidation listener. The five instances differ only in type, which
 * fromBundle_2 alone reads, so parse gives the same result on every instance whatever its field
 * name suggests.
 */
package app.data.store;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.exoplayer2.am_2;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import encoding.DataEncoder;

import java.io.IOException;
import java.util.Objects;

import report.ModuleInfo;
import report.TextEncoding;

import reportjson.ReportJsonParser;

public final class ModuleInfoParserFactory
        implements com.applovin.exoplayer2.g_2.a_2,
        TrackSelector.InvalidationListener,
        ReportJsonParser.ObjectParser {
    public static final ModuleInfoParserFactory nameParserInstance = new ModuleInfoParserFactory(1);
    public static final ModuleInfoParserFactory sizeParserInstance = new ModuleInfoParserFactory(2);
    public static final ModuleInfoParserFactory uuidParserInstance = new ModuleInfoParserFactory(3);
    public static final ModuleInfoParserFactory addressParserInstance = new ModuleInfoParserFactory(4);
    public static final ModuleInfoParserFactory defaultParserInstance = new ModuleInfoParserFactory(5);
    public final int type;

    public ModuleInfoParserFactory(int i) {
        this.type = i;
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Only sizeParserInstance (type 2) goes to am_2; types 1, 3, 4 and 5 take the default
        // creator.
        switch (this.type) {
            default:
                return com.applovin.exoplayer2.m.o_2.b(bundle);
            case 2:
                return am_2.b(bundle);
        }
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        // Forwards the invalidation to DownloadHelper's static handler.
        DownloadHelper.d();
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJsonParser.ENCODER;
        ModuleInfo.Builder builder = new ModuleInfo.Builder();
        // The reader must be at the start of an object or beginObject throws. The matching
        // endObject below leaves the reader just past it.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            // Unknown keys are skipped, so extra fields do not break parsing. A key that appears
            // twice keeps its last value.
            switch (nextName) {
                case "uuid":
                    String nextString = jsonReader.nextString();
                    // Flag 2 is Base64.NO_WRAP. Malformed Base64 makes decode throw
                    // IllegalArgumentException, and the bytes become text through
                    // TextEncoding.CHARSET.
                    byte[] decode = Base64.decode(nextString, 2);
                    builder.uuid = new String(decode, TextEncoding.CHARSET);
                    break;
                case "baseAddress":
                    // nextLong throws if the value is not a number that fits in a long.
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "name":
                    String nextString2 = jsonReader.nextString();
                    builder.name = Objects.requireNonNull(nextString2, "Null name");
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Keys absent from the JSON leave their builder fields as they were, so build sees those
        // initial values.
        return builder.build();
    }
}

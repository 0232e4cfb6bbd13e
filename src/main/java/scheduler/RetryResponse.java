/*
 * Parses a JSON object from a Reader into a RetryResponse holding the wait time in milliseconds.
 */
package scheduler;

import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

/** Response holding the wait time before the next request. */
@AutoValue
public abstract class RetryResponse {
  public abstract long getNextRequestWaitMillis();

  @NonNull
  public static RetryResponse parse(@NonNull Reader reader) throws IOException {
    JsonReader jsonReader = new JsonReader(reader);
    try {
      jsonReader.beginObject();
      // Returns at the first nextRequestWaitMillis field, and values of other fields are skipped
      // whatever their type, so {"a":[1],"nextRequestWaitMillis":"500"} gives 500.
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (name.equals("nextRequestWaitMillis")) {
          if (jsonReader.peek() == JsonToken.STRING) {
            // The value may also arrive as a JSON string.
            String value = jsonReader.nextString();
            // A non-numeric string throws NumberFormatException from Long.parseLong.
            return new AutoValue_RetryResponse(Long.parseLong(value));
          } else {
            return new AutoValue_RetryResponse(jsonReader.nextLong());
          }
        } else {
          jsonReader.skipValue();
        }
      }
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      // Closing the JsonReader also closes the Reader passed in, on success and on failure alike.
      jsonReader.close();
    }
  }
}

/*
 * Contract for reading bytes into a buffer slice at an offset; it may fail with IOException.
 */
package app.data.store;

import java.io.IOException;

public interface DataReader {
   int read(byte[] buffer, int offset, int length) throws IOException;
}

package app.measurement;

import java.io.IOException;

/**
 * A schema for a message type.
 * @param <T> The target message type.
 */
public interface MessageSchema<T> {
    void writeTo(Object message, FieldWriter writer) throws IOException;

    /**
     * offset and limit bound the part of data that is read; state is passed in by the caller.
     */
    void mergeFromBytes(Object message, byte[] data, int offset, int limit, TagSelectFragment state) throws IOException;

    boolean isInitialized(Object message);

    Object newInstance();

    /**
     * Compares two messages of this schema's type.
     */
    boolean isEqualTo(Object message, Object other);

    int computeSize(Object message);

    int getSerializedSize(Object message);

    void mergeFrom(Object message, Object other);

    void makeImmutable(Object message);
}

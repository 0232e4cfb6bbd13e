package app.measurement;

import java.util.Iterator;

/**
 * Iterable that is always empty and hands out the shared EmptyIterator.
 */
public final class IterableWrapper implements Iterable {
    public IterableWrapper() {
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}

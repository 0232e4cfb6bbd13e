/*
 * Privileged action that scans sun.misc.Unsafe's declared fields, making each accessible and
 * reading it with a null target, and returns the first value that is an Unsafe instance. It
 * returns null when no field matches.
 */
package app.measurement;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws Exception {
        return getUnsafe();
    }

    public static final Unsafe getUnsafe() throws Exception {
        for (Field field: Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            // A null target reads the field statically; any exception from setAccessible or get
            // propagates out of run.
            final Object value = field.get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        return null;
    }
}

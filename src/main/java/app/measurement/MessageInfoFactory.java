/*
 * Supplies MessageInfo for message classes that extend zzkf, through one shared INSTANCE.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzkf;

public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean isSupported(Class messageType) {
        return zzkf.class.isAssignableFrom(messageType);
    }

    @Override
    public final MessageInfo getInfo(Class messageType) {
        // Unsupported types are rejected with IllegalArgumentException naming the class before any
        // lookup.
        if (!zzkf.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(messageType.getName()));
        } else {
            try {
                return (MessageInfo) zzkf.t(messageType.asSubclass(zzkf.class)).u(3);
            } catch (Exception e) {
                throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
            }
        }
    }
}

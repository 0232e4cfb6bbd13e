/*
 * Holds a default message instance, an info string and an object table, and decodes an integer
 * flag word from the start of info. Bit 0 makes getFlags return 1 rather than 2, and bit 1 marks
 * message-set wire format.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzlm;

public final class RawMessageInfo implements MessageInfo {

    public final zzlm message;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(zzlm zzlm, String info, Object[] objects) {
        this.message = zzlm;
        this.info = info;
        this.objects = objects;
        char charAt = info.charAt(0);
        // A first char below 0xD800 is the whole flag word. Otherwise each char at or above 0xD800
        // adds its low bits, and the first smaller char ends the run: 0xE005 then 0x0003 gives 5 |
        // (3 << 13) = 24581.
        if (charAt < 0xD800) {
            this.flags = charAt;
            return;
        }
        // Flags spread over several chars, 13 bits each
        int result = charAt & 0x1fff;
        int n = 1;
        int shift = 13;
        while (true) {
            int i = n + 1;
            char charAt2 = info.charAt(n);
            if (charAt2 < 0xD800) {
                this.flags = result | (charAt2 << shift);
                return;
            } else {
                result |= (charAt2 & 0x1fff) << shift;
                shift += 13;
                n = i;
            }
        }
    }

    @Override
    public final int getFlags() {
        return (this.flags & 1) != 1 ? 2 : 1;
    }

    @Override
    public final zzlm getDefaultInstance() {
        return message;
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        return (this.flags & 2) == 2;
    }
}

/*
 * Type description: default zzlm instance, int flags, message-set wire-format use.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzlm;

public interface MessageInfo {
    zzlm getDefaultInstance();
    int getFlags();
    boolean isMessageSetWireFormat();
}

/*
 * Empty abstract base through which byte-string types in this package extend zzje.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzje;

public abstract class AbstractByteString extends zzje {}

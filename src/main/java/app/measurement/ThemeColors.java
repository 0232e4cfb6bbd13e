/*
 * Stores field values keyed by zzjv in a ChangeNoticeOpenStateCoroutine that keeps array entries
 * plus an overflow map. setField type-checks each value before storing it, makeImmutable freezes
 * the store once, and clone rebuilds a fresh mutable copy through setField. equals and hashCode
 * depend only on the store.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzje;
import com.google.android.gms.internal.measurement.zzjv;
import com.google.android.gms.internal.measurement.zzkf;
import com.google.android.gms.internal.measurement.zzkh;
import com.google.android.gms.internal.measurement.zzkn;
import com.google.android.gms.internal.measurement.zzkr;
import com.google.android.gms.internal.measurement.zzlm;
import com.google.android.gms.internal.measurement.zzne;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ThemeColors {
    public static final int DEFAULT_FLAGS = 0;
    public final ChangeNoticeOpenStateCoroutine fields;
    public boolean immutable;


    static {
        // Builds an empty instance over a store constructed with 0 and freezes it; the result is
        // not kept.
        new ThemeColors(true);
    }

    public ThemeColors() {
        this.fields = new ChangeNoticeOpenStateCoroutine(16);
    }

    public static final void checkFieldValue(zzjv field, Object value) {
        zzne fieldType = field.zzb();
        Charset charset = zzkn.a;
        // A null value throws a NullPointerException before any type check.
        Objects.requireNonNull(value);
        boolean isValid = false;

        // Accepted types by the ordinal of the field's java type: 0 Integer, 1 Long, 2 Float, 3
        // Double, 4 Boolean, 5 String, 6 zzje or byte[], 7 Integer or zzkh, 8 zzlm or zzkr. Any
        // other ordinal leaves isValid false and is rejected.
        switch (fieldType.n.ordinal()) {
            case 0:
                isValid = value instanceof Integer;
                break;
            case 1:
                isValid = value instanceof Long;
                break;
            case 2:
                isValid = value instanceof Float;
                break;
            case 3:
                isValid = value instanceof Double;
                break;
            case 4:
                isValid = value instanceof Boolean;
                break;
            case 5:
                isValid = value instanceof String;
                break;
            case 6:
                isValid = value instanceof zzje || value instanceof byte[];
                break;
            case 7:
                isValid = value instanceof Integer || value instanceof zzkh;
                break;
            case 8:
                isValid = value instanceof zzlm || value instanceof zzkr;
                break;
        }

        if (!isValid) {
            throw new IllegalArgumentException(String.format(
                    "Wrong object type used with protocol message reflection.\nField number: %d, field java " +
                            "type: %s, value type: %s\n", field.zza(), field.zzb().n,
                    value.getClass().getName()));
        }
    }

    public final void makeImmutable() {
        int fieldCount;

        // Repeat calls return here, so freezing happens at most once per instance.
        if (immutable) {
            return;
        }

        fieldCount = fields.arrayEntryCount();
        for (int i = 0; i < fieldCount; ++i) {
            Map.Entry<zzjv, Object> e = fields.arrayEntryAt(i);

            // Array entries whose value is a zzkf get l() called before the store itself is
            // frozen.
            if (e.getValue() instanceof zzkf) {
                ((zzkf) e.getValue()).l();
            }
        }
        fields.makeImmutable();

        immutable = true;
    }

    public final void setField(zzjv field, Object value) {
        int j;

        // Fields whose zzc() is true need a List, which is copied into a new ArrayList with every
        // element checked. Later edits to the caller's list do not reach the stored value; for
        // example, [1, 2] for an Integer field is stored as a new two-element list.
        if (field.zzc()) {
            if (value instanceof List) {
                ArrayList<Object> arrayList = new ArrayList<Object>();
                arrayList.addAll((List) value);
                j = arrayList.size();
                for (int i = 0; i < j; ++i) {
                    Object listItem = arrayList.get(i);
                    checkFieldValue(field, listItem);
                }
                value = arrayList;
            } else {
                throw new IllegalArgumentException(
                        "Wrong object type used with protocol message reflection.");
            }
        } else {
            checkFieldValue(field, value);
        }
        boolean isLazyField = value instanceof zzkr;
        this.fields.putEntry(field, value);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The copy starts mutable whatever this instance's state, and each value passes through
        // setField again, so lists are recopied and rechecked.
        ThemeColors tc = new ThemeColors();
        int fieldCount = this.fields.arrayEntryCount();
        for (int i = 0; i < fieldCount; ++i) {
            Map.Entry entry = this.fields.arrayEntryAt(i);
            tc.setField((zzjv) entry.getKey(), entry.getValue());
        }
        OverflowMap fields = this.fields;
        // Overflow entries are copied after the array entries; an empty overflow map uses the
        // shared empty iterable.
        Iterable<Map.Entry<zzjv, Object>> iterable = fields.overflowEntries.isEmpty() ? EmptyIterator.EMPTY_ITERABLE
                : fields.overflowEntries.entrySet();
        Iterator<Map.Entry<zzjv, Object>> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Map.Entry<zzjv, Object> entry = iterator.next();
            tc.setField((zzjv) entry.getKey(), entry.getValue());
        }
        return tc;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ThemeColors)) {
            return false;
        } else {
            // The immutable flag is ignored, so a frozen instance and a mutable one with equal
            // stores compare equal, consistent with hashCode.
            return this.fields.equals(((ThemeColors) o).fields);
        }
    }

    public ThemeColors(boolean z) {
        ChangeNoticeOpenStateCoroutine FieldSet = new ChangeNoticeOpenStateCoroutine(0);
        this.fields = FieldSet;
        makeImmutable();
        // This second call returns at once because immutable is already true.
        makeImmutable();
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}

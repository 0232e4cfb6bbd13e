/*
 * Merges and freezes list-valued fields of message objects, reading and writing each field through
 * UnsafeFieldAccess at a given offset. mergeLists appends the other message's list to this
 * message's list, first swapping the target for a mutable list with room for both when its kind
 * requires it. makeImmutable replaces or seals the stored list according to its kind.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzkm;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzmt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMerger extends ListFieldOperations {
    /**
     * Runtime class that Collections.unmodifiableList returns for an empty list, used to recognise
     * lists already wrapped that way; it is assigned in the static block at the end.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS;

    public ListMerger() {
    }

    @Override
    public final void mergeLists(Object message, Object other, long offset) {
        List otherList = (List) UnsafeFieldAccess.getObject(other, offset);
        int otherSize = otherList.size();
        List target = (List) UnsafeFieldAccess.getObject(message, offset);
        if (!target.isEmpty()) {
            // An unmodifiable wrapper cannot take additions, so its elements move into an
            // ArrayList sized for both lists, which is stored back in the field.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(target.getClass())) {
                ArrayList copy = new ArrayList(target.size() + otherSize);
                copy.addAll(target);
                UnsafeFieldAccess.putObject(message, offset, copy);
                target = copy;
            } else if (!(target instanceof zzmt)) {
                // Such a list is replaced by the result of f with the combined capacity only when
                // zzc() returns false; otherwise the existing object is appended to directly.
                if (target instanceof RandomAccessMarker && target instanceof zzkm) {
                    zzkm protoList = (zzkm) target;
                    if (!protoList.zzc()) {
                        target = protoList.f(target.size() + otherSize);
                        UnsafeFieldAccess.putObject(message, offset, target);
                    }
                }
            } else {
                // A zzmt target is copied into a new zzkt with room for both lists.
                zzkt lazyList = new zzkt(target.size() + otherSize);
                lazyList.addAll(lazyList.size(), (zzmt) target);
                UnsafeFieldAccess.putObject(message, offset, lazyList);
                target = lazyList;
            }
        } else {
            // An empty target gets a fresh list of the other's size, of a kind chosen by the
            // target's type.
            if (target instanceof zzku) {
                target = new zzkt(otherSize);
            } else if (target instanceof RandomAccessMarker && target instanceof zzkm) {
                target = ((zzkm) target).f(otherSize);
            } else {
                target = new ArrayList(otherSize);
            }
            UnsafeFieldAccess.putObject(message, offset, target);
        }

        int targetSize = target.size();
        int otherCount = otherList.size();
        // Appends only when both sides have elements.
        if (targetSize > 0 && otherCount > 0) {
            target.addAll(otherList);
        }

        // If the target was empty, the field ends up holding otherList itself, so both messages
        // then refer to the same list object; otherwise it holds the merged target.
        UnsafeFieldAccess.putObject(message, offset, targetSize > 0 ? target : otherList);
    }

    @Override
    public final void makeImmutable(Object message, long offset) {
        List list = (List) UnsafeFieldAccess.getObject(message, offset);
        List immutable;
        if (list instanceof zzku) {
            immutable = ((zzku) list).zze();
        } else {
            // Lists already wrapped this way are left as they are.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                return;
            }

            if (list instanceof RandomAccessMarker && list instanceof zzkm) {
                zzkm protoList = (zzkm) list;
                // These lists are sealed in place through zzb() and the field is not rewritten.
                if (protoList.zzc()) {
                    protoList.zzb();
                }

                return;
            }

            // Any other list is wrapped in a JDK unmodifiable view of the same list.
            immutable = Collections.unmodifiableList(list);
        }

        UnsafeFieldAccess.putObject(message, offset, immutable);
    }

    static {
        UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();
    }
}

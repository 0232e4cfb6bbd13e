/*
 * Supplies MemoryAccessorBase with float, double, boolean and byte accessors over an Unsafe
 * instance. Doubles and floats travel as their raw long and int bit patterns through the base
 * class's getLong, getInt, putLong and putInt, so no numeric conversion takes place. Booleans are
 * written as byte 1 or 0. Byte writes and boolean reads go to UnsafeUtil's direct or Safe variants
 * according to UnsafeUtil.IS_ENABLED, which is checked on every call.
 */
package app.measurement;

import memory.MemoryAccessorBase;

import sun.misc.Unsafe;

public final class MemoryAccessor extends MemoryAccessorBase {

    public MemoryAccessor(Unsafe unsafe) {
        super(unsafe, 1);
    }

    @Override
    public final double getDouble(Object target, long offset) {
        // Reinterprets the stored bits, e.g. the long 0x3FF0000000000000 reads back as 1.0.
        return Double.longBitsToDouble(this.getLong(target, offset));
    }

    @Override
    public final float getFloat(Object target, long offset) {
        return Float.intBitsToFloat(this.getInt(target, offset));
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        // doubleToLongBits maps every NaN to one canonical pattern, so NaN payloads do not survive
        // a write.
        this.putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        this.putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeUtil.IS_ENABLED) {
            UnsafeUtil.putByte(obj , j , z ? (byte) 1 : (byte) 0);
        }
        else {
            UnsafeUtil.putByteSafe(obj , j , z ? (byte) 1 : (byte) 0);
        }
    }
    
    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeUtil.IS_ENABLED) {
            UnsafeUtil.putByte(obj , j , b);
        }
        else {
            UnsafeUtil.putByteSafe(obj , j , b);
        }  
    }
    
    @Override
    public final boolean getBoolean(Object obj, long j) {
        if (UnsafeUtil.IS_ENABLED) {
            return UnsafeUtil.getBoolean(obj,j);
        }
        else {
            return UnsafeUtil.getBooleanSafe(obj,j);
        }
    }
}

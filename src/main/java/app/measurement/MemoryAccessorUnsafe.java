/*
 * Same accessor set as MemoryAccessor, built on MemoryAccessorBase with an Unsafe instance. Float
 * and double values are stored and loaded as their int and long bit patterns through the base
 * class's integer accessors. Boolean and byte writes and boolean reads use UnsafeUtil's direct
 * methods when UnsafeUtil.IS_ENABLED is true and the Safe methods otherwise, with true stored as 1
 * and false as 0.
 */
package app.measurement;

import memory.MemoryAccessorBase;

import sun.misc.Unsafe;

public final class MemoryAccessorUnsafe extends MemoryAccessorBase {
    
    public MemoryAccessorUnsafe(Unsafe instance) {
        super(instance, 1);
    }
    
    @Override
    public final double getDouble(Object o, long j) {
        return Double.longBitsToDouble(this.getLong(o,j));
    }
    
    @Override
    public final float getFloat(Object o, long j) {
        // Bit-for-bit reinterpretation, e.g. int bits 0x3F800000 read as 1.0f.
        return Float.intBitsToFloat(this.getInt(o,j));
    }
    
    @Override
    public final void putDouble(Object o, long j, double d) {
        this.putLong(o,j,Double.doubleToLongBits(d));
    }
    
    @Override
    public final void putFloat(Object o, long j, float f) {
        // floatToIntBits collapses all NaNs to one pattern before the int is stored.
        this.putInt(o,j,Float.floatToIntBits(f));
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeUtil.IS_ENABLED){
            UnsafeUtil.putByte(obj , j , (byte) (z ? 1 : 0));
        }
        else {
            UnsafeUtil.putByteSafe(obj , j , (byte) (z ? 1 : 0));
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
    public final boolean getBoolean(Object o, long j) {
        if (UnsafeUtil.IS_ENABLED) {
            return UnsafeUtil.getBoolean(o,j);
        }
        else {
            return UnsafeUtil.getBooleanSafe(o,j);
        }
    }
}

/*
 * Holds a boolean flag and a BigInteger, both written in the private constructor through fields
 * that ReflectionBridge resolves from a numeric id and a 64-bit key. The package-level factories
 * resolve a static method through ReflectionBridge, invoke it reflectively with packed arguments
 * and return the resulting Holder. A static int array, shared by all instances, gets a
 * three-element default at class load.
 */
package com.jetbrains.base.crypto.core.math.value;

import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

public class Holder {
    private boolean flag;
    private BigInteger number;
    private static int[] table;

    static {
        // Guarantees getTable returns an array, not null, unless setTable later stores null.
        if (Holder.getTable() == null) {
            Holder.setTable(new int[3]);
        }
    }

    private static Holder fromKey(long seed) throws IllegalAccessException {
        long key = seed ^ 0xdefc1e32181L;
        // The XORed key is split into its top 32 bits, a byte from bits 24 to 31, and the low 24
        // bits; the constructor packs these back into the same key.
        return new Holder((int)(key >>> 32), false, (byte)((int)(key << 32 >>> 56)), null, (int)(key << 40 >>> 40));
    }

    private static Holder withValue(BigInteger value, long seed) throws IllegalAccessException {
        long key = seed ^ 0x7ea81ba31777L;
        return new Holder((int)(key >>> 32), true, (byte)((int)(key << 32 >>> 56)), value, (int)(key << 40 >>> 40));
    }

    private static Holder fromParts(int high, byte middle, int low) throws IllegalAccessException {
        // Packs the three parts into one key, XORs it, then splits the result again in the same
        // layout.
        long key = ((long)high << 32 | (long)middle << 56 >>> 32 | (long)low << 40 >>> 40) ^ 0x18136933213dL;
        return new Holder((int)(key >>> 32), true, (byte)((int)(key << 32 >>> 56)), null, (int)(key << 40 >>> 40));
    }

    /**
     * The byte is shifted to bit 56 and then logically right by 32, so a negative byte lands in
     * bits 24 to 31 without sign-extending over the high word.
     */
    private Holder(int high, boolean flag, byte middle, BigInteger number, int low) throws IllegalAccessException {
        // The three parts are packed back into the key used to resolve the fields
        long key = (long)high << 32 | (long)middle << 56 >>> 32 | (long)low << 40 >>> 40;
        ReflectionBridge.findField(8597855937968593040L, key).setBoolean(this, flag);
        ReflectionBridge.findField(8597921359023245414L, key).set(this, number);
    }

    public boolean getFlag(long seed) throws IllegalAccessException {
        // Unlike the constructor, the caller's seed is used directly as the lookup key.
        return ReflectionBridge.findField(-7076403596122508790L, seed).getBoolean(this);
    }

    static Holder reflectDefault() throws Throwable {
        long seed = 130310639034777L;
        Object[] arguments = ReflectionBridge.packArguments(seed ^ 0x632d58c3f2f9L);
        Method method = ReflectionBridge.findMethod(-6617947768558449636L, seed);

        try {
            return (Holder)method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            // Rethrows the invoked method's own exception rather than the reflection wrapper.
            throw e.getTargetException();
        }
    }

    static Holder create(BigInteger value) throws Throwable {
        long seed = 5905002043273L;
        Object[] arguments = ReflectionBridge.packArguments(value, seed ^ 0x63b01056f21fL);
        Method method = ReflectionBridge.findMethod(-7910464199783716044L, seed);

        try {
            return (Holder)method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    static Holder createSeeded() throws Throwable {
        long seed = 28162434361622L;
        long key = seed ^ 0x19c8acaf3acaL;
        // Splits the key in the same three-part layout that fromParts expects as parameters.
        Object[] arguments = ReflectionBridge.packArguments((int)(key >>> 32), (byte)((int)(key << 32 >>> 56)), (int)(key << 40 >>> 40));
        Method method = ReflectionBridge.findMethod(7829407897437428220L, seed);

        try {
            return (Holder)method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    public static void setTable(int[] table) {
        // Replaces the single array shared by every Holder, including the default set at class
        // load.
        Holder.table = table;
    }

    public static int[] getTable() {
        return table;
    }
}

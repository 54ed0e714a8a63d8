package app.util;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class BitUtils {
    /** Executes the given function once for each one bit in the data. */
    public static void forEachSetBit(int data,
            @NotNull Function2<? super Integer, ? super Integer, Unit> function) {
        int index = 0;
        while (data != 0) {
            int bit = Integer.lowestOneBit(data);
            function.invoke(bit, index);
            // Clearing each visited bit makes the loop end after at most 32 passes, negative data
            // included.
            data &= ~bit;
            index++;
        }
    }
}

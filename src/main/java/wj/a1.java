/*
 * Static overloads, each turning one primitive type into an int through a helper. Byte, short and
 * int go to x0.l, long goes there after being narrowed, and float and double go to n1_2.a. The
 * annotations mark them as Kotlin inline-only API available since 1.5 under the unsigned-types
 * experiment.
 */
package wj;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class a1 {

    @SinceKotlin(version = "1.5")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalUnsignedTypes.class)
    @InlineOnly
    public static final int a(byte b) {
        // Java widens the byte with sign extension, so (byte) 0xFF reaches x0.l as -1.
        return x0.l(b);
    }

    @SinceKotlin(version = "1.5")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalUnsignedTypes.class)
    @InlineOnly
    public static final int b(double d) {
        // The double is passed through as is; the whole conversion is done by n1_2.a.
        return n1_2.a(d);
    }

    @SinceKotlin(version = "1.5")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalUnsignedTypes.class)
    @InlineOnly
    public static final int c(float f) {
        return n1_2.a(f);
    }

    @SinceKotlin(version = "1.5")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalUnsignedTypes.class)
    @InlineOnly
    public static final int d(int i) {
        return x0.l(i);
    }

    @SinceKotlin(version = "1.5")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalUnsignedTypes.class)
    @InlineOnly
    public static final int e(long l) {
        // The cast keeps only the low 32 bits, so 0x1_0000_0005L reaches x0.l as 5.
        return x0.l((int) l);
    }

    @SinceKotlin(version = "1.5")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalUnsignedTypes.class)
    @InlineOnly
    public static final int f(short s) {
        // The short is sign-extended like the byte overload, so (short) 0xFFFF arrives as -1.
        return x0.l(s);
    }
}

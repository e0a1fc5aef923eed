/*
 * Bit utilities that treat byte and short values as unsigned 8- and 16-bit patterns. They count
 * leading zeros, trailing zeros and set bits, rotate left and right, and isolate the highest or
 * lowest set bit. Most mask the value first so that sign extension to int cannot add high bits.
 */
package wj;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public class b0_2 extends a0 {

    @SinceKotlin(version = "1.4")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @InlineOnly
    public static final int T0(byte value) {
        // After masking, the int has 24 extra high zeros, so they are subtracted: value 1 gives 31
        // - 24 = 7, and 0 gives 8.
        return Integer.numberOfLeadingZeros(255 & value) - 24;
    }

    @SinceKotlin(version = "1.4")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @InlineOnly
    public static final int U0(short value) {
        return Integer.numberOfLeadingZeros(65535 & value) - 16;
    }

    @SinceKotlin(version = "1.4")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @InlineOnly
    public static final int V0(byte value) {
        // The mask keeps negative bytes from counting sign-extended bits, so (byte) -1 gives 8,
        // not 32.
        return Integer.bitCount(255 & value);
    }

    @SinceKotlin(version = "1.4")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @InlineOnly
    public static final int W0(short value) {
        return Integer.bitCount(65535 & value);
    }

    @SinceKotlin(version = "1.4")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @InlineOnly
    public static final int X0(byte value) {
        // OR-ing in bit 8 caps the result at 8 for zero; sign extension only touches high bits, so
        // -128 still gives 7.
        return Integer.numberOfTrailingZeros(256 | value);
    }

    @SinceKotlin(version = "1.4")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @InlineOnly
    public static final int Y0(short value) {
        // Bit 16 plays the same role for shorts, so zero yields 16.
        return Integer.numberOfTrailingZeros(65536 | value);
    }

    @SinceKotlin(version = "1.6")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    public static final byte Z0(byte value, int bitCount) {
        int bits = value & 255;
        // The shift is taken modulo 8, so a bitCount of -1 becomes 7, which is a rotate right by
        // 1.
        int shift = bitCount & 7;
        // Example: 0x81 rotated by 1 gives 0x102 | 0x01 = 0x103, which truncates to 0x03; with
        // shift 0, bits >>> 8 is 0 and the value is unchanged.
        return (byte) (bits << shift | bits >>> 8 - shift);
    }

    @SinceKotlin(version = "1.6")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    public static final short a1(short value, int bitCount) {
        int bits = value & 65535;
        // The shift is taken modulo 16, and the cast drops bits pushed above bit 15.
        int shift = bitCount & 15;
        return (short) (bits << shift | bits >>> 16 - shift);
    }

    @SinceKotlin(version = "1.6")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    public static final byte b1(byte value, int bitCount) {
        int bits = value & 255;
        int shift = bitCount & 7;
        // Example: 0x81 shifted by 1 gives 0x40 | 0x4080, which truncates to 0xC0; with shift 0,
        // the left part lands above bit 7 and is discarded.
        return (byte) (bits >>> shift | bits << 8 - shift);
    }

    @SinceKotlin(version = "1.6")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    public static final short c1(short value, int bitCount) {
        int bits = value & 65535;
        int shift = bitCount & 15;
        return (short) (bits >>> shift | bits << 16 - shift);
    }

    @SinceKotlin(version = "1.4")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @InlineOnly
    public static final byte d1(byte value) {
        // Example: 0x90 masks to 144, whose highest set bit is 0x80, and the cast back makes it
        // -128.
        return (byte) Integer.highestOneBit(255 & value);
    }

    @SinceKotlin(version = "1.4")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @InlineOnly
    public static final short e1(short value) {
        return (short) Integer.highestOneBit(65535 & value);
    }

    @SinceKotlin(version = "1.4")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @InlineOnly
    public static final byte f1(byte value) {
        // No mask is needed, because sign extension does not change the lowest set bit; 0 stays 0.
        return (byte) Integer.lowestOneBit(value);
    }

    @SinceKotlin(version = "1.4")
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @InlineOnly
    public static final short g1(short value) {
        return (short) Integer.lowestOneBit(value);
    }
}

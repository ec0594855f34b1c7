/*
 * Holds a 128-bit identifier as two public longs, with equality on both halves, a hash that folds
 * them into one int, and a toString that gives the hyphenated 36-character hex form. The text is
 * written right to left into a byte array through HexEncoder.writeHexDigits and then decoded with
 * TextEncoding.charset.
 */
package app.uuid;

import app.hex.HexEncoder;
import app.text.TextEncoding;

import java.io.Serializable;

public final class Uuid implements Serializable {

    /** The all-zero value. */
    public static final Uuid NIL = new Uuid(0, 0);

    public final long mostSigBits;
    public final long leastSigBits;

    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (!(o instanceof Uuid)) return false;
        Uuid otherUuid = (Uuid) o;
        return mostSigBits == otherUuid.mostSigBits && leastSigBits == otherUuid.leastSigBits;
    }

    @Override
    public final int hashCode() {
        long hiLo = mostSigBits ^ leastSigBits;
        // The halves are XORed, then the upper and lower 32 bits of that result: for hiLo
        // 0x0000000100000001 this gives 1 ^ 1 = 0.
        return ((int) (hiLo >> 32)) ^ ((int) (hiLo));
    }

    // Canonical 8-4-4-4-12 hex form, filled from the end.
    @Override
    public final String toString() {
        // Thirty-six bytes hold 32 hex digits plus hyphens at indexes 8, 13, 18 and 23.
        byte[] cs = new byte[36];

        long leastSigBits1 = leastSigBits;
        HexEncoder.writeHexDigits(leastSigBits1, cs, 24, 6);
        cs[23] = '-';
        HexEncoder.writeHexDigits(leastSigBits1 >>> 48, cs, 19, 2);
        cs[18] = '-';

        long mostSigBits2 = mostSigBits;
        HexEncoder.writeHexDigits(mostSigBits2, cs, 14, 2);
        cs[13] = '-';
        HexEncoder.writeHexDigits(mostSigBits2 >>> 16, cs, 9, 2);
        cs[8] = '-';
        HexEncoder.writeHexDigits(mostSigBits2 >>> 32, cs, 0, 4);

        return new String(cs, TextEncoding.charset);
    }
}

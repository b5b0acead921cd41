/*
 * Turns the corrected data codewords of a MaxiCode symbol into its text, by the rules of the
 * MaxiCode symbology (ISO/IEC 16023). Modes 2 and 3 carry a structured carrier message: the
 * primary codewords hold the postal code (mode 2 numeric, mode 3 six code set A characters), the
 * country code and the service class, which are put before the secondary message, or after its
 * "[)>" RS "01" GS yy header when it has one. Modes 4 to 6 hold text from codeword 1 on. The text
 * is read through code sets A to E with their shifts, latches and lock-ins, numeric shifts (nine
 * digits in five codewords) and ECI designators.
 */
package app.maxicode;

import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.ECIStringBuilder;

public final class CodewordDecoder {

    private static final char FS = '\u001C';
    private static final char GS = '\u001D';
    private static final char RS = '\u001E';

    // Functions among the characters of the code sets, kept in Unicode's private use area.
    // A shift gives the next character (two or three for 2/3 SHIFT A) from the set in its low
    // bits; a latch changes the set; a lock-in keeps the set that a shift has just entered.
    private static final char ECI = '\uE000';
    private static final char NS = '\uE001';
    private static final char PAD = '\uE002';
    private static final char LOCK_IN = '\uE003';
    private static final char SHIFT_A = '\uE010';
    private static final char SHIFT_B = '\uE011';
    private static final char SHIFT_C = '\uE012';
    private static final char SHIFT_D = '\uE013';
    private static final char SHIFT_E = '\uE014';
    private static final char TWO_SHIFT_A = '\uE020';
    private static final char THREE_SHIFT_A = '\uE030';
    private static final char LATCH_A = '\uE040';
    private static final char LATCH_B = '\uE041';

    /** Code sets A to E: the character or function of each codeword value 0 to 63. */
    private static final String[] CODE_SETS = {
            "\r" + run('A', 26) + ECI + FS + GS + RS + NS + ' ' + PAD + "\"#$%&'()*+,-./"
                    + run('0', 10) + ':' + SHIFT_B + SHIFT_C + SHIFT_D + SHIFT_E + LATCH_B,
            run('`', 27) + ECI + FS + GS + RS + NS + '{' + PAD + "}~\u007F;<=>?[\\]^_ ,./:@!|"
                    + PAD + TWO_SHIFT_A + THREE_SHIFT_A + PAD + SHIFT_A + SHIFT_C + SHIFT_D + SHIFT_E
                    + LATCH_A,
            run(0xC0, 27) + ECI + FS + GS + RS + NS + run(0xDB, 5)
                    + "\u00AA\u00AC\u00B1\u00B2\u00B3\u00B5\u00B9\u00BA\u00BC\u00BD\u00BE" + run(0x80, 10)
                    + LATCH_A + ' ' + LOCK_IN + SHIFT_D + SHIFT_E + LATCH_B,
            run(0xE0, 27) + ECI + FS + GS + RS + NS + run(0xFB, 5)
                    + "\u00A1\u00A8\u00AB\u00AF\u00B0\u00B4\u00B7\u00B8\u00BB\u00BF" + run(0x8A, 11)
                    + LATCH_A + ' ' + SHIFT_C + LOCK_IN + SHIFT_E + LATCH_B,
            run(0, 27) + ECI + PAD + PAD + '\u001B' + NS + FS + GS + RS + '\u001F'
                    + "\u009F\u00A0\u00A2\u00A3\u00A4\u00A5\u00A6\u00A7\u00A9\u00AD\u00AE\u00B6"
                    + run(0x95, 10) + LATCH_A + ' ' + SHIFT_C + SHIFT_D + LOCK_IN + LATCH_B};

    public static DecoderResult decode(byte[] codewords, int mode) throws FormatException {
        String text;
        if (mode == 2 || mode == 3) {
            // The ten primary codewords are one 60-bit number, codeword 0 in the low six bits:
            // mode (4 bits), postal code (30 bits and a 6-bit length, or 6 characters), country
            // code (10 bits), service class (10 bits)
            long primary = 0;
            for (int i = 9; i >= 0; i--) {
                primary = primary << 6 | (codewords[i] & 0x3F);
            }
            String postcode = "";
            if (mode == 2) {
                postcode = digits(primary >> 4 & 0x3FFFFFFF, (int) (primary >> 34 & 0x3F));
            } else {
                for (int shift = 34; shift >= 4; shift -= 6) {
                    postcode += CODE_SETS[0].charAt((int) (primary >> shift & 0x3F));
                }
            }
            String fields = postcode + GS + digits(primary >> 40 & 0x3FF, 3) + GS
                    + digits(primary >> 50 & 0x3FF, 3) + GS;
            String secondary = readText(codewords, 10);
            text = secondary.length() >= 9 && secondary.startsWith("[)>" + RS + "01" + GS)
                    ? secondary.substring(0, 9) + fields + secondary.substring(9)
                    : fields + secondary;
        } else if (mode >= 4 && mode <= 6) {
            text = readText(codewords, 1);
        } else {
            throw FormatException.getFormatInstance();
        }
        return new DecoderResult(codewords, text, null, String.valueOf(mode));
    }

    private static String readText(byte[] codewords, int start) throws FormatException {
        ECIStringBuilder text = new ECIStringBuilder();
        int set = 0;
        int shiftedSet = 0;
        int shifted = 0; // characters still to read from shiftedSet
        for (int i = start; i < codewords.length; i++) {
            char c = CODE_SETS[shifted > 0 ? shiftedSet : set].charAt(codewords[i] & 0x3F);
            if (shifted > 0) {
                shifted--;
            }
            if (c == LOCK_IN) {
                set = shiftedSet;
            } else if (c >= SHIFT_A && c < LATCH_A) {
                shiftedSet = c & 0x0F;
                shifted = (c - 0xE000) >> 4;
            } else if (c >= LATCH_A) {
                set = c - LATCH_A;
                shifted = 0;
            } else if (c == NS) {
                // A 30-bit number in the next five codewords, written as nine digits
                text.append(digits(number(codewords, i + 1, 5), 9));
                i += 5;
            } else if (c == ECI) {
                // The designator takes one to four codewords, as the leading 1 bits of the first
                // one tell, with five bits of the number per codeword
                int first = number(codewords, i + 1, 1);
                int length = first < 0x20 ? 1 : first < 0x30 ? 2 : first < 0x38 ? 3 : 4;
                text.appendECI(number(codewords, i + 1, length) & ((1 << 5 * length) - 1));
                i += length;
            } else if (c != PAD) {
                text.append(c);
            }
        }
        return text.toString();
    }

    /** The six-bit values of count codewords from index from, as one number. */
    private static int number(byte[] codewords, int from, int count) throws FormatException {
        if (from + count > codewords.length) {
            throw FormatException.getFormatInstance();
        }
        int value = 0;
        for (int i = from; i < from + count; i++) {
            value = value << 6 | (codewords[i] & 0x3F);
        }
        return value;
    }

    /** value in decimal, with leading zeros up to length digits */
    private static String digits(long value, int length) {
        StringBuilder text = new StringBuilder().append(value);
        while (text.length() < length) {
            text.insert(0, '0');
        }
        return text.toString();
    }

    /** count characters from first on */
    private static String run(int first, int count) {
        StringBuilder characters = new StringBuilder();
        for (int c = first; c < first + count; c++) {
            characters.append((char) c);
        }
        return characters.toString();
    }
}

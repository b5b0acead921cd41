/*
 * Reads the 144 codewords of a MaxiCode symbol from its 30 by 33 module grid, as sampled by
 * MaxiCodeReader.extractMatrix. Each data module holds one bit of one codeword; the module map
 * follows the MaxiCode symbology (ISO/IEC 16023): codewords 0 to 19 (the primary message) sit
 * around the bullseye, codewords 20 to 135 fill blocks of two columns by three rows that wind
 * through bands of three rows, and codewords 136 to 143 run down the two right-hand columns.
 */
package app.maxicode;

import com.google.zxing.common.BitMatrix;

public final class MatrixBitReader {

    /**
     * Bit number of each module, by row and column: 1 is the most significant bit of codeword 0,
     * 6 its least significant, 7 the first bit of codeword 1 and so on; 0 marks a module that
     * holds no data (bullseye, orientation modules, the missing last module of odd rows).
     */
    private static final int[][] BIT_NUMBERS = new int[33][30];

    /** Bit numbers of the primary message around the bullseye: rows 9 to 23, columns 6 to 21. */
    private static final int[][] CENTRE = {
            {0, 0, 80, 79, 0, 0, 14, 13, 38, 37, 3, 0, 45, 44, 110, 109},
            {0, 0, 82, 81, 41, 0, 16, 15, 40, 39, 4, 0, 0, 46, 112, 111},
            {0, 0, 84, 83, 42, 0, 0, 0, 0, 0, 6, 5, 48, 47, 114, 113},
            {104, 103, 56, 55, 17, 0, 0, 0, 0, 0, 0, 0, 21, 20, 86, 85},
            {106, 105, 58, 57, 0, 0, 0, 0, 0, 0, 0, 0, 23, 22, 88, 87},
            {108, 107, 60, 59, 0, 0, 0, 0, 0, 0, 0, 0, 0, 24, 90, 89},
            {49, 0, 31, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 54, 53},
            {50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {52, 51, 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 43},
            {98, 97, 62, 61, 0, 0, 0, 0, 0, 0, 0, 0, 0, 27, 92, 91},
            {100, 99, 64, 63, 0, 0, 0, 0, 0, 0, 0, 0, 29, 28, 94, 93},
            {102, 101, 66, 65, 18, 0, 0, 0, 0, 0, 0, 0, 19, 30, 96, 95},
            {0, 0, 74, 73, 33, 0, 0, 0, 0, 0, 0, 11, 68, 67, 116, 115},
            {0, 0, 76, 75, 0, 0, 8, 7, 36, 35, 12, 0, 70, 69, 118, 117},
            {0, 0, 78, 77, 0, 34, 10, 9, 26, 25, 0, 0, 72, 71, 120, 119}};

    static {
        // Codewords 20 to 135: one block per column pair, band by band (rows 3b to 3b+2), left to
        // right on even bands and right to left on odd ones. Bands 3 to 7 leave the middle pairs
        // to the primary message: 4 to 10 on bands 3 and 7, 3 to 10 on bands 4 to 6.
        int codeword = 20;
        for (int band = 0; band < 11; band++) {
            for (int i = 0; i < 14; i++) {
                int pair = band % 2 == 0 ? i : 13 - i;
                int firstMiddle = band == 3 || band == 7 ? 4 : 3;
                if (band >= 3 && band <= 7 && pair >= firstMiddle && pair <= 10) {
                    continue;
                }
                // Two bits a row, the more significant one in the right-hand column
                for (int k = 0; k < 6; k++) {
                    BIT_NUMBERS[3 * band + k / 2][2 * pair + 1 - k % 2] = 6 * codeword + k + 1;
                }
                codeword++;
            }
        }
        // Codewords 136 to 143 from row 1 down: column 29 (even rows only) before column 28
        int bit = 6 * 136 + 1;
        for (int row = 1; row < 33; row++) {
            if (row % 2 == 0) {
                BIT_NUMBERS[row][29] = bit++;
            }
            BIT_NUMBERS[row][28] = bit++;
        }
        for (int row = 0; row < CENTRE.length; row++) {
            for (int column = 0; column < CENTRE[row].length; column++) {
                if (CENTRE[row][column] != 0) {
                    BIT_NUMBERS[9 + row][6 + column] = CENTRE[row][column];
                }
            }
        }
    }

    private final BitMatrix bits;

    public MatrixBitReader(BitMatrix bits) {
        this.bits = bits;
    }

    public byte[] readCodewords() {
        byte[] codewords = new byte[144];
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                int bit = BIT_NUMBERS[y][x] - 1;
                if (bit >= 0 && bits.get(x, y)) {
                    codewords[bit / 6] |= (byte) (0x20 >> (bit % 6));
                }
            }
        }
        return codewords;
    }
}

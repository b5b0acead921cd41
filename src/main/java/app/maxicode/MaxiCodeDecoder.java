/*
 * Decodes a MaxiCode symbol from its bit matrix. It reads the codewords, corrects the primary
 * block, picks the secondary layout from the mode, and corrects the secondary block as two
 * interleaved halves. It then joins the data codewords for CodewordDecoder. correctErrors rewrites
 * the codeword array, so every correction must finish before the copies into datawords.
 */
package app.maxicode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

public final class MaxiCodeDecoder {

    public final ReedSolomonDecoder decoder;

    public MaxiCodeDecoder() {
        decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    public DecoderResult decode(BitMatrix bits, Map<DecodeHintType,?> hints)
            throws ChecksumException, FormatException {
        MatrixBitReader mbr =new MatrixBitReader(bits);
        byte[] codewords = mbr.readCodewords();
        correctErrors(codewords, 0, 10, 10, 0);
        // The mode is the low four bits of the corrected first codeword. Only 2 to 5 are accepted;
        // any other value throws FormatException.
        int mode = codewords[0] & 0x0F;
        byte[] datawords;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                // Codewords from index 20 hold 84 data plus 40 EC, 124 in total. Each call
                // corrects one half of 62 codewords with 20 EC: even indices first, then odd.
                correctErrors(codewords, 20, 84, 40, 1);
                correctErrors(codewords, 20, 84, 40, 2);
                // 94 is 10 primary data codewords plus 84 secondary; for mode 5, 78 is 10 plus 68.
                datawords = new byte[94];
                break;
            case 5:
                correctErrors(codewords, 20, 68, 56, 1);
                correctErrors(codewords, 20, 68, 56, 2);
                datawords = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        System.arraycopy(codewords, 0, datawords, 0, 10);
        // Skips indices 10 to 19, the primary EC, so secondary data starts at datawords[10].
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        return CodewordDecoder.decode(datawords, mode);
    }

    public final void correctErrors(byte[] codewordBytes,
                               int start,
                               int dataCodewords,
                               int ecCodewords,
                               int mode) throws ChecksumException {
        int codewords = dataCodewords + ecCodewords;

        // in modes 1 and 2 only every second codeword belongs to the block
        int divisor = mode == 0 ? 1 : 2;

        // Example: 124 codewords with divisor 2 give 62 ints. With mode 2, i = 5 passes the odd
        // test and lands in slot 2.
        int[] codewordsInts = new int[codewords / divisor];
        for (int i = 0; i < codewords; i++) {
            if ((mode == 0) || (i % 2 == (mode - 1))) {
                codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
            }
        }
        try {
            // Results are read back from codewordsInts after this call, and a ReedSolomonException
            // is rethrown as ChecksumException.
            decoder.decode(codewordsInts, ecCodewords / divisor);
        } catch (ReedSolomonException ignored) {
            throw ChecksumException.getChecksumInstance();
        }
        // Copy back into array of bytes -- only need to worry
        // about the bytes that were data
        // We don't care about errors in the error-correction codeword bytes
        for (int i = 0; i < dataCodewords; i++) {
            if ((mode == 0) || (i % 2 == (mode - 1))) {
                codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
            }
        }
    }
}

/*
 * Round-trips Data Matrix symbols through CornerDetector. ZXing's writer draws the text into a 100
 * by 100 bit matrix, which may then be rotated. The detector samples it into a module grid, and
 * ZXing's decoder must read the same text back. An empty matrix must make detect() throw
 * NotFoundException.
 */
package barcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.decoder.Decoder;

import org.junit.Test;

public class CornerDetectorTest {

    private static String detectAndDecode(String text, int degrees) throws Exception {
        BitMatrix image = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 100, 100);
        image.rotate(degrees);
        return new Decoder().decode(new CornerDetector(image).detect().getBits()).getText();
    }

    @Test
    public void sampledGridDecodes() throws Exception {
        // A 12 x 12 symbol, and a 32 x 32 one upright and turned a quarter
        assertEquals("Hello", detectAndDecode("Hello", 0));
        String longer = "Wi-Fi Direct pairing, a longer text for a bigger symbol: 0123456789";
        assertEquals(longer, detectAndDecode(longer, 0));
        assertEquals(longer, detectAndDecode(longer, 90));
    }

    @Test(expected = NotFoundException.class)
    public void blankImageIsNotFound() throws Exception {
        // An all-white matrix has no symbol in it to find.
        new CornerDetector(new BitMatrix(100, 100)).detect();
    }
}

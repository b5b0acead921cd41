/*
 * Decodes a MaxiCode from an image that holds only the code, upright and unskewed, by sampling a
 * fixed grid instead of locating the symbol. decode binarizes the image and crops to the dark area
 * with extractMatrix. It then samples 30 by 33 module centres, with odd rows shifted half a module
 * for the hexagonal layout, and hands the BitMatrix to MaxiCodeDecoder. The result
 * carries no result points and gains the error-correction level as metadata when the decoder
 * reports one.
 */
package app.maxicode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import app.maxicode.MaxiCodeDecoder;

import java.util.Map;

public final class MaxiCodeReader implements Reader {

  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  /**
   * One decoder per reader; the reader itself keeps no per-image state, so reset has nothing to
   * clear.
   */
  public final MaxiCodeDecoder decoder = new MaxiCodeDecoder();

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This implementation ignores the possibility of true detection and will only attempt to
   * decode a perfectly replicated MaxiCode at the exact dimensions of the code.
   * Cropping/rotation/skew/etc. will cause an exception.
   *
   * @param image The image to decode.
   * @param hints Any hints about decoding.
   * @return The contents of the decoded barcode.
   * @throws NotFoundException A code cannot be found in the image.
   * @throws ChecksumException The MaxiCode fails error correction.
   * @throws FormatException The MaxiCode format does not match the specification.
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    BitMatrix bits = extractMatrix(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(),
        NO_POINTS, BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  /**
   * This method extracts the raw matrix from the MaxiCode. It does <b>NOT</b> perform a true
   * detection, and will fail if the barcode is rotated/skewed or partially cropped.
   *
   * @param image The source image
   * @return The extracted matrix
   * @throws NotFoundException The image has no enclosing rectangle.
   */
  public static BitMatrix extractMatrix(BitMatrix image) throws NotFoundException {
    // Find the enclosing rectangle to skip the white border around the barcode
    int[] enclosingRectangle = image.getEnclosingRectangle();
    // getEnclosingRectangle gives null when the image has no black pixel, which is reported as
    // NotFoundException.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // The code is sampled into a grid of 30 columns by 33 rows
    BitMatrix matrix = new BitMatrix(30, 33);
    for (int y = 0; y< 33; y++) {
      // Samples the middle of each row band: with height 330 each row spans 10 pixels, so y = 0
      // reads top + 165 / 33 = top + 5 and y = 1 reads top + 495 / 33 = top + 15.
      int yOffset = top + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        // going through each element of the matrix, so:
        //   y = row in the matrix
        //   x = column in the matrix
        int xOffset = left + ((y & 1) * width / 2 + (x * width + width / 2)) / 30;
        if (image.get(xOffset, yOffset)) {
          matrix.set(x, y);
        }
      }
    }
    return matrix;
  }
}

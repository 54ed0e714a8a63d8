/*
 * Renders text as a Data Matrix (ECC200) symbol in a BitMatrix of the requested size. encode
 * validates its arguments and reads the shape and size hints. It then runs the ZXing pipeline:
 * high-level encoding to codewords, choosing a symbol size, adding error correction and laying out
 * the bits with DefaultPlacement. placeModules frames each data region with its finder and timing
 * patterns to build the full symbol. scaleAndCenter then enlarges that symbol by a whole-number
 * factor and centres it in the output.
 */
package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {

  /**
   * Scales by the largest whole factor that fits both axes and centres the result. For example, a
   * 12x12 symbol in a 100x80 target gets factor min(8, 6) = 6, filling 72x72 with a left padding
   * of 14 and a top padding of 4. If either target side is smaller than the symbol, the factor
   * works out to 1 and the padding is dropped, so the output is the unscaled symbol.
   */
  private static BitMatrix scaleAndCenter(ByteMatrix inputMatrix, int targetWidth, int targetHeight) {
    int matrixWidth = inputMatrix.getWidth();
    int matrixHeight = inputMatrix.getHeight();
    int outputWidth = Math.max(targetWidth, matrixWidth);
    int outputHeight = Math.max(targetHeight, matrixHeight);
    int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
    int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
    int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;

    BitMatrix output;

    if (targetHeight < matrixHeight || targetWidth < matrixWidth) {
      output = new BitMatrix(matrixWidth, matrixHeight);
      leftPadding = 0;
      topPadding = 0;
    } else {
      output = new BitMatrix(targetWidth, targetHeight);
    }

    output.clear();

    for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += multiple) {
      for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += multiple) {
        if (inputMatrix.get(inputX, inputY) == 1) {
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }

  /**
   * symbolInfo.matrixWidth and matrixHeight give the size of one data region, while
   * getSymbolDataWidth and getSymbolDataHeight span all regions without their patterns. Each
   * region gets an alternating row above, a solid column on the left, an alternating column on the
   * right and a solid row below. For example, a 10x10 symbol with one 8x8 region becomes
   * alternating row 0, data rows 1 to 8 framed on both sides, and solid row 9.
   */
  private static BitMatrix placeModules(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {

    int symbolWidth = symbolInfo.getSymbolDataWidth();
    int symbolHeight = symbolInfo.getSymbolDataHeight();

    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    int matrixY = 0;

    for (int y = 0; y < symbolHeight; y++) {
      // This is the region's top row, where modules alternate starting dark at x = 0.
      if (y % symbolInfo.matrixHeight == 0) {
        int matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      int matrixX = 0;
      for (int x = 0; x < symbolWidth; x++) {
        if (x % symbolInfo.matrixWidth == 0) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrix.set(matrixX, matrixY, placement.getBit(x, y));
        matrixX++;
        if (x % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
          // The right-edge module alternates with the data row, dark when y is even.
          matrix.set(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      if (y % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }
    return scaleAndCenter(matrix, width, height);
  }

  /**
   * Only negative sizes are rejected, so a width or height of 0 yields the symbol at one pixel per
   * module. Shape and size hints are optional and default to no shape constraint and no size
   * bounds.
   */
  @Override
  public BitMatrix encode(String contents,
                                          BarcodeFormat format,
                                          int width, int height,
                                          Map<EncodeHintType,?> hints) {
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(
          "Requested dimensions can't be negative: " + width + 'x' + height);
    }

    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      if (requestedMinSize != null) {
        minSize = requestedMinSize;
      }
      Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
      if (requestedMaxSize != null) {
        maxSize = requestedMaxSize;
      }
    }

    // Order matters here: the symbol chosen depends on the encoded codeword count, and error
    // correction depends on that symbol. place() must also run before placeModules reads bits
    // through getBit.
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    DefaultPlacement placement =
        new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    placement.place();
    return placeModules(placement, symbolInfo, width, height);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

}

/*
 * Decodes a QR code bit matrix into its contents. The parser reads the version, the format and the
 * codewords. Each data block is repaired with Reed-Solomon over the QR field, and the data bytes
 * are joined and parsed. If the first attempt fails with a format or checksum error, decode reads
 * the matrix again mirrored and retries. A result from the retry is tagged as mirrored through
 * QRCodeDecoderMetaData.
 */
package unnamed;

import java.util.Map;

/**
 * <p>This class attempts to decode a {@link BitMatrix} to a result {@link DecoderResult}.</p>
 *
 */
public final class MatrixDecoder {

  /**
   * One Reed-Solomon decoder for QR_CODE_FIELD_256, reused by every call.
   */
  public final ReedSolomonDecoder reader;

  public MatrixDecoder() {
    this.reader = new ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256);
  }

  public DecoderResult decode(BitMatrix matrix, Map<DecodeHintType,?> hints) throws FormatException, ChecksumException  {
    BitMatrixParser parser = new BitMatrixParser(matrix);
    FormatException wrongDataFormatException = null;
    ChecksumException errorCorrectionException = null;
    try {
      return decodeInternal(parser, hints);
    } catch (FormatException e) {
      wrongDataFormatException = e;
    } catch (ChecksumException e) {
      errorCorrectionException = e;
    }

    // Retry with the matrix read mirrored; the first failure is reported if this fails too.
    try {
      // The parser is reset and switched to mirrored reading before the version and format are
      // read again, and mirror is applied before the second decode.
      parser.remask();
      parser.setMirror(true);
      parser.readVersion();
      parser.readFormatInformation();
      parser.mirror();
      DecoderResult result = decodeInternal(parser, hints);
      result.setOther(new QRCodeDecoderMetaData(true));
      return result;
    } catch (FormatException | ChecksumException e) {

      // The first pass's exception is rethrown in preference to the mirrored attempt's.
      if (wrongDataFormatException != null) {
        throw wrongDataFormatException;
      }
      if (errorCorrectionException != null) {
        throw errorCorrectionException;
      }

      throw e;
    }

  }

  public final DecoderResult decodeInternal(BitMatrixParser parser, Map<DecodeHintType,?> hints) throws FormatException, ChecksumException {


    Version version = parser.readVersion();
    ErrorCorrectionLevel ecLevel = parser.readFormatInformation().getErrorCorrectionLevel();

    DataBlock[] codewords = DataBlock.getDataBlocks(parser.readCodewords(), version, ecLevel);


    // Sums only the data codewords to size the output; for example, blocks holding 15 and 16 data
    // codewords give a 31-byte array.
    int totalCodewords = 0;
    for (DataBlock block : codewords) {
      totalCodewords += block.getNumDataCodewords();
    }
    byte[] codewordBytes = new byte[totalCodewords];

    int resultOffset = 0;
    for (DataBlock codewordBlock : codewords) {
      byte [] rawCodewords = codewordBlock.getCodewords();
      int dataCodewords = codewordBlock.getNumDataCodewords();

      // Repairs the block's array in place, so the copy below takes corrected data bytes and
      // leaves out the error-correction tail.
      correctErrors(rawCodewords, dataCodewords);
      for (int i = 0; i < dataCodewords; i++) {
        codewordBytes[resultOffset++] = rawCodewords[i];
      }
    }

    return DecodedBitStreamParser.decode(codewordBytes, version, ecLevel, hints);
  }

  /**
   * Bytes are widened as unsigned, so byte -1 becomes 255. The error-correction count is the array
   * length minus the data count; for example, 26 codewords with 16 data give 10. Only the data
   * part is written back, and any Reed-Solomon failure becomes a ChecksumException.
   */
  public final void correctErrors(byte[] codewordBytes, int numDataCodewords) throws ChecksumException {
    int numCodewords = codewordBytes.length;
    int[] codewordInts = new int[numCodewords];
    for (int i = 0; i < numCodewords; i++) {
      codewordInts[i] = codewordBytes[i] & 0xFF;
    }
    int numECCodewords = codewordBytes.length - numDataCodewords;
    try {
      reader.decode(codewordInts, numECCodewords);
    } catch (ReedSolomonException ignored) {
      throw ChecksumException.getChecksumInstance();
    }
    for (int i = 0; i < numDataCodewords; i++) {
      codewordBytes[i] = (byte) codewordInts[i];
    }
  }

}

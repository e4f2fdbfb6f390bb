package unnamed;

/**
 * The four error correction levels, each with the two bits that encode it.
 */
public enum ErrorCorrectionLevel {

  /**
   * The constant order is not the bit order, so ordinal() cannot replace the bits value.
   */
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  // Indexed by the encoded bits.
  public static final ErrorCorrectionLevel[] FOR_BITS = new ErrorCorrectionLevel[]{
      ErrorCorrectionLevel.M, ErrorCorrectionLevel.L, ErrorCorrectionLevel.H,
      ErrorCorrectionLevel.Q};

  public final int bits;

  /**
   * @param bits
   *          int containing the two bits encoding an error correction level
   * @return ErrorCorrectionLevel representing the encoded error correction level
   */
  public static ErrorCorrectionLevel forBits(int bits) {
    // Only the two-bit values 0..3 are accepted; anything else is rejected rather than masked.
    if (bits < 0 || bits >= FOR_BITS.length) {
      throw new IllegalArgumentException();
    }
    return FOR_BITS[bits];
  }

  private ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }

  public int getBits() {
    return bits;
  }

}

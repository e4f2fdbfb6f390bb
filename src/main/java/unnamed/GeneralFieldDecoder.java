/*
 * Decodes a BitSource into text, switching among numeric, alphanumeric and ISO/IEC character
 * encodings as terminator bit patterns direct. decodeAllCodes drives it block by block:
 * decodeBlock resets the shared buffer and reader, and decodeGeneralPurposeField dispatches on the
 * reader's current mode to one of three field decoders. Each decoder appends characters, switches
 * mode on a pattern, or finishes with a DecodeState. A digit left over from one block is carried
 * as a string into the next. Because buffer and bitReader are shared, one instance decodes one
 * block at a time.
 */
package unnamed;

public final class GeneralFieldDecoder {

    /**
     * Holds the read position and current encoding mode; every decoder reads from and moves this
     * one reader.
     */
    public final BitReader bitReader = new BitReader();
    /**
     * Holds only the current block's text; decodeBlock clears it, so text survives only once
     * copied into a DecodeState.
     */
    public final StringBuilder buffer = new StringBuilder();

    public final BitSource bitSource;
    
    public GeneralFieldDecoder(BitSource bitSource) {
        this.bitSource = bitSource;
    }
    
    // decodes all blocks from the given position and appends the parsed fields to buff
    public String decodeAllCodes(StringBuilder buff, int initialPosition) throws DecodeException, FormatException {
        int currentPosition = initialPosition;
        String remaining = null;
        do {
            // decodeBlock places any remainder from the previous block at the start of this
            // block's buffer.
            DecodeState info = decodeBlock(currentPosition, remaining);
            String parsedField = TextDecoder.decode(info.getText());
            if (parsedField != null) {
                buff.append(parsedField);
            }
            // Without a remainder the next block starts with an empty buffer.
            remaining = info.hasRemainder() ? String.valueOf(info.getRemainder()) : null;
            // A block that ends where it began stops the loop, so input no decoder can advance
            // does not repeat forever.
            if (currentPosition == info.getPosition()) {
                break;
            }
            currentPosition = info.getPosition();
        } while (true);
        return buff.toString();
    }
    
    public final DecodeState decodeGeneralPurposeField() throws FormatException {

        int currentPosition = 0;
        BlockResult result;
        // The loop condition reduces to: continue while the last decoder moved the position and
        // did not finish. Mode switches also advance the position, so a switch counts as progress
        // and the next pass uses the new decoder.
        do {
            currentPosition = bitReader.getPosition();
            if (bitReader.isAlphanumeric()) {
                result = decodeAlphanumericBlock();
            } else if (bitReader.isIsoIec()) {
                result = decodeAlphanumericField();
            } else {
                result = decodeNumericField();
            }
        } while (((currentPosition != bitReader.getPosition()) || result.isFinished()) && !result.isFinished());

        return result.getState();
    }

    // true for the bits 00100, which may be cut off at the end of the source
    public final boolean isNumericTerminator(int startPos) {
        // Returns false when startPos is at or past the end. Bits past the end are skipped, so two
        // remaining zero bits already match; with five bits available it needs exactly 00100.
        if(startPos+1 > bitSource.size())            
            return false;
        for (int j = 0; j < 5; j++) {
            if(j+startPos>=bitSource.size())
                break;
            if (j == 2) {
                if (!this.bitSource.getBit(startPos + 2)) {
                    return false;
                }
            } else if (this.bitSource.getBit(j + startPos)) {
                return false;
            }
        }
        return true;
    }
    
    // true if up to four bits from startPos are all zero
    public final boolean isFiveBitEndMarker(int startPos) {
        // A single remaining zero bit is enough to match; decodeNumericField uses a match to leave
        // numeric mode.
        if(startPos+1 > bitSource.size())            
            return false;
        for (int j = 0; j < 4; j++) {
            if(j+startPos>=bitSource.size())
                break;
            if (this.bitSource.getBit(j + startPos)) {
                return false;
            }
        }
        return true;
    }

    
    /**
     * Checks whether the current position has a block start character of alphanumeric
     * fields.
     * @param pos the current buffer position
     * @return true if the symbol character at current position is the
     * start of a alphanumeric block, false otherwise.
     */
    public final boolean isAlphanumericBlockStart(int pos) {
        if (pos + 5 > bitSource.size()) {
            return false;
        } else {
            int fiveBitValue = getBits(pos, 5);

            if (fiveBitValue >= 5 && fiveBitValue < 16) {
                return true;
            }
        }
        if (pos + 6 > bitSource.size()) {
            return false;
        }
        // Reached only when the five-bit prefix is below 5 or 16 and above, so in effect this
        // accepts 32 to 62, the six-bit range decodeAlphanumericCharacter handles.
        int sixBitValue = getBits(pos, 6);
        return sixBitValue >= 16 && sixBitValue < 63; // 63 not included
    }

    /**
     * @param pos the current buffer position
     * @return true if the symbol character at current position is the
     * start of a isoIec block, false otherwise.
     */
    public final boolean isIsoIecBlockStart(int pos) {
        if (pos + 5 > bitSource.size()) {
            return false;
        }
        int fiveBitValue = getBits(pos, 5);
        if (fiveBitValue >= 5 && fiveBitValue < 16) {
            return true;
        }
        if (pos + 7 > bitSource.size()) {
            return false;
        }
        // The ranges do not overlap: seven-bit 64 to 115 have five-bit prefixes 16 to 28,
        // eight-bit 232 to 252 have prefixes 29 to 31, matching what decodeIsoIecCharacter
        // accepts.
        int sevenBitValue = getBits(pos, 7);
        if (sevenBitValue >= 64 && sevenBitValue < 116) {
            return true;
        }
        if (pos + 8 > bitSource.size()) {
            return false;
        }
        int eightBitValue = getBits(pos, 8);
        return eightBitValue >= 232 && eightBitValue < 253;
    }
    
    public final boolean isNumericBlockStart(int pos) {        
        // With fewer than seven bits left, a block starts whenever four bits remain; otherwise it
        // starts unless the first four bits are all zero, the pattern isFiveBitEndMarker detects.
        if(pos + 7 > bitSource.size())
            return pos + 4 <= bitSource.size();
        for (int i = pos; i < pos + 3; ++i) {
            if (bitSource.getBit(i)) {
                return true;
            }
        }
        return bitSource.getBit(pos+3);        
    }

    /**
     * Reads the given number of bits from {@code bitSource} as a number, most significant bit first.
     * 
     * @param offset the first bit to read
     * @param bits the number of bits to read
     * @return the number as an int   
     */
    public int getBits(int offset, int bits) {
        return extractBits(bitSource, offset, bits);
    }

    /**
     * Bits are read most significant first: bits 1, 0, 1 give 5.
     */
    public static int extractBits(BitSource source, int offset, int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            if (source.getBit(offset + i)) {
                value |= 1 << (numBits - i - 1);
            }
        }
        return value;
    }
    
    public DecodeState decodeBlock(int initPosition, String remaining) throws FormatException {
        
        // Clearing and seeding here keeps one block's text from leaking into the next.
        buffer.setLength(0);
        if (remaining != null) {
            buffer.append(remaining);
        }        
        bitReader.setPosition(initPosition);
        DecodeState info = decodeGeneralPurposeField();
        if (info != null && info.hasRemainder()) {
            // The position comes from the reader rather than from info, so the result covers
            // everything consumed even when the last decoder did not finish.
            return new DecodeState(bitReader.getPosition(), buffer.toString(), info.getRemainder());
        }
        return new DecodeState(bitReader.getPosition(), buffer.toString());        
    }
    
    public final CharBlock decodeIsoIecCharacter(int pos) throws FormatException {
        char value;
        // Five-bit 5 to 14 add 43 to give digits, so 7 becomes '2', and 15 is '$'. Seven-bit 64 to
        // 89 add 1 for 'A' to 'Z', 90 to 115 add 7 for 'a' to 'z', eight-bit 232 to 252 map to the
        // punctuation below, and anything else throws FormatException.
        int fiveBitValue = getBits(pos, 5);
        if (fiveBitValue == 15) {
            return new CharBlock(pos + 5, '$');
        }
        if (fiveBitValue >= 5 && fiveBitValue < 15) {
            return new CharBlock(pos + 5, (char) (fiveBitValue + 48 - 5));
        }
        int sevenBitValue = getBits(pos, 7);
        if (sevenBitValue >= 64 && sevenBitValue < 90) {
            return new CharBlock(pos + 7, (char) (sevenBitValue + 1));
        }
        if (sevenBitValue >= 90 && sevenBitValue < 116) {
            return new CharBlock(pos + 7, (char) (sevenBitValue + 7));
        }
        int eightBitValue = getBits(pos, 8);
        switch (eightBitValue) {
            case 232:
                value = '!';
                break;
            case 233:
                value = '"';
                break;
            case 234:
                value = '%';
                break;
            case 235:
                value = '&';
                break;
            case 236:
                value = '\'';
                break;
            case 237:
                value = '(';
                break;
            case 238:
                value = ')';
                break;
            case 239:
                value = '*';
                break;
            case 240:
                value = '+';
                break;
            case 241:
                value = ',';
                break;
            case 242:
                value = '-';
                break;
            case 243:
                value = '.';
                break;
            case 244:
                value = '/';
                break;
            case 245:
                value = ':';
                break;
            case 246:
                value = ';';
                break;
            case 247:
                value = '<';
                break;
            case 248:
                value = '=';
                break;
            case 249:
                value = '>';
                break;
            case 250:
                value = '?';
                break;
            case 251:
                value = '_';
                break;
            case 252:
                value = ' ';
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        return new CharBlock(pos + 8, value);
    }
    
    public final CharBlock decodeAlphanumericCharacter(int pos) {
        char value;
        // Same five-bit digits and '$' as the ISO/IEC table; six-bit 32 to 57 add 33 for 'A' to
        // 'Z', 58 to 62 are punctuation, and other values throw IllegalStateException rather than
        // FormatException.
        int fiveBitValue = getBits(pos, 5);
        if (fiveBitValue == 15) {
            return new CharBlock(pos + 5, '$');
        }
        if (fiveBitValue >= 5 && fiveBitValue < 15) {
            return new CharBlock(pos + 5, (char) (fiveBitValue + 48 - 5));
        }
        int sixBitValue = getBits(pos, 6);
        if (sixBitValue >= 32 && sixBitValue < 58) {
            return new CharBlock(pos + 6, (char) (sixBitValue + 33));
        }
        switch (sixBitValue) {
            case 58:
                value = '*';
                break;
            case 59:
                value = ',';
                break;
            case 60:
                value = '-';
                break;
            case 61:
                value = '.';
                break;
            case 62:
                value = '/';
                break;
            default:
                throw new IllegalStateException("Decoding invalid alphanumeric value: " + sixBitValue);
        }
        return new CharBlock(pos + 6, value);
    }

    /**
     * A character reporting end of block finishes the field without being appended.
     */
    public final BlockResult decodeAlphanumericBlock() {
        while (isAlphanumericBlockStart(bitReader.getPosition())) {
            CharBlock charBlock = decodeAlphanumericCharacter(bitReader.getPosition());
            bitReader.setPosition(charBlock.getNewPosition());
            if (charBlock.isEndOfBlock()) {
                DecodeState state = new DecodeState(bitReader.getPosition(), buffer.toString());
                return new BlockResult(state, true);
            }
            buffer.append(charBlock.getValue());
        }
        if (isZeroPadding(bitReader.getPosition())) { //look for terminator of 3 bit set (zeroes)
            bitReader.advance(3);
            bitReader.setNumericMode();
        } else if(isNumericTerminator(bitReader.getPosition())) {
            if(bitReader.getPosition()+5 < bitSource.size())
                bitReader.advance(5);
            else
                bitReader.setPosition(bitSource.size());
            bitReader.setIsoIecMode();
        }
        // If nothing was read and no pattern matched, the position is unchanged and
        // decodeGeneralPurposeField stops.
        return new BlockResult(false);
    }

    // check if the next three bits are all zero
    public final boolean isZeroPadding(int pos) {
        // A tail shorter than three bits never switches to numeric mode.
        if (pos + 3 > bitSource.size()) {
            return false;
        }
        for (int i = pos; i < pos + 3; ++i) {
            if (bitSource.getBit(i)) {                
                return false;
            }
        }
        return true;
    }
    
    /**
     * Mirrors decodeAlphanumericBlock but reads ISO/IEC characters, and its 00100 pattern switches
     * to alphanumeric mode; three zero bits still switch to numeric.
     */
    public final BlockResult decodeAlphanumericField() throws FormatException {
        while (isIsoIecBlockStart(bitReader.getPosition())) {
            CharBlock charBlock = decodeIsoIecCharacter(bitReader.getPosition());
            bitReader.setPosition(charBlock.getNewPosition());
            if (charBlock.isEndOfBlock()) {
                DecodeState state = new DecodeState(bitReader.getPosition(), buffer.toString());
                return new BlockResult(state, true);
            }
            buffer.append(charBlock.getValue());
        }
        if (isZeroPadding(bitReader.getPosition())) { //look for terminator of 3 bit set (zeroes)
            bitReader.advance(3);
            bitReader.setNumericMode();
        } else if(isNumericTerminator(bitReader.getPosition())) {
            if(bitReader.getPosition()+5 < bitSource.size())
                bitReader.advance(5);
            else
                bitReader.setPosition(bitSource.size());
            bitReader.setAlphanumericMode();
        }
        return new BlockResult(false);
    }
    
    public final BlockResult decodeNumericField() throws FormatException {
        while (isNumericBlockStart(bitReader.getPosition())) {
            NumericBlock numericBlock = decodeNumericBlock(bitReader.getPosition());
            bitReader.setPosition(numericBlock.getNewPosition());
            // On a terminator nothing is appended; unless the block is final, its second digit
            // becomes the remainder that starts the next block's buffer.
            if (numericBlock.isTerminator()) {
                DecodeState state;
                if(numericBlock.isFinalDigits())
                    state = new DecodeState(bitReader.getPosition(), buffer.toString());
                else
                    state = new DecodeState(bitReader.getPosition(), buffer.toString(), numericBlock.getSecondDigit());
                return new BlockResult(state, true);
            }
            buffer.append(numericBlock.getFirstDigit());
            // A final block contributes only its first digit.
            if (numericBlock.isFinalDigits()) {
                DecodeState state = new DecodeState(bitReader.getPosition(), buffer.toString());
                return new BlockResult(state, true);
            }
            buffer.append(numericBlock.getSecondDigit());                
        }
        // Four zero bits after the numeric blocks switch to alphanumeric mode and are skipped.
        if (isFiveBitEndMarker(bitReader.getPosition())) {
            bitReader.setAlphanumericMode();
            bitReader.advance(4);                
        }
        return new BlockResult(false);
    }

    public final NumericBlock decodeNumericBlock(int pos) throws FormatException {
        // move next 7 bits 
        int numeric = pos + 7;
        if (numeric > bitSource.size()) {
            // fewer than seven bits remain: read a single four-bit value
            int numericSubset = getBits(pos, 4);
            // Both short cases move to the end of the source: zero yields 10 for both digits,
            // otherwise the value minus one with 10 second, so 0101 gives 4 and 10.
            if (numericSubset == 0) 
                return new NumericBlock(bitSource.size(), 10, 10);            
            else 
                return new NumericBlock(bitSource.size(), --numericSubset, 10);            
        }
        // the next seven bits minus 8 hold two digits in base 11
        int numericSubset = getBits(pos, 7) - 8;
        // For example, bits 0011110 are 30, minus 8 is 22, giving 2 and 0; the largest value 127
        // gives 119, digits 10 and 9.
        int digit1 = numericSubset / 11;
        int digit2 = numericSubset % 11;
        return new NumericBlock(numeric, digit1, digit2);
    }
}

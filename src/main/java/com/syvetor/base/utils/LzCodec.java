/*
 * Packs a byte array into an LZ77-style stream and expands it again. compress writes a 9-byte
 * header: a flag byte, then the compressed length and the raw length, each 4 bytes little-endian.
 * After the header come groups of tokens, each group led by a 32-bit control word with one bit per
 * token saying whether it is a literal byte or a back reference. Mode 1 names an earlier position
 * by a 12-bit hash slot, which the decoder rebuilds from bytes it has already output. Mode 3
 * stores an explicit distance and length in a 1- to 4-byte code. If compression saves too little,
 * the output is the header plus the raw bytes. decompress reads the mode and sizes from the
 * header, checks them, and replays the tokens.
 */
package com.syvetor.base.utils;

/**
 * LZ77 压缩编解码
 */
public class LzCodec {
    /**
     * The hash tables and the mode-1 slot index each span 4096 entries, which matches the 12-bit
     * hash (value & 0xfff).
     */
    private static final int DICT_SIZE = 0x1000;// 4096 字典大小
    private static final int MIN_MATCH_LENGTH = 2;
    private static final int MAX_SHORT_LITERAL = 6;
    private static final int WORD_SIZE = 4;
    private static final int LENGTH_FIELD_SIZE = 4;
    /**
     * 1 flag byte + compressed length + raw length = 9 bytes.
     */
    private static final int LONG_HEADER_SIZE = LENGTH_FIELD_SIZE * 2 + 1;
    private static final int SHORT_HEADER_SIZE = 1;
    /**
     * Mode 3 keeps up to 16 recent positions per hash slot, used as a ring.
     */
    private static final int HASH_WAYS = 0x10;

    public static final int HEADER_MODE_NONE = 0;

    public static final int HEADER_MODE_A = 0;

    public static final int HEADER_MODE_B = 1;

    public static final int HEADER_MODE_C = 5;

    public static final int HEADER_MODE_D = 0;

    static int getHeaderSize(byte[] compressedDada) {
        // Bit 1 of the flag byte selects the 9-byte header; otherwise the header is 3 bytes.
        // compress always sets this bit.
        return (compressedDada[0] & 2) == 2 ? LONG_HEADER_SIZE : 3;
    }

    public static long readUncompressedSize(byte[] compressedData) {
        if (getHeaderSize(compressedData) == LONG_HEADER_SIZE) {
            // In the long header the raw length sits in bytes 5 to 8.
            return readLittleEndian(compressedData, LENGTH_FIELD_SIZE + 1,
                    LENGTH_FIELD_SIZE);
        }
        return readLittleEndian(compressedData, 2, 1);
    }

    public static long readCompressedOffset(byte[] compressedData) {
        if (getHeaderSize(compressedData) == LONG_HEADER_SIZE) {
            // Bytes 1 to 4 of the long header hold the total compressed length, header included.
            return readLittleEndian(compressedData, SHORT_HEADER_SIZE,
                    LENGTH_FIELD_SIZE);
        }
        return readLittleEndian(compressedData, SHORT_HEADER_SIZE, 1);
    }

    private static void writeHeader(byte[] output, int hashMode,
                                    boolean compressed, int rawLength, int compressedLength) {
        // 第0位：是否压缩；第1位：长头部
        output[0] = (byte) ((compressed ? SHORT_HEADER_SIZE : 0) | 2);
        // Bits 2 and 3 carry the hash mode, which decompress reads back with (b >>> 2) & 3, and
        // bit 6 is always set. Example: compressed mode 3 gives 1 | 2 | 12 | 64 = 0x4F; compressed
        // mode 1 gives 0x47.
        output[0] = (byte) (output[0] | hashMode << 2);
        output[0] |= 1<<6;
        output[0] |= 00<<4;
        writeLittleEndian(output, SHORT_HEADER_SIZE, compressedLength,
             LENGTH_FIELD_SIZE);
        writeLittleEndian(output, SHORT_HEADER_SIZE + LENGTH_FIELD_SIZE,
                rawLength, LENGTH_FIELD_SIZE);
    }

    /**
     * Compress a chunk of data.
     *
     * @param raw  the input data
     * @param hashMode  哈希模式，只支持1和3
     * @return the compressed data
     */
    public static byte[] compress(byte[] raw, final int hashMode) {
        byte[] strbuf = new byte[raw.length + 400];
        // In mode 1, d holds the last 3-byte word seen for each slot and head holds its position,
        // while cnt marks slots that have been filled. In mode 3, head holds up to 16 positions
        // per slot and cnt counts insertions into that ring.
        final int[] d = new int[DICT_SIZE];
        final byte[] cnt = new byte[DICT_SIZE];
        // Match search runs only while inPos is at most length − 11. The tail loop further down
        // copies whatever is left as literals, so an input shorter than 11 bytes gets no back
        // references at all.
        final int lastStartPos = raw.length - MAX_SHORT_LITERAL - LENGTH_FIELD_SIZE
                - SHORT_HEADER_SIZE;

        final int[][] head;

        // The mode is checked before the empty-input test, so an empty input with a bad mode still
        // throws.
        if (hashMode != 1 && hashMode != 3) {
            throw new RuntimeException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (hashMode == 1)
            head = new int[DICT_SIZE][1];
        else {
            head = new int[DICT_SIZE][HASH_WAYS];
        }
        // 长度为0
        if (0 == raw.length)
            return new byte[0];
        // 13 = the 9-byte header plus the first 4-byte control word. That word's slot starts at
        // outWordOffset 9 and is filled in later.
        int outPos = 13;
        int inPos = 0;
        int inWord = 0;
        int outWordOffset = SHORT_HEADER_SIZE + LENGTH_FIELD_SIZE * 2;
        int literalCodedCount = 0;
        if (lastStartPos >= 0) {
            // inWord holds the 3 bytes starting at inPos, little-endian.
            inWord = (int) readLittleEndian(raw, 0, WORD_SIZE - 1);
        }

        // 控制字，最高位作为结束标记
        long dictEnd = 0x80000000L;

        // loop over the input
        while (inPos <= lastStartPos) {
            // When a control word fills up, the code first checks whether to give up and store the
            // input raw. Example: for 1000 input bytes, once inPos passes 750, say at 800, it
            // stores raw if outPos exceeds 800 − 25 = 775.
            if ((dictEnd & 1) == 1) {
                // 压缩效果不好时直接存储
                if (inPos > (raw.length >> 2) * 3 && outPos > inPos - (inPos >> 5)) {
                    // the compressed version of the block is more than 96%
                    // raw版本
                    byte[] buf = new byte[raw.length + SHORT_HEADER_SIZE + LENGTH_FIELD_SIZE * 2];
                    writeHeader(buf, hashMode, false, raw.length, raw.length
                            + SHORT_HEADER_SIZE + LENGTH_FIELD_SIZE * 2);
                    System.arraycopy(raw, 0, buf, SHORT_HEADER_SIZE + LENGTH_FIELD_SIZE * 2,
                            raw.length);
                    return buf;
                }
                // Shifting out the sentinel puts the first token's flag in bit 0 and the 31st
                // token's flag in bit 30. Bit 31 becomes an end marker, which decompress detects
                // when the value has shifted down to exactly 1. A new slot is then reserved at
                // outPos.
                writeLittleEndian(strbuf, outWordOffset, 0x80000000L | (dictEnd >>> 1),
                        WORD_SIZE);
                dictEnd = 0x80000000L;
                outWordOffset = outPos;
                outPos += WORD_SIZE;
            }
            if (hashMode == 1) {// 模式1
                // The 12-bit hash folds the upper bits of the 3-byte word into its lower ones.
                int rightText = (inWord >>> 12 ^ inWord) & 0xfff;
                // algorithm mode 1
                final int hashC = head[rightText][0];
                int lastC = d[rightText];
                int c = inWord;
                int hv = c ^ lastC;
                d[rightText] = c;
                head[rightText][0] = inPos;
                byte addCount = cnt[rightText];
                // A match needs the same 3-byte word at the slot's last position and a slot that
                // has been used. It also needs either a distance of at least 3, or a distance of 1
                // inside a run where bytes inPos−3 through inPos+2 are all equal and at least 3
                // literals came just before.
                if (hv == 0 && addCount != 0
                        && (inPos - hashC > MIN_MATCH_LENGTH
                        || inPos == hashC + 1
                        && literalCodedCount >= WORD_SIZE - 1 && inPos > WORD_SIZE - 1
                        && raw[inPos] == raw[inPos - 3]
                        && raw[inPos] == raw[inPos - 2]
                        && raw[inPos] == raw[inPos - 1]
                        && raw[inPos] == raw[inPos + 1]
                        && raw[inPos] == raw[inPos + 2])) {
                    // hash found, encode it
                    dictEnd = dictEnd >>> 1;
                    dictEnd |= 0x80000000L;
                    int r = inPos + WORD_SIZE - 1;
                    // If the fourth byte differs, the match is 3 bytes long. It is coded as length
                    // code 1 (3 − 2) in the low 4 bits, below the 12-bit slot.
                    if (raw[hashC + WORD_SIZE - 1] != raw[r]) {
                        int outWord = (rightText << 4) | 1;
                        strbuf[outPos++] = (byte) (outWord >>> 0);
                        strbuf[outPos++] = (byte) (outWord >>> 8);
                    } else {
                        // maxLen = min(raw.length − 4 − inPos, 255); the + 1 − 1 terms cancel.
                        int maxLen = raw.length - LENGTH_FIELD_SIZE - inPos + 1
                                - 1 < 0xff ? raw.length - LENGTH_FIELD_SIZE - inPos
                                + 1 - 1
                                : 0xff;
                        r = inPos + WORD_SIZE;
                        if (raw[hashC + r - inPos] == raw[r]) {
                            r++;
                            if (raw[hashC + r - inPos] == raw[r]) {
                                r++;
                                while (raw[hashC + r - inPos] == raw[r]
                                        && r - inPos < maxLen) {
                                    r++;
                                }
                            }
                        }
                        int len = r - inPos;
                        // Lengths 4 to 17 fit the 4-bit field as len − 2 (2 to 15) and take 2
                        // bytes. Longer matches leave the low 4 bits at 0 and put the full length
                        // in a third byte; decompress treats code 0 as "read the length from byte
                        // 3".
                        if (len < MAX_SHORT_LITERAL * 3) {
                            len -= 2;
                            int outWord = (rightText << 4)
                                    | (len);
                            strbuf[outPos++] = (byte) (outWord >>> 0);
                            strbuf[outPos++] = (byte) (outWord >>> 8);
                        } else {
                            int outWord = (rightText << 4)
                                    | (len << 16);
                            writeLittleEndian(strbuf, outPos, outWord, 3);
                            outPos += 3;
                        }

                    }
                    // The next word is read from the end of the match, r.
                    inWord = (int) readLittleEndian(raw, r, WORD_SIZE - 1);
                    inPos = r;
                    literalCodedCount = 0;
                } else {
                    // raw literal
                    literalCodedCount++;
                    // Marks the slot as filled so that a later word hashing here can match.
                    cnt[rightText] = 1;
                    strbuf[outPos++] = raw[inPos++];
                    // Slides the 3-byte window along by one: the low byte drops out and the byte
                    // at the new inPos + 2 comes in.
                    inWord = (inWord >>> 8) & 0xffff
                            | ((raw[inPos + WORD_SIZE - 2] & 0xff) << 16);
                    dictEnd = dictEnd >>> 1;
                }
            } else {// 模式3
                // Mode 3 rereads the word at every step instead of sliding it.
                inWord = (int) readLittleEndian(raw, inPos, WORD_SIZE - 1);
                int maxLen = raw.length - LENGTH_FIELD_SIZE - inPos + 1
                        - 1 < 0xff ? raw.length - LENGTH_FIELD_SIZE - inPos + 1
                        - 1
                        : 0xff;
                int hash = (inWord >>> 12 ^ inWord) & 0xfff;
                // cnt is a byte, so after 127 insertions addPos turns negative. The break test
                // then never fires and all 16 ring entries are checked; before that, only the
                // addPos entries written so far are scanned.
                int addPos = cnt[hash];
                int bestLen = 0;
                int bestPos = 0;

                for (int i = 0; i < HASH_WAYS; i++) {
                    if (addPos <= i && addPos >= 0)
                        break;
                    int ts = head[hash][i];
                    // optimization: compare only 3 byte here
                    if ((byte) inWord != raw[ts]
                            || (byte) (inWord >>> 8) != raw[ts + SHORT_HEADER_SIZE]
                            || (byte) (inWord >>> 16) != raw[ts + MIN_MATCH_LENGTH]) {
                        continue;
                    }
                    // Candidates closer than 3 bytes are skipped. The first 3 bytes already match,
                    // so the extension starts at l = 3.
                    if (ts < inPos - MIN_MATCH_LENGTH) {
                        int l = 3;
                        while (raw[ts + l] == raw[inPos + l] && l < maxLen) {
                            l++;
                        }
                        // The longer match wins; on a tie, the later and so closer position wins.
                        if (l > bestLen || (l == bestLen && ts > bestPos)) {
                            bestLen = l;
                            bestPos = ts;
                        }
                    }
                }
                // The current position overwrites ring entry addPos mod 16.
                head[hash][addPos & 0xf] = inPos;
                ++addPos;
                cnt[hash] = (byte) addPos;

                // A match shorter than 3, or at a distance of 0x1ffff or more, becomes a literal
                // instead. The widest offset field holds 17 bits.
                if (bestLen < MIN_MATCH_LENGTH + 1
                        || inPos - bestPos >= 0x1ffff) {
                    strbuf[outPos++] = raw[inPos++];
                    dictEnd = dictEnd >>> 1;
                } else {
                    // 成功--->bestLen>=3
                    int offset = inPos - bestPos;
                    // Positions inside the match are inserted as well, so later searches can find
                    // them.
                    for (int i = 1; i < bestLen; i++) {
                        int j = inPos + i;
                        inWord = (int) readLittleEndian(raw, j, WORD_SIZE - 1);
                        hash = (inWord >>> 12 ^ inWord) & 0xfff;
                        addPos = cnt[hash];
                        cnt[hash]++;
                        head[hash][addPos & 0xf] = j;
                    }
                    inPos += bestLen;
                    dictEnd = dictEnd >>> 1;
                    dictEnd |= 0x80000000L;

                    // The low 2 bits tag the form, and decompress tests them first. Tag 00 is
                    // length 3 with an offset up to 63, in 1 byte. Tag 01 is length 3 with an
                    // offset up to 16383, in 2 bytes. Tag 10 holds lengths 3 to 18 and offsets up
                    // to 1023, in 2 bytes. Example: length 3 at offset 40 is the single byte 40 <<
                    // 2 = 0xA0.
                    if (bestLen == MIN_MATCH_LENGTH + 1
                            && offset <= 0x3f) {
                        writeLittleEndian(strbuf, outPos, offset << 2, 1);
                        outPos += 1;
                    } else if (bestLen == MIN_MATCH_LENGTH + 1
                            && offset <= 0x3fff) {
                        writeLittleEndian(strbuf, outPos, (offset << 2) | 1, 2);
                        outPos += 2;
                    } else if (bestLen <= 18 && offset <= 1023) {
                        writeLittleEndian(strbuf, outPos, (offset << 6)
                                | ((bestLen - 3) << 2) | 2, 2);
                        outPos += 2;
                    } else if (bestLen <= 33) {
                        writeLittleEndian(strbuf, outPos, (offset << 7)
                                | ((bestLen - MIN_MATCH_LENGTH) << 2) | 3, 3);
                        outPos += 3;
                    } else {
                        writeLittleEndian(strbuf, outPos, (offset << 15)
                                | ((bestLen - 3) << 7) | 3, WORD_SIZE);
                        outPos += WORD_SIZE;
                    }
                }
            }
        }
        // Bytes after lastStartPos are copied as literals. They still share control words with the
        // tokens before them.
        while (inPos <= raw.length - 1) {
            // 写出控制字
            if ((dictEnd & 1) == 1) {
                dictEnd = dictEnd >>> 1;
                dictEnd |= 0x80000000L;
                writeLittleEndian(strbuf, outWordOffset, dictEnd, WORD_SIZE);
                outWordOffset = outPos;
                dictEnd = 0x80000000L;
                outPos += WORD_SIZE;
            }
            strbuf[outPos++] = raw[inPos++];
            dictEnd = dictEnd >>> 1;
        }
        // Moves the sentinel down to bit 0, so a partly filled last word gets the same layout as a
        // full one. Flag bits between the last token and the bit-31 marker stay 0.
        while ((dictEnd & 1) != 1) {
            dictEnd = dictEnd >>> 1;
        }
        dictEnd = dictEnd >>> 1;
        dictEnd |= 0x80000000L;
        writeLittleEndian(strbuf, outWordOffset, dictEnd, WORD_SIZE);
        // The header is written last, once outPos gives the compressed length.
        writeHeader(strbuf, hashMode, true, raw.length, outPos);
        byte[] arr = new byte[outPos];
        System.arraycopy(strbuf, 0, arr, 0, outPos);
        return arr;
    }

    /**
     * Little-endian: the byte at pos is the least significant. Example: {0x34, 0x12} with size 2
     * gives 0x1234.
     */
    static long readLittleEndian(byte[] buf, int pos, int size) {
        long x = 0;
        for (int i = 0; i < size; i++) {
            x |= (long) (buf[pos + i] & 0xff) << (i * 8);
        }
        return x;
    }

    /**
     * Only the low size bytes of value are written; any higher bits are dropped.
     */
    static void writeLittleEndian(byte[] buf, int pos, long value, int size) {
        for (int i = 0; i < size; i++) {
            buf[pos + i] = (byte) (value >>> (i * 8));
        }
    }

    /**
     * Decompress a chunk of data.
     *
     * @param compressed the compressed data
     * @return the expanded data
     */
    public static byte[] decompress(byte[] compressed) {
        // The input length is checked before any header field is read.
        if (compressed.length == 0 || compressed.length < getHeaderSize(compressed)) {
            throw new IllegalArgumentException("compressed data too short");
        }
        int blockSize = (int) readUncompressedSize(compressed);
        int bufferPos = getHeaderSize(compressed);
        // Only bits 2 and 3 give the mode, and any mode other than 1 or 3 is rejected.
        final int hashMode = ((compressed[0] >>> 2) & 3);
        if (hashMode != 1 && hashMode != 3) {
            throw new RuntimeException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 是否压缩
        boolean isCompressed = (compressed[0] & SHORT_HEADER_SIZE) == 1;
        int payloadSize = compressed.length - bufferPos;
        // 每个输入字节最多展开为0xff个输出字节
        if (blockSize < 0 || (long) blockSize > (long) payloadSize * 0xff
                || (!isCompressed && blockSize > payloadSize)) {
            throw new IllegalArgumentException("invalid uncompressed size");
        }
        if (!isCompressed) {
            // 不是压缩，原始
            byte[] bs = new byte[blockSize];
            System.arraycopy(compressed, getHeaderSize(compressed), bs, 0,
                    blockSize);
            return bs;
        }
        byte[] bytes = new byte[blockSize];
        final int[] d = new int[DICT_SIZE];
        final byte[] cnt = new byte[DICT_SIZE];
        // The same 11-byte tail limit the encoder uses: once left passes it, every remaining byte
        // is a literal.
        final int last = bytes.length - MAX_SHORT_LITERAL - LENGTH_FIELD_SIZE
                - SHORT_HEADER_SIZE;
        int inVal = 0, left = 0;
        int x = 0;// inWord
        // Starting at 1 makes the first pass read a control word.
        long dictJdz = 1;
        int lastHashPos = -1;
        while (true) {
            // A value of exactly 1 means only the end marker is left, so the next 4 bytes are a
            // new control word. x is then preloaded with the next token's bytes: 3 in mode 1, 4 in
            // mode 3.
            if (dictJdz == 1) {
                dictJdz = readLittleEndian(compressed, bufferPos, WORD_SIZE);
                bufferPos += WORD_SIZE;
                if (left <= last) {
                    if (hashMode == 1) {
                        x = (int) readLittleEndian(compressed, bufferPos,
                                WORD_SIZE - 1);
                    } else {
                        x = (int) readLittleEndian(compressed, bufferPos, WORD_SIZE);
                    }
                }
            }

            if ((dictJdz & 1) == 1) {
                dictJdz = dictJdz >>> 1;
                int mark;
                int stPos;
                // algorithm mode 1
                if (hashMode == 1) {
                    // A mode-1 token has the slot index in bits 4 to 15 and the length code in
                    // bits 0 to 3. d maps the slot to an output position the decoder has hashed
                    // there.
                    int rightText = (x >>> 4) & 0xfff;
                    mark = x & 0xf;
                    stPos = d[rightText];
                    if (mark != 0) {
                        mark += MIN_MATCH_LENGTH;
                        bufferPos += 2;
                    } else {
                        // Code 0 means the length is the token's third byte.
                        mark = 0xff & compressed[bufferPos + MIN_MATCH_LENGTH];
                        bufferPos += WORD_SIZE - 1;
                    }
                } else {// mode 3
                    if ((x & 0x3) == 0) {
                        stPos = left
                                - ((x & 0xff) >>> (MIN_MATCH_LENGTH + 0));
                        mark = WORD_SIZE - 1;
                        bufferPos += SHORT_HEADER_SIZE;
                    } else if ((x & 0x2) != 0) {
                        if ((x & 0x1) == 0) {
                            stPos = left
                                    - ((x & 0xffff) >>> (MIN_MATCH_LENGTH + 4));
                            mark = 3 + ((x >>> (MIN_MATCH_LENGTH + 0)) & 0xf);
                            bufferPos += MIN_MATCH_LENGTH;
                        } else if ((x & 0x7f) != 3) {
                            stPos = left - ((x >>> 7) & 0x1ffff);
                            mark = MIN_MATCH_LENGTH + ((x >>> MIN_MATCH_LENGTH) & 0x1f);
                            bufferPos += WORD_SIZE - 1;
                        } else {
                            stPos = left - (x >>> 15);
                            mark = 3 + ((x >>> 7) & 0xff);
                            bufferPos += WORD_SIZE;
                        }
                    } else {
                        stPos = left - ((x & 0xffff) >>> MIN_MATCH_LENGTH);
                        mark = WORD_SIZE - 1;
                        bufferPos += MIN_MATCH_LENGTH;
                    }
                }
                // Rejects a reference before the start or at or past the current position, and a
                // copy that would run past the declared size. The check uses at least 3 because 3
                // bytes are always copied.
                if (stPos < 0 || stPos >= left
                        || left + Math.max(mark, WORD_SIZE - 1) > bytes.length) {
                    throw new IllegalArgumentException("invalid back reference");
                }
                // The copy goes forward byte by byte, so an overlapping source repeats bytes.
                // Example: offset 1 with length 10 writes the previous byte 10 times.
                bytes[left + 0] = bytes[stPos + 0];
                bytes[left + 1] = bytes[stPos + 1];
                bytes[left + MIN_MATCH_LENGTH] = bytes[stPos + MIN_MATCH_LENGTH];
                for (int i = WORD_SIZE - 1; i < mark; i++) {
                    bytes[left + i] = bytes[stPos + i];
                }
                left += mark;

                if (hashMode == 1) {
                    x = (int) readLittleEndian(bytes, lastHashPos + 1,
                            WORD_SIZE - 1);
                    // Hashes each position from the last one hashed up to the start of this match,
                    // sliding x along one byte at a time.
                    while (lastHashPos < left - mark) {
                        lastHashPos++;
                        int hash = (x >>> 12 ^ x) & 0xfff;
                        d[hash] = lastHashPos;
                        cnt[hash] = SHORT_HEADER_SIZE;
                        x >>>= 8;
                        x = x & 0xffff
                                | ((bytes[lastHashPos + WORD_SIZE - 1] & 0xff) << 16);
                    }
                    inVal = (int) readLittleEndian(compressed, bufferPos,
                            WORD_SIZE - 1);
                } else {
                    inVal = (int) readLittleEndian(compressed, bufferPos, WORD_SIZE);
                }
                x = inVal;
                // Positions inside the copied match are not hashed.
                lastHashPos = left - 1;
            } else { // 直接字节
                // In the tail, the remaining bytes are copied straight across until the buffer is
                // full. When a control word's flags run out, its 4 bytes are skipped.
                if (left > last) {
                    while (true) {
                        if (left > bytes.length - 1)
                            break;
                        if (dictJdz == 1) {
                            // 跳过控制字
                            bufferPos += WORD_SIZE;
                            dictJdz = 0x80000000L;
                        }
                        bytes[left] = compressed[bufferPos];
                        left += SHORT_HEADER_SIZE;
                        bufferPos += SHORT_HEADER_SIZE;
                        dictJdz = dictJdz >>> 1;
                    }
                    return bytes;
                }
                bytes[left] = compressed[bufferPos];
                left += SHORT_HEADER_SIZE;
                bufferPos += SHORT_HEADER_SIZE;
                dictJdz = dictJdz >>> 1;
                // 更新hash表
                if (hashMode == 1)// 模式1
                {
                    // 设置hash表，(upto the previous position)
                    while (lastHashPos < left - 3) {
                        lastHashPos++;
                        int hash = (int) readLittleEndian(bytes, lastHashPos,
                                WORD_SIZE - 1);
                        hash = (hash >>> 12 ^ hash) & 0xfff;
                        // collisions are overwritten
                        d[hash] = lastHashPos;
                        cnt[hash] = SHORT_HEADER_SIZE;
                    }
                    // Slides x by one byte so that it again holds the next 3 bytes of compressed
                    // input from bufferPos.
                    x = (x >> 8) & 0xffff
                            | (compressed[bufferPos + 2] & 0xff) << 16;
                } else { // 模式3
                    x = (x >> 8) & 0xffff
                            | ((compressed[bufferPos + 2]) & 0xff) << 16
                            | ((compressed[bufferPos + 3]) & 0xff) << 24;

                }
            }
        }
    }

}

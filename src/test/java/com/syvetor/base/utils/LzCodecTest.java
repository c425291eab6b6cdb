/*
 * Round-trips a repetitive JSON text through LzCodec in hash modes 1 and 3. It checks that the
 * output shrinks, that the header reports the original length, and that decompress restores every
 * byte; mode 2 and empty input must be refused.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The LZ codec the signed requests and the Alipay auth string go through. */
public class LzCodecTest {

    /**
     * Long runs of repeated tokens ensure the compressed form is shorter than the input.
     */
    private static final byte[] TEXT = ("{\"uid\":\"123\",\"items\":[1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1],"
            + "\"note\":\"repeat repeat repeat repeat repeat repeat repeat\"}").getBytes(StandardCharsets.UTF_8);

    @Test
    public void compressThenDecompressGivesTheInputBackInBothHashModes() {
        for (int mode : new int[]{1, 3}) {
            byte[] packed = LzCodec.compress(TEXT, mode);
            assertTrue(packed.length < TEXT.length);
            assertEquals(TEXT.length, LzCodec.readUncompressedSize(packed));
            assertArrayEquals(TEXT, LzCodec.decompress(packed));
        }
    }

    @Test
    public void unsupportedModesAndTruncatedDataAreRefused() {
        // Mode 2 may fail with any RuntimeException, but empty input to decompress must raise
        // IllegalArgumentException.
        assertThrows(RuntimeException.class, () -> LzCodec.compress(TEXT, 2));
        assertThrows(IllegalArgumentException.class, () -> LzCodec.decompress(new byte[0]));
    }
}

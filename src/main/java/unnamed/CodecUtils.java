/*
 * Each factory call returns a fresh helper that converts between bytes and Base64 text with the
 * NO_WRAP flag, so encoded text contains no line breaks.
 */
package unnamed;

import android.util.Base64;

/** Base64 text for cipher bytes, and back (AesUtil). */
public class CodecUtils {

    public static Decoder decoder() {
        return new Decoder();
    }

    public static EncoderFactory encoderFactory() {
        return new EncoderFactory();
    }

    public static class Decoder {
        /**
         * Android's Base64 throws IllegalArgumentException when the text is not valid Base64.
         */
        public byte[] decode(String text) {
            return Base64.decode(text, Base64.NO_WRAP);
        }
    }

    public static class EncoderFactory {
        public Encoder create() {
            return new Encoder();
        }
    }

    public static class Encoder {
        public String encode(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }
}

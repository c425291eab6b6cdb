/*
 * Hashing helpers: fileHash digests a whole file through a read-only memory map, and md5 digests a
 * string's bytes. fileHash formats the digest with String.format, while md5 goes through toHex and
 * byteToHex, which map each byte to two entries of HEX_DIGITS. Both return null instead of
 * throwing when anything fails, after printing the stack trace. The digest algorithm names are
 * decoded on each call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * 常用的哈希算法功能的实现
 */
public class HashUtils {
    /**
     * Sixteen digit strings indexed by a nibble value from 0 to 15 in byteToHex, so their order
     * must follow the nibble values.
     */
    private final static String[] HEX_DIGITS = { StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) };
    public static String fileHash(File file) {
        long l = System.currentTimeMillis();
        String result = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // Maps the entire file, file.length() bytes from offset zero. A missing file already
            // fails in the FileInputStream constructor, and the method then returns null.
            MappedByteBuffer buffer = stream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(buffer);
            // A BigInteger with signum 1 treats the digest as unsigned, and %032x left-pads with
            // zeros to at least 32 lowercase hex digits, so leading zero bytes are kept.
            result = String.format("%032x", new BigInteger(1, messageDigest.digest()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // The stream is closed on success and on failure alike; an error while closing is only
            // printed.
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }
    public static String md5(String text) {
        long l = System.currentTimeMillis();
        String result = null;
        try {
            // new String(null) throws, so a null text is caught below and the method returns null.
            result = new String(text);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so the result for non-ASCII text
            // depends on that charset.
            result = toHex(messageDigest.digest(result.getBytes()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }
    /**
     * Appends two table entries per byte, in array order; a null array throws
     * NullPointerException.
     */
    public static String toHex(byte[] bytes) {
        long l = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHex(bytes[i]));
        }
        String str = buffer.toString();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return str;
    }
    private static String byteToHex(byte value) {
        long l = System.currentTimeMillis();
        // Example: byte -1 becomes 255, which gives a high nibble of 15 and a low nibble of 15;
        // byte 10 gives 0 and 10.
        int i = value;
        if (i < 0)
            i += 256;
        int j = i / 16;
        int k = i % 16;
        String str = HEX_DIGITS[j] + HEX_DIGITS[k];
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return str;
    }
}

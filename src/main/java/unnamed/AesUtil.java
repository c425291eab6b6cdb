/*
 * Encrypts and decrypts strings with a cipher whose transformation and key algorithm come from
 * StringDecoder, using a 16-character password as the key. Ciphertext goes out and comes back as
 * text through the CodecUtils encoder and decoder, so decrypt accepts what encrypt returns when
 * the same password is used. A null password, a password that is not 16 characters long, or any
 * exception inside the cipher code makes both methods return an empty string instead of throwing.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class AesUtil {

    /**
     * Takes the password first and the content second, the reverse of decrypt.
     */
    public static String encrypt(String password, String content) {

        long startTime = System.currentTimeMillis();

        String result;

        if (password == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1686621666311L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        //判断秘钥是否为16位
        if (password.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1686621666311L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The key and the content use the default charset here, while decrypt uses UTF-8
            // explicitly; on Android the default is UTF-8, so both sides agree there.
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] cleartext = content.getBytes();
            //  ------------这里的cleartext需要byte[]类型
            byte[] ciphertextBytes = cipher.doFinal(cleartext);
            // The raw cipher bytes are turned into text by the CodecUtils encoder; decrypt
            // reverses this with CodecUtils.decoder().
            result = CodecUtils.encoderFactory().create().encode(ciphertextBytes);
        } catch (Exception e) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1686621666311L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621666311L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Content comes first here and the password second, the reverse of encrypt.
     */
    public static String decrypt(String content, String password) {
        long startTime = System.currentTimeMillis();
        if (password == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1686621666311L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        //判断秘钥是否为16位
        if (password.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1686621666311L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            byte[] raw = password.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The content must be the encoder's output; text the decoder or the cipher rejects
            // drops into the catch block.
            byte[] encrypted1 = CodecUtils.decoder().decode(content);
            byte[] original = cipher.doFinal(encrypted1);
            // The plaintext bytes are read as UTF-8.
            String originalString = new String(original, StandardCharsets.UTF_8.name());
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1686621666311L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return originalString;
        } catch (Exception ex) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1686621666311L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached only after an exception was caught above.
        return "";
    }
}

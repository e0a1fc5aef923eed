/*
 * Encrypts and decrypts with single DES, using the key string's bytes as key material and Base64
 * for the string forms. encryptBase64 turns text into bytes, encrypts and Base64-encodes;
 * decryptBase64 reverses those steps. The byte-level methods return null on any failure, and the
 * string methods turn failures into an empty string.
 */
package app.util;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {


    public final static String DES = "DES";

    /**
     * A null input returns null, unlike other failures; a null from decrypt makes new String
     * throw, which the catch turns into an empty string.
     */
    public static String decryptBase64(String data, String key) {
        if (data == null)
            return null;

        try {
            byte[] decode = Base64.decode(data, Base64.DEFAULT);
            byte[] bytes = decrypt(decode, key.getBytes());
            return new String(bytes);
        } catch (Exception e) {
        }

        return "";
    }


    /**
     * Description 根据键值进行解密
     *
     * @param key  解密键byte数组
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        try {
            // 生成一个可信任的随机数源
            SecureRandom sr = new SecureRandom();

            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key);

            // 创建一个密钥工厂，然后用它把DESKeySpec转换成
            // 一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance(DES);

            // 用密钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);


            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptBase64(String data, String key) {
        try {
            // getBytes here and new String in decryptBase64 use the platform default charset, so
            // both sides must share it for text to round-trip; a null data or a null from encrypt
            // lands in the catch and gives an empty string.
            byte[] encrypt = encrypt(data.getBytes(), key.getBytes());
            return Base64.encodeToString(encrypt, Base64.DEFAULT);
        }  catch (Exception | OutOfMemoryError e) {
        }

        return "";
    }

    /*加密
     * @data:要加密的数据
     * @key:加密时候的密钥
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            // 生成一个可信任的随机数源
            SecureRandom sr = new SecureRandom();

            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key);

            // 创建一个密钥工厂，然后用它把DESKeySpec对象转换成
            // 一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance(DES);

            // 用密钥初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

            return cipher.doFinal(data);
        } catch (Exception e) {
        }

        return null;
    }

}

/*
 * Encrypts and decrypts byte arrays with triple DES in CBC mode. Both directions go through one
 * helper that builds a new key and cipher on every call, so no cipher state is kept between calls.
 * Exceptions from the key factory or the cipher reach the caller unchanged.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加解密（DESede/CBC/PKCS5Padding，密钥24字节，向量8字节）
 */
public class DESedeUtil {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    /**
     * 加密
     */
    public static byte[] encryptOfException(byte[] key, byte[] iv, byte[] data) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, key, iv, data);
    }

    /**
     * 解密
     */
    public static byte[] decryptOfException(byte[] key, byte[] iv, byte[] data) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, key, iv, data);
    }

    private static byte[] doFinal(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        // DESedeKeySpec uses the first 24 bytes of key and throws InvalidKeyException if fewer are
        // given.
        SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(key));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV must be 8 bytes long, and decryption needs the key and IV used to encrypt, or
        // doFinal fails with a padding error or returns wrong bytes.
        cipher.init(mode, secretKey, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}

/*
 * Encrypts and decrypts with an RSA public key given as Base64 X.509 bytes. Data is split into
 * chunks, because one RSA operation handles at most one modulus-length block. Both directions
 * parse the key, initialise one cipher and pass it to doBlocks, which joins the results of each
 * chunk. Encryption catches every error and returns an empty string, while decryption passes
 * errors on to the caller.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加解密（RSA/ECB/PKCS1Padding，公钥为 Base64 的 X.509 编码），数据按模长分段处理
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 公钥加密，返回 Base64 密文；加密失败返回空串
     */
    public static String encryptDataByPublicKey(byte[] data, String publicKey) {
        try {
            RSAPublicKey key = getPublicKey(publicKey);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 padding takes 11 bytes per block: with a 1024-bit key a chunk is 128 - 11 =
            // 117 bytes, so 300 input bytes become chunks of 117, 117 and 66, giving 384 bytes of
            // ciphertext.
            int blockSize = (key.getModulus().bitLength() + 7) / 8 - 11;
            return Base64.encodeToString(doBlocks(cipher, data, blockSize), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 公钥解密服务端私钥加密的 Base64 密文
     */
    public static byte[] decryptDataByPublicKey(String data, String publicKey) throws Exception {
        RSAPublicKey key = getPublicKey(publicKey);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Ciphertext blocks are the full modulus length, 128 bytes for a 1024-bit key, so the
        // decoded input must be a whole number of blocks.
        int blockSize = (key.getModulus().bitLength() + 7) / 8;
        return doBlocks(cipher, Base64.decode(data, Base64.DEFAULT), blockSize);
    }

    private static RSAPublicKey getPublicKey(String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    private static byte[] doBlocks(Cipher cipher, byte[] data, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // doFinal resets the cipher after each chunk, so the same instance handles the next one;
        // empty input skips the loop and yields an empty array.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}

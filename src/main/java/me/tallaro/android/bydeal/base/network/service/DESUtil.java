/*
 * Runs a DES round trip as a demo. It derives a key from an MD5 hex digest, encrypts a fixed text
 * and Base64-encodes it, then decodes and decrypts it, printing each stage.
 */
package me.tallaro.android.bydeal.base.network.service;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {

    public static void main(String[] args) throws Exception {
        String pwd = MD5.md5("","YOUR_DES_SECRET");
        System.out.println(pwd);

        //生成密钥
        DESKeySpec desKeySpec = new DESKeySpec(pwd.getBytes());
        // The 32-character hex digest serves as key material; DESKeySpec reads only its first 8
        // bytes.
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);

        //===============加密===========================
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE,secretKey);
        byte[] bytes = cipher.doFinal("abc".getBytes("UTF-8"));
        String base64 = BASE64.encode(bytes);
        System.out.println(base64);

        //===============解密===========================
        byte[] decode = BASE64.decode(base64);
        // Reinitialising the same Cipher in decrypt mode with the same key reverses the
        // encryption, so the final print shows abc again.
        cipher.init(Cipher.DECRYPT_MODE,secretKey);
        byte[] doFinal = cipher.doFinal(decode);

        String decodeString = new String(doFinal,"UTF-8");
        System.out.println(decodeString);

    }




    /**
     * MD5摘要
     *
     */
    public static class MD5 {
        /**
         * 32位小写
         */
        public static String md5(String randomString,String timestampString) throws Exception {

            // Hashes the two strings joined together, using the platform default charset; each of
            // the 16 digest bytes becomes two hex digits.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(randomString).append(timestampString);
            byte[] byteArray = stringBuffer.toString().getBytes();
            byte[] md5Bytes = null;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(byteArray);
            md5Bytes = digest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Bytes below 0x10 get a leading zero, so 0x0A becomes 0a rather than a, keeping
                // the result 32 characters long.
                if (Integer.toHexString(0xFF & md5Bytes[i]).length() == 1) {
                    md5StrBuff.append("0").append(Long.toString(0xFF & md5Bytes[i], 16));
                } else {
                    md5StrBuff.append(Long.toString(0xFF & md5Bytes[i], 16));
                }
            }
            return md5StrBuff.toString().toLowerCase();

        }


    }
}

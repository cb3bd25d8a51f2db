/*
 * Computes an MD5 digest of a string as 32 lowercase hex characters: md5 digests the encoded text,
 * and toHex turns each of the 16 digest bytes into two characters through byteToHex.
 */
package com.iflytek.library.pay.wxpay;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Md5Utils {
    private final static String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * @param key 待加密字符串
     * @param charset 字符编码
     * @return 摘要的十六进制串；字符编码不受支持时为 null
     */
    public static String md5(String key, String charset){
        try {

            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset uses the platform default; an unsupported charset name or a
            // null key throws, and the catch then returns null.
            if (null == charset || "".equals(charset)){
                key = toHex(md.digest(key.getBytes(Charset.defaultCharset())));
            }else{
                key = toHex(md.digest(key.getBytes(charset)));
            }

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return key;
    }

    private static String toHex(byte[] bytes){
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < bytes.length; i++ ){
            ret.append(byteToHex(bytes[i]));
        }

        return ret.toString();
    }

    private static String byteToHex(byte b) {
        // Bytes are signed, so negative values are shifted into 0..255: byte -1 becomes 255,
        // giving d1 15 and d2 15, so "ff".
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
}

package com.base.library.util;

import com.base.library.net.CommonUrl;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request parameters before they are sent: each value's text is encrypted with
 * AES/ECB/PKCS5Padding and written as upper-case hex. The 16-byte key is the MD5 digest of the UTF-8
 * bytes of {@link CommonUrl#ENCRYPTION_KEY}. Plain Java, so the stand-in server decodes with it too.
 */
public class Encryption {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** A new map with the same keys, each value's toString() encrypted (a null value as ""). */
    public static HashMap<String, Object> mapEncrypt(Map<String, Object> map) {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            result.put(entry.getKey(), encrypt(value == null ? "" : value.toString()));
        }
        return result;
    }

    /** The text encrypted, as upper-case hex. */
    public static String encrypt(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            char[] hex = new char[out.length * 2];
            for (int i = 0; i < out.length; i++) {
                hex[2 * i] = HEX[(out[i] >> 4) & 0xF];
                hex[2 * i + 1] = HEX[out[i] & 0xF];
            }
            return new String(hex);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inverse of {@link #encrypt}; throws IllegalArgumentException if hex is not a valid cipher text. */
    public static String decrypt(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("not an encrypted value: " + hex);
        }
        byte[] in = new byte[hex.length() / 2];
        for (int i = 0; i < in.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not an encrypted value: " + hex);
            }
            in[i] = (byte) ((hi << 4) | lo);
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not an encrypted value: " + hex, e);
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("MD5")
                .digest(CommonUrl.ENCRYPTION_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}

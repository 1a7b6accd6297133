package com.torrino.zhuanzhuan.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Play URLs come from the server as Base64 of AES-256-CBC (PKCS5 padding) ciphertext.
 */
public class AES256Encryption {
    private static final byte[] KEY = "k7Qz2WmX9pLc4VnR8tYb3JhF6sDg1AeU".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "Mv5Ns2Kq8Wz4Lr7T".getBytes(StandardCharsets.UTF_8);

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    public static String encrypt(String text) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Anything that is not such ciphertext (a local file path, a plain address) comes back
     * unchanged.
     */
    public static String decrypt(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }
}

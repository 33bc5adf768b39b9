package com.lannero.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Two-way cipher for the password kept on the device (Password_Encrypted): AES with a key made at
 * random on this install and kept in the app's private storage, and a fresh IV before each text,
 * so the saved password can be decrypted again when the token is refreshed.
 */
public class PasswordEncryptDecrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static synchronized SecretKeySpec key() {
        SharedPreferences keys = LanneRoApplication.getInstance().getSharedPreferences("password_key", Context.MODE_PRIVATE);
        String key = keys.getString("key", null);
        if (key == null) {
            byte[] made = new byte[16];
            new SecureRandom().nextBytes(made);
            key = Base64.encodeToString(made, Base64.NO_WRAP);
            keys.edit().putString("key", key).commit();
        }
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }

    public static String encrypt(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] ivAndText = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, ivAndText, iv.length, encrypted.length);
        return Base64.encodeToString(ivAndText, Base64.NO_WRAP);
    }

    public static String decrypt(String encryptedText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        byte[] ivAndText = Base64.decode(encryptedText, Base64.NO_WRAP);
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(ivAndText, 0, 16));
        byte[] decrypted = cipher.doFinal(ivAndText, 16, ivAndText.length - 16);
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}

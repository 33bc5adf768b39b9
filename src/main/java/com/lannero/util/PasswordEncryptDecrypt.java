/*
 * encrypt and decrypt are exact inverses. Text goes to UTF-8 bytes, then through AES in CBC mode
 * with PKCS5 padding, then to Base64 without line breaks, and back the same way.
 */
package com.lannero.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Two-way cipher for the password kept on the device (Password_Encrypted): AES with the app's own
 * fixed key, so the saved password can be decrypted again when the token is refreshed.
 */
public class PasswordEncryptDecrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Each string is 16 bytes in UTF-8. That gives a 128-bit AES key and an IV equal to the
     * 16-byte block size; any other IV length would make cipher.init throw.
     */
    private static final byte[] KEY = "LanneRoPassKey16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "LanneRoPassIv016".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        // Padding rounds up to whole blocks. An 8-byte password becomes 16 bytes (24 Base64
        // characters), and a 16-byte one becomes 32.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String encryptedText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        // Input that is not valid Base64, or that does not decrypt with this key, throws. Callers
        // see it as Exception.
        byte[] decrypted = cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}

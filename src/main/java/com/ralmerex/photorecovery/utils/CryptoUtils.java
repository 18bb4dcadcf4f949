/*
 * Decodes protected strings and checks the app's package name. decrypt unscrambles the input,
 * Base64-decodes it and AES-decrypts it with the built-in key, returning null on any failure.
 * verifyPackageSignature compares a weighted character sum of the package name with a fixed value
 * and throws on a mismatch.
 */
package com.ralmerex.photorecovery.utils;

import android.util.Base64;
import android.util.Log;

import com.ralmerex.photorecovery.MyApplication;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Key bytes used by decrypt; 16 bytes make an AES-128 key.
     */
    private static final byte[] AES_KEY = {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D',
            'E', 'R', '_', 'K', 'E', 'Y', '!'};


    public static String decrypt(String code) {
        try {
            // Order matters: unscramble, then Base64-decode, then decrypt. An exception in any of
            // these steps returns null.
            code = unscramble(code);
            SecretKey secretKey = new SecretKeySpec(AES_KEY, 0, AES_KEY.length, "AES");
            return decryptBytes(Base64.decode(code, Base64.DEFAULT), secretKey);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptBytes(byte[] encrypted, SecretKey secretKey) {
        // Stays null if decryption throws, so the caller gets null on error.
        String output = null;
        try {
            // A plain "AES" transformation uses the provider's default mode and padding.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getEncoded(), "AES"));
            byte[] result = cipher.doFinal(encrypted);
            // The bytes become text using the platform default charset.
            output = new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    // Throws unless the weighted character sum of the package name matches the expected value.
    public static boolean verifyPackageSignature() {
        final int expectedSum = 73696;
        MyApplication context = MyApplication.getInstance();
        String packageName = context.getPackageName();
        // Every character gets the same weight, the name length plus two. For example, a
        // 3-character name "abc" sums to (97+98+99)*5 = 1470.
        int length = packageName.length() + 2;
        char[] chars = packageName.toCharArray();
        int currentSum = 0;
        for (char aChar : chars) {
            currentSum += aChar * length;
        }

        // Logs the computed sum before the comparison.
        Log.i("currentSum", currentSum + "");
        if (currentSum != expectedSum)
            throw new RuntimeException("");
        return true;
    }

    // Reverses the text and drops the characters at positions 4, 7 and 10.
    private static String unscramble(String encryptedText) {
        String newText = "";
        String processedText = "";
        // The first pass reverses the text, so "abcdefghijkl" becomes "lkjihgfedcba".
        for (int i = encryptedText.length() - 1; i >= 0; i--) {
            processedText += encryptedText.charAt(i);
        }
        for (int i = 0; i < processedText.length(); i++) {
            // Indices are counted in the reversed text. Continuing the example, dropping h, e and
            // b leaves "lkjigfdca". Inputs shorter than five characters are only reversed.
            if (i != 4 && i != 7 && i != 10)
                newText += processedText.charAt(i);
        }
        return newText;
    }
}

/*
 * Hashes a password into a 32-character lowercase hex string with MD5.
 */
package com.melvilor.control_dianxing.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordEncrypter {

    /**
     * Lowercase hex MD5 of the UTF-8 password; only this goes to the server.
     */
    public static String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0–255 so %02x gives two digits. For
                // example, byte -1 becomes ff, not ffffffff, and 10 becomes 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked rather than
            // handled.
            throw new IllegalStateException(e);
        }
    }
}

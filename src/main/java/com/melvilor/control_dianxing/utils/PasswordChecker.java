/*
 * A single regex check of the password format.
 */
package com.melvilor.control_dianxing.utils;

public class PasswordChecker {

    /**
     * 8-16 characters, only letters and digits, with at least one of each.
     */
    public static boolean isAlphanumericPassword(String password) {
        // The two lookaheads demand a letter and a digit. For example, abcdefgh fails and abc12345
        // passes.
        return password.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}$");
    }
}

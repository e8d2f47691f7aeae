/*
 * Gives callers one static entry point for protected config values; the result is always the value
 * argument itself, and key is never read.
 */
package com.galbetia.shows;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Reads the protected values of the remote config and the catalogue. The code's author hides how
 * they are encoded; this build does not decode them and hands each value back as given.
 */
public class ConfigDecrypter {

    /**
     * The checked exceptions are declared although this body throws none, so every caller must
     * still catch or declare them.
     */
    public static String decrypt(String value, String key) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        return value;
    }
}

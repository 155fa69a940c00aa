/*
 * Turns a string into its MD5 digest written as lowercase hex.
 */
package com.obvalia.library_middle.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Utils {

    /**
     * @param input 原文，按 UTF-8 取字节
     * @return 32 位小写十六进制的 MD5
     */
    public static String digest(String input) {
        try {
            // A null input throws NullPointerException from getBytes; an empty string is hashed
            // like any other.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps a negative byte to 0-255 and %02x pads to two digits, so
                // 0x0a gives "0a" and sixteen bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // 每个 Java 平台都必须提供 MD5
            throw new IllegalStateException(e);
        }
    }
}

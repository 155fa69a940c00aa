/*
 * Key listener that accepts only the characters given to getInstance, reusing NumberKeyListener's
 * filtering, while it reports a plain text input type so that non-digit characters such as 龙 can
 * be typed.
 */
package com.obvalia.module_planhall.widget;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 只允许输入给定字符的KeyListener。TextView 也把它装作文字的 InputFilter，键入和插入的字符同样被过滤（setText 的文字不过滤）。
 */
public class MyTextKeyListener extends NumberKeyListener {
    private final char[] acceptedChars;

    private MyTextKeyListener(String chars) {
        acceptedChars = chars.toCharArray();
    }

    /**
     * @param chars 允许输入的字符，如 "龙虎和,"
     */
    public static MyTextKeyListener getInstance(String chars) {
        // Each call returns a new listener; nothing is cached.
        return new MyTextKeyListener(chars);
    }

    @Override
    protected char[] getAcceptedChars() {
        return acceptedChars;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}

/*
 * Rounds amounts to three decimal places using half-up rounding, returning either a display string
 * or a double.
 */
package com.obvalia.library_base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalFormatUtils {

    /**
     * 金额：最多三位小数（厘），不补零，无千分位，小数点固定为 '.'
     * 例：2.0 → "2"，0.002 → "0.002"，1.23456 → "1.235"
     */
    public static String format(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }

    /**
     * 保留三位小数（四舍五入），如 1956 * 1 / 2000 = 0.978
     */
    public static double formatDoubleForP1(double value) {
        // BigDecimal.valueOf starts from the double's shortest decimal string, so 0.0025 rounds to
        // 0.003 rather than down. The returned double may still be inexact.
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }
}

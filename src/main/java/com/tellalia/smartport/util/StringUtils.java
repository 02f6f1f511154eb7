/*
 * Turns numbers into display text: US-locale thousands separators for whole values, and compact
 * strings such as "1.23M". formatNumber parses the input as a BigDecimal and scales it by powers
 * of 10^3 up to P; formatScientific builds a mantissa-and-exponent form.
 */
package com.tellalia.smartport.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class StringUtils {

    /**
     * 格式化余额数字，添加千位分隔符
     */
    public static String formatBalance(Integer balance) {
        return NumberFormat.getNumberInstance(Locale.US).format(balance);
    }

    public static String formatBigBalance(BigInteger balance) {
        return NumberFormat.getNumberInstance(Locale.US).format(balance);
    }

    public static String formatNumber(String number) {
        if (number == null || number.isEmpty()) {
            return "0";
        }

        try {
            // trim() lets " 42 " parse, and BigDecimal also accepts forms like "1E3".
            BigDecimal num = new BigDecimal(number.trim());
            int sign = num.signum();

            if (sign == 0) {
                return "0";
            }

            BigDecimal abs = num.abs();
            String[] units = {"", "K", "M", "G", "T", "P"}; // P = Peta (10^15)
            int[] exponents = {0, 3, 6, 9, 12, 15};

            // Below 1000 the value keeps at most two decimals, so 12.50 becomes "12.5".
            if (abs.compareTo(new BigDecimal("1000")) < 0) {
                return (sign < 0 ? "-" : "") +
                        abs.setScale(2, RoundingMode.HALF_UP)
                                .stripTrailingZeros()
                                .toPlainString();
            }

            int unitIndex = 0;
            // The scan runs from the largest exponent down, so the first power of ten that fits
            // wins: 1234567 stops at 10^6, giving index 2 and "M".
            for (int i = exponents.length - 1; i >= 0; i--) {
                if (abs.compareTo(BigDecimal.TEN.pow(exponents[i])) >= 0) {
                    unitIndex = i;
                    break;
                }
            }

            if (exponents[unitIndex] > 15) {
                return formatScientific(abs, sign);
            }

            BigDecimal divisor = BigDecimal.TEN.pow(exponents[unitIndex]);
            // 1234567 / 10^6 rounds to 1.23, giving "1.23M". Values at or above 10^18 still use P,
            // so 10^18 gives "1000P".
            BigDecimal val = abs.divide(divisor, 2, RoundingMode.HALF_UP);
            String str = val.stripTrailingZeros().toPlainString();

            return (sign < 0 ? "-" : "") + str + (unitIndex > 0 ? units[unitIndex] : "");

        } catch (NumberFormatException e) {
            // Unparseable text is returned unchanged rather than replaced with "0".
            return number;
        }
    }

    /**
     * The exponent is the number of integer digits minus one: 12345.6 gives 4, shifts to 1.23456
     * and rounds to "1.23E4". Because the scale is fixed at 2, 10000 gives "1.00E4".
     */
    public static String formatScientific(BigDecimal abs, int sign) {
        String str = abs.toPlainString();
        int dotIdx = str.indexOf('.');
        int integerLen = dotIdx >= 0 ? dotIdx : str.length();
        int exponent = integerLen - 1;

        BigDecimal shifted = abs.movePointLeft(exponent);
        BigDecimal rounded = shifted.setScale(2, RoundingMode.HALF_UP);

        String mantissa = rounded.toPlainString();
        return (sign < 0 ? "-" : "") + mantissa + "E" + exponent;
    }


}

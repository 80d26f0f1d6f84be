/*
 * Converts amounts between yuan and fen and formats them, doing the arithmetic in BigDecimal
 * through DecimalUtils.AmountBuilder before it ends in a long or a double.
 */
package com.talvatia.pay.lib.quickpay.help;

import java.math.BigDecimal;

public class AmountUtils {
    public static final int ROUNDING_MODE = BigDecimal.ROUND_HALF_UP;
    //最大保留小数点后6位
    public static final int MAX_SCALE = 6;
    public static final int DIV_ROUNDING_MODE = BigDecimal.ROUND_HALF_UP;

    public static String checkNullAmt(String amtStr) {
        // Null, empty or all-whitespace input becomes "0"; any other input is returned trimmed.
        if (amtStr == null || amtStr.length() < 1) {
            amtStr = "0";
        } else {
            amtStr = amtStr.trim();
            if (amtStr.length() < 1) {
                amtStr = "0";
            }
        }
        return amtStr;
    }

    public static String getAmtWith12Str(Object amtStr) {
        long longAmt = DecimalUtils.newBuilder(amtStr).getLong();
        boolean isZ = longAmt >= 0;
        // The absolute value is left-padded with zeros to 12 digits and the sign is put back in
        // front, so -5 gives "-000000000005". getLong drops any fraction, and numbers longer than
        // 12 digits get no padding.
        String str = Math.abs(longAmt) + "";
        StringBuilder fenBuff = new StringBuilder();
        for (int i = 0; i < 12 - str.length(); i++) {
            fenBuff.append("0");
        }
        fenBuff.append(str);
        return isZ ? fenBuff.toString() : ("-" + fenBuff.toString());
    }


    public static long getFen(Object amtStr) {
        // Multiplies by 100 and drops the fraction: "12.345" gives 1234.
        return DecimalUtils.newBuilder(amtStr).mul(100).getLong();
    }

    public static double getYuanDouble(Object amtStr) {
        // Divides by 100 at two decimals, rounding half-up: 1234 gives 12.34.
        return DecimalUtils.newBuilder(amtStr).div(100, 2).getDouble();
    }

    public static String getYuanStrWith2(Object amtStr) {
        return DecimalUtils.formatDecimal(getYuanDouble(amtStr), 2, true);
    }

    /**
     * 按百分比计算金额，四舍五入
     */
    public static BigDecimal preAmt(BigDecimal amt, BigDecimal preAmt) {
        // The percentage is rounded to two decimals as a fraction before use, then the product is
        // rounded to a whole number. For amt 1000 and preAmt 12.5 the fraction 0.125 becomes 0.13,
        // so the result is 130.
        return BigDecimal.valueOf(Math.round(amt.multiply(preAmt.divide(BigDecimal.valueOf(100), 2, ROUNDING_MODE)).doubleValue()));
    }

    /**
     * 金额
     */
    public static BigDecimal strToAmt(String src) {
        // The input's scale is kept: "12.34" gives 1234.00.
        return strToBigDecimal(src).multiply(BigDecimal.valueOf(100));
    }

    /**
     * 获取BigDecimal
     */
    public static BigDecimal strToBigDecimal(String amtStr) {
        amtStr = checkNullAmt(amtStr);
        // Non-numeric text makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(amtStr);
    }


}

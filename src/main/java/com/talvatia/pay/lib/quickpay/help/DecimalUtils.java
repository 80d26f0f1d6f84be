/*
 * Supplies a pattern-based decimal formatter and a chainable BigDecimal builder. The builder's
 * add, sub, mul and div each replace the value it holds and return the same builder.
 */
package com.talvatia.pay.lib.quickpay.help;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalUtils {

    /**
     * 格式化小数 - 不带 ,的格式
     */
    public static String formatDecimal(double d, int l, boolean isFill) {
        StringBuffer sbuff = new StringBuffer();
        // The pattern is "0." followed by l digit symbols. With isFill the pattern "0.00" keeps
        // trailing zeros, so 3.1 gives "3.10"; without it "0.##" drops them, so 3.1 gives "3.1"
        // and 3.0 gives "3".
        sbuff.append("0.");
        for (int i = 0; i < l; i++) {
            sbuff.append(isFill ? "0" : "#");
        }
        DecimalFormat dformat = new DecimalFormat(sbuff.toString());
        return dformat.format(d);
    }

    public static AmountBuilder newBuilder(Object v) {
        return new AmountBuilder(v);
    }

    public static class AmountBuilder {
        BigDecimal v;

        public AmountBuilder(Object v) {
            // Each operand is parsed from its string form, so a double such as 0.1 enters as the
            // decimal 0.1. Null, or a value whose text is empty, counts as zero; other non-numeric
            // text throws NumberFormatException.
            this.v = new BigDecimal(valueOrZero(v) + "");
        }

        private Object valueOrZero(Object v) {
            if (v == null || "".equals("" + v)) {
                v = "0";
            }
            return v;
        }

        public AmountBuilder add(Object b) {
            this.v = this.v.add(new BigDecimal(valueOrZero(b) + ""));
            return this;
        }

        public AmountBuilder div(Object b, int dec) {
            // The result is rounded half-up to dec decimals; a zero divisor throws
            // ArithmeticException.
            this.v = this.v.divide(new BigDecimal(valueOrZero(b) + ""), dec, AmountUtils.DIV_ROUNDING_MODE);
            return this;
        }

        public double getDouble() {
            return this.v.doubleValue();
        }

        public int getInt() {
            return this.v.intValue();
        }

        public long getLong() {
            // longValue drops any fraction toward zero, so 12.9 gives 12 and -12.9 gives -12.
            return this.v.longValue();
        }

        public AmountBuilder mul(Object b) {
            this.v = this.v.multiply(new BigDecimal(valueOrZero(b) + ""));
            return this;
        }

        public AmountBuilder sub(Object b) {
            this.v = this.v.subtract(new BigDecimal(valueOrZero(b) + ""));
            return this;
        }

        public String toPlainString() {
            return this.v.toPlainString();
        }
    }
}

/*
 * Pins the conversions between yuan and fen, and the decimal helpers, with exact values.
 */
package com.talvatia.pay.lib.quickpay.help;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmountUtilsTest {

    @Test
    public void amountsTurnBetweenYuanAndFen() {
        // "1.239" yuan becomes 123 fen, so the third decimal is cut off rather than rounded.
        assertEquals(123, AmountUtils.getFen("1.239"));
        assertEquals("000000001234", AmountUtils.getAmtWith12Str(1234));
        // The minus sign goes before the twelve padded digits.
        assertEquals("-000000000005", AmountUtils.getAmtWith12Str(-5));
        // 1234.5 fen is 12.345 yuan, which shows as 12.35.
        assertEquals("12.35", AmountUtils.getYuanStrWith2(1234.5));
        assertEquals("0", AmountUtils.checkNullAmt("  "));
        assertEquals(new BigDecimal(12), AmountUtils.preAmt(new BigDecimal(100), new BigDecimal("12.345")));
        // compareTo is used because BigDecimal.equals also compares scale; " 12.34 " is trimmed
        // and gives 1234.
        assertEquals(0, new BigDecimal(1234).compareTo(AmountUtils.strToAmt(" 12.34 ")));
        assertEquals("0.10", DecimalUtils.formatDecimal(0.1, 2, true));
        // false drops the trailing zero that true keeps.
        assertEquals("0.1", DecimalUtils.formatDecimal(0.1, 2, false));
        assertEquals("3.5", DecimalUtils.newBuilder("1.5").add(2).toPlainString());
        assertEquals(0.33, DecimalUtils.newBuilder(1).div(3, 2).getDouble(), 0);
        // null and "" both count as zero, so 0 - 0 - 2 = -2.
        assertEquals(-2, DecimalUtils.newBuilder(null).sub("").sub(2).getInt());
    }
}

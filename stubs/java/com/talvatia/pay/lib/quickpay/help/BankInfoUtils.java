/* Stand-in for the quick-pay SDK's bank table (the SDK is not served): the four-digit bank part of an
   institution code (after the leading "08" of a ten-digit code) gives the bank's name and icon; an unknown
   code shows itself with the plain card icon. */
package com.talvatia.pay.lib.quickpay.help;

import com.talvatia.pay.bank.lib.R;

public class BankInfoUtils {
    private static final String[] CODES = {"0102", "0103", "0104", "0105", "0301", "0308", "0403"};
    private static final String[] NAMES = {"工商银行", "农业银行", "中国银行", "建设银行", "交通银行", "招商银行", "邮储银行"};
    private static final int[] ICONS = {R.drawable.talvatia_bank_0102, R.drawable.talvatia_bank_0103,
            R.drawable.talvatia_bank_0104, R.drawable.talvatia_bank_0105, R.drawable.talvatia_bank_0301,
            R.drawable.talvatia_bank_0308, R.drawable.talvatia_bank_0403};

    private static int indexOf(String insCd) {
        if (insCd == null) {
            return -1;
        }
        String code = insCd.length() == 10 && insCd.startsWith("08") ? insCd.substring(2) : insCd;
        for (int i = 0; i < CODES.length; i++) {
            if (code.startsWith(CODES[i])) {
                return i;
            }
        }
        return -1;
    }

    public static int getBankImageRes(String insCd) {
        int i = indexOf(insCd);
        return i < 0 ? R.drawable.talvatia_bank_card : ICONS[i];
    }

    public static String getBankName(String insCd) {
        int i = indexOf(insCd);
        return i < 0 ? String.valueOf(insCd) : NAMES[i];
    }
}

/*
 * Static display helpers for strings and numbers: emptiness checks, trimming of trailing zeros,
 * date slicing, path tails, counts in units of 万, code-to-label lookup and phone masking. Each
 * method stands alone and shares no state.
 */
package com.selneren.app.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {
    private StringUtils(){}

    public static boolean isEmpty(String string){
        // Whitespace-only input and the word null in any letter case also count as empty, so "
        // NULL " is empty.
        return null == string || "".equalsIgnoreCase(string.trim()) || "null".equalsIgnoreCase(string.trim());
    }

    public static boolean isTrue(String istrue){
        return TextUtils.equals(istrue,"1");
    }

    public static String show(String text,String rep){
        // Unlike isEmpty, only null or "" trigger the fallback; "null" or blank text is returned
        // as it is.
        if(TextUtils.isEmpty(text)){
            return  rep;
        }else{
            return text;
        }
    }

    public static int findIndex(int[] numbers,int target){
        int index = -1;
        for (int i = 0; i < numbers.length; i++){
            if(target == numbers[i]){
                return i;
            }
        }
        return  index;
    }

    /**
     * 取消数字末尾的零
     * @param number  数字
     * @return 格式化后的数据（也是字符串）
     */
    public static String formatNumber(String number) {
        if(number!=null){
            if(number.indexOf(".")>0){
                // Trailing zeros go first, then a dangling dot: "12.500" becomes "12.5" and
                // "3.000" becomes "3". The dot check keeps integers like "100" intact, and a
                // leading dot such as ".50" is also left alone.
                number = number.replaceAll("0+?$","");
                number = number.replaceAll("[.]$","");
            }
        }
        return number;
    }

    public static String formatTime(){
        Date mdate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(mdate);
    }

    public static String getEditTime(String time){
        // Keeps only the part before the first T, so an ISO-style timestamp yields its date part.
        if(time.contains("T")){
            String[] time2 = time.split("T");
            return time2[0];
        }else{
            return time;
        }
    }

    public static String getFileName(String pathandname){
        if (TextUtils.isEmpty(pathandname)){
            return "";
        }
        // Returns only the text after the last slash; a bare name with no slash yields "".
        int start=pathandname.lastIndexOf("/");
        if (start!=-1){
            return pathandname.substring(start+1);
        }else{
            return "";
        }
    }

    public static String getFormat(int num) {
        if (num >= 0 && num < 10000) {
            return String.valueOf(num);
        } else if (num % 10000 / 1000 > 0) {
            // The thousands digit is nonzero here. For 19999 that gives 1.9999, rounded half-up to
            // "2.0万", while 15000 gives "1.5万".
            double nums = (double ) num / 10000;
            return new BigDecimal(nums).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "万";
        } else {
            // The thousands digit is zero, so integer division drops the rest: 20500 gives "2万".
            return num / 10000 + "万";
        }
    }

    public static String getOpenLiveTime(String time){
        if(time.contains("T")){
            return time.replace("T"," ");
        }else{
            return time;
        }
    }

    /**
     * 按 types 与 status 的对应关系查找 code 对应的状态文本，找不到时返回 null
     */
    public static String getStatus(int code, int[] types, String[] status){
        SparseArray<String> sparseArray = new SparseArray<>();
        for (int i = 0;  i < status.length; i++) {
            // Pairs entries by index, so types must be at least as long as status, and a repeated
            // type keeps its last label.
            sparseArray.put(types[i],status[i]);
        }
        return  sparseArray.get(code);
    }

    public static String hidePhoneNum(String phoneNm){
        if(TextUtils.isEmpty(phoneNm)) return "";
        // Any run of eleven digits has its middle four masked: "12345678901" becomes
        // "123****8901".
        return phoneNm.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}

/*
 * Turns a display name into an ASCII column name. Each Chinese character becomes its first pinyin
 * reading from pinyin4j, every other character is lower-cased, and then anything outside a-z, 0-9
 * and underscore is removed.
 */
package com.telviro.shucai.defined_basedate.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（不带声调、小写、去掉空格和符号），结果用作自定义属性的列名，例如 "井盖材质" 得 "jinggaicaizhi"。
 */
public class PinyinUtil {

    public static String toHanyuPinyin(String name) {
        if (name == null) return null;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j returns null for a character that is not Chinese, so such a character
                // falls through to the lower-case branch.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0]);
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        // "A-1 井" gives "a-1 jing" before this filter and "a1jing" after it. The colon pinyin4j
        // writes for ü by default, as in "lu:", is also removed. A name made only of symbols
        // returns an empty string.
        return sb.toString().replaceAll("[^a-z0-9_]", "");
    }
}

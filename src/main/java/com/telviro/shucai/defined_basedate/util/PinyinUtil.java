package com.telviro.shucai.defined_basedate.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音（不带声调、小写、去掉空格和符号），结果用作自定义属性的列名，例如 "井盖材质" 得 "jinggaicaizhi"。
 */
public class PinyinUtil {
    private static Transliterator transliterator;

    public static synchronized String toHanyuPinyin(String name) {
        if (name == null) return null;
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        String latin = transliterator.transliterate(name).toLowerCase(Locale.ROOT);
        return latin.replaceAll("[^a-z0-9_]", "");
    }
}

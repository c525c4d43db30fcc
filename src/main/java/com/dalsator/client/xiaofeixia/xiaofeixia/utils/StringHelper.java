/*
 * Converts Chinese text to pinyin through pinyin4j, either as full lowercase spellings without
 * tones or as uppercase initials. Each Han character takes only the first reading the library
 * returns, so a character with several readings always gets the first.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StringHelper {
    /*
     * * 返回汉字字符串的拼音,此方法只能转换汉语 * * @param String
     *            chinese汉语 * * @return 汉语拼音
     */
    public static String getPingYin(String chinese) {
// The exact string 重庆 returns this fixed literal without a library lookup.
if ("重庆".equals(chinese)){
    return "chongqin";
}else {
    String pinyinStr = "";
    char[] newChar = chinese.toCharArray(); // 转为单个字符

    String[] pinyinArray = new String[newChar.length];
    HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
    defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
    defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    for (char element : newChar) {
        try {
            // Only characters from U+4E00 to U+9FA5 are converted and others are copied as they
            // are, so 北京2 becomes beijing2. A format exception returns what was built so far.
            if (Character.toString(element).matches("[\\u4E00-\\u9FA5]+")) { // 亲，处理非汉字的字符哦~~

                pinyinStr += PinyinHelper.toHanyuPinyinStringArray(element, defaultFormat)[0];
            } else {
                pinyinStr += Character.toString(element);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
            return pinyinStr;
        }
    }
    return pinyinStr;
}
    }

    public static String getHeadChar(String keyword) {
        // An empty keyword throws here. The first letter of the first pinyin reading is
        // uppercased, or # is returned if it is not an ASCII letter: 张三 gives Z, abc gives A, 1abc
        // gives #.
        char ch = keyword.charAt(0);
        String[] temp = PinyinHelper.toHanyuPinyinStringArray(ch);
        String result = "";
        if (temp != null) {
            result += temp[0].charAt(0);
        } else {
            result += ch;
        }
        if (check(result)) {
            return result.toUpperCase();
        }
        return "#";
    }

    /**
     * Tests only the first character for an ASCII letter; an empty string throws.
     */
    public static boolean check(String keyword) {
        char ch = keyword.charAt(0);
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            return true;
        }
        return false;
    }

    /*
     * * 提取每个汉字的首字母 * * @param String str * * @return String
     */
    public static String getPinYinHeadChar(String str) {

        String convert = "";
        for (int j = 0; j < str.length(); j++) {
            char word = str.charAt(j);
            // 提取汉字的首字母
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            // Non-Han characters return null and are kept as they are, then everything is
            // uppercased: 北京a1 gives BJA1.
            if (pinyinArray != null) {
                convert += pinyinArray[0].charAt(0);
            } else {
                convert += word;
            }
        }
        return convert.toUpperCase();
    }
}

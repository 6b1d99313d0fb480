/*
 * Returns the initial letter of a string's first character. ASCII input maps to its own letter.
 * Other characters are encoded as GBK, and their two bytes form a code that is looked up in
 * ranges, one range per initial. getFirstLetter upper-cases the result and uses "*" when no letter
 * applies.
 */
package app.util;

public class PinyinUtil {

    // 国标码边界
    public static final int[] gbCodeBoundaries = {
            1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558,
            4684, 4925, 5249, 5600
    };

    // 首字母
    public static final char[] initialLetters = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
            'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'
    };

    /**
     * 获取汉字首字母
     */
    public static Character getChineseInitial(char chnStr) {
        byte[] bytes = null;
        try {
            bytes = String.valueOf(chnStr).getBytes("GBK");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // A first byte from 1 to 127 is a single-byte character, which has no Chinese initial.
        if (bytes[0] < 128 && bytes[0] > 0) {
            return null;
        }
        return getLetterFromBytes(bytes);
    }

    /**
     * 从字节数组中获取对应的字母
     */
    public static char getLetterFromBytes(byte[] bytes) {
        int i = 0;
        char result = '-';

        for (i = 0; i < bytes.length; i++) {
            // Compound assignment narrows back to byte and wraps, so a byte stored as -80 (176
            // unsigned) becomes 16.
            bytes[i] -= 160;
        }
        // The first byte counts as hundreds and the second as units: bytes 16 and 1 give 1601,
        // which lies in the first range and yields 'a'.
        int chineseCode = bytes[0] * 100 + bytes[1];
        // Twenty-three letters use 24 boundaries, and range i runs from boundary i up to boundary
        // i+1. A code below 1601 or at least 5600 matches none and returns '-'.
        for (i = 0; i < 23; i++) {
            if (chineseCode >= gbCodeBoundaries[i] && chineseCode < gbCodeBoundaries[i + 1]) {
                result = initialLetters[i];
                break;
            }
        }

        return result;
    }

    /**
     * 获取字符串第一个字符的大写首字母
     */
    public static String getFirstLetter(String chineseStr) {
        if (StringUtil.isEmpty(chineseStr)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        String retStr = "";
        // Only the first char is examined, so the loop runs at most once.
        chineseStr = chineseStr.substring(0, 1);
        for (int j = 0; j < chineseStr.length(); j++) {
            char ch = chineseStr.charAt(j);
            // chars below 128 shift to 0 and take the ASCII branch; all others go through GBK.
            int right = ch >> 7;
            // 判断是否为汉字
            if (right == 0) {
                retStr = getAsciiInitial(chineseStr);
                if (StringUtil.isNotEmpty(retStr)) {
                    retStr = retStr.toUpperCase();
                }
                break;
            } else {
                // A null initial becomes "*"; a '-' from an unmatched code passes through
                // unchanged.
                Character initial = getChineseInitial(ch);
                sb.append(initial != null ? String.valueOf(initial.charValue()) : "*");
            }
        }

        // Only the GBK branch reaches here with retStr empty, because the ASCII branch always
        // yields a letter or "*".
        if ("".equals(retStr)) {
            retStr = sb.toString();
            retStr = retStr.toUpperCase();
        }

        return retStr;
    }

    /**
     * Tests letters in alphabet order anywhere in the string, ignoring case, and returns the first
     * one found in lower case. "Bar" gives "a" because a is tested before b, and a string with no
     * letter gives "*".
     */
    public static String getAsciiInitial(String chineseStr) {
        String retStr;
        if (chineseStr.contains("a") || chineseStr.contains("A")) {
            retStr = "a";
        } else if (chineseStr.contains("b") || chineseStr.contains("B")) {
            retStr = "b";
        } else if (chineseStr.contains("c") || chineseStr.contains("C")) {
            retStr = "c";
        } else if (chineseStr.contains("d") || chineseStr.contains("D")) {
            retStr = "d";
        } else if (chineseStr.contains("e") || chineseStr.contains("E")) {
            retStr = "e";
        } else if (chineseStr.contains("f") || chineseStr.contains("F")) {
            retStr = "f";
        } else if (chineseStr.contains("g") || chineseStr.contains("G")) {
            retStr = "g";
        } else if (chineseStr.contains("h") || chineseStr.contains("H")) {
            retStr = "h";
        } else if (chineseStr.contains("i") || chineseStr.contains("I")) {
            retStr = "i";
        } else if (chineseStr.contains("j") || chineseStr.contains("J")) {
            retStr = "j";
        } else if (chineseStr.contains("k") || chineseStr.contains("K")) {
            retStr = "k";
        } else if (chineseStr.contains("l") || chineseStr.contains("L")) {
            retStr = "l";
        } else if (chineseStr.contains("m") || chineseStr.contains("M")) {
            retStr = "m";
        } else if (chineseStr.contains("n") || chineseStr.contains("N")) {
            retStr = "n";
        } else if (chineseStr.contains("o") || chineseStr.contains("O")) {
            retStr = "o";
        } else if (chineseStr.contains("p") || chineseStr.contains("P")) {
            retStr = "p";
        } else if (chineseStr.contains("q") || chineseStr.contains("Q")) {
            retStr = "q";
        } else if (chineseStr.contains("r") || chineseStr.contains("R")) {
            retStr = "r";
        } else if (chineseStr.contains("s") || chineseStr.contains("S")) {
            retStr = "s";
        } else if (chineseStr.contains("t") || chineseStr.contains("T")) {
            retStr = "t";
        } else if (chineseStr.contains("u") || chineseStr.contains("U")) {
            retStr = "u";
        } else if (chineseStr.contains("v") || chineseStr.contains("V")) {
            retStr = "v";
        } else if (chineseStr.contains("w") || chineseStr.contains("W")) {
            retStr = "w";
        } else if (chineseStr.contains("x") || chineseStr.contains("X")) {
            retStr = "x";
        } else if (chineseStr.contains("y") || chineseStr.contains("Y")) {
            retStr = "y";
        } else if (chineseStr.contains("z") || chineseStr.contains("Z")) {
            retStr = "z";
        } else {
            retStr = "*";
        }
        return retStr;
    }
}

package app.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin of Chinese names and titles, for the letter index and the search of the follow and
 * subject lists. Each character is spelled on its own (Han characters by ICU's Han-Latin
 * transliteration, without tone marks, in lower case); any other character stands for itself.
 */
public class TextSplitUtils {

    public static Transliterator transliterator;

    public static synchronized Transliterator getTransliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator;
    }

    /**
     * One spelling per character of text, so piece i belongs to character i: "张三" gives
     * {"zhang", "san"}, "a张" gives {"a", "zhang"}. Null gives an empty array.
     */
    public static String[] getSpells(String text) {
        if (text == null) {
            return new String[0];
        }
        String[] spells = new String[text.length()];
        for (int i = 0; i < text.length(); i++) {
            spells[i] = spell(text.charAt(i));
        }
        return spells;
    }

    public static String[] split(String text) {
        return getSpells(text);
    }

    public static String spell(char c) {
        String s = String.valueOf(c);
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return s.toLowerCase(Locale.ROOT);
        }
        try {
            String result = getTransliterator().transliterate(s).trim();
            return result.isEmpty() ? s : result;
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * The whole pinyin without spaces: "张三" gives "zhangsan".
     */
    public static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (String spell : getSpells(text)) {
            sb.append(spell);
        }
        return sb.toString();
    }

    /**
     * The first letter of every character's spelling: "张三" gives "zs".
     */
    public static String toFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        for (String spell : getSpells(text)) {
            if (!spell.isEmpty()) {
                sb.append(spell.charAt(0));
            }
        }
        return sb.toString();
    }

    /**
     * The index letter: the upper-case first letter of the pinyin when it is A to Z, else "#".
     */
    public static String toTag(String text) {
        String pinyin = toPinyin(text);
        if (!pinyin.isEmpty()) {
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    public static String extractSymbol(String rawSubject) {
        return toTag(rawSubject);
    }

    public static String extractSubtitle(String rawSubject) {
        return toFirstSpell(rawSubject);
    }

    public static String extractDisplayName(String rawSubject) {
        return toPinyin(rawSubject);
    }
}

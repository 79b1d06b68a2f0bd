/*
 * Normalizes text for matching. Queries are lowercased first, then the text is decomposed with
 * NFD. Letters and digits are kept, listed characters are removed or rewritten, and punctuation,
 * separators and control characters become spaces. Everything else is dropped, then whitespace
 * runs collapse to one space and the ends are trimmed.
 */
package io.branch.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTextNormalizer {
    /**
     * Values are the Character.getType general-category codes named beside them.
     */
    public static List<Integer> letterTypes = Arrays.asList(
            /* LOWERCASE_LETTER */ 2,
            /* UPPERCASE_LETTER */ 1,
            /* MODIFIER_LETTER */ 4,
            /* OTHER_LETTER */ 5
    );

    public static List<Integer> separatorTypes = Arrays.asList(
            /* LINE_SEPARATOR */ 13,
            /* PARAGRAPH_SEPARATOR */ 14,
            /* SPACE_SEPARATOR */ 12
    );

    public static List<Integer> digitTypes = Arrays.asList(
            /* DECIMAL_DIGIT_NUMBER */ 9
    );

    public static List<Integer> punctuationTypes = Arrays.asList(
            /* CONNECTOR_PUNCTUATION */ 23,
            /* DASH_PUNCTUATION */ 20,
            /* END_PUNCTUATION */ 22,
            /* FINAL_QUOTE_PUNCTUATION */ 30,
            /* INITIAL_QUOTE_PUNCTUATION */ 29,
            /* START_PUNCTUATION */ 21,
            /* OTHER_PUNCTUATION */ 24
    );

    /**
     * Checked before the category tests, so these entries win. '_' is deleted even though it is
     * connector punctuation, and "o'neil" becomes "oneil".
     */
    public static Map<Character, String> replacements = new HashMap<Character, String>() {{
        /* removed */
        put('\'', "");
        put('.', "");
        put('_', "");

        /* replaced */
        put('=', " ");
        put('ł', "l");
        put('ß', "ss");
        put('æ', "ae");
        put('œ', "oe");
        put('ø', "oe");
        put('đ', "d");
        put('þ', "th");
        put('ð', "d");
        put('ı', "i");
        put('Ł', "L");
        put('Æ', "AE");
        put('Œ', "OE");
        put('Ø', "OE");
        put('Đ', "D");
        put('Þ', "TH");
        put('Ð', "D");
        put('I', "I");
    }};

    @NonNull
    public static String normalize(String text, boolean isQuery) {
        // Null and empty input both give "".
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // Only queries are lowercased. Other text keeps its case, which is why uppercase
        // replacements are listed too.
        if (isQuery) {
            text = text.toLowerCase();
        }

        StringBuilder result = new StringBuilder();
        // NFD splits "é" into "e" plus a combining mark. The mark's category is in no list, so it
        // is dropped, giving "e". Letters such as 'ł' do not decompose, hence the table.
        String cleanText = Normalizer.normalize(text, Normalizer.Form.NFD);
        // Works per UTF-16 unit. Each half of a surrogate pair has the SURROGATE category and is
        // dropped.
        for (Character character : cleanText.toCharArray()) {
            if (replacements.containsKey(character)) {
                result.append(replacements.get(character));
                continue;
            }

            int type = Character.getType(character);
            if (letterTypes.contains(type) || digitTypes.contains(type)) {
                result.append(character.toString());
            } else if (punctuationTypes.contains(type) || separatorTypes.contains(type)) {
                result.append(" ");
            } else if (type == Character.CONTROL) {
                result.append(" ");
            }
        }

        // "Hello, World!" as a query becomes "hello  world " and then "hello world". "Café_Bar" as
        // non-query text becomes "CafeBar".
        return result.toString().replaceAll("\\s+", " ").trim();
    }
}

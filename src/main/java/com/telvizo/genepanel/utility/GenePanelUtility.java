package com.telvizo.genepanel.utility;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Checks of names that users give to files.
 */
public class GenePanelUtility {

    /**
     * @return true when the name is empty, or holds a character other than a letter, a digit, a
     *         space, '_' and '-'
     */
    public static boolean checkSpecialCharsInName(String name) {
        // An empty name counts as invalid. A null name throws NullPointerException.
        return name.isEmpty() || !getSpeacialCharsInName(name).isEmpty();
    }

    /**
     * @return the characters of the name that are not allowed, each once, in the order met
     */
    public static String getSpeacialCharsInName(String name) {
        // Each character is kept once, in first-met order: "a/b/c?" gives "/?".
        Set<Character> specialChars = new LinkedHashSet<Character>();
        for (char c : name.toCharArray()) {
            // Any Unicode letter or digit passes, such as "é". A character outside the BMP comes
            // as two surrogate chars, neither a letter, so it is reported.
            if (!Character.isLetterOrDigit(c) && c != ' ' && c != '_' && c != '-') {
                specialChars.add(c);
            }
        }
        StringBuilder text = new StringBuilder();
        for (Character c : specialChars) {
            text.append(c);
        }
        return text.toString();
    }
}

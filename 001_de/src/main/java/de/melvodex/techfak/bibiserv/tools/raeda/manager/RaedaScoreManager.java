package de.melvodex.techfak.bibiserv.tools.raeda.manager;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.ScoreFunctionTypes;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Call a Score Function and return the score
 */
public class RaedaScoreManager {

    /**
     * Invoke the Score function of the ScoreFunctionType at the Character
     * ArrayList and return the score as a float
     *
     * @param charList <code>ArrayList<Character></code> object
     * @param functionType <code>ScoreFunctionType</code> object
     *
     * @return <code>float</code> value, which represents the score
     */
    public static float getScore(ArrayList<Character> charList, ScoreFunctionTypes functionType) {
        float value = 0f;

        // Only DEFAULT is computed; any other type scores 0.
        if (functionType.equals(ScoreFunctionTypes.DEFAULT)) {
            value = computeDefaultScoreFunction(charList);
        }
        return value;
    }

    /**
     * Create a Result a character, which appear the most often in the given
     * Character Array List and divide the Result with the size of the array
     * list.
     *
     * @param charList <code>ArrayList<Character></code> object
     * @return <code>float</code> value
     */
    private static float computeDefaultScoreFunction(ArrayList<Character> charList) {
        HashMap<Character, Integer> charMap = new HashMap<Character, Integer>();
        int maxChar = 0;
        for (Character c : charList) {
            // Counting ignores case and skips '-' gaps, but gaps still count in the divisor, e.g.
            // A, a, -, C gives 2/4 = 0.5.
            c = Character.toUpperCase(c);
            if (c != '-') {
                if (charMap.containsKey(c)) {
                    charMap.put(c, charMap.get(c) + 1);
                } else {
                    charMap.put(c, 1);
                }
            }
        }
        for (Integer charCounter : charMap.values()) {
            maxChar = Math.max(charCounter, maxChar);
        }
        // An empty list gives 0/0, which is NaN, and a list of only gaps gives 0. The floor
        // truncates, so 2/3 becomes 0.66, and the 1e-4 keeps a product a hair below a whole
        // hundredth from losing one.
        float result = Float.valueOf(maxChar) / Float.valueOf(charList.size());
        // cut the score down to two decimal places
        result = (float) (Math.floor(result * 100 + 1e-4) / 100);
        return result;
    }
}

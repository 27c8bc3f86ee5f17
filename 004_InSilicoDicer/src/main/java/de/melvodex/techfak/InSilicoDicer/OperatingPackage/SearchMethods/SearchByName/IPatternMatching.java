package de.melvodex.techfak.InSilicoDicer.OperatingPackage.SearchMethods.SearchByName;

/**
 * @Description :
 *          This interface is the base for Basic search implementation. It
 *          describes the capability of pattern matching in text. The
 *          method "match()" have to be implemented by the implementer.
 */
public interface IPatternMatching {

    /**
     * This function is used for pattern matching in text. The attribute pattern
     * will be searched in the attribtue text.
     *
     * @param pattern : The pattern string which have to be searched in the text
     *                string
     * @param text    : The text string under which the search space is searched.
     * @return the boolean result of the search
     */

    public boolean match(String pattern, String text);
}

/*
 * Finds tokens written as upper-case Roman numerals and adds an Integer annotation over each one,
 * holding its numeric value. process walks every Token and matches its lower-cased text against a
 * pattern that splits the numeral into thousands, hundreds, tens and ones groups. It then passes
 * those four groups to parseRomanInt, which adds up each group's value.
 */
package de.melvodex.techfak.scie.annotators.quantities;

import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class RomanNumberAnnotator extends JCasAnnotator_ImplBase {
    /**
     * Each group allows only the standard forms, so a match is at most 3999; for example, "mcmxc"
     * splits into "m", "cm", "xc" and "".
     */
    public static final Pattern ROMANINT = Pattern.compile("(m{0,3})(cm|cd|d?c{0,3})(xc|xl|l?x{0,3})(ix|iv|v?i{0,3})");

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        Collection<Token> words = JCasUtil.select(jcas, Token.class);
        for (Token word : words) {
            String wordContent = word.getCoveredText().toLowerCase();
            Matcher matcher = ROMANINT.matcher(wordContent);

            // matches() must cover the whole token, and the upper-case check rejects "mix" or
            // "Liv", so only text like "MIX" qualifies; the word "I" passes with value 1.
            if (matcher.matches() && wordContent.toUpperCase().equals(word.getCoveredText())) {
                int val = this.parseRomanInt(matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4));

                de.melvodex.techfak.isy.lppba.descriptors.Integer i = new de.melvodex.techfak.isy.lppba.descriptors.Integer(jcas);
                i.setValue(val);
                i.setBegin(word.getBegin());
                i.setEnd(word.getEnd());
                i.setAnnotationId(AnnotationCounter.getUniqueId());
                i.addToIndexes();
            }
        }
    }

    /**
     * Expects the four groups captured by ROMANINT, and an empty group adds nothing; for example,
     * "m", "cm", "xc", "" gives 1000 + 900 + 90 = 1990.
     */
    public int parseRomanInt(String thousands, String hundreds, String tens, String ones) {
        int result = 0;
        if (!thousands.isEmpty()) {
            result += thousands.length() * 1000;
        }
        if (!hundreds.isEmpty()) {
            if (hundreds.equals("cm")) {
                result += 900;
            } else if (hundreds.equals("cd")) {
                result += 400;
            } else if (hundreds.startsWith("d")) {
                result += 500;
                result += (hundreds.length() - 1) * 100;
            } else {
                result += hundreds.length() * 100;
            }
        }
        if (!tens.isEmpty()) {
            if (tens.equals("xc")) {
                result += 90;
            } else if (tens.equals("xl")) {
                result += 40;
            } else if (tens.startsWith("l")) {
                result += 50;
                result += (tens.length() - 1) * 10;
            } else {
                result += tens.length() * 10;
            }
        }
        if (!ones.isEmpty()) {
            if (ones.equals("ix")) {
                result += 9;
            } else if (ones.equals("iv")) {
                result += 4;
            } else if (ones.startsWith("v")) {
                result += 5;
                result += ones.length() - 1;
            } else {
                result += ones.length();
            }
        }
        return result;
    }
}

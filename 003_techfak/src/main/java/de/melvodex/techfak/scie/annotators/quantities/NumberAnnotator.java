/*
 * Finds integers and decimals in the raw document text with regular expressions and adds an
 * Integer or Double annotation with the parsed value for each match. Each pattern runs over the
 * whole text on its own, so one piece of text can get several annotations: "1,234" yields Integers
 * 1 and 234 from PLAININT, 1234 from DOTINT and a Double 1.234 from PLAINDOUBLE. A negative value
 * also gets a second annotation for its digits without the minus sign.
 */
package de.melvodex.techfak.scie.annotators.quantities;

import de.melvodex.techfak.scie.annotators.AnnotationCounter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

public class NumberAnnotator extends JCasAnnotator_ImplBase {

    public static final Pattern PLAININT = Pattern.compile("\\-?\\d+");
    /**
     * Digit groups of three split by dots or commas, as in "12.345.678"; all separators are
     * stripped before parsing.
     */
    public static final Pattern DOTINT = Pattern.compile("\\-?\\d{1,3}[\\.,](\\d{3}[\\.,])*\\d{3}");
    /**
     * A punctuation mark or whitespace must follow the K or M suffix, so "5k" at the very end of
     * the text is not matched; that trailing character is left out of the span.
     */
    public static final Pattern ABBRINT = Pattern.compile("(\\-?\\d+)\\s*([KMkm])[.!?,;\\s]");

    /**
     * process picks its parsing by array index, so this order must match switch cases 0, 1 and 2.
     */
    public static final Pattern[] INTPATTERNS = {
            PLAININT,
            DOTINT,
            ABBRINT
    };
    
    public static final Pattern PLAINDOUBLE = Pattern.compile("\\-?\\d+[.,]\\s*\\d+");
    /**
     * "2.5E-3" gives factor 2.5 and exponent -3, so 0.0025; only an upper-case E is matched.
     */
    public static final Pattern DOUBLEE = Pattern.compile("(\\-?\\d+(?:[.,]\\s*\\d+)?)\\s*E(\\-?\\d+)");
    public static final Pattern ABBRDOUBLE = Pattern.compile("(\\-?\\d+[.,]\\s*\\d+)\\s*([KMkm])[.!?,;\\s]");
    /**
     * "3 * 10^4" gives factor 3 and exponent 4, so 30000; the caret is optional.
     */
    public static final Pattern DOUBLEEXP = Pattern.compile("(\\-?\\d+(?:[.,]\\s*\\d+)?)\\s*\\*\\s*10\\s*\\^?\\s*(\\-?\\d+)");

    /**
     * process picks its parsing by array index, so this order must match switch cases 0 to 3, with
     * cases 2 and 3 sharing code.
     */
    public static final Pattern[] DOUBLEPATTERNS = {
            PLAINDOUBLE,
            ABBRDOUBLE,
            DOUBLEE,
            DOUBLEEXP
    };

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        String input = jcas.getDocumentText();
        for (int p = 0; p < INTPATTERNS.length; p++) {
            Matcher matcher = INTPATTERNS[p].matcher(input);
            while (matcher.find()) {
                int val = 0;
                int start = matcher.start();
                int end = matcher.end();
                try {
                    switch (p) {
                        case 0: {
                            val = Integer.parseInt(matcher.group());
                            break;
                        }
                        case 1: {
                            val = Integer.parseInt(matcher.group().replaceAll("[\\.,]", ""));
                            break;
                        }
                        case 2: {
                            // The span ends at the suffix letter, leaving out the delimiter the
                            // pattern needed; "5k " gives 5 * 1000 = 5000 over "5k".
                            end = matcher.end(2);
                            String numStr = matcher.group(1);
                            String magnStr = matcher.group(2);
                            switch (magnStr.charAt(0)) {
                                case 'K':
                                case 'k': {
                                    val = Integer.parseInt(numStr) * 1000;
                                    break;
                                }
                                case 'M':
                                case 'm': {
                                    val = Integer.parseInt(numStr) * 1000000;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } catch (NumberFormatException ex) {
                    System.err.println("Warning! " + matcher.group() + " has no value because the number is too large!");
                } finally {
                    // The finally block runs for parsed and unparsed matches alike, so a number
                    // too large for int is still annotated, with value 0.
                    de.melvodex.techfak.isy.lppba.descriptors.Integer i = new de.melvodex.techfak.isy.lppba.descriptors.Integer(jcas);
                    i.setValue(val);
                    i.setBegin(start);
                    i.setEnd(end);
                    i.setAnnotationId(AnnotationCounter.getUniqueId());
                    i.addToIndexes();
                    // also annotate the value without its leading minus sign
                    if (val < 0) {
                        de.melvodex.techfak.isy.lppba.descriptors.Integer unsignedI = new de.melvodex.techfak.isy.lppba.descriptors.Integer(jcas);
                        unsignedI.setValue(-val);
                        // start + 1 skips the minus sign: "-12" at offset 0 gives -12 over 0 to 3
                        // and 12 over 1 to 3.
                        unsignedI.setBegin(start + 1);
                        unsignedI.setEnd(end);
                        unsignedI.setAnnotationId(AnnotationCounter.getUniqueId());
                        unsignedI.addToIndexes();
                    }
                }
            }
        }
        for (int p = 0; p < DOUBLEPATTERNS.length; p++) {
            Matcher matcher = DOUBLEPATTERNS[p].matcher(input);
            while (matcher.find()) {
                double val = 0;
                int start = matcher.start();
                int end = matcher.end();
                // After preprocessing, parseDouble here only sees an optional minus, digits and at
                // most one dot, so no NumberFormatException handling is used.
                switch (p) {
                    case 0: {
                        val = Double.parseDouble(preprocessRawDoubleString(matcher.group()));
                        break;
                    }
                    case 1: {
                        end = matcher.end(2);
                        String numStr = preprocessRawDoubleString(matcher.group(1));
                        String magnStr = matcher.group(2);
                        switch (magnStr.charAt(0)) {
                            case 'K':
                            case 'k': {
                                val = Double.parseDouble(numStr) * 1000.0;
                                break;
                            }
                            case 'M':
                            case 'm': {
                                val = Double.parseDouble(numStr) * 1000000.0;
                                break;
                            }
                        }
                        break;
                    }
                    case 2:
                    case 3: {
                        // Both the E form and the "* 10" form compute factor times ten to the
                        // exponent: "2,5E3" becomes 2.5 * 1000 = 2500.
                        double factor = Double.parseDouble(preprocessRawDoubleString(matcher.group(1)));
                        double exp = Double.parseDouble(matcher.group(2));
                        val = factor * Math.pow(10, exp);
                        break;
                    }
                }
                de.melvodex.techfak.isy.lppba.descriptors.Double d = new de.melvodex.techfak.isy.lppba.descriptors.Double(jcas);
                d.setValue(val);
                d.setBegin(start);
                d.setEnd(end);
                d.setAnnotationId(AnnotationCounter.getUniqueId());
                d.addToIndexes();
                if (val < 0) {
                    de.melvodex.techfak.isy.lppba.descriptors.Double unsignedD = new de.melvodex.techfak.isy.lppba.descriptors.Double(jcas);
                    unsignedD.setValue(-val);
                    unsignedD.setBegin(start + 1);
                    unsignedD.setEnd(end);
                    unsignedD.setAnnotationId(AnnotationCounter.getUniqueId());
                    unsignedD.addToIndexes();
                }
            }
        }
    }

    /**
     * Prepares a matched decimal for Double.parseDouble by dropping all whitespace and turning
     * commas into dots, so "3,5" becomes "3.5".
     */
    public String preprocessRawDoubleString(String matchedString) {
        return matchedString.replaceAll("\\s+", "").replaceAll(",", ".");
    }

}

/*
 * Maps each sequence character to a display color, chosen by the sequence type and a named color
 * schema. The constructor fills lookup tables keyed by character: six for amino acids, three for
 * nucleic acids, and one for free sequences that starts with only '-'. getColorForChar picks a
 * table from the type and schema, looks the character up and falls back to black. For free
 * sequences it instead invents a random color the first time a character is seen and stores it.
 * Later calls for that character then return the same color for the lifetime of this instance.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.manager;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.ColorSchemas;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.RSequenceType;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.ColorManagerInterface;

import java.awt.Color;
import java.util.HashMap;
import java.util.Random;

/**
 *
 * This Class representet a ColorPool for storing the colors for ColorSchemas.
 * 
 */
public class RaedaColorManager implements ColorManagerInterface {

    /**
     * The amino acid tables each hold the twenty one-letter codes A, R, N, D, C, E, Q, G, H, I, L,
     * K, M, F, P, S, T, W, Y, V plus the gap '-'. Keys are upper case only. These fields have
     * package access and are not final, so classes in this package can read or change the tables
     * directly.
     */
    HashMap<Character, Color> asDefault = new HashMap<Character, Color>();
    HashMap<Character, Color> asPolar = new HashMap<Character, Color>();
    HashMap<Character, Color> asCharge = new HashMap<Character, Color>();
    HashMap<Character, Color> asMAEditor = new HashMap<Character, Color>();
    HashMap<Character, Color> asCinema = new HashMap<Character, Color>();
    HashMap<Character, Color> asLesk = new HashMap<Character, Color>();
    /**
     * The nucleic acid tables hold A, G, C, T, U and '-'. In each of them T and U map to the same
     * value, so both letters are colored alike.
     */
    HashMap<Character, Color> nsDefault = new HashMap<Character, Color>();
    /**
     * Filled lazily by getColorForChar for free sequences; only '-' is set in advance.
     */
    HashMap<Character, Color> randomColors = new HashMap<Character, Color>();
    HashMap<Character, Color> naPurinePyrimidine = new HashMap<Character, Color>();
    HashMap<Character, Color> naGC_AT = new HashMap<Character, Color>();

    /**
     * This constructor initialize the default ColorManager with theire default colors.
     */
    public RaedaColorManager() {
        //default
        asDefault.put('A', Color.decode("#C8C8C8"));
        // Several letters share a value within a table. In this one, D and E share one value, and
        // I, L and V share another, as do the pairs R and K, N and Q, C and M, F and Y, and S and
        // T.
        asDefault.put('R', Color.decode("#145AFF"));
        asDefault.put('N', Color.decode("#00DCDC"));
        asDefault.put('D', Color.decode("#E60A0A"));
        asDefault.put('C', Color.decode("#E6E600"));
        asDefault.put('E', Color.decode("#E60A0A"));
        asDefault.put('Q', Color.decode("#00DCDC"));
        asDefault.put('G', Color.decode("#EBEBEB"));
        asDefault.put('H', Color.decode("#8282D2"));
        asDefault.put('I', Color.decode("#0F820F"));
        asDefault.put('L', Color.decode("#0F820F"));
        asDefault.put('K', Color.decode("#145AFF"));
        asDefault.put('M', Color.decode("#E6E600"));
        asDefault.put('F', Color.decode("#3232AA"));
        asDefault.put('P', Color.decode("#DC9682"));
        asDefault.put('S', Color.decode("#FA9600"));
        asDefault.put('T', Color.decode("#FA9600"));
        asDefault.put('W', Color.decode("#B45AB4"));
        asDefault.put('Y', Color.decode("#3232AA"));
        asDefault.put('V', Color.decode("#0F820F"));
        // Every table maps '-' to the same value, so gaps look the same under every schema.
        asDefault.put('-', Color.decode("#FFFFFF"));
        //Polarity
        asPolar.put('A', Color.decode("#66BBFF"));
        // This table uses only two values besides the gap, splitting the twenty letters into two
        // groups.
        asPolar.put('R', Color.decode("#FF0000"));
        asPolar.put('N', Color.decode("#FF0000"));
        asPolar.put('D', Color.decode("#FF0000"));
        asPolar.put('C', Color.decode("#66BBFF"));
        asPolar.put('E', Color.decode("#FF0000"));
        asPolar.put('Q', Color.decode("#FF0000"));
        asPolar.put('G', Color.decode("#66BBFF"));
        asPolar.put('H', Color.decode("#FF0000"));
        asPolar.put('I', Color.decode("#66BBFF"));
        asPolar.put('L', Color.decode("#66BBFF"));
        asPolar.put('K', Color.decode("#FF0000"));
        asPolar.put('M', Color.decode("#66BBFF"));
        asPolar.put('F', Color.decode("#66BBFF"));
        asPolar.put('P', Color.decode("#66BBFF"));
        asPolar.put('S', Color.decode("#FF0000"));
        asPolar.put('T', Color.decode("#FF0000"));
        asPolar.put('W', Color.decode("#66BBFF"));
        asPolar.put('Y', Color.decode("#FF0000"));
        asPolar.put('V', Color.decode("#66BBFF"));
        asPolar.put('-', Color.decode("#FFFFFF"));
        //Charge
        asCharge.put('A', Color.decode("#666666"));
        // Three values are used here: R, H and K share one, D and E share another, and the
        // remaining fifteen letters share a third.
        asCharge.put('R', Color.decode("#66BBFF"));
        asCharge.put('N', Color.decode("#666666"));
        asCharge.put('D', Color.decode("#FF0000"));
        asCharge.put('C', Color.decode("#666666"));
        asCharge.put('E', Color.decode("#FF0000"));
        asCharge.put('Q', Color.decode("#666666"));
        asCharge.put('G', Color.decode("#666666"));
        asCharge.put('H', Color.decode("#66BBFF"));
        asCharge.put('I', Color.decode("#666666"));
        asCharge.put('L', Color.decode("#666666"));
        asCharge.put('K', Color.decode("#66BBFF"));
        asCharge.put('M', Color.decode("#666666"));
        asCharge.put('F', Color.decode("#666666"));
        asCharge.put('P', Color.decode("#666666"));
        asCharge.put('S', Color.decode("#666666"));
        asCharge.put('T', Color.decode("#666666"));
        asCharge.put('W', Color.decode("#666666"));
        asCharge.put('Y', Color.decode("#666666"));
        asCharge.put('V', Color.decode("#666666"));
        asCharge.put('-', Color.decode("#FFFFFF"));
        //Lesk
        asLesk.put('A', Color.decode("#F8AD00"));
        // Five groups share values here: A, G, S, T; R, K; N, Q, H; D, E; and the other nine
        // letters.
        asLesk.put('R', Color.decode("#0000FF"));
        asLesk.put('N', Color.decode("#FF00FF"));
        asLesk.put('D', Color.decode("#FF0000"));
        asLesk.put('C', Color.decode("#008000"));
        asLesk.put('E', Color.decode("#FF0000"));
        asLesk.put('Q', Color.decode("#FF00FF"));
        asLesk.put('G', Color.decode("#F8AD00"));
        asLesk.put('H', Color.decode("#FF00FF"));
        asLesk.put('I', Color.decode("#008000"));
        asLesk.put('L', Color.decode("#008000"));
        asLesk.put('K', Color.decode("#0000FF"));
        asLesk.put('M', Color.decode("#008000"));
        asLesk.put('F', Color.decode("#008000"));
        asLesk.put('P', Color.decode("#008000"));
        asLesk.put('S', Color.decode("#F8AD00"));
        asLesk.put('T', Color.decode("#F8AD00"));
        asLesk.put('W', Color.decode("#008000"));
        asLesk.put('Y', Color.decode("#008000"));
        asLesk.put('V', Color.decode("#008000"));
        asLesk.put('-', Color.decode("#FFFFFF"));
        //MAEditor
        asMAEditor.put('A', Color.decode("#77DD88"));
        // Nine distinct values are used here; C, H and P each have a value of their own.
        asMAEditor.put('R', Color.decode("#FCD07D"));
        asMAEditor.put('N', Color.decode("#55BB33"));
        asMAEditor.put('D', Color.decode("#55BB33"));
        asMAEditor.put('C', Color.decode("#A6EE66"));
        asMAEditor.put('E', Color.decode("#55BB33"));
        asMAEditor.put('Q', Color.decode("#55BB33"));
        asMAEditor.put('G', Color.decode("#77DD88"));
        asMAEditor.put('H', Color.decode("#5555FF"));
        asMAEditor.put('I', Color.decode("#66BBFF"));
        asMAEditor.put('L', Color.decode("#66BBFF"));
        asMAEditor.put('K', Color.decode("#FCD07D"));
        asMAEditor.put('M', Color.decode("#66BBFF"));
        asMAEditor.put('F', Color.decode("#9999FF"));
        asMAEditor.put('P', Color.decode("#EEAAAA"));
        asMAEditor.put('S', Color.decode("#FF4455"));
        asMAEditor.put('T', Color.decode("#FF4455"));
        asMAEditor.put('W', Color.decode("#9999FF"));
        asMAEditor.put('Y', Color.decode("#9999FF"));
        asMAEditor.put('V', Color.decode("#66BBFF"));
        asMAEditor.put('-', Color.decode("#FFFFFF"));
        //Cinema
        asCinema.put('A', Color.decode("#BBBBBB"));
        // Seven distinct values are used here; for example A, I, L, M and V share one, and G and P
        // share another.
        asCinema.put('R', Color.decode("#00FFFF"));
        asCinema.put('N', Color.decode("#00FF00"));
        asCinema.put('D', Color.decode("#FF0000"));
        asCinema.put('C', Color.decode("#FFFF00"));
        asCinema.put('E', Color.decode("#FF0000"));
        asCinema.put('Q', Color.decode("#00FF00"));
        asCinema.put('G', Color.decode("#996600"));
        asCinema.put('H', Color.decode("#00FFFF"));
        asCinema.put('I', Color.decode("#BBBBBB"));
        asCinema.put('L', Color.decode("#BBBBBB"));
        asCinema.put('K', Color.decode("#00FFFF"));
        asCinema.put('M', Color.decode("#BBBBBB"));
        asCinema.put('F', Color.decode("#FF00FF"));
        asCinema.put('P', Color.decode("#996600"));
        asCinema.put('S', Color.decode("#00FF00"));
        asCinema.put('T', Color.decode("#00FF00"));
        asCinema.put('W', Color.decode("#FF00FF"));
        asCinema.put('Y', Color.decode("#FF00FF"));
        asCinema.put('V', Color.decode("#BBBBBB"));
        asCinema.put('-', Color.decode("#FFFFFF"));

        //nsDefault
        nsDefault.put('A', Color.decode("#5050FF"));
        nsDefault.put('G', Color.decode("#00C000"));
        nsDefault.put('C', Color.decode("#E00000"));
        nsDefault.put('T', Color.decode("#E6E600"));
        nsDefault.put('U', Color.decode("#E6E600"));
        nsDefault.put('-', Color.decode("#FFFFFF"));
        //GC_AT
        naGC_AT.put('A', Color.decode("#5050FF"));
        // G and C share one value, and A, T and U share the other, so this table shows only two
        // classes of base.
        naGC_AT.put('G', Color.decode("#E00000"));
        naGC_AT.put('C', Color.decode("#E00000"));
        naGC_AT.put('T', Color.decode("#5050FF"));
        naGC_AT.put('U', Color.decode("#5050FF"));
        naGC_AT.put('-', Color.decode("#FFFFFF"));
        //Purine_Pyrimidine
        naPurinePyrimidine.put('A', Color.decode("#00C000"));
        // A and G share one value; C, T and U share another.
        naPurinePyrimidine.put('G', Color.decode("#00C000"));
        naPurinePyrimidine.put('C', Color.decode("#E6E600"));
        naPurinePyrimidine.put('T', Color.decode("#E6E600"));
        naPurinePyrimidine.put('U', Color.decode("#E6E600"));
        naPurinePyrimidine.put('-', Color.decode("#FFFFFF"));



        // Pre-seeding '-' keeps gaps in free sequences at the shared gap value instead of giving
        // them a random color.
        randomColors.put('-', Color.decode("#FFFFFF"));
    }

    /**
     * Returns the Color for a character.
     *
     * @param st The sequenceType of the sequence.
     * @param cs The ColorSchema which will be used for assigning the character to a color.
     * @param c The character which should be colored.
     * @return The color for the character, black if none is assigned.
     */
    @Override
    public Color getColorForChar(RSequenceType st, ColorSchemas cs, char c) {

        // Black is returned when the chosen table lacks c, or when the schema has no table for
        // this sequence type. For example, GC_AT with AMINO_ACID falls into the inner default and
        // stays black.
        Color color = Color.black;
        // A null sequence type, or a null schema for amino or nucleic sequences, makes the switch
        // throw NullPointerException, as Java does for a switch on a null enum.
        switch (st) {
            case AMINO_ACID:

                switch (cs) {
                    case Default:
                        // containsKey keeps an unknown character from replacing black with the
                        // null that get would return. An unmapped letter such as 'B', or a
                        // lower-case 'a', therefore stays black.
                        if (asDefault.containsKey(c)) {
                            color = asDefault.get(c);
                        }
                        break;
                    case Polar:
                        if (asPolar.containsKey(c)) {
                            color = asPolar.get(c);
                        }
                        break;
                    case Charge:
                        if (asCharge.containsKey(c)) {
                            color = asCharge.get(c);
                        }
                        break;
                    case Lesk:
                        if (asLesk.containsKey(c)) {
                            color = asLesk.get(c);
                        }
                        break;
                    case MAEditor:
                        if (asMAEditor.containsKey(c)) {
                            color = asMAEditor.get(c);
                        }
                        break;
                    case CINEMA:
                        if (asCinema.containsKey(c)) {
                            color = asCinema.get(c);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Nucleic sequences are handled only for Default, GC_AT and Purine_Pyrimidine; any
            // other schema lands in the inner default and gives black.
            case NUCLEIC_ACID:
                switch (cs) {
                    case Default:
                        if (nsDefault.containsKey(c)) {
                            color = nsDefault.get(c);
                        }
                        break;
                    case GC_AT:
                        if (naGC_AT.containsKey(c)) {
                            color = naGC_AT.get(c);
                        }
                        break;
                    case Purine_Pyrimidine:
                        if (naPurinePyrimidine.containsKey(c)) {
                            color = naPurinePyrimidine.get(c);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // The schema is ignored for free sequences; the character is looked up in randomColors
            // alone.
            case FREE_SEQUENCE:
                if (randomColors.containsKey(c)) {
                    color = randomColors.get(c);
                } else {
                    // Each of the three components is drawn from 0 to 255, so any RGB color can
                    // result. 'x' and 'X' are separate keys and so receive separate colors.
                    Random r = new Random();
                    Color rColor = new Color(r.nextInt(256), r.nextInt(256), r.nextInt(256));
                    // Storing the color changes this instance's state during a lookup. Each new
                    // RaedaColorManager starts again with fresh random colors, so colors differ
                    // between instances.
                    randomColors.put(c, rColor);
                    color = rColor;
                }
                break;
        }
        return color;
    }
}

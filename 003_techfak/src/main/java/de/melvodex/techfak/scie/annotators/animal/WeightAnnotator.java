/*
 * Creates Weight annotations for a quantity followed by one of five mass units, storing the
 * quantity, the unit's normalized name and the value converted to kilograms. The constructor
 * passes the accepted units to UnitQuantityAnnotator. handleQuantity converts numeric quantities
 * with convertToSIValue and indexes the result.
 */
package de.melvodex.techfak.scie.annotators.animal;

import de.melvodex.techfak.isy.lppba.descriptors.Quantity;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.isy.lppba.descriptors.Weight;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.annotators.quantities.Unit;
import de.melvodex.techfak.scie.annotators.quantities.UnitQuantityAnnotator;

import java.util.List;

import org.apache.uima.jcas.JCas;

/**
 * <p>Annotates Weights in Text if a quantity in front is found, i.e. 3 kg.
 * SI units are calculated.</p>
 */
public class WeightAnnotator extends UnitQuantityAnnotator {

    private static final Unit[] units = new Unit[] {
        Unit.MILLIGRAMMES,
        Unit.GRAMMES,
        Unit.KILOGRAMMES,
        Unit.TONNES,
        Unit.POUNDS};

    public WeightAnnotator() {
        super(units);
    }

    @Override
    public void handleQuantity(Quantity q, Unit unit, List<Token> unitTokens, JCas jcas) {
        // The annotation runs from the start of the quantity to the end of the first unit token
        // only.
        Token unitToken = unitTokens.get(0);
        double SIValue;
        if (q instanceof de.melvodex.techfak.isy.lppba.descriptors.Integer) {
            SIValue = convertToSIValue(unit, ((de.melvodex.techfak.isy.lppba.descriptors.Integer)q).getValue());
            // A negative converted value means a negative input, since every factor is positive,
            // so no Weight is created for it.
            if (SIValue < 0){
                // Negative weights are ignored:
                return;
            }
        } else if (q instanceof de.melvodex.techfak.isy.lppba.descriptors.Double) {
            SIValue = convertToSIValue(unit, ((de.melvodex.techfak.isy.lppba.descriptors.Double)q).getValue());
            if (SIValue < 0){
                // Negative weights are ignored:
                return;
            }
        } else {
            // Quantities that are neither Integer nor Double get -1 as their SI value.
            // LabGroupAnnotator's WeightModel scores -1 as fully plausible.
            SIValue = -1;
        }
        int begin = q.getBegin();
        int end = unitToken.getEnd();
        Weight weight = new Weight(jcas, begin, end);
        weight.setUnitName(unit.getNormalizedName());
        weight.setValue(q);
        weight.setSIValue(SIValue);
        weight.setAnnotationId(AnnotationCounter.getUniqueId());
        weight.addToIndexes();
    }

    /**
     * Every case returns kilograms. For example, 500 mg becomes 0.5 g and then 0.0005 kg, 2 t
     * gives 2000 kg, and 3 lb gives 1.360776 kg. A unit outside these five throws.
     */
    public static double convertToSIValue(Unit currentUnit, double currentValue) {
        switch (currentUnit) {
            case MILLIGRAMMES:
                return convertToSIValue(Unit.GRAMMES, currentValue / 1000.0);
            case GRAMMES:
                return currentValue / 1000;
            case KILOGRAMMES:
                return currentValue;
            case TONNES:
                return currentValue * 1e3;
            case POUNDS:
                return currentValue * .453592;
            default:
                throw new RuntimeException("Unrecognized Weight Unit: " + currentUnit);
        }

    }
}

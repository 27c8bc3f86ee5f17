/*
 * Builds Dose annotations from quantities that are paired with one of the listed units. The
 * superclass gets the unit list through the constructor and hands each matched quantity, unit and
 * unit tokens to handleQuantity.
 */
package de.melvodex.techfak.scie.annotators.treatment;

import de.melvodex.techfak.isy.lppba.descriptors.Dose;
import de.melvodex.techfak.isy.lppba.descriptors.Quantity;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.annotators.quantities.Unit;
import de.melvodex.techfak.scie.annotators.quantities.UnitQuantityAnnotator;

import java.util.List;

import org.apache.uima.jcas.JCas;

public class DoseAnnotator extends UnitQuantityAnnotator {

    private static final Unit units[] = new Unit[]{
        Unit.IUPERKG,
        Unit.MILLIGRAMMESPERKG,
        Unit.GRAMMESPERKG,
        Unit.MILLIGRAMMESPERKGPERHOUR,
        Unit.GRAMMESPERKGPERHOUR,};

    public DoseAnnotator() {
        super(units, 1);
    }

    @Override
    public void handleQuantity(Quantity q, Unit unit, List<Token> unitTokens, JCas jcas) {
        // The Dose runs from the start of the number to the end of the last unit token, so a unit
        // written as several tokens, such as "mg / kg", is covered whole.
        Token unitToken = unitTokens.get(unitTokens.size()-1);
        int begin = q.getBegin();
        int end = unitToken.getEnd();
        Dose dose = new Dose(jcas, begin, end);
        dose.setUnitName(unit.getNormalizedName());
        dose.setValue(q);
        // No SI conversion is done here; -1.0 is stored in its place.
        dose.setSIValue(-1.0);
        dose.setAnnotationId(AnnotationCounter.getUniqueId());
        dose.addToIndexes();
    }

}

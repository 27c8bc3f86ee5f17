package de.melvodex.techfak.scie.annotators.quantities;

import de.melvodex.techfak.isy.lppba.descriptors.Quantity;
import de.melvodex.techfak.isy.lppba.descriptors.Time;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;

import java.util.List;

import org.apache.uima.jcas.JCas;

public class TimeAnnotator extends UnitQuantityAnnotator {

	private static final Unit[] units = {Unit.MILLISECONDS,
		Unit.SECONDS,
		Unit.MINUTES,
		Unit.HOURS,
		Unit.DAYS,
		Unit.WEEKS,
		Unit.MONTHS,
		Unit.YEARS
	};

	/**
	 * Converts a value to seconds. A month counts as 30 days and a year as 365 days. Units that
	 * are not time units reach the default branch and throw.
	 */
	public static double convertToSIValue(Unit currentUnit, double currentValue) {
		switch (currentUnit) {
			case MILLISECONDS:
				return currentValue / 1000; // milliseconds to seconds
			case SECONDS:
				return currentValue;
			case MINUTES:
				return currentValue * 60; // minutes to seconds
			case HOURS:
				// Example: 2 hours gives 120 minutes, then 7200 seconds.
				return convertToSIValue(Unit.MINUTES, currentValue * 60); // hours to minutes to seconds
			case DAYS:
				return convertToSIValue(Unit.HOURS, currentValue * 24); // days to hours to minutes to seconds
			case WEEKS:
				// Example: 1 week gives 7 days, 168 hours, 10080 minutes, then 604800 seconds.
				return convertToSIValue(Unit.DAYS, currentValue * 7); // weeks to days to hours to minutes to seconds
			case MONTHS:
				return convertToSIValue(Unit.DAYS, currentValue * 30); // months to days to hours to minutes to seconds
			case YEARS:
				return convertToSIValue(Unit.DAYS, currentValue * 365); // years to days to hours to minutes to seconds
			default:
				throw new RuntimeException("Unrecognized Time Unit: " + currentUnit);
		}
	}

	public TimeAnnotator() {
		super(units);
	}

	@Override
	public void handleQuantity(Quantity q, Unit unit, List<Token> unitTokens, JCas jcas) {
		Token unitToken = unitTokens.get(0);

		double SIValue;
		if (q instanceof de.melvodex.techfak.isy.lppba.descriptors.Integer) {
			SIValue = convertToSIValue(unit, ((de.melvodex.techfak.isy.lppba.descriptors.Integer) q).getValue());
		} else if (q instanceof de.melvodex.techfak.isy.lppba.descriptors.Double) {
			SIValue = convertToSIValue(unit, ((de.melvodex.techfak.isy.lppba.descriptors.Double) q).getValue());
		} else {
			// Quantities that are neither Integer nor Double get -1 as their SI value.
			SIValue = -1;
		}

		final int begin = q.getBegin();
		// The span runs from the start of the number to the end of the first unit token only.
		final int end = unitToken.getEnd();
		Time time = new Time(jcas, begin, end);
		time.setUnitName(unit.getNormalizedName());
		time.setValue(q);
		time.setSIValue(SIValue);
		time.setAnnotationId(AnnotationCounter.getUniqueId());
		time.addToIndexes();
	}
}

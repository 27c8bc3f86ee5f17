/*
 * Lists the units that the quantity annotators look for, each with lowercase regexes for its
 * spellings and a display name. Simple units compile their regex list. Compound units pair every
 * pattern of a first unit with every pattern of a second, joined by one non-word character, and
 * take the name "first/second". A compound constant may refer only to constants declared above it,
 * because enum constants are built in order.
 */
package de.melvodex.techfak.scie.annotators.quantities;

import java.util.regex.Pattern;

public enum Unit {

	// Time

	MILLISECONDS(new String[]{
		"ms",
		"milliseconds?"}, "Milliseconds"),
	SECONDS(new String[]{
		"s",
		"seconds?"}, "Seconds"),
	MINUTES(new String[]{
		"m",
		"min",
		"minutes?"}, "Minutes"),
	HOURS(new String[]{
		"h",
		"hours?"}, "Hours"),
	DAYS(new String[]{
		"d",
		"days?"}, "Days"),
	WEEKS(new String[]{
		"weeks?"}, "Weeks"),
	MONTHS(new String[]{
		"months?"}, "Months"),
	YEARS(new String[]{
		"y",
		"years?"}, "Years"),
	// Weight
	MILLIGRAMMES(new String[]{
		"mg",
		"milligram(?:me)?s?"}, "Milligrammes"),
	GRAMMES(new String[]{
		"g",
		"gram(?:me)?s?"}, "Grammes"),
	KILOGRAMMES(new String[]{
		"kg",
		"kilogram(?:me)?s?"}, "Kilogrammes"),
	TONNES(new String[]{
		"t",
		"ton(?:ne)?s?"}, "Tonnes"),
	IU(new String[]{
		"iu",
		"units?",
		"u",}, "international unit"),
	POUNDS(new String[]{
		"lbm?",
		"℔"}, "Pounds"),
	// Weight per Weight
	IUPERKG(IU, KILOGRAMMES),
	MILLIGRAMMESPERKG(MILLIGRAMMES, KILOGRAMMES),
	GRAMMESPERKG(GRAMMES, KILOGRAMMES),
	// Weight per Weight per Time
	MILLIGRAMMESPERKGPERHOUR(MILLIGRAMMESPERKG, HOURS),
	GRAMMESPERKGPERHOUR(GRAMMESPERKG, HOURS);

	private final Pattern[] patterns;
	private final String normalizedName;

	Unit(String[] regexes, String normalizedName) {
		this.patterns = new Pattern[regexes.length];
		for (int index = 0; index < regexes.length; index++) {
			this.patterns[index] = Pattern.compile(regexes[index]);
		}
		this.normalizedName = normalizedName;
	}

	/**
	 * For MILLIGRAMMESPERKG the 2 by 2 patterns include "mg\Wkg", which matches "mg/kg", under the
	 * name "Milligrammes/Kilogrammes". MILLIGRAMMESPERKGPERHOUR pairs those 4 patterns with the 2
	 * of HOURS, giving 8 patterns such as "mg\Wkg\Wh".
	 */
	Unit(Unit enumerator, Unit denominator) {
		this.patterns = new Pattern[enumerator.getPatterns().length * denominator.getPatterns().length];
		int patternIndex = 0;
		for (Pattern enumeratorPattern : enumerator.getPatterns()) {
			for (Pattern denominatorPattern : denominator.getPatterns()) {
				// Plain concatenation keeps each part intact because no regex in this enum has a
				// top-level alternation.
				this.patterns[patternIndex] = Pattern.compile(enumeratorPattern.toString() + "\\W" + denominatorPattern.toString());
				patternIndex++;
			}
		}
		this.normalizedName = enumerator.getNormalizedName() + "/" + denominator.getNormalizedName();
	}

	public Pattern[] getPatterns() {
		return this.patterns;
	}

	public String getNormalizedName() {
		return this.normalizedName;
	}
}

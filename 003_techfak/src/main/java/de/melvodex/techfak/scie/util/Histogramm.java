package de.melvodex.techfak.scie.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic class to build a Histogram. Keys of appropriate classes should
 * override equals and hashcode.
 * 
 *
 * @param <H> - Keys/Datapoints of the Histogram.
 */
public class Histogramm<H> {
	
	private final HashMap<H, Integer> backingMap;
	{
		backingMap = new HashMap<H, Integer>();
	}
	
	/**
	 * Counts are summed per key; otherHisto is left unchanged.
	 */
	public void addAll(Histogramm<H> otherHisto){
		for (Map.Entry<H, Integer> otherEntry : otherHisto.backingMap.entrySet()){
			int newValue = otherEntry.getValue();
			Integer thisValue = backingMap.get(otherEntry.getKey());
			if (thisValue != null){
				newValue += thisValue;
			}
			backingMap.put(otherEntry.getKey(), newValue);
		}
	}
	
	public void addDataPoint(H datapoint){
		int currentNum = getNumber(datapoint);
		backingMap.put(datapoint, currentNum + 1);
	}
	
	
	public int getNumber(H datapoint){
		Integer currentNum = backingMap.get(datapoint);
		if (currentNum == null){
			return 0;
		} else {
			return currentNum;
		}
	}
	
	/** Used for Histograms that may be interpreted as Maps from number to number of
	 * occurrences. Calculates the weighted averages based on number of occurrences.
	 */
	public double getAverage() {
		if (backingMap.isEmpty()) {
			return 0.0;
		}
		H firstKey = backingMap.keySet().iterator().next();
		// Only the first key is checked; a non-numeric key later on fails with a
		// ClassCastException. Returns 0.0 when empty.
		if (!(firstKey instanceof Number))
			throw new RuntimeException("Attempted to calculate average for non-numeric class!");

		double weightedSum = 0;
		int normalization = 0;
		for (Map.Entry<H, Integer> mapEntry : backingMap.entrySet()) {
			Number numKey = (Number) mapEntry.getKey();
			double doubleKey = numKey.doubleValue();
			int occs = mapEntry.getValue();
			// For counts {2:3, 4:1}, the result is (6 + 4) / 4 = 2.5.
			weightedSum += occs * doubleKey;
			normalization += occs;
		}

		return weightedSum / normalization;
	}
	
	/**
	 * Returns the live map, so changes write through to this histogram.
	 */
	public Map<H, Integer> getBackingMap(){
		return backingMap;
	}
	
	/**
	 * Returns null when empty or when no count exceeds 0; on ties the first entry in HashMap
	 * iteration order wins.
	 */
	public H getMaxElement(){
		int currentMax = 0;
		H currentMaxElem = null;
		for (Map.Entry<H, Integer> mapEntry : backingMap.entrySet()){
			if (mapEntry.getValue() > currentMax){
				currentMaxElem = mapEntry.getKey();
				currentMax = mapEntry.getValue();
			}
		}
		return currentMaxElem;
	}
}

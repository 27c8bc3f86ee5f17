/*
 * Counts how often each value of type H occurs, in a HashMap from value to count. Counts are added
 * one at a time or merged from another histogram. They are read back as one count, as the most
 * frequent value or, for numeric keys, as a count-weighted mean.
 */
package de.melvodex.techfak.scie.pdfextractor;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple data structure for producing Histograms
 *
 */
public class Histogramm<H> {
    
    private final HashMap<H,Integer> backingMap = new HashMap<H,Integer>();

    /**
     * Adds the other histogram's counts key by key, e.g. {a=2} merged with {a=1, b=4} gives {a=3,
     * b=4}; the other histogram is not changed.
     */
    public void addAll(Histogramm<H> otherHisto) {
        for(Map.Entry<H,Integer> otherEntry : otherHisto.backingMap
                .entrySet()) {
            int newValue = otherEntry.getValue();
            Integer thisValue = this.backingMap.get(otherEntry.getKey());
            if(thisValue != null) newValue += thisValue;
            backingMap.put(otherEntry.getKey(), newValue);
        }
    }


  
    public void addDataPoint(H datapoint){
        int currentNum = getNumber(datapoint);
        backingMap.put(datapoint, currentNum+1);

    }
    
    /**
     * Returns 0 for a value never added.
     */
    public int getNumber(H datapoint){
        Integer currentNum = backingMap.get(datapoint);
        if(currentNum == null) return 0;
        return currentNum.intValue();
    }
    
    /**
     * Count-weighted mean of the keys, e.g. {2=3, 4=1} gives (6 + 4) / 4 = 2.5; an empty histogram
     * returns 0. Only the first key's type is checked, and a non-numeric first key throws.
     */
    public double getAverage(){
        if(backingMap.isEmpty()) return 0;
        H firstKey = backingMap.keySet().iterator().next();
        if(firstKey instanceof Number){
            double weightedSum = 0.;
            int normalization = 0;
            for(Map.Entry<H,Integer> mapEntry : backingMap.entrySet()){
                Number numKey = (Number)mapEntry.getKey();
                double doubleKey = numKey.doubleValue();
                int occs = mapEntry.getValue().intValue();
                weightedSum += occs * doubleKey;
                normalization += occs;
            }
            
            
            return weightedSum/normalization;
        }else{
            throw new RuntimeException("Attempted to calculate average for"
                    + " non-numeric class!");
        }
    }
    
    /**
     * Returns the live map, so changes made through it change this histogram.
     */
    public Map<H,Integer> getBackingMap(){
        return backingMap;
    }
    
    /**
     * Returns the value with the highest count, or null when empty. On ties the entry met first in
     * HashMap order wins, because only a strictly larger count replaces it.
     */
    public H getMaxElement(){
        int currentMax = 0;
        H currentMaxElem = null;
        for(Map.Entry<H,Integer> mapEntry : backingMap.entrySet()){
            if(mapEntry.getValue().intValue() > currentMax){
                currentMaxElem = mapEntry.getKey();
                currentMax = mapEntry.getValue().intValue();
            }
        }
        return currentMaxElem;
    }
}

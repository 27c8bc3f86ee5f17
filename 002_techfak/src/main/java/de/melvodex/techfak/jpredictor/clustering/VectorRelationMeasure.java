/*
 * Keeps a list of double arrays for subclasses that measure relations between vectors. Vectors of
 * Numbers and int arrays are converted to double arrays before they are stored.
 */
package de.melvodex.techfak.jpredictor.clustering;

import java.util.Vector;

/**
 * An abstract class implementing a RelationMeasure for
 * vector data (i.e. double arrays) offering an add() method 
 * accepting a single vector.
 */
public abstract class VectorRelationMeasure extends RelationMeasure {

    Vector vectorList = new Vector();

    public VectorRelationMeasure() {
        super();
    }
    
	public void clear() {
        vectorList.clear();
	}

	public int length() {
        int size = vectorList.size();
        // Reports the length of the most recently added vector, or -1 when none is stored.
        return ( size == 0 ? -1 : ((double[])vectorList.get(size-1)).length );
	}

	/**
	 * Null or empty arrays are refused. With clone set, a copy is stored instead of the caller's
	 * array. Returns true when the list grew.
	 */
	public boolean add (double[] v, boolean clone) {
	    if ( v == null || v.length == 0 )
	        return false;
	    int i = vectorList.size();
	    if ( clone )
	        vectorList.add(v.clone());   // prevent changes to the added vector
	    else
	        vectorList.add(v);
	    if ( vectorList.size() == ++i )
	        return true;
	    return false;
	}
	
	public boolean add (Vector v) {
	    if ( v == null || v.size() == 0 )
	        return false;
	    // Any null or non-Number element rejects the whole Vector before anything is stored. For
	    // example, [1, 2.5] is stored as {1.0, 2.5}.
	    for ( int i=0; i<v.size(); i++ )
	        if ( v.get(i) == null || ! ( v.get(i) instanceof Number ) )
	            return false;
	    double[] values = new double[v.size()];
	    for ( int i=0; i<v.size(); i++ )
	        values[i] = ((Number)v.get(i)).doubleValue();
	    return add ( values, false );
	}
	
	public boolean add (int[] v) {
	    if ( v == null || v.length == 0 )
	        return false;
	    double[] values = new double[v.length];
	    for ( int i=0; i<v.length; i++ )
	        values[i] = v[i];
	    return add ( values, false );
	}
		
}

/*
 * Compares two motifs by turning each into a position-specific matrix and handing the matrix
 * comparison to a MatrixAlignment. Motifs are appended with add to the inherited list ml, and
 * compute and consensus work only on the last two entries. compute tries each allowed strand
 * pairing and keeps the best alignment in ma. It also records which orientation of each motif was
 * used. consensus, result, getShiftValue and the delegating methods then read from that stored
 * alignment, so compute should run before them.
 */
package de.melvodex.techfak.jpredictor.clustering;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.PSPMotif;
import de.melvodex.techfak.jpredictor.motifs.PSSMotif;
import de.melvodex.techfak.jpredictor.motifs.RegularExpressionMotif;
import de.melvodex.techfak.misc.IOTools;

public class SingleMotifAlignment extends MotifAlignment {

    MatrixAlignment ma = null;
    double[][][] matrices = new double[4][][];
    
	/**
	 * Simple constructor which takes some mandatory information. 
	 */
	public SingleMotifAlignment(MatrixAlignment ma) throws NullPointerException {
		if ( ma == null )
		    throw new NullPointerException ( "MatrixAlignment null" );
		// The stored alignment is whatever newInstance returns, not the argument itself.
		this.ma = (MatrixAlignment)ma.newInstance();
	}
 
	/**
	 * Simple constructor which takes some additional mandatory information. 
	 */
	public SingleMotifAlignment(MatrixAlignment ma, Motif motif1, Motif motif2) throws NullPointerException, IllegalArgumentException {
		this (ma);
		if ( ! add(motif1) )
		    throw new IllegalArgumentException("Illegal motif1 "+motif1.getClass());
		if ( ! add(motif2) )
		    throw new IllegalArgumentException("Illegal motif2 "+motif2.getClass());
	}
	
	public int getShiftValue(){
	    return ma.getShiftValue();
	}
	
	/**
	 * Merges the last two motifs using the consensus matrix of the stored alignment, and returns
	 * null with fewer than two motifs or when no matrix comes back. A PSSMotif on either side
	 * yields a PSSMotif with threshold maximum/2; otherwise the result is a PSPMotif with
	 * threshold maximum/10. For example, a maximum of 8 gives a threshold of 4 or 0.8.
	 */
	public Motif consensus(int normX, int normY){
	    int len = ml.size();
	    if ( 2 > len )
	        return null;
	    Motif m1 = (Motif)ml.get(len-2);
        Motif m2 = (Motif)ml.get(len-1);
        if ( m1 == m2 )	// = only a single motif ...
            return m1;
        PSPMotif pspm = null;
        int divisor;
        if ( m1 instanceof PSSMotif  || m2 instanceof PSSMotif ) {
            pspm = new PSSMotif(null,null);
            divisor=2;
        } else {
            pspm = new PSPMotif(null,null);
            divisor=10;
        }
        pspm.setName(">"+m1.getName()+"+"+m2.getName()+"<");
        pspm.setDescription(">"+m1.getDescription()+"+"+m2.getDescription()+"<");
        // The search mode comes from the first motif only.
        pspm.setSearchMode(m1.getSearchMode());
        pspm.setMotif(null, ma.getConsensus(normX, normY));
        if ( pspm.getMotif() == null )
            return null;
        pspm.setThreshold(pspm.getMaximum()/divisor);
        return pspm;
	}

	/**
	 * Adds a motif. Only RegularExpressionMotif and PSPMotif
	 * instances are accepted.
	 */
	public boolean add ( Motif m ) {
	    int i = ml.size ();
		if ( m instanceof RegularExpressionMotif || m instanceof PSPMotif ) {
		    ml.add(m);
		}
		if ( ml.size() == ++i )
		    return true;
		return false;
	}

	public void clear() {
	    super.clear();
	    for ( int i=0; i<matrices.length; i++ )
	        matrices[i] = null;
	}
	
	/**
	 * Returns 3 with fewer than two motifs, when a regular-expression motif yields no matrix, or
	 * when an inner alignment returns 3; otherwise it returns 0.
	 */
	public int compute () {
		int len = ml.size();
		if ( 2 > len )
		    return 3;
		Motif m1 = (Motif)ml.get(len-2);
		Motif m2 = (Motif)ml.get(len-1);
		PSPMotif pspm1 = null;
        PSPMotif pspm2 = null;
		
        if ( m1 instanceof PSPMotif ) {
            pspm1 = (PSPMotif)m1;
        } else {
            pspm1 = PSPMotif.createPSPMotifFromSequenceMotif((RegularExpressionMotif)m1);
        }
        if ( pspm1 == null || pspm1.getMotif() == null )
		    return 3;
        if ( m2 instanceof PSPMotif ) {
            pspm2 = (PSPMotif)m2;
        } else {
            pspm2 = PSPMotif.createPSPMotifFromSequenceMotif((RegularExpressionMotif)m2);
        }
        if ( pspm2 == null || pspm2.getMotif() == null )
		    return 3;
        
        // Slots 0 and 1 hold motif 1 as is and reversed, and slots 2 and 3 hold motif 2 the same
        // way; each is filled only if its search-mode bit is set.
        int i;
        for ( i=0; i<4; i++ )
            matrices[i] = null;
        int count = 0;
        // search mode bit 1: motif as is, bit 2: reversed complement
        if (IOTools.test(m1.getSearchMode(), 1)) {
            matrices[0] = pspm1.getMotif();
            count++;
        }
        if (IOTools.test(m1.getSearchMode(), 2)) {
            matrices[1] = ((PSPMotif)pspm1.createReversedComplement()).getMotif();
            count++;
        } 
        if (IOTools.test(m2.getSearchMode(), 1)) {
            matrices[2] = pspm2.getMotif();
            count++;
        } 
        // With both modes set on both motifs, three slots are already full, so slot 3 stays empty
        // and only forward1/forward2 and reversed1/forward2 are compared.
        if (IOTools.test(m2.getSearchMode(), 2) && count < 3) {
            matrices[3] = ((PSPMotif)pspm2.createReversedComplement()).getMotif();
            count++;
        }

        MatrixAlignment bestMA = null, actMA = ma;
        int orientation1 = 0, orientation2 = 0;
        count = 0;
        // The first pairing is always kept, and a later one replaces it only when optimum against
        // the kept one returns 1.
        for ( i=0; i<2; i++ ) {
            if ( matrices[i] != null ) {
                for ( int j=2; j<4; j++ ) {
                    if ( matrices[j] != null ) {
                        actMA.clear();
                        actMA.add(matrices[i],false);
                        actMA.add(matrices[j],false);
                        if ( 3 == actMA.compute() )
                            return 3;
                        if ( count == 0 || 1 == actMA.optimum(bestMA) ) {
                            bestMA = actMA;
                            // A fresh instance is taken so the next pairing does not overwrite the
                            // kept alignment.
                            actMA = (MatrixAlignment)ma.newInstance();
                            // Orientation 1 means as is, and 2 means reversed complement.
                            orientation1 = ( i == 0 ? 1 : 2 );
                            orientation2 = ( 2 == j ? 1 : 2 );
                        }
                        count++;
                    }
                }
            }
        }
		// The stored alignment, its result and both orientations are updated together under this
		// object's lock.
		synchronized ( this ) {
		    ma = bestMA;
		    computationResult = ma.computationResult;
		    motifOrientation[0] = orientation1;
		    motifOrientation[1] = orientation2;
		}
		return 0;
	}

	public int optimum (double relation1, double relation2) {
	    return ma.optimum(relation1,relation2);
	}

	/**
	 * The new object is built from the current alignment only; no motifs are added to it.
	 */
	public RelationMeasure newInstance () {
	    return new SingleMotifAlignment(ma);
	}

    public double atomicCombine(double relation1, double relation2) {
        return ma.atomicCombine(relation1, relation2);
    }

    public double atomicNormalize(double rel, double norm) {
        return ma.atomicNormalize(rel,norm);
    }

	public double result () {
	    return ma.computationResult;
	}

	public String toString () {
	    return "SingleMotifAlignment (result="+result()+", shift="+getShiftValue()+") using "+ma;
	}
}

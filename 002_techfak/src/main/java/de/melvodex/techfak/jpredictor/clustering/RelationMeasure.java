package de.melvodex.techfak.jpredictor.clustering;

/** This class implements the general structure for comparing
    two objects. These can be motifs, multimotifs, vectors etc.
*/
public abstract class RelationMeasure
    implements Comparable, Computable
{
    /**Relation result. <code>Double.NaN</code> means error
       or that the comparison has not yet been called.
     */
    double computationResult = Double.NaN;
    
    /**Returns the result of the instance. If no result is present
       yet, the computation is started first.
       
       @return the result; NaN if an error occured.
     */
    public double result()
    {
        // NaN means both "not computed" and "failed". A failed computation is therefore retried on
        // every call.
        if(Double.isNaN(computationResult))
            compute();
        
        return computationResult;
    }
    
    /**
     * compare the objects
     * 
     *@param other the object to compare
     *@return 0 if the two are equal.
     */
    public int compareTo(Object other)
    {
        // This gives plain numeric order, not the optimum preference. NaN sorts before every
        // number, and an argument that is neither a Number nor a RelationMeasure throws
        // ClassCastException.
        double t = result();
        double arg = Double.NaN;
        
        if(other instanceof Number)
            arg = ((Number)other).doubleValue();
        else
            arg = ((RelationMeasure)other).result();
        
        if(Double.isNaN(t) && Double.isNaN(arg))
            return 0;
        
        if(Double.isNaN(t))
            return -1;
        
        if(Double.isNaN(arg))
            return 1;
        
        return t < arg ? -1 : t > arg ? 1 : 0;
    }
    
    /**
     * compare the object's.
     * 
     *@param rm the object to compare
     */
    public int optimum(Object rm)
    {
        // This applies the subclass's preference to this result and the other value.
        double t = result();
        double arg = Double.NaN;
        
        if(rm instanceof Number)
            arg = ((Number)rm).doubleValue();
        else
            arg = ((RelationMeasure)rm).result();
        
        return optimum(t, arg);
    }
    
    /**
     * compare two objects
     */
    public abstract int optimum(
                                double rel0,
                                double rel1);
    
    /**
     * combine two objects
     */
    public double atomicCombine(Object rm)
    {
        // The combination rule is the subclass's atomicCombine. Either side may be NaN, and NaN
        // propagates where the rule is arithmetic.
        double t = result();
        double arg = Double.NaN;
        
        if(rm instanceof Number)
            arg = ((Number)rm).doubleValue();
        else
            arg = ((RelationMeasure)rm).result();
        
        return atomicCombine(t, arg);
    }
    
    /**
     * combine two rel's to one
     */
    public abstract double atomicCombine(
                                         double rel0,
                                         double rel1);
    
    /**
     * normalize a given relation with a given norm
     */
    public abstract double atomicNormalize(
                                           double rel,
                                           double norm);
    
    /**
     * generate a new instance of this object
     * 
     *@return a new instance
     */
    public abstract RelationMeasure newInstance();
    
    public abstract String toString();
}

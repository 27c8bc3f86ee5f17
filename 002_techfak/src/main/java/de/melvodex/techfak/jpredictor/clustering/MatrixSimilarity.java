package de.melvodex.techfak.jpredictor.clustering;

/**The base class for comparing matrices. The matrixes are annexed to
   the object through the methods of the <code>MatrixRelationMeasure</code>
   base class. This class extends the base functionality by a comparison interface,
   an <code>VectorRelationMeasure</code>.

   <code>MatrixSimilarity</code> implements only the administrative
   issues of comparing matrices piecewise vectorwise with each
   other. The methods
   <code>vectorResultsCombine</code> and <code>vectorResultsInit</code>
   concern the specific analysis of the vector-wise comparisons and
   must be implemented in a derived class.
 */
public abstract class MatrixSimilarity
    extends MatrixRelationMeasure
{
    /**
     * VectorRelationMeasure for later use 
     */
    VectorRelationMeasure vrm = null;

    /**
     * Constructor for MatrixSimilarity. A NullPointerException
     * is thrown, if vrm is null
     * 
     *@param vrm the VectorRelationMeasure that compares the row vectors
     *@exception NullPointerException
     */
    public MatrixSimilarity(VectorRelationMeasure vrm)
            throws NullPointerException
    {
        if(vrm == null)
            throw new NullPointerException("VectorRelationMeasure is null");

        this.vrm = vrm;
    }

    /**
       Computes the relation of the vectors, which are pairwise
       members of the two matrices, i.e. for each row vector pair
       in the two matrices. The comparison of two vectors is defined by
       the underlying <code>VectorRelationMeasure</code>.

       @return 0 if all elements of the two matrices have been
       successfully compared. In this case <code>result()</code> yields
       the comparison value.

       3 if something went wrong, e.g. wrong length, NaN values etc.
     */
    public int compute()
    {
        int len = matrixList.size();

        /** test for two matrixes*/
        if(2 > len)
            return 3;

        double[][] x = (double[][])matrixList.get(len - 2);
        double[][] y = (double[][])matrixList.get(len - 1);

        /**test for same length*/
        if(x.length != y.length)
            return 3;

        // compute result
        double r = vectorResultsInit();

        for(int i = 0; i < x.length; i++)
        {
            // One vector measure is reused for every row pair. Clearing it first makes it compare
            // exactly rows x[i] and y[i].
            this.vrm.clear();
            // The rows are passed without copying.
            this.vrm.add(x[i], false);
            this.vrm.add(y[i], false);

            /** solve vrm  and combine result*/
            if(0 == this.vrm.compute())
                r = vectorResultsCombine(r, this.vrm.result());
            else
                return 3;
        }

        computationResult = r;
        return 0;
    }

    /**
     * function to initialize the vector results
     * 
     *@return vector results
     */
    abstract double vectorResultsInit();

    /**
     * function for combine vector results
     * 
     *@param resultSoFar
     *@param nextResult 
     *@return vector results
     */
    abstract double vectorResultsCombine(
                                         double resultSoFar,
                                         double nextResult);

    /**
       Calls the underlying VectorRelationMeasure instance
       for evaluating the optimum.
       
       @param rel0 First relation result.
        @param rel1 Second relation result.
       
       @return 1 if rel0 is better than rel1, -1 if rel1 is better;
       else 0.
     */
    public int optimum(
                       double rel0,
                       double rel1)
    {
        // The direction of preference follows the row measure. For example, MinkowskiDistance
        // prefers the smaller value.
        return vrm.optimum(rel0, rel1);
    }

    public String toString()
    {
        return new StringBuffer("MatrixSimilarity with ")
                .append(vrm)

                .toString();
    }
}

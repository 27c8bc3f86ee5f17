package de.melvodex.techfak.jpredictor.clustering;

import java.util.Vector;

/**Superclass of classes that measure the relation of 2-dimensional
   matrices, similar to the way vectors can be compared to each other
   (<code>VectorRelationMeasure</code>).
   This class here only implements some administration issues
   concerning the data structure of matrices. The actual
   comparative measurement is to be implemented in
   the respective class inheriting from this class.
 */
public abstract class MatrixRelationMeasure
    extends RelationMeasure
{
    /**
     * matrices to compare
     */
    Vector matrixList = new Vector();

    /** Deletes all adjoined matrices
     */
    public void clear()
    {
        // Clearing drops all matrices, so the next comparison needs two fresh add calls.
        matrixList.clear();
    }

    /**
     * number of rows. It is determined by the last matrix added
     * 
     *@return number of rows
     */
    public int length()
    {
        int size = matrixList.size();
        // -1 signals that no matrix has been added yet.
        return (size == 0) ?
                -1
                : ( (double[][])matrixList.get(size - 1)).length;
    }


    /**
     * number of columns. It is determined by the last matrix added
     * 
     *@return number of columns
     */
    public int lengthRow()
    {
        int size = matrixList.size();
        return (size == 0) ?
                -1
                : ( (double[][])matrixList.get(size - 1))[0].length;
    }

    /**
       Appends an array of double vectors. If successful, at least
       two times this function needs to be invoked, in order to
       enable reasonable comparison.

       @param v Matrix of (double) elements to compare.

       @param clone If true, a deep copy of <code>v</code> will be added
       as new matrix. This prevents from changes to outside
       objects.

       @return true if the matrix has been accepted; else false. In
       the latter case, the annexed matrix is omitted.
     */
    public boolean add(
                    double[][] v,
                    boolean clone)
    {
        // Only the first row is checked for emptiness here.
        if( (v == null)
                || (v.length == 0)
                || (v[0].length == 0))
            return false;

        /** current number of matrices*/
        int i = matrixList.size();

        // Without cloning, the caller's array is stored by reference, so later changes to it are
        // visible to the comparison.
        double[][] a = v;

        if(clone)
        {
            // The copy takes its width from the first row. Longer rows are truncated, and a
            // shorter row throws an index error, which rejects the matrix.
            a = new double[v.length][v[0].length];

            try
            {
                for(int k = 0; k < v.length; k++)
                    for(int l = 0; l < v[0].length; l++)
                        a[k][l] = v[k][l];
            }
            catch(IndexOutOfBoundsException e)
            {
                return false;
            }
        }

        matrixList.add(a);

        // The result is true only when the list grew by exactly one element.
        if(matrixList.size() == (++i))
            return true;

        return false;
    }

    /**
       Convenience method. The matrix shall be given as
       Vector of rows, each being a Vector of Number objects,
       a double array or an int array; all rows must have the same
       length. They are converted to a raw double matrix.
       The "outer" Vector corresponds to the rows of the resulting
       raw matrix.

       @return true if the matrix has been accepted; else false.
     */
    public boolean add(
                    Vector v)
    {
        if( (v == null)
                || (v.size() == 0))
            return false;

        Object rowContainer = v.get(0);
        int columnlen = v.size();
        int rowlen =
                rowContainer instanceof Vector ?
                ( (Vector)rowContainer).size()
                : rowContainer instanceof double[] ?
                ( (double[])rowContainer).length
                : rowContainer instanceof int[] ?
                ( (int[])rowContainer).length
                : -1;

        // An empty first row, or a first row of a type other than Vector, double[] or int[], is
        // rejected.
        if(1 > rowlen)
            return false;

        double[][] a = new double[columnlen][rowlen];
        Object o;

        for(int i = 0; i < columnlen; i++)
        {
            o = v.get(i);

            int j =
                    o instanceof Vector ?
                    ( (Vector)o).size()
                    : o instanceof double[] ?
                    ( (double[])o).length
                    : o instanceof int[] ?
                    ( (int[])o).length
                    : -1;

            // Every row must have the first row's length. A row of another type yields -1 and also
            // rejects the matrix.
            if(j != rowlen)
                return false;

            for(j = 0; j < rowlen; j++)
            {
                try
                {
                    // unsupported row types raise an ArithmeticException
                    a[i][j] = (o instanceof Vector ?
                               ( (Number)
                                ( (Vector)o)
                                .get(j)).doubleValue()
                               : o instanceof double[] ?
                               ( (double[])o)[j]
                               : o instanceof int[] ?
                               ( (int[])o)[j]
                               : 1 / 0);
                }
                catch(Exception e)
                {
                    return false;
                }
            }
        }

        // a is already a fresh array, so no second copy is made.
        return add(a, false);
    }
}

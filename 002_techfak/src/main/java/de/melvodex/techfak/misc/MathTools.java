package de.melvodex.techfak.misc;

import java.io.PrintStream;
import java.util.LinkedList;

public class MathTools
{
  private static final long serialVersionUID = 1000L;

  /**
   * Returns a new copy of double Matrix<code>m</code>
   * 
   * @param m original
   * @return new copy
   */
  public static double[][] matrixclone( double[][] m)
  {
    if( m == null)
      return null;
    // clone() on the outer array shares the rows, so each row is cloned too. Null rows stay null.
    double[][] c = (double[][])m.clone();
    for( int i = 0; i < c.length; i++)
      if( c[ i] != null)
        c[ i] = (double[])c[ i].clone();
    return c;
  }

  /**
   * Adds <code>add</code> to <code>dest</code>
   * 
   * @param dest destination Matrix
   * @param add Matrix to add to destination
   * @return added <code>dest</code>
   */
  public static double[][] matrixadd( double[][] dest, double[][] add)
  {
    if( dest == null)
      return null;
    if( add == null)
      return dest;
    // Matrices are taken as rectangular: width is read from row 0 only, and dest must have a row
    // 0. add may be larger, but only dest's extent is summed.
    if( dest.length > add.length || dest[ 0].length > add[ 0].length)
      return null;
    for( int i = 0; i < dest.length; i++)
      for( int ii = 0; ii < dest[ 0].length; ii++)
        dest[ i][ ii] += add[ i][ ii];
    return dest;
  }

  /**
   * Sets <code>m</code> to <code>value</code>
   * 
   * @param m the matris to change
   * @param value the new value
   * @return set Matrix <code>m</code>
   */
  public static double[][] matrixset( double[][] m, double value)
  {
    if( m == null)
      return null;
    // Width comes from row 0, so every row must be at least that long.
    for( int i = 0; i < m.length; i++)
      for( int ii = 0; ii < m[ 0].length; ii++)
        m[ i][ ii] = value;
    return m;
  }

  /**
   * Sets <code>m</code> to 0
   * 
   * @param m the matris to change
   * @return cleared Matrix <code>m</code>
   */
  public static double[][] matrixclr( double[][] m)
  {
    return MathTools.matrixset( m, 0.);
  }

  /**
   * Copys values from Matrix <code>src</code> to <code>dest</code>. if Matrices differ in size the minimum values will be used
   * 
   * @param dest destination Matrix
   * @param src source Matrix
   * @return <code>dest</code> or <code>null</code> if one of the Matrices is null
   */
  public static double[][] matrixcpy( double[][] dest, double[][] src)
  {
    int maxx, maxy;
    
    if( dest == null || src == null)
      return null;
    maxx = Math.min( dest.length, src.length);
    // Only the overlapping top-left block is copied, and the rest of dest keeps its values.
    maxy = Math.min( dest[ 0].length, src[ 0].length);
    for( int i = 0; i < maxx; i++)
      for( int ii = 0; ii < maxy; ii++)
        dest[ i][ ii] = src[ i][ ii];
    return dest;
  }

  /**
   * Copys values from Matrix <code>src</code> to <code>dest</code>. if Matrices differ in size the minimum values will be used
   * 
   * @param dest destination Matrix
   * @param src source Matrix
   * @return <code>dest</code> or <code>null</code> if one of the Matrices is null
   */
  public static int[][] matrixcpy( int[][] dest, int[][] src)
  {
    int maxx, maxy;
    
    if( dest == null || src == null)
      return null;
    maxx = Math.min( dest.length, src.length);
    maxy = Math.min( dest[ 0].length, src[ 0].length);
    for( int i = 0; i < maxx; i++)
      for( int ii = 0; ii < maxy; ii++)
        dest[ i][ ii] = src[ i][ ii];
    return dest;
  }

  /**
   * Counts differences between 2 Matrices. if Matrices differ in size the minimum values will be used
   * 
   * @param m1 Matrix 1
   * @param m2 Matrix 2
   * @return the total distance of all values Or -1, if one of the Matrices is null
   */
  public static double matrixdiff( double[][] m1, double[][] m2)
  {
    int maxx, maxy;
    double sum = 0.;
    
    if( m1 == null || m2 == null)
      return -1;
    maxx = Math.min( m1.length, m2.length);
    maxy = Math.min( m1[ 0].length, m2[ 0].length);
    // Sum of absolute differences over the overlap, e.g. {{1, 2}} and {{0, 4}} give 3.
    for( int i = 0; i < maxx; i++)
      for( int ii = 0; ii < maxy; ii++)
        sum += Math.abs( m1[ i][ ii] - m2[ i][ ii]);
    return sum;
  }

  /**
   * Prints the given Matrix to a given Stream. An incomming error wont be caught
   * 
   * @param m the Matrix
   * @param out used Stream
   */
  public static void matrixprint( double[][] m, PrintStream out)
  {
    if( m == null || m.length < 1)
      return;
    // Output is semicolon separated: a header ";0;1", then one line per row led by its index. For
    // example, {{1, 2}, {3, 4}} prints "0;1.0;2.0" and "1;3.0;4.0".
    for( int i = 0; i < m[ 0].length; i++)
      out.print( ";" + i);
    out.println();
    for( int i = 0; i < m.length; i++)
    {
      out.print( i + "");
      for( int ii = 0; ii < m[ 0].length; ii++)
        out.print( ";" + m[ i][ ii]);
      out.println();
    }
  }

  /**
   * merges some LinkedLists containing Comparables. Behaver is like SQL-MERGE JOIN ON
   * 
   * @param al Lists to merge
   * @param destroy destroy al while processing
   * @param storeOrigin store in the LinkedList to which Object of al belongs (Integer)
   * @param permitDouble behafe as SELECTOR &lt;
   * @return LinkedList with sorted Objects of al
   * @throws ClassCastException if the elements aren't Comparable
   */
  public static LinkedList mergeLists( LinkedList[] al, boolean destroy,
                                         boolean storeOrigin, boolean permitDouble)
      throws ClassCastException
  {
    // k-way merge of lists that are each sorted ascending. pos holds the next read index per list,
    // and null lists and null elements are skipped. Each round emits the smallest head. On ties
    // the earlier list wins, since only res > 0 replaces the minimum. With storeOrigin, each
    // element is preceded by its list index as an Integer.
    int[] pos;
    int least, i, res;
    Comparable o;
    LinkedList l = new LinkedList<>();

    if( al == null)
      return l;
    pos = new int[ al.length];
    while( true)
    {
      // remove null positions
      for( i = 0; i < al.length; i++)
        while( al[ i] != null && pos[ i] < al[ i].size() && al[ i].get( pos[ i]) == null)
          pos[ i]++;
      // search for not empty LinkedList
      for( i = 0; i < al.length; i++)
        if( al[ i] != null && pos[ i] < al[ i].size())
          break;
      if( i >= al.length)
        break;
      o = (Comparable)al[ i].get( pos[ least = i]);
      // search now for the minimal Value of the rest
      for( i++; i < al.length; i++)
      {
        if( al[ i] == null || pos[ i] >= al[ i].size())
          continue;
        // skip null positions
        res = 0;
        while( true)
        {
          while( pos[ i] < al[ i].size() && al[ i].get( pos[ i]) == null)
            pos[ i]++;
          if( pos[ i] >= al[ i].size())
            break;
          // compare and permit for a SELECTOR &lt;
          res = o.compareTo( al[ i].get( pos[ i]));
          // With permitDouble false, heads in later lists that equal the current minimum are
          // stepped over and never emitted: [1, 3] and [1, 2] give [1, 2, 3], while true gives [1,
          // 1, 2, 3]. Equal values within one list are all kept.
          if( true == permitDouble || res != 0)
            break;
          pos[ i]++;
          if( pos[ i] >= al[ i].size())
            break;
        }
        if( res > 0)
          o = (Comparable)al[ ( least = i)].get( pos[ i]);
      }
      if( storeOrigin)
        l.addLast( new Integer( least));
      if( destroy)
        l.addLast( al[ least].remove( pos[ least]));
      else
        l.addLast( al[ least].get( pos[ least]++));
    }
    return l;
  }

  /**
   * Converts a 2 dimensional Double Array into a double Matrix
   * 
   * @param D1 the Array
   * @param nullV value for null entries
   * @param ignoreNullRows new Matrix may get less rows (ignore null rows)
   * @return the Matrix Or <code>null</code> if Array is null or <code>null</code> if all fields are null
   */
  public static double[][] matrixNew( Double[][] D1, double nullV, boolean ignoreNullRows)
  {
    double[][] d;
    boolean n;
    int rows, cols;
    int r = 0;
    
    if( D1 == null || D1.length < 1)
      return null;
    rows = D1.length;
    cols = D1[ 0].length;
    // This first pass only counts all-null rows to size the result. Each row is read up to the
    // width of row 0.
    for( int i = 0; ignoreNullRows && i < rows; i++)
    {
      n = true;
      for( int j = 0; j < cols; j++)
        n &= ( D1[ i][ j] == null);
      if( n)
        r++;
    }
    // If every row holds only nulls, nothing is left to return.
    if( ignoreNullRows)
      if( rows == r)
        return null;
    d = new double[ rows - r][ cols];
    r = 0;
    // {{null, null}, {1.0, null}} with nullV 0 and ignoreNullRows gives {{1.0, 0.0}}.
    for( int i = 0; i < rows; i++)
    {
      n = true;
      for( int j = 0; j < cols; j++)
        n &= ( D1[ i][ j] == null);
      if( n && ignoreNullRows)
        continue;
      for( int j = 0; j < cols; j++)
        d[ r][ j] = ( D1[ i][ j] == null ? nullV : D1[ i][ j].doubleValue());
      r++;
    }
    return d;
  }

  /**
   * Converts a Double Matrix into a Double Array
   * 
   * @param d the Matrix
   * @param nullV value for null
   * @return the Array Or <code>null</code> if Matrix is null or empty
   */
  public static Double[][] matrixNew( double[][] d, double nullV)
  {
    Double[][] D1;
    int rows, cols;
    
    if( d == null || d.length < 1)
      return null;
    rows = d.length;
    cols = d[ 0].length;
    D1 = new Double[ rows][ cols];
    for( int i = 0; i < rows; i++)
      for( int j = 0; j < cols; j++)
        // test INFINITY
        if( Double.isInfinite( nullV) && Double.isInfinite( d[ i][ j]))
          D1[ i][ j] = null;
        else
          // test NaN
          if( Double.isNaN( nullV) && Double.isNaN( d[ i][ j]))
            D1[ i][ j] = null;
          else
            // test regular number
            D1[ i][ j] = ( d[ i][ j] == nullV ? null : new Double( d[ i][ j]));
    return D1;
  }

  /**
   * Shrinks or increases a Double Array to the given size.
   * 
   * @param d the Array
   * @param rows count of rows
   * @param cols count of cols
   * @return the shrink or increased Matrix
   */
  public static Double[][] matrixCut( Double[][] d, int rows, int cols)
  {
    // Cells outside d stay null, and d's width is taken from row 0.
    Double[][] D = new Double[ rows][ cols];

    if( d == null)
      return D;
    for( int i = 0; i < d.length && i < rows; i++)
      for( int j = 0; j < d[ 0].length && j < cols; j++)
        D[ i][ j] = d[ i][ j];
    return D;
  }

  /**
   * Copys values from Array <code>src</code> to <code>dest</code>. if Arrays differ in size the minimum values will be used
   * 
   * @param dest destination Matrix
   * @param src source Matrix
   * @return <code>dest</code> or <code>null</code> if one of the Arrays is null
   */
  public static double[] arraycpy( double[] dest, double[] src)
  {
    int max;
    
    if( dest == null || src == null)
      return null;
    max = Math.min( dest.length, src.length);
    for( int i = 0; i < max; i++)
      dest[ i] = src[ i];
    return dest;
  }

  /**
   * Copys values from Array <code>src</code> to <code>dest</code>. if Arrays differ in size the minimum values will be used
   * 
   * @param dest destination Matrix
   * @param src source Matrix
   * @return <code>dest</code> or <code>null</code> if one of the Arrays is null
   */
  public static int[] arraycpy( int[] dest, int[] src)
  {
    int max;
    
    if( dest == null || src == null)
      return null;
    max = Math.min( dest.length, src.length);
    for( int i = 0; i < max; i++)
      dest[ i] = src[ i];
    return dest;
  }

  /**
   * rounds <code>nr</code> to the given figures after DP.
   * 
   * @return rounded nr
   * @param nr number to round
   * @param fig after-DP figures
   */
  public static double round( double nr, int fig)
  {
    double p;
    if( Double.isNaN( nr) || Double.isInfinite( nr) || 0 == nr)
      return nr;
    // Math.rint rounds halves to the even neighbour, so round(0.125, 2) gives 0.12. Zero, NaN and
    // infinities come back unchanged.
    p = Math.pow( 10, fig);
    return ( (double)Math.rint( nr * p) / p);
  }

  /**
   * rounds <code>nr</code> to <code>fig</code> signifikante figures
   * 
   * @return round to <code>fig</code> signifikante figures
   * @param nr value
   * @param fig gesamtzahl der signifikanten Zahlen
   */
  public static double round2( double nr, int fig)
  {
    int p;

    if( Double.isNaN( nr) || Double.isInfinite( nr) || 0 == nr)
      return nr;
    // p is the decimal exponent of the leading digit. nr is scaled to one digit before the point
    // and rounded to fig - 1 places. round2(12345, 3) scales to 1.2345, formats " 1.23" and parses
    // " 1.23e4" to 12300.0; parseDouble ignores the leading space.
    p = (int)Math.floor( Math.log( Math.abs( nr)) / Math.log( 10.));
    nr /= Math.pow( 10., p);
    return Double.parseDouble( IOTools.dbl2str( nr, fig - 1)
        + "e" + p);
  }

  /**
   * Increases an Array on its edges. <code>array</code> must have at least 1 arrayelement
   * 
   * @return extended array or <code>null</code>
   * @param before how many values have to be copyed from the first value?
   * @param array array to expand
   * @param after how many values have to be copyed from the last value?
   */
  public static int[] extendArray( int before, int[] array, int after)
  {
    int s;
    int[] a;

    if( array == null || array.length < 1)
      return null;
    // extendArray(2, {5, 6}, 1) gives {5, 5, 5, 6, 6}.
    s = ( array.length + before + after);
    if( s < 1)
      return null;
    a = new int[ s];
    for( int i = 0; i < s; i++)
      if( i < before)
        a[ i] = array[ 0];
      else
        if( i < before + array.length)
          a[ i] = array[ i - before];
        else
          if( i < s)
            a[ i] = array[ array.length - 1];
    return a;
  }

  /**
   * chek and returns the sign of a value
   * 
   * @return 1 if positiv<br> -1 if negativ<br> 0 else
   * @param n the value
   */
  public static int signum( int n)
  {
    return n == 0 ? 0 : n < 0 ? -1 : 1;
  }

  /**
   * converts an Array of doubles into a two dimensional Matrix. <code>arr</code> may be smaller then <code>rows</code> * <code>cols</code> or <code>null</code> -> in this case the Matrix will
   * contain 0 values.
   * 
   * @param arr array to convert (may be <code>null</code>)
   * @param rows count of rows (0 or less are invalid)
   * @param cols count of cols (0 or less are invalid)
   * @return Matrix Or <code>null</code> Error
   */
  public static double[][] array2matrix( double[] arr, int rows, int cols)
  {
    double[][] m;
    int k;

    if( cols < 1 || rows < 1)
      return null;
    m = new double[ rows][ cols];
    // Filled row by row: arr {1, 2, 3, 4, 5} with 2 rows and 3 cols gives {{1, 2, 3}, {4, 5, 0}}.
    // Cells with no source value stay 0.
    for( int i = 0; arr != null && i < rows; i++)
      for( int j = 0; j < cols; j++)
      {
        k = i * cols + j;
        if( k < arr.length)
          m[ i][ j] = arr[ k];
      }
    return m;
  }

  public static int dist( int one, int two)
  {
    long dist;
    // The difference is taken in long so it cannot overflow. dist(Integer.MIN_VALUE,
    // Integer.MAX_VALUE) is 4294967295 and is clamped to Integer.MAX_VALUE.
    if( ( dist = Math.abs( ( long)one - two)) > Integer.MAX_VALUE)
      return Integer.MAX_VALUE;
    return (int) dist;
  }
}

package de.melvodex.techfak.misc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

/**
 * Static helpers for file access, number formatting, flag tests and strings.
 */
public class IOTools
{
  /**
   * Random number generator
   */
  public static Random rand = new Random();

  private static final long serialVersionUID = 1000L;
  
  /**
   * Opens a file for reading.
   * <p> Returns <code>null</code> if file<br> <li> doesn't exist<br> <li> isn't readable<br> <li> is null
   * 
   * @param filename Name of the file
   * @return BufferedReader or <code>null</code> if an error occured.
   */
  public static BufferedReader openFile( String filename)
  {
    if( filename == null)
      return null;
    try
    {
      return new BufferedReader( new FileReader( filename));
    }
    catch( FileNotFoundException e)
    {
      return null;
    }
  }

  /**
   * Opens a file for writing.
   * <p> Returns <code>null</code> if file<br> <li> doesn't exist and can't be created<br> <li> isn't writeable<br> <li> is null
   * 
   * @param filename Name of the file
   * @param how 'a' for append behaviour, 'w' to overwrite existing files.
   * @return BufferedWriter or <code>null</code> if an error occured.
   */
  public static BufferedWriter openFile( String filename, char how)
  {
    File f;
    // new File(null) throws NullPointerException, which becomes a null return here.
    try
    {
      f = new File( filename);
    }
    catch( NullPointerException e)
    {
      return null;
    }
    try
    {
      // Only 'a' with an existing file appends. Every other value of how truncates or creates the
      // file.
      if( f.exists() && how == 'a')
        return new BufferedWriter( new FileWriter( f, true));
      return new BufferedWriter( new FileWriter( f));
    }
    catch( IOException e)
    {
      return null;
    }
  }

  /**
   * converts a double Value into a String. <p> The Value will be rounded to the given precision (Bits after '.')<br> Positiv numbers will be filled with a ' ' at the front
   * 
   * @return rounded nr
   * @param nr number to convert
   * @param fig after-DP figures
   */
  public static String dbl2str( double nr, int fig)
  {
    // Non-negative values get a leading space so they line up with negatives: dbl2str(3.14159)
    // gives " 3.14" and dbl2str(-3.14159) gives "-3.14".
    return ( ( nr < 0) ? "" : " ") + MathTools.round( nr, fig);
  }

  /**
   * converts a double Value into a String. <p> The Value will be rounded to 2 places after the dot.<br> Positiv numbers will be filled with a ' ' at the front
   * 
   * @return rounded nr
   * @param nr number to convert
   */
  public static String dbl2str( double nr)
  {
    return dbl2str( nr, 2);
  }

  /**
   * Logical AND operator for flags
   * 
   * @param flag all flags
   * @param bits bits to test
   * @return true if any of the Bits is set
   */
  public static boolean test( int flag, int bits)
  {
    // Only a positive AND counts. If the sign bit is the only common bit, the result is negative
    // and this returns false.
    if( ( flag & bits) > 0)
      return true;
    return false;
  }

  /**
   * Logical AND operator for fuzzy flags (&&)
   * 
   * @param flag all flags
   * @param onBits test if these bits are on
   * @param offBits test if these bits are off
   * @return true if any of the onBits is set && all offBits are not set
   */
  public static boolean testA( int flag, int onBits, int offBits)
  {
    if( ( flag & onBits) > 0 && ( flag & offBits) == 0)
      return true;
    return false;
  }
  
  /**
   * Shortens a String to the given size.
   * @param s the original String
   * @param size the wantened size of s (0 is valid)
   * @return shortened s
   */
  public static String cutString( String s, int size) {
    int i;
    
    // Whole leading lines are dropped while the text is too long. Once no line break is left, the
    // last size characters are kept, so "ab\ncdefg" with size 3 gives "efg". s must not be null.
    if( s.length() <= size)
      return s;
    i = s.indexOf( ( char) 10);
    if( i == -1) {
      return s.substring( s.length() - size);
    }
    return cutString( s.substring( i + 1), size);
  }
  
  /**
   * Formats an Object like a String and combines them into a new String.
   * @param array Object[] containning the Strings
   * @param delim the Delimiter put between the Strings. null means no delimiter.
   * @return combined String (null if <code>array</code> is null)
   */
  public static String combineStrings( Object[] array, String delim) {
    String s;
    
    if( array == null)
      return null;
    if( delim == null)
      delim = "";
    // array needs at least one element because array[0] is read before the loop.
    s = array[ 0].toString();
    for( int i = 1; i < array.length; i++)
      s += delim + array[ i].toString();
    return s;
  }
  
  /**
   * Formats integers like Strings and combines them into a new String.
   * @param array int[] containning the Strings
   * @param delim the Delimiter put between the Strings. null means no delimiter.
   * @return combined String (null if <code>array</code> is null)
   */
  public static String combineStrings( int[] array, String delim) {
    String s;
    
    if( array == null)
      return null;
    if( delim == null)
      delim = "";
    s = array[ 0] + "";
    for( int i = 1; i < array.length; i++)
      s += delim + array[ i];
    return s;
  }
  
  /**
   * Creates a new random char sequence on base of different distributions
   * @param length size of the new String
   * @param chars an array containing all possible chars
   * @param distr an array containing the distribution values
   * @return <code>null</code> if <code>chars.length</code> != <code>distr.length</code>,
   *   <code>chars</code> is empty, <code>length</code> is negative
   *   or any array reference is <code>null</code>.<br>
   *   An empty String if length is 0. <br>
   *   Else the Sequence in String form.<br>
   *   The references are set to their original state after the method call.
   * @note this method won't escape a <code>\</code>
   */
  public static String createRandomSequence( int length, char[] chars, double[] distr) {
    char[] c;
    int i, j;
    double d;
    
    if( chars == null || distr == null || chars.length == 0 || chars.length != distr.length
        || length < 0)
      return null;
    if( length == 0)
      return "";
    // make the distribution cumulative first
    c = new char[ length];
    // distr is changed in place, e.g. {0.2, 0.3, 0.5} becomes {0.2, 0.5, 1.0}, and is restored
    // below.
    for( i = 1; i < chars.length; i++)
      distr[ i] += distr[ i - 1];
    // now getting the chars for our sequence
    for( i = 0; i < length; i++) {
      d = IOTools.rand.nextDouble();
      // Picks the first char whose cumulative bound lies above d. The values should add up to 1:
      // if d reaches the last bound, j equals distr.length and chars[j] throws.
      for( j = 0; j < distr.length; j++)
        if( d < distr[ j])
          break;
      c[ i] = chars[ j];
    }
    // restore the distribution parameter
    for( i = chars.length - 1; i > 0; i--)
      distr[ i] -= distr[ i - 1];
    return new String( c);
  }

  /**
   * generates a Diff Time String
   * 
   * @param msec milliseconds
   * @param count max. time depth to show (-1 all)
   * @param ms if <code>count</code> != 1: show the seconds with ms
   * @return time in the form "1d 2h 3m 4.5s"
   */
  public static String formatTime( long msec, int count, boolean ms)
  {
    String r = "";
    long d, h, m;

    if( count == 0)
      return r;
    // formatTime(90061500) gives "1d 1h 1m 1.5s". Leading zero units are left out and do not use
    // up count; after the first shown unit, zero units are shown too. A negative count never
    // reaches 0, so all units appear.
    d = msec / 24 / 60 / 60 / 1000;
    msec -= ( d * 24 * 60 * 60 * 1000);
    if( d != 0)
    {
      r += d + "d ";
      count--;
    }
    if( count == 0)
      return r;
    h = msec / 60 / 60 / 1000;
    msec -= ( h * 60 * 60 * 1000);
    if( d != 0 || h != 0)
    {
      r += h + "h ";
      count--;
    }
    if( count == 0)
      return r;
    m = msec / 60 / 1000;
    msec -= ( m * 60 * 1000);
    if( d != 0 || h != 0 || m != 0)
    {
      r += m + "m ";
      count--;
    }
    if( count == 0)
      return r;
    // With only one unit left to show, or with ms false, seconds are whole numbers from long
    // division.
    if( count != 1 && ms)
      r += ( msec / 1e3) + "s";
    else
      r += ( msec / 1000) + "s";
    return r;
  }
  
  public static String formatTime( long msec) {
    return formatTime( msec, -1, true);
  }
}

package de.melvodex.techfak.jpredictor.motifs;

import de.melvodex.techfak.jpredictor.operator.ICommunicator;

/**
 * Class used for describing/searching for a double motif. It is a collection of
 * two motifs.
 */
public class DoubleMotif extends MultiMotif
{
  /**
   * Constructs a double motif.
   * 
   * @param name
   *                    The name of the double motive.
   * @param motif1
   *                    The first motif.
   * @param minDistance
   *                    Minimum distance between both motives (inclusive).
   * @param maxDistance
   *                    Maximum distance between both motives (inclusive).
   * @param motif2
   *                    The second motif.
   * @param weight
   *                    The weight used by scoreSequenceWindow().
   */
  public DoubleMotif(String name, Motif motif1, int minDistance,
      int maxDistance, Motif motif2, double weight)
  {
    super(name, null);

    // motif1 goes in with the distance range, then motif2 without one; swapping the calls changes
    // which motif comes first.
    super.add(motif1, minDistance, maxDistance);
    super.add(motif2);
    // setWeight() throws MotifNotCompleteException while length() is below 1, so it must run after
    // both motifs are added.
    setWeight(weight);
  }

  /**
   * Returns a list of double motifs based on the input list.<br>
   * <br>
   * The distances between two motives are determined by the values of a comunicator. 
   * 
   * @param motifs
   *                     A previously extracted list of motifs.
   * @param comm
   *                     Who stores the setting segment DistanceMode.
   * @param permutations
   *                     If true, a motif x followed by a motif y will be denoted
   *                     as xy and a motif y followed by a motif x will be denoted
   *                     as yx. Otherwise, there will be only xy.
   * @param self
   *                     If true, a motif x followed by x will be denoted as xx.
   *                     Otherwise, there will be only the corresponding single
   *                     motif.
   * @return A list of double motifs based on the input list. If an input k-mer
   *         had a NaN weight, the resulting double motif will also have a NaN
   *         weight.
   */
  public static MotifList createDoubleMotifs(MotifList motifs, ICommunicator comm,
      boolean permutations, boolean self) throws NullPointerException
  {
  	// min and max are recomputed for every pair, since most modes depend on both motif lengths.
  	int min = 0, max = 0;
  	String distanceMode = comm.getDistanceMode();
  	
  	// "Single", in any case, hands back the input list itself, before the null check, so a null
  	// list comes back as null here.
  	if (distanceMode.compareToIgnoreCase("Single") == 0)
  		return motifs;
  		
    if (motifs == null)
      throw new NullPointerException();

    int len;

    // An empty list yields null, not an empty MotifList.
    if (1 > (len = motifs.size()))
      return null;

    MotifList m = new MotifList();

    for (int i = 0; i < len; i++) {
      Motif a = (Motif) motifs.get(i);
      int lenA = a.length();

      // Without permutations j starts at i, so each unordered pair is built once; self decides
      // whether i == j is kept. Three motifs give 3 pairs with neither flag, 6 with one of them, 9
      // with both.
      for (int j = (permutations ? 0 : i); j < len; j++) {
        if (self || (i != j)) {
          Motif b = (Motif) motifs.get(j);
          int lenB = b.length();
          	
          if (distanceMode.compareToIgnoreCase("Below_220") == 0) {
  				  min = 0;
  				  max = 219;
     		  }
     		  else if (distanceMode.compareToIgnoreCase("One_Turn") ==0 ) {
            // The window is centred on the base distance, widened by both lengths and floored at
            // 0: lenA 10 and lenB 12 give 52..96.
            min = Math.max(0, 74 - lenA - lenB);
  				  max = 74 + lenA + lenB;
    		  }	
    		  else if (distanceMode.compareToIgnoreCase("Two_Turns") ==0 ) {
            min = Math.max(0, 147 - lenA - lenB);
  				  max = 147 + lenA + lenB;
    		  }	
    		  else if (distanceMode.compareToIgnoreCase("Adjacent") ==0 ) {
            // The lower bound is the same as in Two_Turns, but the upper bound grows from 220
            // instead of 147.
            min = Math.max(0, 147 - lenA - lenB);
  				  max = 220 + lenA + lenB;
    		  }
    		  else if (distanceMode.compareToIgnoreCase("Adjacent_73") ==0 ) {
            min = Math.max(0, 73 - lenA - lenB);
  				  max = 220 + lenA + lenB;
    		  }	  		  	
     		  else if (distanceMode.compareToIgnoreCase("Any_Space") ==0 ) {
            // The upper bound is Integer.MAX_VALUE, so any distance from 0 up is accepted.
            min = 0;
  				  max = Integer.MAX_VALUE;
    		  }	
  		  	else {
  				  // Any other mode must read "min,max". A value without a comma throws
  				  // ArrayIndexOutOfBoundsException, and a non-integer or space-padded part throws
  				  // NumberFormatException.
  				  String[] sa = distanceMode.split(",");
  				  min = Integer.parseInt(sa[0]);
  		  		max = Integer.parseInt(sa[1]);  					
  		  	}	
            						
          // The name joins both motif names with ':'; the weight stays NaN until set.
          m.add(new DoubleMotif(a.getName() + ':' + b.getName(), a, min, max, b, Double.NaN));          					
        }
      }
    }

    return m;
  }

  /**
   * Returns a list of double motifs based on the input list.<br>
   * <br>
   * The distances between two motives are determined by the values of the
   * parameters/fields minDistance and maxDistance.
   * 
   * @param motifs
   *                     A previously extracted list of motifs.
   * @param minDistance
   *                     See maxDistance.
   * @param maxDistance
   *                     Maximum distance between both motives minus the size of
   *                     the first motif (inclusive). minDistance and maxDistance
   *                     can both be negative.
   * @param permutations
   *                     If true, a motif x followed by a motif y will be denoted
   *                     as xy and a motif y followed by a motif x will be denoted
   *                     as yx. Otherwise, there will be only xy.
   * @param self
   *                     If true, a motif x followed by x will be denoted as xx.
   *                     Otherwise, there will be only the corresponding single
   *                     motif.
   * @return A list of double motifs based on the input list. If an input k-mer
   *         had a NaN weight, the resulting double motif will also have a NaN
   *         weight.
   */
  public static MotifList createDoubleMotifs(MotifList motifs, int minDistance,
      int maxDistance, boolean permutations, boolean self)
      throws NullPointerException
  {
    // A null list throws and an empty one returns null; unlike the communicator overload, no mode
    // returns the input unchanged.
    if (motifs == null)
      throw new NullPointerException();

    int len;

    if (1 > (len = motifs.size()))
      return null;

    MotifList m = new MotifList();

    for (int i = 0; i < len; i++) {
      Motif a = (Motif) motifs.get(i);

      // Same pairing as above: j >= i unless permutations is set, and i == j only with self.
      for (int j = (permutations ? 0 : i); j < len; j++)
        if (self || (i != j)) {
          Motif b = (Motif) motifs.get(j);

          DoubleMotif dm = new DoubleMotif(null, a, minDistance, maxDistance, b,
              Double.NaN);

          // The name is copied from the finished motif's description, so the constructor gets null
          // as its name.
          dm.setName(dm.getDescription());

          m.add(dm);
        }
    }

    return m;
  }
}

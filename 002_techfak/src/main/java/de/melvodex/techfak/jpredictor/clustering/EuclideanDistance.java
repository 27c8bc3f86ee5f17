package de.melvodex.techfak.jpredictor.clustering;

/** Calculate Euclidean distance bwtween two given vectors.
 */
public class EuclideanDistance extends MinkowskiDistance {

	/** Construct instance.
	 */
	public EuclideanDistance() {
		// This is Minkowski order 2. For example, A (1,0,0,0) against C (0,1,0,0) gives sqrt(2),
		// about 1.414.
		super( 2. );
	}

	/** Calculate Euclidean distance directly.
	 * @param x First vector to compare.
	 * @param y Second vector to compare.
	 * @return Euclidean distance between given vectors.
	 */
	public static double calculate( double [] x, double [] y ) {
		return MinkowskiDistance.calculate( x, y, 2. );
	}

	/** Returns string representation of instance.
	 * @return String representation of instance.
	 */
	public String toString() {
		return "Euclidean";
	}
}

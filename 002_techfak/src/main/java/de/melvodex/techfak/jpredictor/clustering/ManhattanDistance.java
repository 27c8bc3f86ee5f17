package de.melvodex.techfak.jpredictor.clustering;

/** Calculate Manhattan distance bwtween two given vectors.
 */
public class ManhattanDistance extends MinkowskiDistance {

	/** Construct instance.
	 */
	public ManhattanDistance() {
		// This is Minkowski order 1, the sum of absolute differences. For example, A (1,0,0,0)
		// against M (.5,.5,0,0) gives 1.
		super( 1. );
	}

	/** Calculate Manhattan distance directly.
	 * @param x First vector to compare.
	 * @param y Second vector to compare.
	 * @return Manhattan distance between given vectors.
	 */
	public static double calculate( double [] x, double [] y ) {
		return MinkowskiDistance.calculate( x, y, 1. );
	}

	/** Returns string representation of instance.
	 * @return String representation of instance.
	 */
	public String toString() {
		return "Manhatten";
	}
}

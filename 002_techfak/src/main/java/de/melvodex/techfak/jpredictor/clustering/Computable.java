package de.melvodex.techfak.jpredictor.clustering;

/** Interface for classes, which can be computed.
 */
public interface Computable {

	/** Successful computed object.
	 */
	public static final int COMPUTATION_SUCCESS = 0;

	/** Denotes a computable object, waiting for ready-flag.
	 */
	public static final int COMPUTATION_WAITING = 1;

	/** Computable object, pending in hold on.
	 */
	public static final int COMPUTATION_PENDING = 2;

	/** Denotes failed computation.
	 */
	public static final int COMPUTATION_FAILED = 3;

	/** Compute data.
	 * @return Object computation state, one of { COMPUTATION_SUCCESS, COMPUTATION_WAITING, COMPUTATION_PENDING, COMPUTATION_FAILED }.
	 * COMPUTATION_SUCCESS denotes, whether results are ready for further processing.
	 * COMPUTATION_WAITING denotes, whether an update call has missed, i.e. data is outdated.
	 * COMPUTATION_PENDING denotes, whether object waits for data to be loaded (by another memory object),
	 * object is yet in hold on.
	 * COMPUTATION_FAILED denotes, whether there is no realizable way to already start.
	 */
	int compute();
}

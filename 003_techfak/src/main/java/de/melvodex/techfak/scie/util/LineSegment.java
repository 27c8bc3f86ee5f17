/*
 * Closed integer interval whose static helpers first normalize swapped bounds. Because of this,
 * union, intersection, equality and overlap tests ignore which bound was stored as begin. Instance
 * methods delegate to the static ones. The setters allow states with begin > end, which
 * normalize() repairs in place.
 */
package de.melvodex.techfak.scie.util;

public class LineSegment implements AbstractLineSegment{

	/**
	 * Valid means begin <= end, so a zero-length segment is valid.
	 */
	public static final boolean isValid(AbstractLineSegment line){
		return line.getBegin()<=line.getEnd();
	}
	/**
	 * Absolute difference: a reversed segment 7..3 has length 4, the same as 3..7.
	 */
	public static final int length(AbstractLineSegment line) {
		return Math.abs(line.getEnd()-line.getBegin());
	}
	/**
	 * Always returns a new segment, even when the input is already ordered.
	 */
	public static final LineSegment normalize(AbstractLineSegment line) {
		if(!isValid(line)){
			return new LineSegment(line.getEnd(), line.getBegin());
		}
		return new LineSegment(line.getBegin(), line.getEnd());
	}

	/**
	 * An int array of length 2 or exactly the begin at position 0 and
	 * the end at position 1.
	 * @param line the line segment to be normalized
	 * @return {begin,end}
	 */
	public static final int[] normalizedBounds(AbstractLineSegment line) {
		AbstractLineSegment l = normalize(line);
		return new int[]{l.getBegin(),l.getEnd()};
	}
	/**
	 * Smallest segment containing both, including any gap between them: 0..2 and 5..8 give 0..8.
	 */
	public static final LineSegment union(AbstractLineSegment l1,
			AbstractLineSegment l2) {
		int[] n1 = normalizedBounds(l1);
		int[] n2 = normalizedBounds(l2);

		return new LineSegment(Math.min(n1[0], n2[0]), Math.max(n1[1], n2[1]));
	}
	public static final LineSegment intersection(AbstractLineSegment l1,
			AbstractLineSegment l2) {
		int[] n1 = normalizedBounds(l1);
		int[] n2 = normalizedBounds(l2);

		int b = Math.max(n1[0], n2[0]);
		int e = Math.min(n1[1], n2[1]);
		// Disjoint segments yield null; touching ones such as 0..3 and 3..6 yield the single point
		// 3..3.
		if(b > e) {
			return null;
		}
		return new LineSegment(b,e);
	}
	public static final boolean boundariesEqual(AbstractLineSegment l1,
			AbstractLineSegment l2) {
		int[]n1 = normalizedBounds(l1);
		int[]n2 = normalizedBounds(l2);
		return n1[0] == n2[0] && n1[1] == n2[1];
	}

	/**
	 * whether one any point belongs to the other line.
	 */
	public static final boolean overlaps(AbstractLineSegment l1, AbstractLineSegment l2){
		int[] n1 = normalizedBounds(l1);
		int[] n2 = normalizedBounds(l2);

		// Inclusive test that is true when either begin lies within the other segment, so 0..3 and
		// 3..6 overlap.
		return ((n1[0]>=n2[0] && n1[0]<=n2[1]) ||
				(n2[0]>=n1[0] && n2[0]<=n1[1]));
	}


	protected int begin, end;

	/**
	 * Default bounds MAX_VALUE..MIN_VALUE give a segment that isValid() rejects; normalize() would
	 * swap it into MIN_VALUE..MAX_VALUE.
	 */
	public LineSegment() {
		this(Integer.MAX_VALUE, Integer.MIN_VALUE);
	}

	public LineSegment(int begin, int end) {
		this.begin=begin;
		this.end=end;
	}

	public final int getBegin() {
		return begin;
	}

	public final int getEnd() {
		return end;
	}

	public final void setBegin(int begin) {
		this.begin = begin;
	}

	public final void setEnd(int end) {
		this.end = end;
	}

	public final boolean isValid(){
		return isValid(this);
	}

	public final boolean boundariesEqual(AbstractLineSegment l) {
		return boundariesEqual(this, l);
	}

	public final boolean overlaps(AbstractLineSegment l){
		return overlaps(this, l);
	}

	/**
	 * Swaps the bounds in place, unlike the static normalize, which returns a new object.
	 */
	public final void normalize() {
		if(!isValid()){
			int tmp = end;
			end = begin;
			begin = tmp;
		}
	}

	public final int length() {
		return length(this);
	}
}

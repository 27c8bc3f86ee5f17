/*
 * Stores a mutable begin/end pair and supplies static helpers for validity, length, normalization,
 * union, intersection and overlap on any AbstractLineSegment; the instance methods forward to
 * them. Every binary helper first normalizes both inputs, so a reversed segment such as (9,2) is
 * treated as [2,9].
 */
package de.melvodex.techfak.scie.pdfextractor.structure;

public class LineSegment implements AbstractLineSegment
{
    protected int begin;
    protected int end;
    
    /**
     * Valid means begin is not after end; equal bounds count as valid.
     */
    public final static boolean isValid(AbstractLineSegment line)
    {
        return line.getBegin() <= line.getEnd();
    }
    
    public final static int length(AbstractLineSegment line)
    {
        return Math.abs(line.getEnd() - line.getBegin());
    }
    
    /**
     * Returns a new segment whose bounds are swapped if they were reversed. The argument is left
     * unchanged, unlike with the instance normalize.
     */
    public final static LineSegment normalize(AbstractLineSegment line)
    {
        if (!isValid(line))
        {
            return new LineSegment(line.getEnd(), line.getBegin());
        }
        else
        {
            return new LineSegment(line.getBegin(), line.getEnd());
        }
    }
    
    public final static int[] normalizedBounds(AbstractLineSegment line)
    {
        AbstractLineSegment l = normalize(line);
        return new int[] { l.getBegin(), l.getEnd() };
    }
    
    public final static LineSegment union(AbstractLineSegment l1,
            AbstractLineSegment l2)
    {
        int[] n1 = normalizedBounds(l1);
        int[] n2 = normalizedBounds(l2);
        
        return new LineSegment(Math.min(n1[0], n2[0]), Math.max(n1[1], n2[1]));
    }
    
    /**
     * Bounds are inclusive: [2,5] and [5,9] yield [5,5], while disjoint inputs such as [2,4] and
     * [6,9] yield null, so callers must check for it.
     */
    public final static LineSegment intersection(AbstractLineSegment l1,
            AbstractLineSegment l2)
    {
        int[] n1 = normalizedBounds(l1);
        int[] n2 = normalizedBounds(l2);
        
        int b = Math.max(n1[0], n2[0]);
        int e = Math.min(n1[1], n2[1]);
        
        if (b > e)
        {
            return null;
        }
        else
        {
            return new LineSegment(b, e);
        }
    }
    
    public final static boolean boundariesEqual(AbstractLineSegment l1,
            AbstractLineSegment l2)
    {
        int[] n1 = normalizedBounds(l1);
        int[] n2 = normalizedBounds(l2);
        
        return n1[0] == n2[0] && n1[1] == n2[1];
    }
    
    /**
     * Inclusive test: segments that touch at one point, like [2,5] and [5,9], count as
     * overlapping.
     */
    public final static boolean overlaps(AbstractLineSegment l1, AbstractLineSegment l2)
    {
        int[] n1 = normalizedBounds(l1);
        int[] n2 = normalizedBounds(l2);

        return (n1[0] >= n2[0] && n1[0] <= n2[1])
                || (n2[0] >= n1[0] && n2[0] <= n1[1]);
    }
    
    /**
     * Starts with begin above end, so isValid() is false until the bounds are set.
     */
    public LineSegment()
    {
        this(Integer.MAX_VALUE, Integer.MIN_VALUE);
    }
    
    public LineSegment(int begin, int end)
    {
        this.begin = begin;
        this.end = end;
    }
    
    @Override
    public final int getBegin()
    {
        return begin;
    }

    @Override
    public final int getEnd()
    {
        return end;
    }

    public final void setBegin(int begin)
    {
        this.begin = begin;
    }

    public final void setEnd(int end)
    {
        this.end = end;
    }
    
    public final boolean isValid()
    {
        return isValid(this);
    }
    
    public final boolean boundariesEqual(AbstractLineSegment l)
    {
        return boundariesEqual(this, l);
    }
    
    public final boolean overlaps(AbstractLineSegment l)
    {
        return overlaps(this, l);
    }
    
    /**
     * Swaps the fields in place, unlike the static normalize, which builds a new segment.
     */
    public final void normalize()
    {
        if (!isValid())
        {
            int tmp = end;
            end = begin;
            begin = tmp;
        }
    }
    
    public final int length()
    {
        return length(this);
    }
}

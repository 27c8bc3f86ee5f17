/*
 * A named and described character sequence read from a Reader or a file, built on
 * MappedCharSequence. SequenceEnumerator uses the protected constructor to cut one block out of a
 * SequenceReader. It takes the name, description and length from that block's
 * SequenceInformationBlock.
 */
package de.melvodex.techfak.jpredictor.sequences;

import java.io.FileNotFoundException;
import java.io.Reader;

//------------------------------------------------------------------------------------

public class Sequence extends MappedCharSequence
{
	public Sequence(String name, String desc, Reader r) throws NullPointerException
	{
		super(r);
        setName(name);
        setDescription(desc);
    }
    
    public Sequence(String name, String desc, String filename)
	throws FileNotFoundException, NullPointerException
    {
        super(filename);
        setName(name);
        setDescription(desc);
    }

	protected Sequence(Reader r, SequenceInformationBlock ssb)
	    throws NullPointerException
	{
		super(r);
		// Exceptions from charAt(0) are ignored, so construction succeeds even if the first read
		// fails.
		try { charAt(0); } catch(Exception e) {}
		
		// Bounds are inclusive: start 10 and end 19 give 10. The default end Long.MAX_VALUE-1 with
		// start 0 gives Long.MAX_VALUE, which is capped below.
		length = ssb.endInReader - ssb.startInReader + 1;
        if(length > Integer.MAX_VALUE)
        	length = Integer.MAX_VALUE;

        setName(ssb.name);
        setDescription(ssb.description);
    }
    
//------------------------------------------------------------------------------------

	private String name;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

//------------------------------------------------------------------------------------

	private String description;

	public String getDescription() { return description; }
	public void setDescription(String desc) { description = desc; }
    
//------------------------------------------------------------------------------------

}

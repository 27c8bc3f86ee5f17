package de.melvodex.techfak.jpredictor.motifs;

import java.util.Vector;

/** list of motifs with search, marking and weighting helpers. */
public class MotifList 
	extends Vector
{


	/** En1 motif. */
	public static final Motif motifEN1 = new RegularExpressionMotif("En1", "engrailed 1", "GSNMACGCCCC", 1);


	/** long GAF motif. */
	public static final Motif motifG10 = new RegularExpressionMotif("G10", "long GAF", "GAGAGAGAGA", 1);
	
	
	/** GAGA factor motif. */
	public static final Motif motifGA = new RegularExpressionMotif("GAF", "GAGA factor binding site", "GAGAG", 0);
	
	
	/** PF motif. */
	public static final Motif motifPF = new RegularExpressionMotif("PF", "PHO consensus 1", "GCCATHWY", 0);


	/** PM motif. */
	public static final Motif motifPM = new RegularExpressionMotif("PM", "PHO consensus 2", "CNGCCATNDNND", 0);


	/** PS motif. */
	public static final Motif motifPS = new RegularExpressionMotif("PS", "PHO core motif", "GCCAT", 0);


	/** Z motif. */
	public static final Motif motifZ = new RegularExpressionMotif("Z", "Zeste binding site", "YGAGYG", 0);


	/**
	 * Static initialisers run in textual order, so this block must stay below the seven fields it
	 * touches. The instances are shared, so later setWeight or setMark calls change every list
	 * holding them.
	 */
	static
	{
		// set some standard weights (may be overwritten)
		motifEN1.setWeight(1.8139);	
		motifEN1.setMark(256);
		motifG10.setWeight(0.1123);
		motifG10.setMark(256);
		motifGA.setWeight(-0.09625);
		motifGA.setMark(256);
		motifPF.setWeight(1.0522);
		motifPF.setMark(256);
		motifPM.setWeight(0.977);
		motifPM.setMark(256);
		motifPS.setWeight(0.622);
		motifPS.setMark(256);
		motifZ.setWeight(0.4697);
		motifZ.setMark(256);
	}
	
	
	/** Dorsal Switch Protein binding site motif. */
	public static final Motif motifDSP1 = 
		new RegularExpressionMotif(
			"DSP1", 
			"Dorsal Switch Protein binding site (Dejardin, 2005)", 
			"GAAAA", 
			0
		);


	/** GT motif. */
	public static final Motif motifGT = new RegularExpressionMotif("GT", "", "GTGTGYGWGTG", 0);


	/** T rich motif. */
	public static final Motif motifT = new RegularExpressionMotif("T", "", "WTDWWTWTYHTT", 0);


	/** TGC motif. */
	public static final Motif motifTGC = new RegularExpressionMotif("TGC", "", "YGYTGCYGYDS", 0);


	/**
	 * Must stay below the four declarations it uses, for the same reason as the block above.
	 */
	static
	{
		// set some standard weights (may be overwritten)
		motifDSP1.setWeight(-0.0878);
		motifDSP1.setMark(256);
		motifGT.setWeight(0.2653);
		motifGT.setMark(256);
		motifT.setWeight(0.3531);
		motifT.setMark(256);
		motifTGC.setWeight(0.6856);
		motifTGC.setMark(256);
	}

	
	/** PHO binding site core motif. */
	public static final Motif motifPHOcore = new RegularExpressionMotif("PHOcore", "PHO binding site core motif", "GCCAT", 0);
	
		
	/** joined PHO core and DSP1 binding site motif. */
	public static final DoubleMotif motifPHO_DSP1 = 
		new DoubleMotif("PHO-DSP1", motifPHOcore, 0, 40, motifDSP1, Double.NaN);
	
	
	/** The PSSMotif for the PHO core with its flanking regions */
	public static final PSSMotif motifPssmPHO()
	{
		// Each row is one aligned site, and all rows have the same width.
		String[] lines =
		{
			"GGCAG CCAT TTTCC",
			"CGCAG CCAT TTTCC",
			"GTCGG CCAT TAAAA",
			"GGAAG CCAT AACGG",
			"CGCAG CCAT TATGG",
			"GTTAG CCAT CTCGC",
			"CGTCG CCAT AACTG",
			"AACGA CCAT TACGA",
			"TGAGG CCAT CTCAG",
			"GGCAG CCAT GTTGG",
			"GGCGG CCAT TGCGG",
			"GGCAG CCAT CAATG",
			"GTCGG CCAT CTTGG",
			"CTCGG CCAT CATGG",
			"GGCAG CCAT CATGG",
			"CTCTG CCAT CAGAG",
			"GTCAG CCAT TTTGG",
			"TTCAG CCAT TATTG",
			"CTCCG CCAT CTGCG",
			"ATCCG CCAT GGTAG",
			"TACTG CCAT TACAG",
			"AGCAG CCAT TGTTG",
			"TGCCG CCAT ATTAT"
		};
		// background base distribution
		double [] back = new double [] { 0.2877, 0.2124, 0.2123, 0.2876 };
		// The four background values sum to 1.0.
		PSPMotif pm = PSPMotif.createPSPMFromMotifBlock(lines, 0, -1, null);
		PSSMotif m = PSSMotif.createPSSMotifFromPSPMotif(pm, 0.01, back);
		// Creation can fail, and null is then handed on to callers such as narDoubleMotifs.
		if (m == null)
			return null;
		m.setName("pssmPHO");
		m.setDescription("PHO core with leading and trailing sequence parts");
		m.setThreshold(7.0);
		return m;
	}
	

	/** list of the default motifs. */
	public static MotifList defaultMotifs()
	{
		// A new list on each call, but the entries are the shared static instances.
		MotifList mlDefaultMotifs = new MotifList();
		mlDefaultMotifs.add(motifEN1);
		mlDefaultMotifs.add(motifG10);
		mlDefaultMotifs.add(motifGA);
		mlDefaultMotifs.add(motifPF);
		mlDefaultMotifs.add(motifPM);
		mlDefaultMotifs.add(motifPS);
		mlDefaultMotifs.add(motifZ);
		return mlDefaultMotifs;
	}


	/** list of the additional motifs. */
	public static MotifList extendedMotifs()
	{
		MotifList mlExtendedMotifs = new MotifList();
		mlExtendedMotifs.add(motifDSP1);
		mlExtendedMotifs.add(motifGT);
		mlExtendedMotifs.add(motifT);
		mlExtendedMotifs.add(motifTGC);
		return mlExtendedMotifs;
	}
	
	
	/** list of weighted double motifs built from the default motifs. */
	public static MotifList defaultDoubleMotifs()
	{
		MotifList mlDefaultDoubleMotifs = new MotifList();
		// Every unordered pair of the seven default motifs, including self-pairs, appears once:
		// 7*8/2 = 28 entries. The last argument is the pair weight.
		mlDefaultDoubleMotifs.add(new DoubleMotif("1:1" , motifEN1, 0, 219 /* MAGIC */, motifEN1,  0.4844 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("1:G10" , motifEN1, 0, 219 /* MAGIC */, motifG10,  1.1902 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("1:GA" , motifEN1, 0, 219 /* MAGIC */, motifGA,  1.5476 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("1:PF" , motifEN1, 0, 219 /* MAGIC */, motifPF,  2.0314 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("1:PM" , motifEN1, 0, 219 /* MAGIC */, motifPM,  1.0182 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("1:PS" , motifEN1, 0, 219 /* MAGIC */, motifPS,  2.1917 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("1:Z" , motifEN1, 0, 219 /* MAGIC */, motifZ,  2.2569 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("G10:G10" , motifG10, 0, 219 /* MAGIC */, motifG10, -1.9585 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("G10:GA" , motifG10, 0, 219 /* MAGIC */, motifGA, -0.8176 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("G10:PF" , motifG10, 0, 219 /* MAGIC */, motifPF,  2.9524 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("G10:PM" , motifG10, 0, 219 /* MAGIC */, motifPM,  3.0405 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("G10:PS" , motifG10, 0, 219 /* MAGIC */, motifPS,  0.9423 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("G10:Z" , motifG10, 0, 219 /* MAGIC */, motifZ,  1.1588 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("GA:GA" , motifGA, 0, 219 /* MAGIC */, motifGA, -0.5668 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("GA:PF" , motifGA, 0, 219 /* MAGIC */, motifPF,  3.0782 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("GA:PM" , motifGA, 0, 219 /* MAGIC */, motifPM,  1.6248 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("GA:PS" , motifGA, 0, 219 /* MAGIC */, motifPS,  0.7052 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("GA:Z" , motifGA, 0, 219 /* MAGIC */, motifZ,  1.5001 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("PF:PF" , motifPF, 0, 219 /* MAGIC */, motifPF,  2.7144 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("PF:PM" , motifPF, 0, 219 /* MAGIC */, motifPM,  3.3341 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("PF:PS" , motifPF, 0, 219 /* MAGIC */, motifPS,  2.0339 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("PF:Z" , motifPF, 0, 219 /* MAGIC */, motifZ,  0.9795 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("PM:PM" , motifPM, 0, 219 /* MAGIC */, motifPM,  1.5849 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("PM:PS" , motifPM, 0, 219 /* MAGIC */, motifPS,  3.0454 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("PM:Z" , motifPM, 0, 219 /* MAGIC */, motifZ,  2.6203 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("PS:PS" , motifPS, 0, 219 /* MAGIC */, motifPS,  1.8341 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("PS:Z" , motifPS, 0, 219 /* MAGIC */, motifZ,  1.3609 /* MAGIC */));
		mlDefaultDoubleMotifs.add(new DoubleMotif("Z:Z" , motifZ, 0, 219 /* MAGIC */, motifZ,  1.1226 /* MAGIC */));
		return mlDefaultDoubleMotifs;
	}


	/** list of weighted double motifs built from the additional motifs. */
	public static MotifList extendedDoubleMotifs()
	{
		// Every unordered pair of the four extended motifs: 4*5/2 = 10 entries.
		MotifList mlExtendedDoubleMotifs = new MotifList();
		mlExtendedDoubleMotifs.add(new DoubleMotif("DSP1:DSP1" , motifDSP1, 0, 219 /* MAGIC */, motifDSP1, -0.1522 /* MAGIC */));
		mlExtendedDoubleMotifs.add(new DoubleMotif("DSP1:GT" , motifDSP1, 0, 219 /* MAGIC */, motifGT, -1.3881 /* MAGIC */));
		mlExtendedDoubleMotifs.add(new DoubleMotif("DSP1:T" , motifDSP1, 0, 219 /* MAGIC */, motifT,  0.2115 /* MAGIC */));
		mlExtendedDoubleMotifs.add(new DoubleMotif("DSP1:TGC" , motifDSP1, 0, 219 /* MAGIC */, motifTGC, -0.1798 /* MAGIC */));
		mlExtendedDoubleMotifs.add(new DoubleMotif("GT:GT" , motifGT, 0, 219 /* MAGIC */, motifGT,  1.2541 /* MAGIC */));
		mlExtendedDoubleMotifs.add(new DoubleMotif("GT:T" , motifGT, 0, 219 /* MAGIC */, motifT, -0.4444 /* MAGIC */));
		mlExtendedDoubleMotifs.add(new DoubleMotif("GT:TGC" , motifGT, 0, 219 /* MAGIC */, motifTGC, -1.4461 /* MAGIC */));
		mlExtendedDoubleMotifs.add(new DoubleMotif("T:T" , motifT, 0, 219 /* MAGIC */, motifT,  0.7888 /* MAGIC */));
		mlExtendedDoubleMotifs.add(new DoubleMotif("T:TGC" , motifT, 0, 219 /* MAGIC */, motifTGC,  0.3725 /* MAGIC */));
		mlExtendedDoubleMotifs.add(new DoubleMotif("TGC:TGC" , motifTGC, 0, 219 /* MAGIC */, motifTGC,  1.4419 /* MAGIC */));
		return mlExtendedDoubleMotifs;
	}


	/** weighted double motif setting including the PHO-DSP1 and PSSM PHO motifs. */
	public static MotifList narDoubleMotifs()
	{
		// Built fresh on each call, so each returned list has its own pssmPHO instance, and it may
		// be null.
		Motif motifPssmPHO = motifPssmPHO();
		MotifList mlNARDoubleMotifs = new MotifList();
		// Six motifs give 6*7/2 = 21 pairs. Pairs also present in defaultDoubleMotifs repeat its
		// weights (En1:En1 = 1:1 = 0.4844), so edit both together.
		mlNARDoubleMotifs.add(new DoubleMotif("En1:En1" , motifEN1, 0, 219 /* MAGIC */, motifEN1,  0.4844 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("En1:GAF" , motifEN1, 0, 219 /* MAGIC */, motifGA,  1.5476 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("En1:G10" , motifEN1, 0, 219 /* MAGIC */, motifG10,  1.1902 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("En1:PHO-DSP1" , motifEN1, 0, 219 /* MAGIC */, motifPHO_DSP1,  1.0394 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("En1:pssmPHO" , motifEN1, 0, 219 /* MAGIC */, motifPssmPHO,  2.6633 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("En1:Z" , motifEN1, 0, 219 /* MAGIC */, motifZ,  2.2569 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("GAF:GAF" , motifGA, 0, 219 /* MAGIC */, motifGA, -0.5668 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("GAF:G10" , motifGA, 0, 219 /* MAGIC */, motifG10, -0.8176 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("GAF:PHO-DSP1" , motifGA, 0, 219 /* MAGIC */, motifPHO_DSP1,  0.3004 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("GAF:pssmPHO" , motifGA, 0, 219 /* MAGIC */, motifPssmPHO,  2.4761 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("GAF:Z" , motifGA, 0, 219 /* MAGIC */, motifZ,  1.5001 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("G10:G10" , motifG10, 0, 219 /* MAGIC */, motifG10, -1.9585 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("G10:PHO-DSP1" , motifG10, 0, 219 /* MAGIC */, motifPHO_DSP1,  0.9445 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("G10:pssmPHO" , motifG10, 0, 219 /* MAGIC */, motifPssmPHO,  2.2542 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("G10:Z" , motifG10, 0, 219 /* MAGIC */, motifZ,  1.1588 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("PHO-DSP1:PHO-DSP1" , motifPHO_DSP1, 0, 219 /* MAGIC */, motifPHO_DSP1,  0.5468 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("PHO-DSP1:pssmPHO" , motifPHO_DSP1, 0, 219 /* MAGIC */, motifPssmPHO,  2.6807 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("PHO-DSP1:Z" , motifPHO_DSP1, 0, 219 /* MAGIC */, motifZ,  1.836 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("pssmPHO:pssmPHO" , motifPssmPHO, 0, 219 /* MAGIC */, motifPssmPHO,  2.6916 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("pssmPHO:Z" , motifPssmPHO, 0, 219 /* MAGIC */, motifZ,  2.8291 /* MAGIC */));
		mlNARDoubleMotifs.add(new DoubleMotif("Z:Z" , motifZ, 0, 219 /* MAGIC */, motifZ,  1.1226 /* MAGIC */));
		return mlNARDoubleMotifs;
	}


	/** create empty list. */
	/* constructor */ 
		public MotifList()
	{
		// Vector with initial capacity 10 that grows by 10.
		super(10, 10);
	}	
	
	
	/** the motif at the index. */
	public Motif get(int index)
	{
		// Throws ClassCastException if a non-Motif was added through the raw Vector API.
		return (Motif) super.get(index);
	}
	
	
	/** removes and returns the motif at the index. */
	public Motif remove(int index)
	{
		return (Motif) super.remove(index);
	}
	
	
	/** add motif avoiding duplicates. 
	 * @param index insert position, out of range means before the last element
	 * @param m motif to add
	 * @return true if the motif was added
	 * */
	public boolean addCheck(int index, Motif m)
	{
		if (m == null)
			return false; 
		int i;
		// already contained?
		for (i = 0; i < size(); i++) 
		{
			// The duplicate test uses equals, while the search methods below compare references.
			if (get(i).equals(m))
				return false;		
		}
		i = size();
		// On an empty list any index becomes 0.
		if (i == 0)
			index = 0;
		else if (index < 0 || index >= i)
			index = i-1;
		add(index, m);
		i++;
		// True only if the size grew by exactly one.
		return i == size();
	}


	/** append all motifs of another list to this list.
	 * @param coll list to append, may be null
	 * @return this list
	 *  */
	public MotifList join(MotifList coll)
	{
		if (coll == null)
			return this;
		// Size is read once, so join(this) doubles the list instead of looping forever. Duplicates
		// are kept.
		int size = coll.size();
		for (int i = 0; i < size; i++) 
			add(coll.get(i));
		return this;
	}
	
	
	/** forward initSearch call to all Motifs.
	 * @param sequence sequence data
	 * @return 0 if successful, otherwise one plus the index of the last failing motif
	 */
	public int initSearch(CharSequence sequence)
	{
		int errNr = 0;
		for (int i = 0; i < size(); i++) 
		{
			int err = ((Motif) this.get(i)).initSearch(sequence);
			// Every motif is still initialised after a failure. errNr is overwritten, so only the
			// last failing index is reported.
			if (err != 0)
				errNr = i+1;
		}
		return errNr;
	}


	/** mark all motifs. 
	 * @param mark mark to set
	 * @param depth -1 or recursive depth for multi-part-motifs
	 * */
	public void setMark(int mark, int depth)
	{
		for (int i = 0; i < size(); i++) 
		{
			Motif m = (Motif) get(i);
			m.setMark(mark);
			// depth -1 never reaches 0 and so recurses without limit. depth 0 marks only this
			// level.
			if (depth != 0 && m instanceof MultiMotif)
			{
				((MultiMotif) m).getMotifs().setMark(mark, depth-1);
			}
		}
	}


	/** clear marks of all motifs. 
	 * @param mark -
	 * @param depth -1 or recursive depth for multi-part-motifs
	 * @return number of cleared marks
	 * */
	public int clearMark(int mark, int depth)
	{
		int c = 0;
		for (int i = 0; i < size(); i++) 
		{
			Motif m = (Motif) get(i);
			// A motif is cleared before the recursion, so one reachable at several places is
			// counted only at its first visit.
			if (m.isMarked())
			{
				c++;
				m.clearMark();
			}
			if (depth != 0 && m instanceof MultiMotif)
			{
				c += ((MultiMotif) m).getMotifs().clearMark(mark, depth-1);
			}
		}
		return c;
	}


	/** search first matching motif. 
	 * @param name name to search
	 * @param fromIndex start-search index
	 * @return index of motif with that name or -1 if not found
	 */
	public int searchMotifByName(String name, int fromIndex)
	{
		if (fromIndex < 0)
			fromIndex = 0;
		// A null name always yields -1. Names are compared ignoring case.
		for (int i = fromIndex; name != null && i < size(); i++) 
		{
			if (name.compareToIgnoreCase(((Motif) get(i)).getName()) == 0)
				return i;
		}
		return -1;
	}


	/** search by motif reference. 
	 * @param m motif to search
	 * @param fromIndex start-search index
	 * @return index of that motif or -1 if not found
	 */
	public int searchMotifByReference(Motif m, int fromIndex)
	{
		if (fromIndex < 0)
			fromIndex = 0;
		for (int i = fromIndex; m != null && i < size(); i++) 
		{
			if (m == get(i))
				return i;
		}
		return -1;
	}


	/** search first matching motif, also inside multi-part-motifs. 
	 * @param name name to search
	 * @param fromIndex start-search index
	 * @return index of motif with or containing that name or -1 if not found
	 */
	/* FIXME: fromIndex makes no sense on recursive search */
	public int searchMotifByNameRecursive(String name, int fromIndex)
	{
		if (fromIndex < 0)
			fromIndex = 0;
		for (int i = fromIndex; name != null && i < size(); i++) 
		{
			Motif m = (Motif) get(i);
			if (name.compareToIgnoreCase(m.getName()) == 0)
				return i;
			// Returns the top-level index of the containing motif. The nested search has no depth
			// limit.
			if (m instanceof MultiMotif && -1 != ((MultiMotif) m).getMotifs().searchMotifByNameRecursive(name, 0))
				return i;
		}
		return -1;
	}


	/** search first matching motif. 
	 * @param name name to search
	 * @param fromIndex start-search index
	 * @param searchDepth recursive search depth, -1 for unlimited
	 * @param returnDepth to say which part of the motif is requested
	 * -1 for unlimited
	 * @return the found motif or null
	 */
	public Motif findMotifByName(String name, int fromIndex, int searchDepth, int returnDepth)
	{
		if (fromIndex < 0)
			fromIndex = 0;
		// Any value below -1 means unlimited.
		if (searchDepth < -1)
			searchDepth = -1;
		if (returnDepth < -1)
			returnDepth = -1;
		for (int i = fromIndex; name != null && i < size(); i++) 
		{
			Motif m = (Motif) get(i);
			Motif n = null;
			if (name.compareToIgnoreCase(m.getName()) == 0)
				n = m;
			// recursion
			if (n == null && searchDepth != 0 && m instanceof MultiMotif)
				n = ((MultiMotif) m).getMotifs().findMotifByName(name, 0, searchDepth-1, returnDepth-1);
			if (n == null) 
				continue;
			// name of m, the double-motif is returned
			if (returnDepth == 0) 
				return m; 
			// name of n sub-motiv of m or m itself is returned
			return n;
		}
		return null;
	}



	/** count all matching motif. 
	 * @param name name to search
	 * @param depth -1 or recursive depth for multi-part-motifs
	 * @return number of motifs with that name
	 */
	public int countMotifByName(String name, int depth)
	{
		int count = 0;
		for (int i = 0; name != null && i < size(); i++) 
		{
			Motif m = (Motif) get(i);
			if (name.compareToIgnoreCase(m.getName()) == 0) 
				count++;
			// A matching multi-motif is still searched inside, so the total counts it and its
			// matching parts. Shared instances count each time they are reached.
			if (depth != 0 && m instanceof MultiMotif) 
				count += ((MultiMotif) m).getMotifs().countMotifByName(name, depth-1);
		}
		return count;
	}


	/** check whether the motif object is already contained.
	 * @param m motif to check
	 * @return -1 if not contained or position
	 */
	public int containsMotif(Motif m)
	{
		for (int i = 0; i < size(); i++) 
		{
			Motif n = (Motif) get(i);
			// Compares references at any depth and returns the top-level index of the container.
			if (m == n)
				return i;
			if (n instanceof MultiMotif && -1 != ((MultiMotif) n).getMotifs().containsMotif(m))
				return i;
		}
		return -1;
	}


	/** get list without duplicates.
	 * @return never null
	 */
	public MotifList getUniqueMotifs()
	{
		// Starts from the single motifs, then adds each multi-motif not already reachable through
		// an entry of ml. A nested multi-motif is therefore skipped once its container is in the
		// list.
		MotifList h = new MotifList().join(this); // to not change this list
		MotifList ml = getSingleMotifs();

		while (h.size() > 0) { 
			Motif m = (Motif) h.remove(0);
			if (m instanceof MultiMotif)
				h.join(((MultiMotif) m).getMotifs());
			if (-1 == ml.containsMotif(m)) 
				ml.add(m);
		}
		return ml;
	}


	/** find all single motifs in the general Motif set.
	 * @return list in which DoubleMotifs are replaced by their components.
	 */
	public MotifList getSingleMotifs()
	{
		MotifList h = new MotifList().join(this); // to not change this list
		Motif m;
		MotifList single;
		single = new MotifList();

		while (h.size() > 0) {
			m = (Motif) h.remove(0);
			if (m instanceof MultiMotif) { 
				// length() is taken as the number of parts. Parts are queued, so nesting of any
				// depth is flattened.
				for (int i = 0; i < m.length(); i++)
					h.add(((MultiMotif) m).getMotif(i));
			}
			else {  // single motif
				// Duplicates by reference are dropped, and the first occurrence keeps its order.
				if (-1 == single.containsMotif(m))
					single.add(m);
			}
		}
		return single;
	}


	/** check whether weights are defined.
	 * @return -1 if everything ok, otherwise index of offender
	 */
	public int checkWeights()
	{
		// Returns the first offender only.
		for (int i = 0; i < size(); i++) {
			Motif m = (Motif) get(i);
			double d = m.getWeight();
			if (Double.isNaN(d) || Double.isInfinite(d))
				return i;
		}
		return -1;
	}


	/** replace all occurrences of a name.
	 * @param name of search
	 * @param motif motif (instance!)
	 * @param depth recursive depth for multi-part-motifs
	 * @return true on success
	 */
	public boolean replaceMotifs(String name, Motif motif, int depth)
	{
		boolean ret = false;
		if (name == null || motif == null)
			return ret;
		for (int i = 0; i < size(); i++) {
			Motif m = (Motif) get(i);

			if (name.compareToIgnoreCase(m.getName()) == 0) {
				// Remove then add keeps the position. Matching entries are not searched inside,
				// and all matches get the same instance.
				remove(i);
				add(i, motif);
				ret = true;
			}
			else {
				if (depth != 0 && m instanceof MultiMotif) {
					ret |= ((MultiMotif) m).getMotifs().replaceMotifs(name, motif, depth-1);
				}
			}
		}
		return ret;
	}


	/** replace all marked motifs.
	 * @param motif motif (may be shared among lists!)
	 * @param depth recursive depth for multi-part-motifs
	 * @param mark mark to look for
	 * @return true on success
	 * 
	 */
	public boolean replaceMarkedMotifs(Motif motif, int depth, int mark)
	{
		boolean ret = false;
		if (motif == null) 
			return ret;
		for (int i = 0; i < size(); i++) {
			Motif m = (Motif) get(i);

			// Same rules as replaceMotifs, but the test is the mark instead of the name.
			if (m.isMarked(mark)) {
				remove(i);
				add(i, motif);
				ret = true;
			}
			else if (depth != 0 && m instanceof MultiMotif) { 
				ret |= ((MultiMotif) m).getMotifs().replaceMarkedMotifs(motif, depth-1, mark);
			}
		}

		return ret;
	}



	/** compute motif weights in the usual fashion. 
	 * @param posOcc positive set occurrences for each motif
	 * @param negOcc negative set occurrences for each motif
	 * @return 0 on success or error code
	 */
	public int setScores(Vector[] posOcc, Vector[] negOcc)
	{
		// Error codes: -1 null array, -2 length differs from list size, -3 null entry, -4 entries
		// of unequal sample count.
		if (posOcc == null || negOcc == null)
			return -1;
		int len = size();
		if (posOcc.length != len || negOcc.length != len)
			return -2;
		for (int i = 0; i < len; i++) {
			if (posOcc[i] == null || negOcc[i] == null)
				return -3;
			if (posOcc[i].size() != posOcc[0].size()
				|| negOcc[i].size() != negOcc[0].size()) 
				return -4;
		}

		int posCnt = posOcc[0].size();
		int negCnt = negOcc[0].size();
		for (int i = 0; i < len; i++) {
			double posSum, negSum;
			int j;
			// occurrence statistics
			for (posSum = 0, j = 0; j < posCnt; j++) 
				posSum += ((Number) posOcc[i].get(j)).doubleValue();
			for (j = 0, negSum = 0; j < negCnt; j++) 
				negSum += ((Number) negOcc[i].get(j)).doubleValue();
			// pseudo count if one of the sums is zero
			if (posSum == 0.0 || negSum == 0.0) {
				posSum = posSum+1.0;
				negSum = negSum+1.0;
			}
			// Log ratio of mean occurrences: pos 30 over 10, neg 10 over 20 gives ln 3 - ln 0.5 =
			// ln 6, about 1.79. Empty positive vectors with non-empty negative ones give
			// +infinity, and both empty give NaN, which checkWeights reports. Weights are written
			// into the motif instances, including the shared static ones.
			double score = Math.log(posSum) - Math.log(posCnt) - (Math.log(negSum) - Math.log(negCnt));
			((Motif) get(i)).setWeight(score);
		}
		return 0;
	}


	/** sort list for motif weights. the list is built in-place.
	 * @param keep no more than the given number of motifs in list #(0 for zero list)
	 */
	public void sortForWeight(int keep)
	{
		// Selection sort by descending weight. Strict > keeps the earlier of equal weights first.
		// NaN never wins, so NaN motifs end up after the sorted part and are the first to be cut.
		if (keep == 0) {
			clear();
			return;
		}
		// A negative keep sorts the whole list. A keep above size stops once no candidate is left.
		if (keep < 0)
			keep = size();
		for (int k = 0; k < keep; k++) {
			double maxw = Double.NEGATIVE_INFINITY;
			int maxi = -1;
			for (int i = k; i < size(); i++) {
				double w;

				if ((w = ((Motif) get(i)).getWeight()) > maxw) {
					maxi = i;
					maxw = w;
				}
			}
			if (-1 == maxi) 
				break;
			add(k, remove(maxi));
		}
		// remove the rest of the list
		while (size() > keep)
			remove(size()-1);
	}


}

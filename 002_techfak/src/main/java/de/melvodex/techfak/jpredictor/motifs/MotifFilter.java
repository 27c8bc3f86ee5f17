package de.melvodex.techfak.jpredictor.motifs;

/** 
 * Separates sequence characters and lookup tables.
 */
public class MotifFilter
{
	/**
	 * Each table has one slot per letter A..Z, read at (letter - 'A'). A space drops the letter;
	 * any other character replaces it.
	 */
	public static final String DNA_FILTER              = "A C   G            TT     ";
	public static final String DNA_FILTER_RESTRICTED   = "A C   G            T      ";
	public static final String DNA_FILTER_DEGENERATED  = "ABCD  GH  K MN   RSTTVW Y ";
	public static final String DNA_RNA_FILTER          = "A C   G            TU     ";
	public static final String DNA_RNA_FILTER_DEGENERATED = "ABCD  GH  K MN   RSTUVW Y ";
	public static final String RNA_FILTER              = "A C   G            UU     ";
	public static final String RNA_FILTER_RESTRICTED   = "A C   G             U     ";
	public static final String RNA_FILTER_DEGENERATED  = "ABCD  GH  K MN   RSUUVW Y ";
	public static final String DNA_COMPLEMENT          = "TVGH  CD  M KN   YSAABW R ";
	public static final String RNA_COMPLEMENT          = "UVGH  CD  M KN   YSAABW R ";

	public MotifFilter()
	{}
	
	/** 
	 * Filters given string with lookup table and returns string.
	 * 
	 * @param sequ
	 *            Sequence.
	 * @return Null if sequ is null; sequ unchanged if filter is null;
	 *         otherwise the filtered string.
	 */
	public static String filterString(String sequ, String filter)
	{
		int p;
		
		if (sequ == null)
			return null;
		
		if (filter == null)
			return sequ;
		
		String s = "";
		
		// Upper-casing comes first so lower-case input uses the same slots. trim() strips only the
		// ends; inner whitespace is dropped by the range check below.
		sequ = sequ.toUpperCase().trim();
		
		for (int i = 0;  i < sequ.length();  i++) {
			p = sequ.charAt(i) - 'A';
			// Characters below 'A' or past the table's end are skipped, such as digits, '-', or
			// letters beyond a short filter.
			if ((p < 0) || (p >= filter.length()))
				continue;
			
			char c = filter.charAt(p);
			if (' ' == c)
				continue;
			
			s += c;
		}
		
		// Input with no mapped character gives "", not null.
		return s;
	}
}

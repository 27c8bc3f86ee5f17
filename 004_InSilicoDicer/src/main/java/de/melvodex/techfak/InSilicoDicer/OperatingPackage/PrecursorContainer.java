/*
 * Holds a list of precursor records, fills it by parsing FASTA or Vienna text, writes it back as
 * FASTA, and searches the database returned by the Operator singleton by name, ID or aligned
 * sequence. The three searches never look at this container's own elements: they scan
 * oi.getDatabase() and return a new container or a single record. The name and sequence searches
 * use the pattern-matching and local-alignment objects held in fields, which can be swapped
 * through the setters before a search. FASTA parsing collects warnings in a list that appendFasta
 * clears at its start and getFormatWarnString clears after reading.
 */
package de.melvodex.techfak.InSilicoDicer.OperatingPackage;

import de.melvodex.techfak.InSilicoDicer.OperatingPackage.SearchMethods.SearchByName.BMi;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.SearchMethods.SearchByName.IPatternMatching;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.SearchMethods.SearchBySequence.ILocalAlign;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.SearchMethods.SearchBySequence.SWalign;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class PrecursorContainer extends Vector<Precursor> implements Serializable {
	

	public static final long serialVersionUID = 1L;
	public final static String NUCLEICACID_CHARS = "ACGTUN";
	public final static int MINIMUM_SEQUENCE_LENGTH = 21;
	/**
	 * Whole-line check for a sequence line that holds only nucleic-acid letters; it also matches
	 * an empty line, which then adds nothing.
	 */
	private Pattern pattern = Pattern.compile("[ACGTUN]*");
	private List<String> warnings  = new ArrayList<String>();
	private Logger log = Logger.getLogger(this.getClass());
	/**
	 * Shared source of the database and of the alignment scores used by the searches.
	 */
	private Operator oi= Operator.getInstance();
	private ILocalAlign localalign = new SWalign();
	private IPatternMatching patternmatching = new BMi(); 


	/**
	 * Each element is cast to Precursor, so an array with any other element type fails with a
	 * ClassCastException.
	 */
	public PrecursorContainer(Object[] pcarr) {
		for(int i=0; i<pcarr.length; i++){
			this.add((Precursor)pcarr[i]);
		}
	}
	
	public PrecursorContainer() {
	}

	
	/** Search DB by name **/
	public PrecursorContainer getPrecursorByName(String theName){
		String searchName = theName;
		String description;
		PrecursorContainer resultByName = new PrecursorContainer();
		
		Iterator it = oi.getDatabase().iterator();
		
		// The counter moves in step with the iterator so that elementAt(i) returns the same record
		// whose description was just read.
		int i = 0;
		// Scan DB for searchName
		while (it.hasNext()) {
			description=((Precursor)it.next()).getDescription();
			patternmatching = getPatternmatching();
			
            // return everything except the precursors matching
			if (patternmatching.match(searchName , description) == false) {
				resultByName.add(oi.getDatabase().elementAt(i));
			}
			i++;
		}
		
		return resultByName;
	}	
	
    /** Search DB by ID **/    
	public Precursor getPrecursorByID(String theID){
		String searchID = theID;
		String id;
		Precursor resultByID = null;
		
		Iterator it = oi.getDatabase().iterator();
		
		int i = 0;
		
		// Scan DB for searchID
		while (it.hasNext()) {
			id=((Precursor)it.next()).getId();
			
            // The first record with an equal ID wins and the loop stops; if none matches, null is
            // returned.
            if (id.equals(searchID)) {
                resultByID = (Precursor) oi.getDatabase().elementAt(i);
                break;
            }
            i++;
		}
		return resultByID;
	}	
	
	/** Search DB by sequence **/
	public PrecursorContainer getPrecursorBySequence(String theSeq, int cutOFF){
		
		String searchSeq = theSeq;
		String seq = null;
		int cutOff = cutOFF;
		int sim;
	
		PrecursorContainer resultBySequence = new PrecursorContainer();

		Iterator it = oi.getDatabase().iterator();
		
		// scan whole DB
		int i=0;
		while(it.hasNext()) {
			seq = ((Precursor)it.next()).getSequence();
			

			localalign = getLocalalign();
			// Scores the query against each database sequence with the indel, rp and m scores
			// taken from the Operator.
			sim = localalign.align(oi.getIndelScore(), oi.getRpScore(), oi.getMScore(), searchSeq, seq);
					
			// Records scoring at least the cut-off are kept, and their score is stored on the
			// record itself, so the database entry is changed as well.
			if (sim >= cutOff) {
				Precursor pcWithSim = (Precursor)oi.getDatabase().elementAt(i);
				pcWithSim.setSimilarityTo(sim);
				resultBySequence.add(pcWithSim);
			}
			i++;
		}
		
		// now sort resultBySequence
		PrecursorContainer resultBySequence_sorted = new PrecursorContainer();
		
		int total = resultBySequence.size();
		// Selection sort by descending similarity: each pass picks the highest score still left,
		// appends it and removes it. For scores 5, 9, 9 the order is 9, 9, 5, and with >= the
		// later of two equal scores is picked first.
		for (int r=0; r<total; r++){
			Precursor maxPC = null;
			Iterator it2 = resultBySequence.iterator();
			int maxSim = 0;
			
			while (it2.hasNext()){
				Precursor curPC = (Precursor) it2.next();
				
				int curSim = curPC.getSimilarityTo();
				if (curSim >= maxSim) { 
					maxSim = curSim;
					maxPC = curPC;
				}
			}
			// after scanning all of the resultsBySequence -> we know the most similar
			// Precursor and want to have it in a new Vector "resultBySequence_sorted"
			resultBySequence_sorted.addElement(maxPC);
			resultBySequence.remove(maxPC);
		}
		
		return resultBySequence_sorted;
	}
	
 	
	
		
		@Override
	public String toString() {
		return "Container of " + this.size() + " Precursors";
	}

	public ILocalAlign getLocalalign() {
		return this.localalign;
	}

	public void setLocalalign(ILocalAlign localalign) {
		this.localalign = localalign;
	}

	public IPatternMatching getPatternmatching() {
		return this.patternmatching;
	}

	public void setPatternmatching(IPatternMatching patternmatching) {
		this.patternmatching = patternmatching;
	}

	public void appendFasta(InputStream in) throws IOException, ParseException {
		log.info("append FASTA from InputStream");
		// Warnings from earlier parses are dropped so that only this input's warnings remain.
		cleanWarnings();
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String id = null;
		String description = null;
		StringBuffer sequenceBuffer = new StringBuffer();
		String line=null;
		int linenumber=1;
		while((line = br.readLine()) !=null) {
			if (line.startsWith(">")) {
				// A new header ends the previous record, which is stored only if its sequence has
				// at least 21 characters; a shorter one aborts the parse, though records already
				// added stay in the container.
				if (id!=null) {
					if(sequenceBuffer.length() < MINIMUM_SEQUENCE_LENGTH) {
						log.error("Line " + linenumber + ": Sequence (" + id +") is too short (less than " + MINIMUM_SEQUENCE_LENGTH + " characters).");
						throw new ParseException("Sequence (" + id +") is too short (less than " + MINIMUM_SEQUENCE_LENGTH + " characters).", linenumber);
					}					
					add(new Precursor(id, description, sequenceBuffer.toString()));
					sequenceBuffer = new StringBuffer();
				}
				// Splits the header after the first space: ">mir1 some desc" gives ID "mir1" and
				// description "some desc".
				String[] idDesc = line.substring(1).trim().split(" ", 2);
				id = idDesc[0];
				if (idDesc.length>1) {
					description = idDesc[1];
				} else {
					log.warn("Line " + linenumber + ": Sequence (" + id +") has no description!" );
					addWarning("Line " + linenumber + ": Sequence (" + id +") has no description!");
				}
			}
			else {
				if (id==null) {
					log.error("Line " + linenumber + ": No id before sequence start!" );
					throw new ParseException("No id before sequence starts!", linenumber);
				}
				// Lines are uppercased first, so lowercase bases are accepted. A line such as
				// "acgx" becomes "ACGX", fails the check and is stored as "ACGN" with a warning.
				line = line.toUpperCase();
				Matcher m = pattern.matcher(line);
				if(m.matches()) {
					sequenceBuffer = sequenceBuffer.append(line);
				}
				else {
					line = line.replaceAll("[^" + NUCLEICACID_CHARS + "]","N"); 
					sequenceBuffer = sequenceBuffer.append(line);
					log.warn("Line " + linenumber + ": Replace strange characters (not one of " + NUCLEICACID_CHARS + ") by N." );
					addWarning("Line " + linenumber + ": Replace strange characters (not one of " + NUCLEICACID_CHARS + ") by N.");
				}
			}
			linenumber++;
		}
		// The last record is only stored after the loop. If no sequence text was collected, the
		// whole input is rejected even when earlier records were already added.
		if (sequenceBuffer.length()>0) { // don't add empty sequences
			if (sequenceBuffer.length() < MINIMUM_SEQUENCE_LENGTH) {
				log.error("Line " + linenumber + ": Sequence (" + id +") is too short (less than " + MINIMUM_SEQUENCE_LENGTH + " characters).");
				throw new ParseException("Sequence (" + id +") is too short (less than " + MINIMUM_SEQUENCE_LENGTH + " characters).", linenumber);
			}
			add(new Precursor(id, description, sequenceBuffer.toString().toUpperCase()));
		}
		else {
			log.error("Line " + linenumber + ": FASTA without sequence information" );
			throw new ParseException("FASTA without sequence information!", linenumber);			
		} 
		br.close();
		return;
	}

	public void appendVienna(InputStream in) throws IOException, ParseException {
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String id = null;
		String description = null;
		StringBuffer foldingBuffer = new StringBuffer();
		StringBuffer sequenceBuffer = new StringBuffer();
		String line=null;
		int linenumber=1;
		while((line = br.readLine()) !=null) {
			if (line.startsWith(">")) {
				if (id!=null) {
					add(new Precursor(id, description, sequenceBuffer.toString().toUpperCase(), foldingBuffer.toString()));
					sequenceBuffer = new StringBuffer();
					foldingBuffer = new StringBuffer();
				}
				String[] idDesc = line.substring(1).trim().split(" ", 2);
				id = idDesc[0];
				if(idDesc.length>1) {
					description = idDesc[1];
				} else {
					log.warn("Sequence with " + id + " has no description ...");
				}
			}
			else {
				if (id==null) {
					log.error("Line " + linenumber + ": No id before sequence start!" );
					throw new ParseException("No id before sequence starts!", linenumber);
				}
				// A folding line is dots and brackets, optionally followed by whitespace and a
				// bracketed energy. For "((..)) (-3.20)" only "((..))" is kept as the folding.
				if(line.matches("[\\.\\(\\)]+(\\s+\\(\\s*-?\\d+\\.?\\d*\\))?")) {
					String[] fi = line.split("\\s");
					foldingBuffer.append(fi[0]);
				} else {
					// Any other line counts as sequence; unlike FASTA parsing, no length or
					// character check is made here and no warnings are recorded.
					sequenceBuffer = sequenceBuffer.append(line);					
				}
			}
			linenumber++;
		}
		if (sequenceBuffer.length()>0) { // don't add empty sequences
			add(new Precursor(id, description, sequenceBuffer.toString().toUpperCase(), foldingBuffer.toString()));
		}
		else {
			log.error("Line " + linenumber + ": FASTA without sequence information" );
			throw new ParseException("Line " + linenumber + ": FASTA without sequence information!", linenumber);			
		}
		br.close();
		return;
	}

	public String toFasta(boolean withSecStruc) {
		StringBuffer sb = new StringBuffer();
		// Writes one header per record, with a space and the description only when it is not null,
		// then the sequence line and, if asked for and present, the folding line.
		for(Precursor pc: this) {
			sb.append(">" + pc.getId());
			if (pc.getDescription()!=null) {
				sb.append(" " + pc.getDescription());
			}
			sb.append("\n");
			sb.append(pc.getSequence() + "\n");
			if (withSecStruc && pc.getFolding()!=null) {
				sb.append(pc.getFolding() + "\n");
			}
		}
		return sb.toString();
	}
	
	public void addWarning(String warn) {
		warnings.add(warn);
	}
	
	/**
	 * The list returned here is the one currently held; after cleanWarnings it no longer receives
	 * new warnings.
	 */
	public List getWarnings() {
		return warnings;
	}
	
	/**
	 * Joins the warnings one per line and then clears them, so a second call returns an empty
	 * string until new warnings arrive.
	 */
	public String getFormatWarnString() {
		StringBuffer sb = new StringBuffer();
		for(String st : warnings) {
			sb.append(st + "\n");
		}
		cleanWarnings();
		return sb.toString();
	}
	
	public boolean warn() {
		
		return !(warnings.isEmpty());	
	}
	
	public void cleanWarnings() {
		// A new list replaces the old one rather than emptying it, so lists handed out earlier by
		// getWarnings keep their entries.
		warnings = new ArrayList<String>();
	}
	

	}

package de.melvodex.techfak.InSilicoDicer.OperatingPackage;

import de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors.IMultipleAlignAction;
import de.melvodex.techfak.InSilicoDicer.Actions.CalcConservation.ICalcConservationAction;
import de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor.IFoldingAction;
import de.melvodex.techfak.InSilicoDicer.Actions.ScoreAlign;
import de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor.IScoreAction;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

public class Evaluation {
	
	/**
	 * Read once when the object is built, so Operator must hold the path before construction.
	 */
	String path = Operator.getInstance().getPath();
	private Logger log;
	private Vector<Precursor> examples;
	private Hashtable genuineHash;
	
	String [] pcIDary;
	int [] genuineSTARTary;
	int [] genuineENDary;
	int [] memberCOUNTary;
	int [] exSTARTary;
	int [] exENDary;
	int [] inSTARTary;
	int [] inENDary;
	int [] singleSTARTary;
	int [] singleENDary;
	
	
	
	public Evaluation() {
		log = Logger.getLogger(this.getClass());
		
		examples = new Vector<Precursor>();
		
	}
	
	/**
	 * Reads the multi-FASTA file, predicts a mature position for each precursor in three ways
	 * (single, IN, EX) and prints one row each.
	 */
	public void evaluate(){
		
		
		genuineHash = Operator.getInstance().getGenuineHash();
		String pcFileName = path;
		String multiPCfile = Operator.getInstance().readFile(pcFileName);
		// A leading '>' yields an empty first piece, so the length is precursors plus one:
		// ">a\nACG\n>b\nUUC" splits into 3. Every array keeps one spare slot.
		int fileLength = multiPCfile.split(">").length;
		int pcCount = fileLength;
		pcIDary = new String [pcCount];
		genuineSTARTary = new int [pcCount];
		genuineENDary = new int [pcCount];
		singleSTARTary = new int [pcCount];
        singleENDary = new int [pcCount];
		memberCOUNTary = new int [pcCount];
		exSTARTary = new int [pcCount];
		exENDary = new int [pcCount];
		inSTARTary = new int [pcCount];
		inENDary = new int [pcCount];
		
		
		log.warn("FIXME : local File access");
		
		String onePCfile = null;
		
		
		log.info("file contains " + (fileLength -1) + " precursors" + '\n');

		
		// StringTokenizer drops empty tokens, so each pass is one record and i is its array slot.
		StringTokenizer multi_toki = new StringTokenizer(multiPCfile,">");
		int i = 0;
		while(multi_toki.hasMoreTokens()){
			
			/** fuer jeden Durchlauf einen neuen Tokenizer fuellen */
			onePCfile = ">" + multi_toki.nextToken();
			
			StringTokenizer toki = new StringTokenizer (onePCfile,"\n");
			
			/** Holen und filtern des Namen / Title */
			String pcName = toki.nextToken();
			// First word of the header without '>': ">mir1 x" gives "mir1".
			pcName = pcName.split(" ")[0].substring(1);
			pcIDary[i] = pcName;
			log.info("prediction for "+ pcName + " in progress...");
			
			/** und seq Zeile */
			String pcSeq = toki.nextToken().toUpperCase();
			
			// Only the single line after the header is taken as the sequence.
			Precursor onePC = new Precursor(pcName,pcName,pcSeq, null);
			examples.add(onePC);
			
			
			
			/** ein einfacher PC als Container */
			
			PrecursorContainer lonelyPCs = new PrecursorContainer();
			lonelyPCs.add(onePC);
			
			
			// genuine setzen
			/** FIXME delimiters check ! ! !*/
			

			int s = Integer.parseInt(genuineHash.get(onePC.getId()).toString().split("  ")[0]);
			// Both values come from the genuine entry split on two spaces: "12  33" gives s = 12
			// and e = 33. An id missing from the hash throws NullPointerException.
			int e = Integer.parseInt(genuineHash.get(onePC.getId()).toString().split("  ")[1]);
			
			genuineSTARTary[i] = s;
			genuineENDary[i] = e;

			
			
			/** fuelle die single arrays */
			fillSingleArrays(lonelyPCs,i);
			
			/** lonelyPCs werden hier an die Datenbank weitergereicht
			 *  und Cutoffgesteuert DB-gecalled		 
			 */
			
			
			
			fillArrays(lonelyPCs,i);
			
			log.info("...done");
			
			i++;
			
		}
	
		// Printed only after all records; its loop runs to examples.size(), so the spare slot is
		// not printed.
		printResults();
		
		
		
	}
	
	
	/** ein einzelner Precursor ist Ausgangspunkt */
	public void fillSingleArrays(PrecursorContainer lonelyPCs,int i){
		
		Operator oi = Operator.getInstance();
		
		IFoldingAction iFold = oi.getFoldingaction();
		IScoreAction iScore = oi.getScoreaction();
		
		
		iFold.foldPrecursor(lonelyPCs);
		Vector iScoreVec = iScore.formula(lonelyPCs);
		
		// Overwrites the shared align position in Operator; fillArrays sets it again afterwards.
		oi.setMirnaPOSinALIGN(oi.predictMatureMiRNAin(iScoreVec));
		
		singleSTARTary[i] = oi.getMirnaPOSinALIGN();
		// End is inclusive: start 10 with mature size 22 gives 31.
		singleENDary[i] = oi.getMirnaPOSinALIGN() + oi.getMatureSize() - 1;   
		
	}
	
	
	
	/** evaluation */
	public void fillArrays(PrecursorContainer lonelyPCs,int i){
		
		Operator oi = Operator.getInstance();
		
		/** beschaffe dir die aehnlichen PCs unter Angabe
		 * eines Cutoffwertes UND des AS-Strings */
		
		String pcSeq = lonelyPCs.elementAt(0).getSequence();
			
		PrecursorContainer allSimPCs = new PrecursorContainer();
		
		allSimPCs = oi.getDatabase().getPrecursorBySequence(pcSeq,oi.getCutoff());
	
		// Number of database precursors similar within the cutoff; the alignment below runs even
		// when it is 1.
		memberCOUNTary[i] = allSimPCs.size();
			
		// 1 und mehrere sequences untereinander - gleiche Behandlung
		PrecursorContainer actionPCs = allSimPCs;
		
		// Methodenwahl
		IMultipleAlignAction maAction = oi.getMultiplealignaction();
		
		Vector alignVec = maAction.align(actionPCs);
			
		IFoldingAction iprofileFold = oi.getFoldingaction();
		IScoreAction iprofileScore = oi.getScoreaction();
		
		
		// With one member the IN columns keep their default 0.
		if(allSimPCs.size() > 1){
					
			iprofileFold.foldPrecursor(actionPCs);
			Vector iprofileScoreVec = iprofileScore.formula(actionPCs);
				
			ScoreAlign iprofileScoreAlign = new ScoreAlign();
				
			Vector iprofileAlignScoreVec = null;
				
			iprofileAlignScoreVec = iprofileScoreAlign.alignScoredPrecursors(alignVec,iprofileScoreVec);
			
			/** ==>  MiRNA POS IN PC <==*/
			oi.setMirnaPOSinALIGN(oi.predictMatureMiRNAin(iprofileAlignScoreVec));
			// Maps the alignment column back to start [0] and end [1] in the single precursor.
			oi.setMirnaPOSinPC(oi.findStartInSinglePC(oi.getMirnaPOSinALIGN(),alignVec));
			    				
			inSTARTary[i] = oi.getMirnaPOSinPC()[0];
			inENDary[i] = oi.getMirnaPOSinPC()[1];
			
			
	   }
				
			
		/** Evolutionary Conservation */
			
		ICalcConservationAction eprofileCons = oi.getCalcconservationaction();	
		// The same rule holds for the EX columns.
		if(allSimPCs.size() > 1){
					
			Vector eprofileConsVec = eprofileCons.calcCons(alignVec);
					
			oi.setMirnaPOSinALIGN(oi.predictMatureMiRNAex(eprofileConsVec));
			oi.setMirnaPOSinPC(oi.findStartInSinglePC(oi.getMirnaPOSinALIGN(),alignVec));
			
			
		    exSTARTary[i] = oi.getMirnaPOSinPC()[0];
		    exENDary[i] = oi.getMirnaPOSinPC()[1];
					
		}
			/** end IF allSimPCs.size() > 1 */

			
				
	}

	
	
	public void printResults(){
		
		System.out.println();
		
		System.out.print("ID" + "\t\t");
		
		System.out.print("ST"+ "\t");
		System.out.print("END"+ "\t");
		
		System.out.print("S-ST"+ "\t");
		System.out.print("S-END"+ "\t");
		
		System.out.print("#SIMpc"+ "\t");
		System.out.print("IN-ST" + "\t");
		System.out.print("IN-END" + "\t");
		System.out.print("EX-ST" + "\t");
		System.out.print("EX-END" + "\t");
		
		System.out.println("\n");
		
		// Columns must stay in the same order as the header above.
		for(int i = 0; i < examples.size();i++){
			
	        System.out.print(pcIDary[i]+ "\t");
	        	
	        System.out.print(genuineSTARTary[i] + "\t");
	        System.out.print(genuineENDary[i] + "\t");
		    	
	        	// single
	        System.out.print(singleSTARTary[i] + "\t");
	        System.out.print(singleENDary[i] + "\t");
	        	
	        System.out.print(memberCOUNTary[i] + "\t");
	        
	        System.out.print(inSTARTary[i] + "\t");
      		System.out.print(inENDary[i] + "\t");
      		        		
      		
      		System.out.print(exSTARTary[i] + "\t");
      		System.out.print(exENDary[i] + "\t");
	        	
	        System.out.println();	
	        
			}
		            	
			System.out.println();
			System.out.println();
			System.out.println();
				
	}

	

	
}

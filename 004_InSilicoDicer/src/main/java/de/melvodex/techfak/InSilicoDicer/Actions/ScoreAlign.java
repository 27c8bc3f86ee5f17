package de.melvodex.techfak.InSilicoDicer.Actions;

import java.util.Vector;

/**
 * The ScoreAlign is nessesary to align the score data
 *
 */
public class ScoreAlign {

	
	/**
	 * Algin the score data so that they fit to the correct position of the alignement  
	 * @param clustalWalign the aligned sequences
	 * @param scoreVector the 2D score vector (sequence length x score data)
	 * @return alignedScoreVec same pattern like scorevector but score at alignmented position
	 */
	public Vector alignScoredPrecursors(Vector clustalWalign, Vector scoreVector){
		
		Vector alignedVec = clustalWalign;
		Vector scoreVec = scoreVector;
		Vector alignedScoreVec = new Vector();

		
		//schauen wieviel gaps an welcher Position in der alignierten Sequenz bzw. an welcher ³bereinstimmenden
		//position in der unalignierten score vec
		//gaps bekommen einen score von -1
		
		for(int v=0;v<alignedVec.size();v++){
		
			//scorearray so gro▀ wie die alignierte sequenz
			double[] aligned_score = new double[ ((String)alignedVec.elementAt(0)).length() ];
			
			int score_count = 0;
			int gap = 0;
			int i =0;
			while(i<((String)alignedVec.elementAt(0)).length()){
			
				// A gap takes -1 and does not consume a score; "A-C" with scores {0.2, 0.7} gives
				// {0.2, -1, 0.7}.
				if(((String)alignedVec.elementAt(v)).charAt(i) == '-'){
					aligned_score[i] = -1;
					gap++;
				}else{
					aligned_score[i] = ((double[])scoreVec.elementAt(v))[score_count];
					score_count++;		
				}		
				i++;
			}
			
			alignedScoreVec.add(aligned_score);
		}
		
		return alignedScoreVec;
		
	}
}

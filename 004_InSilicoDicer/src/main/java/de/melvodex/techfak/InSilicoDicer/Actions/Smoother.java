package de.melvodex.techfak.InSilicoDicer.Actions;

import java.util.Vector;

/**
 * Smoother
 * du to the high fluctating score values are smoothed
 *
 */

public class Smoother {
	
	private int smoothWin;

	/**
	 * Constructor
	 * @param smoothWin
	 */
	public Smoother(int smoothWin){
		this.smoothWin = smoothWin;
	}
	
	/**
	 * smooth the data 
	 * @param dataVec vector with data  
	 * @return smoothedDataVec vector with smoothed data data
	 */
	public Vector smoothValues(Vector dataVec){
		
		Vector rawDataVec = dataVec;
		Vector smoothedDataVec = new Vector();
		
		for(int v=0;v<rawDataVec.size();v++){
			
			double[] rawDataAry = ((double[])rawDataVec.elementAt(v));
			double[] smoothedDataAry = new double[rawDataAry.length];
			
			for(int a=0;a<rawDataAry.length;a++){
			
				double smoothedDataPoint = 0;					//smoothed value
				double sum = 0;						//temporary summ on which division is done
				int div = 0;						//parameter on which next is divided
				
				
				//calculate mean of smoothWinsize nucleotides related to actual position
				//but only if the values are not -1 (gap)
				
				
				if( rawDataAry[a] != -1){
					sum += rawDataAry[a];			//add actual value
					div++;
				}
				
				// Uses smoothWin/2 neighbours on each side, so a window of 5 or of 4 both span
				// five positions.
				for(int f=1;f<=smoothWin/2;f++){	//+-1 ; +-2; +-3; +-4 etc.
					

					
					if( (a-f>=0) && (rawDataAry[a-f] != -1) ){ 	//add left value
						sum += rawDataAry[a-f];
						div++;
					}
					
					
					if( (a+f<rawDataAry.length) && (rawDataAry[a+f] != -1)){ 	//add right value
						sum += rawDataAry[a+f];
						div++;
					}
				}
				
				if(div==0){									//schuetze div/0, wenn alle Werte im Fenster gaps sind
					div = 1;
				}
				

				// Gaps stay -1; with window 3, {1, -1, 3} smooths to {1, -1, 3}, since each mean
				// skips the gap.
				if( rawDataAry[a] != -1){		
					smoothedDataPoint = sum / div;			//set smooth value 
				}else{
					smoothedDataPoint = -1;					//gap bekommt -1
				}
				
				
				smoothedDataAry[a] = smoothedDataPoint;		//set smoothed to global array

			}
			
			smoothedDataVec.addElement(smoothedDataAry);//add smoothed patterns to global Vector
		}
	
		return smoothedDataVec;
	}
}

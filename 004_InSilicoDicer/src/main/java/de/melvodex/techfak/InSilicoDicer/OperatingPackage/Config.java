/*
 * Reads var/conf.properties into one shared Config. It hands the clustalw and rnafold paths to
 * Operator and splits four comma-separated class lists into Vectors of strings. Until config() has
 * run on the instance from getInstance, all four getters return null.
 */
package de.melvodex.techfak.InSilicoDicer.OperatingPackage;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class Config {
		
	private Vector foldClasses;
	private Vector consClasses; 	//Conservation
	private Vector maClasses; 		//Multiple Alignment
	private Vector scoreClasses;		//Scoring
	
	/**
	 * Created lazily by the first getInstance call and reused for every later call.
	 */
	private static Config con = null;
	
	public static Config getInstance(){
		if (con == null) con = new Config();
		return con;
	}
	
	
	public void config() {
				
		Properties props = new Properties(); 
		try { 
			// The path is resolved against the working directory. A failed load is swallowed and
			// leaves props empty, so getProperty then returns null and the first StringTokenizer
			// below throws NullPointerException.
			props.load(new FileInputStream("var/conf.properties")); 
		}
		catch (IOException e) {	
		}
		
		
		
		Operator.getInstance().setClustalPath(props.getProperty("clustalwPATH"));
		Operator.getInstance().setFoldPath(props.getProperty("rnafoldPATH"));
		
		
		// Folding
		foldClasses = new Vector();
		// For "A,,B" this yields two tokens, A and B, since StringTokenizer drops empty tokens;
		// surrounding spaces are not trimmed.
		StringTokenizer toki0 = new StringTokenizer(props.getProperty("foldingCLASS"),",");
		while(toki0.hasMoreTokens()){
			foldClasses.add(toki0.nextToken());
		}
		
		
		// Conservation Score
		consClasses = new Vector();
		StringTokenizer toki1 = new StringTokenizer(props.getProperty("calcconsCLASS"),",");
		while(toki1.hasMoreTokens()){
			consClasses.add(toki1.nextToken());
		}
		
		// MultAlign
		maClasses = new Vector();
		StringTokenizer toki2 = new StringTokenizer(props.getProperty("maCLASS"),",");
		while(toki2.hasMoreTokens()){
			maClasses.add(toki2.nextToken());
		}
		
		
		// Scoring
		scoreClasses = new Vector();
		StringTokenizer toki3 = new StringTokenizer(props.getProperty("scoringCLASS"),",");
		while(toki3.hasMoreTokens()){
			scoreClasses.add(toki3.nextToken());
		}
		
		
			
	}
	
	public Vector getConsClasses() {
		return consClasses;
	}

	/**
	 * Setters replace a whole list, and a later config() call overwrites it again.
	 */
	public void setConsClasses(Vector consClasses) {
		this.consClasses = consClasses;
	}

	public Vector getFoldClasses() {
		return foldClasses;
	}

	public void setFoldClasses(Vector foldClasses) {
		this.foldClasses = foldClasses;
	}

	public Vector getMaClasses() {
		return maClasses;
	}

	public void setMaClasses(Vector maClasses) {
		this.maClasses = maClasses;
	}

	public Vector getScoreClasses() {
		return scoreClasses;
	}

	public void setScoreClasses(Vector scoreClasses) {
		this.scoreClasses = scoreClasses;
	}
	
	
	
}

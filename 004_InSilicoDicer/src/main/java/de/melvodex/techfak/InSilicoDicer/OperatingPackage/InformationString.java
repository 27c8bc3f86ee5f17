/*
 * Pairs a text with an optional Swing highlighter, which is null with the one-argument
 * constructor; string conversion shows only the text.
 */
package de.melvodex.techfak.InSilicoDicer.OperatingPackage;

import javax.swing.text.DefaultHighlighter;

public class InformationString{

    DefaultHighlighter high = null;
	String text;
	
	public InformationString(String solelyText){
		this.text = solelyText;
	}
	
	public InformationString(String text, DefaultHighlighter high){
		this.text = text;
		this.high = high;
	}
	
	
	public String toString(){
		return text;
	}
	
	public DefaultHighlighter getHighlighter() {
		return high;
	}
	
}

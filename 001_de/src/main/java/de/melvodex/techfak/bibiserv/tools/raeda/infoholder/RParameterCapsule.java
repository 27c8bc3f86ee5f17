/*
 * Holds display and export settings: wrap, spacing, color scheme, chosen score functions, toggles
 * for tags, index and info, export file type, area, interval and URI, plus two fixed colors. The
 * public upper-case fields are layout sizes that setZoom overwrites as a group. Their initial
 * values equal the zoom 1 preset, so a new object matches zoom 1 without calling setZoom.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.infoholder;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.ColorSchemas;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.ExportType;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.ScoreFunctionTypes;

import java.util.ArrayList;

public class RParameterCapsule {
	
	private int wrap;
	
	private int spacing;
	
	private String uri;
	
	private ColorSchemas colorSchemes;
	
	private ArrayList<ScoreFunctionTypes> funcrionsList = new ArrayList<ScoreFunctionTypes>();
	
	private boolean showTags = true;
	
	private boolean showFixedTags;
		
	private boolean showIndex = true;
	
	private boolean showInfo;
	
	private int zoom = 1;
	
	/**
	 * Callers read these directly. A direct write lasts only until the next setZoom call with a
	 * level from 1 to 5.
	 */
	public int BOX_V_MARGIN = 1;

	public int CHART_HEIGHT = 40;

	public int BOX_H_MARGEN = 1;

	public int CHART_WIDTH = 13;

	public int CHART_V_MARGIN = 20;

	public double BOX_HEIGHT = 20d;

	public double BOX_WIDTH = 13d;

	public int BLOCK_V_MARGIN = 40;
	
	public int FONT_SIZE = 13;
	

	/* Export */
	
	private ExportType exportFileType = ExportType.svg;
	
	/**
	 * The file type starts as svg and the area as ALL. The interval bounds start at 0 and
	 * exportUri at null until they are set.
	 */
	private ExportType exportArea = ExportType.ALL;
	
	private int exportIntervalStart;
	
	private int exportIntervalEnd;
	
	private String exportUri;

	
	/*Single Colors */ 
	
	private int selectionColor = 0x6600ff00;
	
	private int tipColor = 0xffffff00;
	
	public int getZoom() {
		return zoom;
	}
	
	/**
	 * Stores any zoom value, but only levels 1 to 5 change the layout; any other value keeps the
	 * previous sizes. Levels 3 to 5 leave FONT_SIZE untouched, so it keeps whatever was set last:
	 * going from 2 to 3 keeps 11, while a fresh object set to 3 keeps 13. Box and chart width
	 * shrink with the level: 13, 9, 7, 5, 2.
	 */
	public void setZoom(int zoom) {
		this.zoom = zoom;
		switch (zoom) {
		case 1:
			BOX_V_MARGIN = 1;
			CHART_HEIGHT = 40;
			BOX_H_MARGEN = 1;
			CHART_WIDTH = 13;
			CHART_V_MARGIN = 20;
			BOX_HEIGHT = 20;
			BOX_WIDTH = 13;
			BLOCK_V_MARGIN = 40;
			FONT_SIZE = 13;
			break;
		case 2:
			BOX_V_MARGIN = 1;
			CHART_HEIGHT = 20;
			BOX_H_MARGEN = 0;
			CHART_WIDTH = 9;
			CHART_V_MARGIN = 10;
			BOX_HEIGHT = 12;
			BOX_WIDTH = 9;
			BLOCK_V_MARGIN = 40;
			FONT_SIZE = 11;
			break;
		case 3:
			BOX_V_MARGIN = 1;
			CHART_HEIGHT = 15;
			BOX_H_MARGEN = 0;
			CHART_WIDTH = 7;
			CHART_V_MARGIN = 10;
			BOX_HEIGHT = 10;
			BOX_WIDTH = 7;
			BLOCK_V_MARGIN = 40;
			break;
		case 4:
			BOX_V_MARGIN = 0;
			CHART_HEIGHT = 15;
			BOX_H_MARGEN = 0;
			CHART_WIDTH = 5;
			CHART_V_MARGIN = 10;
			BOX_HEIGHT = 10;
			BOX_WIDTH = 5;
			BLOCK_V_MARGIN = 40;
			break;
		case 5:
			BOX_V_MARGIN = 0;
			CHART_HEIGHT = 15;
			BOX_H_MARGEN = 0;
			CHART_WIDTH = 2;
			CHART_V_MARGIN = 10;
			BOX_HEIGHT = 10;
			BOX_WIDTH = 2;
			BLOCK_V_MARGIN = 40;
			break;
		}
	}
	

	/**
	 * wrap and spacing start at 0, and the scheme starts at ColorSchemas.Default.
	 */
	public RParameterCapsule() {
		wrap = 0;
		spacing = 0;
		colorSchemes = ColorSchemas.Default;
	}
	

	public String getUri() {
		return uri;
	}

	
	public void setUri(String uri) {
		this.uri = uri;
	}

	
	public ColorSchemas getColorSchemes() {
		return colorSchemes;
	}

	
	/**
	 * Converts the name with Enum.valueOf, so the string must match a constant exactly. An unknown
	 * name throws IllegalArgumentException, and null throws NullPointerException.
	 */
	public void setColorSchemes(String schemeName) {
		this.colorSchemes = ColorSchemas.valueOf(schemeName);
	}
	
	public void apllyPrameter(){
		
	}


	
	public int getWrap() {
		return wrap;
	}


	
	public void setWrap(int wrap) {
		this.wrap = wrap;
	}


	
	public int getSpacing() {
		return spacing;
	}


	
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}


	/**
	 * Returns the live list, so a caller that adds or removes entries changes these settings
	 * directly. The setter likewise keeps the given list itself.
	 */
	public ArrayList<ScoreFunctionTypes> getFuncrionsList() {
		return funcrionsList;
	}


	public void setFuncrionsList(ArrayList<ScoreFunctionTypes> funcrionsList) {
		this.funcrionsList = funcrionsList;
	}


	public boolean isShowTags() {
		return showTags;
	}


	public void setShowTags(boolean showTags) {
		this.showTags = showTags;
	}


	public boolean isShowIndex() {
		return showIndex;
	}


	public void setShowIndex(boolean showIndex) {
		this.showIndex = showIndex;
	}





	public boolean isShowFixedTags() {
		return showFixedTags;
	}





	public void setShowFixedTags(boolean showFixedTags) {
		this.showFixedTags = showFixedTags;
	}





	public boolean isShowInfo() {
		return showInfo;
	}





	public void setShowInfo(boolean showInfo) {
		this.showInfo = showInfo;
	}


	
	public ExportType getExportFileType() {
	
		return exportFileType;
	}


	
	public void setExportFileType(ExportType exportFileType) {
		this.exportFileType = exportFileType;
	}


	
	public ExportType getExportArea() {
		return exportArea;
	}


	
	public void setExportArea(ExportType exportArea) {
		this.exportArea = exportArea;
	}


	
	public int getExportIntervalStart() {
		return exportIntervalStart;
	}


	
	public void setExportIntervalStart(int exportIntervalStart) {
		this.exportIntervalStart = exportIntervalStart;
	}


	
	public int getExportIntervalEnd() {
		return exportIntervalEnd;
	}


	
	public void setExportIntervalEnd(int exportIntervalEnd) {
		this.exportIntervalEnd = exportIntervalEnd;
	}


	
	public String getExportUri() {
		return exportUri;
	}


	
	public void setExportUri(String exportUri) {
		this.exportUri = exportUri;
	}

	/**
	 * Both colors are fixed at their initial values because the class has no setters for them.
	 */
	public int getSelectionColor() {
		return selectionColor;
	}

	public int getTipColor() {
		return tipColor;
	}



}

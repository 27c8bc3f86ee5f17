/*
 * Contract for choosing the display color of one character, given its sequence type and the
 * selected color scheme.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.interfaces;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.ColorSchemas;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.RSequenceType;

import java.awt.Color;

public interface ColorManagerInterface {

	Color getColorForChar(RSequenceType sequenceType, ColorSchemas colorScheme, char character);
	
}

/*
 * Contract with one operation, opening the resource named by a URL string.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.interfaces;

public interface MainControllerInterface {
	public void openURL(String str);
}

/*
 * Contract for configuring an export's file type, area, interval and URI, and then running it with
 * export.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.interfaces;

public interface ExportControllerInterface {

	void export();

	void changeExportFileType(String expType);

	void changeExportArea(String areaType);

	void changeExportInterval(int start, int end);

	void changeExportUri(String uri);

}

package de.melvodex.techfak.scie.document_import;

import java.io.IOException;
import java.io.InputStream;

import org.apache.uima.jcas.JCas;

/**
 * An abstract class for importing documents.
 */
public abstract class DocumentImporter {
	/** The InputStream to import. */
	protected InputStream input;
	/** The target for the data which is read. */
	protected JCas target;

	/**
	 * Create a new DocumentImporter for input and target.
	 * @param input  the input  to be imported.
	 * @param target the target of the import.
	 */
	public DocumentImporter(InputStream input, JCas target) {
		// Both are stored as given and are not read until doImport. Nothing here closes the
		// stream.
		this.input = input;
		this.target = target;
	}

	/**
	 * Do the import.
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public abstract void doImport() throws IOException;
}

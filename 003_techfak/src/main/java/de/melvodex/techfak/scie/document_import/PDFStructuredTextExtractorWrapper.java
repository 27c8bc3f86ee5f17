package de.melvodex.techfak.scie.document_import;

import de.melvodex.techfak.scie.annotators.structure.StructureAnnotator;
import de.melvodex.techfak.scie.pdfextractor.PDFStructuredTextExtractor;
import de.melvodex.techfak.scie.pdfextractor.structure.Document;

import java.io.IOException;
import java.io.InputStream;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.jcas.JCas;

/**
 * A DocumentImporter for PDF files.
 */
public class PDFStructuredTextExtractorWrapper extends DocumentImporter {
	/**
	 * Create a new PDFStructuredTextExtractorWrapper for input and target.
	 * @param input  the input  to be imported.
	 * @param target the target of the import.
	 */
	public PDFStructuredTextExtractorWrapper(InputStream input, JCas target) {
		super(input, target);
	}

	/**
	 * Do the import.
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	@Override
	public void doImport() throws IOException {
		PDFStructuredTextExtractor textExtractor = new PDFStructuredTextExtractor(input);
		Document outDoc = textExtractor.doImport();
		String docText = outDoc.indexedToString(0);
		// The text is set before annotating, because StructureAnnotator works on target and its
		// annotations span this text.
		target.setDocumentText(docText);

		// Annotate Headings, Paragraphs, etc
		StructureAnnotator structureAnnotator = new StructureAnnotator(outDoc);
		try {
			structureAnnotator.process(target);
		} catch (AnalysisEngineProcessException ex) {
			// The analysis exception is wrapped so callers of doImport only have to handle
			// IOException.
			throw new IOException(ex);
		}
	}
}

/*
 * Copies a layout tree from the PDF extractor into CAS annotations. Pages, text blocks and
 * paragraphs each become a matching annotation, and each text run can add Strong, Emphasized,
 * Superscript or Subscript annotations based on its font name and vertical alignment. The Document
 * is supplied at construction and its offsets are used unchanged. Each instance therefore
 * describes one extracted document, and its offsets must match the text of the CAS it processes.
 */
package de.melvodex.techfak.scie.annotators.structure;

import de.melvodex.techfak.isy.lppba.descriptors.DocumentPage;
import de.melvodex.techfak.isy.lppba.descriptors.Emphasized;
import de.melvodex.techfak.isy.lppba.descriptors.Strong;
import de.melvodex.techfak.isy.lppba.descriptors.Subscript;
import de.melvodex.techfak.isy.lppba.descriptors.Superscript;
import de.melvodex.techfak.scie.pdfextractor.structure.Document;
import de.melvodex.techfak.scie.pdfextractor.structure.Page;
import de.melvodex.techfak.scie.pdfextractor.structure.Paragraph;
import de.melvodex.techfak.scie.pdfextractor.structure.Text;
import de.melvodex.techfak.scie.pdfextractor.structure.TextBlock;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

public class StructureAnnotator extends JCasAnnotator_ImplBase {

  /**
   * The extracted structure whose offsets become annotations in every CAS passed to process.
   */
  private final Document doc;

  public StructureAnnotator(Document doc) {
    this.doc = doc;
  }

  @Override
  public void process(JCas jcas) throws AnalysisEngineProcessException {

    for(Page page : doc.content){
      DocumentPage uimaPage = new DocumentPage(jcas, page.getBegin(), page.getEnd());
      uimaPage.setPageNumber(page.getPageNumber());
      uimaPage.addToIndexes();

      for(TextBlock block : page.content){
        de.melvodex.techfak.isy.lppba.descriptors.TextBlock uimaBlock = new de.melvodex.techfak.isy.lppba.descriptors.TextBlock(
            jcas,
            block.getBegin(),
            block.getEnd()
        );
        // Later, HeaderAnnotator reads this value to score blocks as headers.
        uimaBlock.setRelativeFontSize(block.getRelativeFontSize());
        uimaBlock.addToIndexes();

        for(Paragraph par : block.content){
          de.melvodex.techfak.isy.lppba.descriptors.Paragraph uimaPar = new de.melvodex.techfak.isy.lppba.descriptors.Paragraph(
              jcas,
              par.getBegin(),
              par.getEnd()
          );
          uimaPar.addToIndexes();

          for(Text text : par.content){
            // Runs without a font name get no style annotation, but their vertical alignment is
            // still checked.
            if(text.getFontName() != null){
              String fontName = text.getFontName().toLowerCase();
              // This is a case-insensitive substring test, so a font named like "Times-BoldItalic"
              // yields both Strong and Emphasized.
              if(fontName.contains("bold")){
                Strong strong = new Strong(jcas, text.getBegin(), text.getEnd());
                strong.addToIndexes();
              }
              if(fontName.contains("italic")){
                Emphasized em = new Emphasized(jcas, text.getBegin(), text.getEnd());
                em.addToIndexes();
              }
            }
            // Only superscript and subscript alignments add an annotation; any other alignment
            // adds nothing.
            switch(text.getVerticalAlignment()){
              case SUPERSCRIPT:
                Superscript superscript = new Superscript(jcas, text.getBegin(), text.getEnd());
                superscript.addToIndexes();
                break;
              case SUBSCRIPT:
                Subscript subscript = new Subscript(jcas, text.getBegin(), text.getEnd());
                subscript.addToIndexes();
                break;
            }

          }

        }
      }
    }

  }
}

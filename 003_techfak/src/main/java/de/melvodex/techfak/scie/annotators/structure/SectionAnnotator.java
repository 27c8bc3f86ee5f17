/*
 * Turns consecutive Header annotations into Section annotations. Each section starts at a header
 * and ends at the last TextBlock lying between that header and the next one. The final header's
 * section runs to the end of the document text, whether or not blocks follow it.
 */
package de.melvodex.techfak.scie.annotators.structure;

import de.melvodex.techfak.isy.lppba.descriptors.Header;
import de.melvodex.techfak.isy.lppba.descriptors.Section;
import de.melvodex.techfak.isy.lppba.descriptors.TextBlock;
import de.melvodex.techfak.scie.util.CachedJCasUtil;

import java.util.Collection;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class SectionAnnotator extends JCasAnnotator_ImplBase {

  @Override
  public void process(JCas jcas) throws AnalysisEngineProcessException {
    Collection<Header> headers = JCasUtil.select(jcas, Header.class);
    CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
    // Each loop iteration closes the section of the previous header, so the section for the last
    // header is added after the loop.
    Header lastHeader = null;
    for(Header header : headers){
      if(lastHeader != null){
        // Only blocks lying wholly between the end of the previous header and the start of the
        // current one count.
        List<TextBlock> blocks = jcasUtil.selectCovered(TextBlock.class, lastHeader.getEnd(), header.getBegin());
        // A header followed by another header with no block in between gets no section.
        if(!blocks.isEmpty()){
          Section section = new Section(
            jcas,
            lastHeader.getBegin(),
            blocks.get(blocks.size()-1).getEnd()
          );
          section.setHeader(lastHeader);
          section.addToIndexes();
        }
      }
      lastHeader = header;
    }
    //Add section of last header up to the end of the text:
    if(lastHeader != null){
      // The section for the last header ends at the text length, not at a TextBlock.
      int textEnd = jcas.getDocumentText().length();
      Section lastSection = new Section(
          jcas,
          lastHeader.getBegin(),
          textEnd
      );
      lastSection.setHeader(lastHeader);
      lastSection.addToIndexes();
    }
  }
}

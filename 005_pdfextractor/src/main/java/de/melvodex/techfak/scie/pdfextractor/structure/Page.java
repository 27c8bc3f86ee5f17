/*
 * Holds a page's text blocks, renders them with a blank line between blocks, and records the
 * page's span in the document text during indexedToString. The page number is stored but takes no
 * part in equality, hashing or any of the rendering here.
 */
package de.melvodex.techfak.scie.pdfextractor.structure;

import java.util.ArrayList;
import java.util.Objects;

public class Page extends LineSegment
{
    public final ArrayList<TextBlock> content = new ArrayList<>();
    private int pageNumber;

    public int getPageNumber()
    {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber)
    {
        this.pageNumber = pageNumber;
    }

    @Override
    public int hashCode()
    {
        int hash = 7;
        hash = 53 * hash + Objects.hashCode(this.content);
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Page other = (Page) obj;
        if (!Objects.equals(this.content, other.content))
            return false;
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder output = new StringBuilder();
               
        for (int i = 0; i < content.size(); ++i)
        {
            output.append(content.get(i).toString());
            if (i < (content.size() - 1))
            {
                output.append("\n\n"); //between text blocks
            }
        }
        return output.toString();
    }

    /**
     * The offset advances by each block's returned length plus two for the separator, mirroring
     * toString. For example, blocks of length 10 and 7 starting at 100 give spans 100-110 and
     * 112-119, and the page ends at 119. With no blocks, begin and end both equal the start index.
     */
    public String indexedToString(int currentIdx)
    {
        setBegin(currentIdx);
        
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < content.size(); ++i)
        {
            String blockStr = content.get(i).indexedToString(currentIdx);
            output.append(blockStr);
            currentIdx += blockStr.length();
            
            if (i < (content.size() - 1))
            {
                output.append("\n\n"); //between text blocks
                currentIdx += 2; //between text blocks
            }
        }
        
        setEnd(currentIdx);
        return output.toString();
    }
    
    /**
     * The Page element is indented one tab so it sits inside Document; the XML of the child blocks
     * is joined with single newlines.
     */
    public String toXML()
    {
        StringBuilder output = new StringBuilder();
        output.append("\t<Page>\n");
               
        for (int i = 0; i < content.size(); ++i)
        {
            output.append(content.get(i).toXML());
            if (i < (content.size() - 1))
            {
                output.append("\n"); //between text blocks
            }
        }
        output.append("\n\t</Page>");
        
        return output.toString();
    }
}

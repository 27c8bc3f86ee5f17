/*
 * Root of the structure tree: holds pages and renders them as plain text, as indexed plain text,
 * or as nested XML. indexedToString walks down through Page, TextBlock, Paragraph and Text in the
 * same order, passing along a running character offset so each node stores its own begin and end
 * within the full text. Equality and hashing look only at the content list.
 */
package de.melvodex.techfak.scie.pdfextractor.structure;

import java.util.ArrayList;
import java.util.Objects;

public class Document extends LineSegment
{
    public final ArrayList<Page> content = new ArrayList<>();

    @Override
    public int hashCode()
    {
        int hash = 7;
        hash = 83 * hash + Objects.hashCode(this.content);
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Document other = (Document) obj;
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
                output.append("\n\n\n"); //between pages
            }
        }
        return output.toString();
    }

    /**
     * The offsets are counted from the returned strings, so this output must match toString
     * exactly. For example, two pages of length 40 and 25 starting at 0 get spans 0-40 and 43-68,
     * and the document ends at 68.
     */
    public String indexedToString(int currentIdx)
    {
        setBegin(currentIdx);
        
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < content.size(); ++i)
        {
            String pageStr = content.get(i).indexedToString(currentIdx);
            output.append(pageStr);
            currentIdx += pageStr.length();
            
            if (i < (content.size() - 1))
            {
                output.append("\n\n\n"); //between pages
                currentIdx += 3; //between pages
            }
        }
        
        setEnd(currentIdx);
        return output.toString();
    }
    
    public String toXML()
    {
        StringBuilder output = new StringBuilder();
        output.append("<Document>\n");
               
        for (int i = 0; i < content.size(); ++i)
        {
            output.append(content.get(i).toXML());
            if (i < (content.size() - 1))
            {
                output.append("\n"); //between pages
            }
        }
        output.append("\n</Document>");
        
        return output.toString();
    }
}

/*
 * Holds the Text items of one paragraph, joined by single spaces as words, and renders them as
 * plain text, as indexed text, or as XML at three tabs of indentation. Only the content list takes
 * part in equality and hashing.
 */
package de.melvodex.techfak.scie.pdfextractor.structure;

import java.util.ArrayList;
import java.util.Objects;

public class Paragraph extends LineSegment
{
    public final ArrayList<Text> content = new ArrayList<>();

    @Override
    public int hashCode()
    {
        int hash = 5;
        hash = 61 * hash + Objects.hashCode(this.content);
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Paragraph other = (Paragraph) obj;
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
                output.append(' '); //word separator
            }
        }   
        
        return output.toString();
    }
    
    /**
     * Each Text's indexedToString receives the current offset, which then moves forward by that
     * string's length plus one for the space. For example, "ab" and "cd" starting at 10 put the
     * second text's start at 13 and the paragraph end at 15, which equals 10 plus the length of
     * "ab cd".
     */
    public String indexedToString(int currentIdx)
    {
        setBegin(currentIdx);
        
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < content.size(); ++i)
        {
            String textStr = content.get(i).indexedToString(currentIdx);
            output.append(textStr);
            currentIdx += textStr.length();
            
            if (i < (content.size() - 1))
            {
                output.append(' '); //word separator
                ++currentIdx; //word separator
            }
        }
        
        setEnd(currentIdx);
        return output.toString();
    }
    
    /**
     * Children are joined by newlines with no trailing one, because the closing tag supplies its
     * own leading newline.
     */
    public String toXML()
    {
        
        StringBuilder output = new StringBuilder();
        output.append("\t\t\t<Paragraph>\n");
               
        for (int i = 0; i < content.size(); ++i)
        {
            output.append(content.get(i).toXML());
            if (i < (content.size() - 1))
            {
                output.append("\n"); // between text
            }
        }
        output.append("\n\t\t\t</Paragraph>");
        
        return output.toString();
    }
}

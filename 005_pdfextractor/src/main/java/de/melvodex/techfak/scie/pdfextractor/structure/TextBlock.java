/*
 * Groups paragraphs together with a relative font size, which is written only as an XML attribute.
 * Plain and indexed output indent every paragraph with a tab and separate paragraphs with a blank
 * line. Equality and hashing ignore the font size and compare only the paragraphs.
 */
package de.melvodex.techfak.scie.pdfextractor.structure;

import java.util.ArrayList;
import java.util.Objects;

public class TextBlock extends LineSegment
{
    public final ArrayList<Paragraph> content = new ArrayList<>();
    private double relativeFontSize;

    public double getRelativeFontSize()
    {
        return relativeFontSize;
    }

    public void setRelativeFontSize(double relativeFontSize)
    {
        this.relativeFontSize = relativeFontSize;
    }

    @Override
    public int hashCode()
    {
        int hash = 5;
        hash = 67 * hash + Objects.hashCode(this.content);
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final TextBlock other = (TextBlock) obj;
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
            output.append('\t');
            output.append(content.get(i).toString());
            if (i < (content.size() - 1))
            {
                output.append("\n\n"); //between paragraphs
            }
        }
        
        return output.toString();
    }

    /**
     * The tab is counted before the paragraph is called, so a paragraph's stored begin excludes
     * its indentation while the block's begin includes it. For example, starting at 50, paragraphs
     * of length 8 and 4 get begins 51 and 62, and the block ends at 66.
     */
    public String indexedToString(int currentIdx)
    {
        setBegin(currentIdx);
        
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < content.size(); ++i)
        {
            output.append('\t'); //indentation
            ++currentIdx;
            
            String parStr = content.get(i).indexedToString(currentIdx);
            output.append(parStr);
            currentIdx += parStr.length();
            
            if (i < (content.size() - 1))
            {
                output.append("\n\n"); //between paragraphs
                currentIdx += 2;
            }
        }
        
        setEnd(currentIdx);
        return output.toString();
    }
    
    public String toXML()
    {
        //TextBlock attributes
        StringBuilder output = new StringBuilder();
        
        // Double.toString writes the value as it is, e.g. 1.5 or 1.0E10, inside the quoted
        // attribute.
        output.append("\t\t<TextBlock RELATIVE_FONT_SIZE=\"");
        output.append(Double.toString(relativeFontSize));
        output.append("\">\n");
               
        for (int i = 0; i < content.size(); ++i)
        {
            output.append(content.get(i).toXML());
            if (i < (content.size() - 1))
            {
                output.append("\n"); //between paragraphs
            }
        }
        output.append("\n\t\t</TextBlock>");
        
        return output.toString();
    }
}

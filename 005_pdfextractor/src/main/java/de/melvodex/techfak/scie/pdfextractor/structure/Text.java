/*
 * Represents a run of text with its font name, size and vertical alignment, as a line segment.
 * indexedToString records where the run falls in a larger assembled string. toXML emits one
 * indented Text element.
 */
package de.melvodex.techfak.scie.pdfextractor.structure;

public class Text extends LineSegment
{
    public enum VerticalAlignment
    {
        REGULAR, SUPERSCRIPT, SUBSCRIPT
    }

    private String text = "";
    private String fontName;
    private float fontSize;
    private VerticalAlignment verticalAlignment = VerticalAlignment.REGULAR;

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        // Null becomes empty, so text.length() and the escaping below never fail.
        this.text = text == null ? "" : text;
    }

    public String getFontName()
    {
        return fontName;
    }

    public void setFontName(String fontName)
    {
        this.fontName = fontName;
    }

    public float getFontSize()
    {
        return fontSize;
    }

    public void setFontSize(float fontSize)
    {
        this.fontSize = fontSize;
    }

    public VerticalAlignment getVerticalAlignment()
    {
        return verticalAlignment;
    }

    public void setVerticalAlignment(VerticalAlignment verticalAlignment)
    {
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public String toString()
    {
        return text;
    }

    public String indexedToString(int currentIdx)
    {
        // Stores the offsets through the inherited setters: a run "abc" at index 10 gets begin 10
        // and end 13. The caller advances its index by the returned length.
        setBegin(currentIdx);
        setEnd(currentIdx + text.length());
        return text;
    }

    public String toXML()
    {
        StringBuilder output = new StringBuilder();
        output.append("\t\t\t\t<Text FONT_NAME=\"");
        output.append(fontName);
        output.append("\" FONT_SIZE=\"");
        output.append(Float.toString(fontSize));
        output.append("\" VERTICAL_ALIGNMENT=\"");
        output.append(verticalAlignment);
        output.append("\">");
        // Escapes the ampersand first so that the ampersands in the entities added afterwards are
        // not escaped again. Only the element content is escaped, not the attribute values.
        output.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        output.append("</Text>");

        return output.toString();
    }
}

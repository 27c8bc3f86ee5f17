package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the net.obleria.schemas._2005.biotypes package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName must match the namespace and name in the XmlElementDecl of its factory method
     * below, or the element is not recognised when reading or writing.
     */
    private final static QName _AbstractAlignedDnaSequence_QNAME = new QName("http://schemas.obleria.net/2005/biotypes", "abstractAlignedDnaSequence");
    /**
     * Qualified name for the abstractPatternProfileMember element.
     */
    private final static QName _AbstractPatternProfileMember_QNAME = new QName("http://schemas.obleria.net/2005/biotypes", "abstractPatternProfileMember");
    private final static QName _AbstractAlignedSecondaryStructureSequence_QNAME = new QName("http://schemas.obleria.net/2005/biotypes", "abstractAlignedSecondaryStructureSequence");
    private final static QName _AbstractAlignedAminoAcidSequence_QNAME = new QName("http://schemas.obleria.net/2005/biotypes", "abstractAlignedAminoAcidSequence");
    private final static QName _AbstractAlignedRnaSequence_QNAME = new QName("http://schemas.obleria.net/2005/biotypes", "abstractAlignedRnaSequence");
    /**
     * Qualified name for the abstractAtom element, which T_AtomSequence refers to for its atom
     * list.
     */
    private final static QName _AbstractAtom_QNAME = new QName("http://schemas.obleria.net/2005/biotypes", "abstractAtom");
    private final static QName _AbstractAlignedRnaSecondaryStructureSequence_QNAME = new QName("http://schemas.obleria.net/2005/biotypes", "abstractAlignedRnaSecondaryStructureSequence");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: net.obleria.schemas._2005.biotypes
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link E_Attribute }
     * 
     */
    public E_Attribute createE_Attribute() {
        // Each create method returns a fresh, empty instance; nothing is shared or cached between
        // calls.
        return new E_Attribute();
    }

    /**
     * Create an instance of {@link T_MultipleAlignment }
     * 
     */
    public T_MultipleAlignment createT_MultipleAlignment() {
        // All fields of the new instance are unset until filled by the caller or by unmarshalling.
        return new T_MultipleAlignment();
    }

    /**
     * Create an instance of {@link T_AlignedAminoAcidSequence }
     * 
     */
    public T_AlignedAminoAcidSequence createT_AlignedAminoAcidSequence() {
        return new T_AlignedAminoAcidSequence();
    }

    /**
     * Create an instance of {@link T_PatternProfile }
     * 
     */
    public T_PatternProfile createT_PatternProfile() {
        return new T_PatternProfile();
    }

    /**
     * Create an instance of {@link E_Source }
     * 
     */
    public E_Source createE_Source() {
        return new E_Source();
    }

    /**
     * Create an instance of {@link T_Classification }
     * 
     */
    public T_Classification createT_Classification() {
        return new T_Classification();
    }

    /**
     * Create an instance of {@link T_Source }
     * 
     */
    public T_Source createT_Source() {
        return new T_Source();
    }

    /**
     * Create an instance of {@link T_PatternProfileMember }
     * 
     */
    public T_PatternProfileMember createT_PatternProfileMember() {
        // Plain instance; to place it in a document under its element name, wrap it with
        // createAbstractPatternProfileMember.
        return new T_PatternProfileMember();
    }

    /**
     * Create an instance of {@link T_Atom }
     * 
     */
    public T_Atom createT_Atom() {
        // Plain atom; wrap it with createAbstractAtom to give it the abstractAtom element name.
        return new T_Atom();
    }

    /**
     * Create an instance of {@link T_AlignedRnaSequence }
     * 
     */
    public T_AlignedRnaSequence createT_AlignedRnaSequence() {
        return new T_AlignedRnaSequence();
    }

    /**
     * Create an instance of {@link T_CrossRefType }
     * 
     */
    public T_CrossRefType createT_CrossRefType() {
        return new T_CrossRefType();
    }

    /**
     * Create an instance of {@link T_AlignedSecondaryStructureSequence }
     * 
     */
    public T_AlignedSecondaryStructureSequence createT_AlignedSecondaryStructureSequence() {
        return new T_AlignedSecondaryStructureSequence();
    }

    /**
     * Create an instance of {@link T_AtomContact }
     * 
     */
    public T_AtomContact createT_AtomContact() {
        return new T_AtomContact();
    }

    /**
     * Create an instance of {@link T_AlignedRnaSecondaryStructureSequence }
     * 
     */
    public T_AlignedRnaSecondaryStructureSequence createT_AlignedRnaSecondaryStructureSequence() {
        return new T_AlignedRnaSecondaryStructureSequence();
    }

    /**
     * Create an instance of {@link T_PatternBase }
     * 
     */
    public T_PatternBase createT_PatternBase() {
        return new T_PatternBase();
    }

    /**
     * Create an instance of {@link T_Pattern }
     * 
     */
    public T_Pattern createT_Pattern() {
        return new T_Pattern();
    }

    /**
     * Create an instance of {@link E_Mapping }
     * 
     */
    public E_Mapping createE_Mapping() {
        return new E_Mapping();
    }

    /**
     * Create an instance of {@link T_AlignedDnaSequence }
     * 
     */
    public T_AlignedDnaSequence createT_AlignedDnaSequence() {
        // Plain instance; createAbstractAlignedDnaSequence wraps it as an element.
        return new T_AlignedDnaSequence();
    }

    /**
     * Create an instance of {@link T_AtomSequence }
     * 
     */
    public T_AtomSequence createT_AtomSequence() {
        return new T_AtomSequence();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link T_AlignedDnaSequence }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.obleria.net/2005/biotypes", name = "abstractAlignedDnaSequence")
    public JAXBElement<T_AlignedDnaSequence> createAbstractAlignedDnaSequence(T_AlignedDnaSequence value) {
        // A null scope declares a global element, and the value is wrapped by reference, not
        // copied. A null value is passed through unchanged.
        return new JAXBElement<T_AlignedDnaSequence>(_AbstractAlignedDnaSequence_QNAME, T_AlignedDnaSequence.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link T_PatternProfileMember }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.obleria.net/2005/biotypes", name = "abstractPatternProfileMember")
    public JAXBElement<T_PatternProfileMember> createAbstractPatternProfileMember(T_PatternProfileMember value) {
        // Wraps the member under the abstractPatternProfileMember element name with global scope.
        return new JAXBElement<T_PatternProfileMember>(_AbstractPatternProfileMember_QNAME, T_PatternProfileMember.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link T_AlignedSecondaryStructureSequence }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.obleria.net/2005/biotypes", name = "abstractAlignedSecondaryStructureSequence")
    public JAXBElement<T_AlignedSecondaryStructureSequence> createAbstractAlignedSecondaryStructureSequence(T_AlignedSecondaryStructureSequence value) {
        // Same pattern: fixed element name, declared type, global scope, value taken as given.
        return new JAXBElement<T_AlignedSecondaryStructureSequence>(_AbstractAlignedSecondaryStructureSequence_QNAME, T_AlignedSecondaryStructureSequence.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link T_AlignedAminoAcidSequence }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.obleria.net/2005/biotypes", name = "abstractAlignedAminoAcidSequence")
    public JAXBElement<T_AlignedAminoAcidSequence> createAbstractAlignedAminoAcidSequence(T_AlignedAminoAcidSequence value) {
        // Same pattern for the aligned amino acid sequence element.
        return new JAXBElement<T_AlignedAminoAcidSequence>(_AbstractAlignedAminoAcidSequence_QNAME, T_AlignedAminoAcidSequence.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link T_AlignedRnaSequence }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.obleria.net/2005/biotypes", name = "abstractAlignedRnaSequence")
    public JAXBElement<T_AlignedRnaSequence> createAbstractAlignedRnaSequence(T_AlignedRnaSequence value) {
        // Same pattern for the aligned RNA sequence element.
        return new JAXBElement<T_AlignedRnaSequence>(_AbstractAlignedRnaSequence_QNAME, T_AlignedRnaSequence.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link T_Atom }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.obleria.net/2005/biotypes", name = "abstractAtom")
    public JAXBElement<T_Atom> createAbstractAtom(T_Atom value) {
        // Gives a T_Atom the abstractAtom element name so it can be marshalled on its own.
        return new JAXBElement<T_Atom>(_AbstractAtom_QNAME, T_Atom.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link T_AlignedRnaSecondaryStructureSequence }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.obleria.net/2005/biotypes", name = "abstractAlignedRnaSecondaryStructureSequence")
    public JAXBElement<T_AlignedRnaSecondaryStructureSequence> createAbstractAlignedRnaSecondaryStructureSequence(T_AlignedRnaSecondaryStructureSequence value) {
        // Same pattern for the aligned RNA secondary structure sequence element.
        return new JAXBElement<T_AlignedRnaSecondaryStructureSequence>(_AbstractAlignedRnaSecondaryStructureSequence_QNAME, T_AlignedRnaSecondaryStructureSequence.class, null, value);
    }

}

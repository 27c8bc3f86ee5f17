/**
 * Stand-in for the JAXB binding of the AlignmentML schema (HOBIT, 2006-06-02), outside code that
 * no registry serves; written from the calls of RAEDA (001_de) only. The amino-acid sequence
 * type comes from 001_de's own net.obleria.schemas._2005.biotypes binding.
 */
@XmlSchema(namespace = "http://hobit.sourceforge.net/xsds/20060602/alignmentML", elementFormDefault = XmlNsForm.QUALIFIED)
package net.sourceforge.hobit.xsds._20060602.alignmentml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

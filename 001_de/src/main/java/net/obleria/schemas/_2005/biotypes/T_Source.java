package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for source complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "source")
public class T_Source {

}

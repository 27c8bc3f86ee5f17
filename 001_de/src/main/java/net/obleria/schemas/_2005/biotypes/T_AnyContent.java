package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anyContent complex type: base of elements that carry
 * free content (E_Mapping, T_PatternBase).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anyContent")
public class T_AnyContent {

}

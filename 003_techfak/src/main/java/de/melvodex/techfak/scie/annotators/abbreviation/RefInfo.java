/*
 * Pairs a matched node name with its node handle so searchAbbreviation can build a DictionaryMatch
 * from them.
 */
package de.melvodex.techfak.scie.annotators.abbreviation;

import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.NodeName;

public class RefInfo {
    public NodeName name;
    public NodeHandle handle;
    
    public RefInfo(NodeName name, NodeHandle handle) {
        this.name = name;
        this.handle = handle;
    }
}

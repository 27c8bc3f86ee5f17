package de.melvodex.techfak.scie.configuration;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * This class represents a set of configuration variables grouped into different
 * configuration sets. 
 * 
 * A configuration set acts as a namespace or category for configuration entries.
 * Within each configuration set, entries are uniquely identified by their
 * name (or key).
 * 
 * Each configuration entry has to be registered before it can be used. Therefore
 * a default value can be specified.
 */
public class Configuration {
    /**
     * Set names and keys are stored lowercased; registrations and stored values are kept in
     * separate maps under the same set name.
     */
    private final Map<String, Map<String, ConfigurationEntry>>
        configurationSets = new HashMap<String, Map<String, ConfigurationEntry>>();
    private final Map<String, Map<String, String>>
        valueSets = new HashMap<String, Map<String, String>>();
    
    /**
     * Registers a set of new valid configuration options (configuration set).
     * 
     * @param name      The name of the configuration set
     * @param entries   The collection of all configuration entries
     */
    public void registerConfigurationSet(String name, Collection<ConfigurationEntry> entries) {
        // Set names are case-insensitive; registering the same name twice throws.
        name = name.toLowerCase();
        if (configurationSets.containsKey(name)) {
            throw new RuntimeException("The configuration set with the name \"" 
                    + name + "\" was already registered!");
        }
        
        Map<String, ConfigurationEntry> entryMap = new HashMap<>();
        configurationSets.put(name, entryMap);
        
        for (ConfigurationEntry entry : entries) {
            // If two entries share a key, the later one replaces the earlier.
            entryMap.put(entry.getKey(), entry);
        }
    }
    
    /**
     * Convenience method for registering a set of new valid configuration options (configuration set).
     * 
     * @param name      The name of the configuration set
     * @param entries   The array of all configuration entries
     */
    public void registerConfigurationSet(String name, ConfigurationEntry[] entries) {
        registerConfigurationSet(name, Arrays.asList(entries));
    }
    
    /**
     * Expects set and key already lowercased; returns null if either is not registered.
     */
    private ConfigurationEntry getConfigurationEntry(String set, String key) {
        final Map<String, ConfigurationEntry> entryMap = configurationSets.get(set);
        if (entryMap != null) {
            return entryMap.get(key);
        }
        return null;
    }

    /**
     * Returns the value of the given configuration option (key).
     * 
     * @param set   The name of the corresponding configuration set
     * @param key   The name of the configuration option
     * @return      The value of the given configuration option or NULL if the 
     *              entry is not registered. 
     */
    public String getValue(String set, String key) {
        set = set.toLowerCase();
        key = key.toLowerCase();
        
        final ConfigurationEntry entry = getConfigurationEntry(set, key);
        if (entry != null) {
            final Map<String, String> valueMap = valueSets.get(set);
            // containsKey rather than a null check, so an explicitly stored null is returned
            // instead of the default.
            if (valueMap != null && valueMap.containsKey(key)) {
                return valueMap.get(key);
            } else {
                // Return the default value ...
                return entry.getDefault();
            }
        } else {
            return null;
        }
    }

    /**
     * Sets the value for the given configuration option. If the configuration 
     * set or the configuration option is not registered, the option is ignored
     * and the method returns false. Otherwise, the value is checked with the
     * validity checker of the configuration option.
     * 
     * @param set   The name of the corresponding configuration set
     * @param key   The name of the configuration option
     * @param value The value of the configuration option
     * @return      True if the specified configuration option is registered
     *              and the value was stored.
     * @throws      ValidityException if the value is not valid for the given key
     */
    public boolean setValue(String set, String key, String value) throws ValidityException {
        set = set.toLowerCase();
        key = key.toLowerCase();
        
        final ConfigurationEntry entry = getConfigurationEntry(set, key);
        if (entry != null) {
            // An invalid value throws and leaves any earlier stored value in place.
            if (!entry.isValid(value)) {
                throw new ValidityException(key, value, "Configuration set: " + set);
            }
            // The value map for a set is only created when its first value is stored.
            Map<String, String> valueMap = valueSets.get(set);
            if (valueMap == null) {
                valueMap = new HashMap<String, String>();
                valueSets.put(set, valueMap);
            }
            valueMap.put(key, value);
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns a view, not a copy; the name is lowercased later on each access, and an unregistered
     * name just yields null and false.
     */
    public ConfigurationSet getSet(String set) {
        return new ConfigurationSet(set, this);
    }
    
    /**
     * Clears registrations too, so sets must be registered again before any value can be read or
     * set.
     */
    public void reset() {
        configurationSets.clear();
        valueSets.clear();
    }
    
    /**
     * Nesting depth: outside <configuration>, directly inside it, or inside a set element.
     */
    private static enum XMLParserState {
        stateTopLevel,
        stateRootNode,
        stateSet,
    };
    
    /**
     * Expects <configuration><set><key>value</key>...</set></configuration>. Keys that are not
     * registered are skipped because setValue returns false; an invalid value throws and stops
     * parsing, keeping the values already applied.
     */
    private void parseXMLStream(XMLStreamReader parser) 
            throws XMLStreamException, ValidityException {
        
        String currentSet = null;
        XMLParserState state = XMLParserState.stateTopLevel;
        
        while (parser.hasNext()) {
            // Cursor style: the current event is handled first and the parser is advanced at the
            // end of the loop.
            final int eventType = parser.getEventType();
            String tagName = "";
            if (eventType == XMLStreamConstants.START_ELEMENT 
                    || eventType == XMLStreamConstants.END_ELEMENT) {
                tagName = parser.getLocalName();
            }
            switch(eventType) {
                case XMLStreamConstants.START_ELEMENT:
                    switch(state) {
                        case stateTopLevel:
                            if ("configuration".equals(tagName)) {
                                state = XMLParserState.stateRootNode;
                            }
                            break;
                        case stateRootNode:
                            currentSet = tagName;
                            state = XMLParserState.stateSet;
                            break;
                        case stateSet:
                            String key = tagName;
                            // getElementText needs a text-only element and leaves the cursor on
                            // its END_ELEMENT.
                            String value = parser.getElementText();
                            setValue(currentSet, key, value);
                            
                            break;
                    }
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    switch(state) {
                        case stateRootNode:
                            if ("configuration".equals(tagName)) {
                                state = XMLParserState.stateTopLevel;
                            }
                            break;
                        case stateSet:
                            if (currentSet.equals(tagName)) {
                                currentSet = null;
                                state = XMLParserState.stateRootNode;
                            }
                            break;
                    }
                    break;
                case XMLStreamConstants.END_DOCUMENT:
                    parser.close();
                    break;
            }
            // getElementText() already advanced the parser past the element
            if(parser.getEventType() == eventType) {
                parser.next();
            }
        }

    }

    
    /**
     * Writes only stored values, not defaults, in HashMap order. Set and key names become element
     * names, so they must be valid XML names. The writer is flushed but not closed, leaving the
     * stream to the caller.
     */
    private void writeXMLStream(XMLStreamWriter writer) throws XMLStreamException {
        writer.writeStartDocument();
        writer.writeStartElement("configuration");
        
        for (String set : valueSets.keySet()) {
            writer.writeStartElement(set);
            final Map<String, String> valueMap = valueSets.get(set);
            for (String key : valueMap.keySet()) {
                writer.writeStartElement(key);
                writer.writeCharacters(valueMap.get(key));
                writer.writeEndElement();
            }
            writer.writeEndElement();
        }
        
        writer.writeEndElement();
        writer.writeEndDocument();
        writer.flush();
    }

    public void loadXMLConfiguration(InputStream is) throws ValidityException {
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // DTDs and external entities are turned off so the file cannot pull in outside
            // content.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            // The caller keeps ownership of the stream; XMLStreamReader.close does not close it.
            parseXMLStream(factory.createXMLStreamReader(is));
        } catch (XMLStreamException ex) {
            // Values set before a parse error stay in place.
            throw new ValidityException("Error while parsing XML stream: " + ex.getMessage());
        }
    }

    public void storeXMLConfiguration(OutputStream os) {
        try {
            XMLOutputFactory factory = XMLOutputFactory.newInstance();
            writeXMLStream(factory.createXMLStreamWriter(os));
        } catch (XMLStreamException ex) {
            throw new RuntimeException("Error while writing XML stream");
        }
    }
    
    /**
     * SHA-1 over stored values only, so defaults do not change the hash.
     */
    public String configurationHash() {
        MessageDigest dig = null;
        try {
            dig = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
        for (String setKey : valueSets.keySet()) {
            final Map<String, String> setEntries = valueSets.get(setKey);
            // A set whose value map is empty contributes nothing, not even its name.
            if (setEntries.isEmpty()) continue;
            dig.update(setKey.getBytes());
            for (String key : setEntries.keySet()) {
                dig.update(key.getBytes());
                dig.update(setEntries.get(key).getBytes());
            }
        }
        
        final byte[] buf = dig.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte c : buf) {
            // Bytes below 0x10 give a single digit (0x0a becomes "a"), so the result is 20 to 40
            // characters long.
            hexString.append(Integer.toHexString(0xFF & c));
        }
        return hexString.toString();
    }

}

package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for crossRefType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "crossRefType", propOrder = {"databaseName", "entryID", "databaseURL", "lsid"})
public class T_CrossRefType {

    // With field access and no annotations, each field binds to a child element named after it.
    // When propOrder is given, JAXB requires it to list every mapped property. Elements are
    // written in propOrder order, not field order.
    protected String databaseName;
    protected String entryID;
    protected String databaseURL;
    protected String lsid;

    /**
     * Gets the value of the databaseName property.
     *
     * @return possible object is {@link String }
     */
    public String getDatabaseName() {
	// Returns null when the element was absent. There is no "##missing" fallback here, unlike the
	// version and date getters.
	return databaseName;
    }

    /**
     * Sets the value of the databaseName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDatabaseName(String value) {
	this.databaseName = value;
    }

    /**
     * Returns true if {@link #getDatabaseName()} is not null.
     */
    public boolean isSetDatabaseName() {
	return (this.databaseName != null);
    }

    /**
     * Gets the value of the entryID property.
     *
     * @return possible object is {@link String }
     */
    public String getEntryID() {
	return entryID;
    }

    /**
     * Sets the value of the entryID property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEntryID(String value) {
	this.entryID = value;
    }

    /**
     * Returns true if {@link #getEntryID()} is not null.
     */
    public boolean isSetEntryID() {
	return (this.entryID != null);
    }

    /**
     * Gets the value of the databaseURL property.
     *
     * @return possible object is {@link String }
     */
    public String getDatabaseURL() {
	return databaseURL;
    }

    /**
     * Sets the value of the databaseURL property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDatabaseURL(String value) {
	this.databaseURL = value;
    }

    /**
     * Returns true if {@link #getDatabaseURL()} is not null.
     */
    public boolean isSetDatabaseURL() {
	return (this.databaseURL != null);
    }

    /**
     * Gets the value of the lsid property.
     *
     * @return possible object is {@link String }
     */
    public String getLsid() {
	return lsid;
    }

    /**
     * Sets the value of the lsid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLsid(String value) {
	this.lsid = value;
    }

    /**
     * Returns true if {@link #getLsid()} is not null.
     */
    public boolean isSetLsid() {
	return (this.lsid != null);
    }

}

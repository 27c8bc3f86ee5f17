package de.melvodex.techfak.scie.ontology.driver;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents a handle to get access to a particular entity in a particular
 * database/ontology.
 *
 */
public abstract class Handle implements Comparable<Handle> {

  /**
   * Return a string unique for this handle.
   *
   * @return Unique string
   */
  public abstract String getUniqueName();

  @Override
  public String toString() {
    return getUniqueName();
  }

  @Override
  public boolean equals(Object o) {
    // Handles of different classes are never equal, even when their unique names match.
    if (o == null || o.getClass() != getClass())
      return false;
    final Handle h = (Handle) o;
    return StringUtils.equals(h.getUniqueName(), getUniqueName());
  }

  @Override
  public int hashCode() {
    // Consistent with equals. getUniqueName must not return null here or in compareTo.
    return getUniqueName().hashCode();
  }

  @Override
  public int compareTo(final Handle h) {
    // Orders by unique name alone, so handles of different classes are compared too.
    return getUniqueName().compareTo(h.getUniqueName());
  }
}

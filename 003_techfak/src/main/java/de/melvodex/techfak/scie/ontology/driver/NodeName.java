package de.melvodex.techfak.scie.ontology.driver;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a NodeName.
 *
 * Composed of a name and an optional type. The name's interpretation (and "identity")
 * is determined by the {@link ComparisonMode}.
 */
public final class NodeName {
  private final String name;
  private final String type;
  /**
   * Together with name and type, this decides equality, as the class comment states.
   */
  private final ComparisonMode comparisonMode;
  /**
   * Not part of equals or hashCode. Two names that differ only in this flag are equal.
   */
  private final boolean primary;

  /**
   * Constructs a new NodeName.
   *
   * @param name Name
   * @param type Name/ontology category
   * @param comparisonMode Name's interpretation method
   * @param primary Whether this is the node's primary name
   */
  public NodeName(final String name, final String type, final ComparisonMode comparisonMode,
                  final boolean primary) {
    this.name = name;
    this.type = type;
    this.comparisonMode = comparisonMode;
    this.primary = primary;
  }

  /**
   * Constructs a new NodeName.
   *
   * @param name Name
   * @param type Name/ontology category
   * @param comparisonMode Name's interpretation method
   */
  public NodeName(final String name, final String type, final ComparisonMode comparisonMode) {
    this(name, type, comparisonMode, false);
  }

  /**
   * Constructs a new NodeName with {@link ComparisonMode#FUZZY FUZZY} comparison.
   *
   * @param name Name
   * @param type Name/ontology category
   * @param primary Whether this is the primary name
   */
  public NodeName(final String name, final String type, final boolean primary) {
    this(name, type, ComparisonMode.FUZZY, primary);
  }

  /**
   * Constructs a new NodeName.
   *
   * @param name Name
   * @param comparisonMode Name's interpretation method
   * @param primary Whether this is the primary name
   */
  public NodeName(final String name, final ComparisonMode comparisonMode, final boolean primary) {
    this(name, null, comparisonMode, primary);
  }

  /**
   * Constructs a new NodeName with {@link ComparisonMode#FUZZY FUZZY} comparison.
   *
   * @param name Name
   * @param primary Whether this is the primary name
   */
  public NodeName(final String name, final boolean primary) {
    // The null is cast to String to pick the (String, String, boolean) overload. A bare null would
    // be ambiguous with the ComparisonMode overload.
    this(name, (String) null, primary);
  }

  /**
   * Constructs a new NodeName with {@link ComparisonMode#FUZZY FUZZY} comparison.
   *
   * @param name Name
   * @param type Name/ontology category
   */
  public NodeName(final String name, final String type) {
    this(name, type, ComparisonMode.FUZZY, false);
  }

  /**
   * Constructs a new NodeName with no type.
   *
   * @param name Name
   * @param comparisonMode Name's interpretation method
   */
  public NodeName(final String name, final ComparisonMode comparisonMode) {
    this(name, null, comparisonMode, false);
  }

  /**
   * Constructs a new NodeName with {@link ComparisonMode#FUZZY FUZZY} comparison
   * and no type.
   *
   * @param name Name
   */
  public NodeName(final String name) {
    // The cast to String chooses the type-taking overload, which yields FUZZY mode and no type.
    this(name, (String) null, false);
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public ComparisonMode getComparisonMode() {
    return comparisonMode;
  }

  /**
   * Whether this is the primary node name for a particular node.
   *
   * @return Primary name
   */
  public boolean isPrimary() {
    return primary;
  }

  @Override
  public String toString() {
    // Appends the type in brackets only when present. Name "heart" with type "organ" gives "heart
    // [organ]".
    return name + (type != null ? " [" + type + "]" : "");
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null || obj.getClass() != getClass())
      return false;
    final NodeName n = (NodeName) obj;
    // Null-tolerant comparison: two null names or two null types count as equal.
    return StringUtils.equals(name, n.name) && StringUtils.equals(type, n.type) &&
            comparisonMode == n.comparisonMode;
  }

  @Override
  public int hashCode() {
    // Leaves out primary, like equals, so equal names always hash alike.
    return new HashCodeBuilder().append(name).append(type).append(comparisonMode).toHashCode();
  }
}

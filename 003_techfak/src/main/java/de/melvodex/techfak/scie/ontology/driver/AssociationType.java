package de.melvodex.techfak.scie.ontology.driver;

/**
 * Represents the type of association between nodes.
 *
 * Used as bit flag.
 */
public enum AssociationType {
  /**
   * Each type is one distinct bit, so types can be OR-ed into a filter mask for getAssociations.
   */
  DEFAULT(1<<0),
  IS_A(1<<1),
  CONTAINS_A(1<<2),
  SYNONYM_OF(1<<3);

  private final int value;

  /**
   * Covers bits 0 to 15, which includes every type defined here.
   */
  public static final int ALL = 0xFFFF;

  private AssociationType(final int value) {
    this.value = value;
  }

  /**
   * Returns the type's integer value to be used as bit flag.
   *
   * @return Integer value of type
   */
  public int getValue() {
    return value;
  }

  /**
   * Returns the type that corresponds to the given integer type value or {@link #DEFAULT}.
   *
   * @param value Integer type value
   * @return Type with given integer value
   */
  public static AssociationType getType(final int value) {
    switch (value) {
      case 1: return DEFAULT;
      case 1<<1: return IS_A;
      case 1<<2: return CONTAINS_A;
      case 1<<3: return SYNONYM_OF;
      // A combined mask such as 6 (IS_A or CONTAINS_A) also lands here and becomes DEFAULT.
      default: return DEFAULT;
    }
  }

  /**
   * Returns the association type corresponding to the given string or {@code null}.
   *
   * @param type String representation of association type
   * @return Type with given string representation
   */
  public static AssociationType getType(String type) {
    // The input must not be null. Matching ignores case, so "IS_A" and "is_a" give the same type.
    type = type.toLowerCase();
    switch (type) {
      case "default": return DEFAULT;
      case "is_a": return IS_A;
      case "contains_a": return CONTAINS_A;
      case "synonym_of": return SYNONYM_OF;
    }
    return null;
  }
}

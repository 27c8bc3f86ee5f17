package de.melvodex.techfak.scie.ontology.driver;

/**
 * Defines the method that is used to compare node names of a particular ontology.
 */
public enum ComparisonMode {
  /** Fuzzy matching (default) */
  FUZZY(0),
  /** Compare converted name (lowercase, map some special letters) */
  SOFT(1),
  /** Compare cleaned name (lowercase, map some special letters, remove stop words and symbols) */
  CLEAN(2),
  /** Compare lowercase name */
  LOWERCASE(3),
  /** Compare names in original/unmodified form */
  STRICT(4),
  /**
   * Integer values must stay in step with both getMode switches when a mode is added.
   */
  NONE(5);

  private final int value;

  private ComparisonMode(final int value) {
    this.value = value;
  }

  /**
   * Returns the comparison mode's integer value.
   *
   * @return Integer value of comparison mode
   */
  public int getValue() {
    return value;
  }

  /**
   * Returns the comparison mode that corresponds to the given integer value or {@code null}.
   *
   * @param value Integer value
   * @return Mode with given integer value
   */
  public static ComparisonMode getMode(final int value) {
    // Unlike AssociationType.getType, an unknown value gives null rather than a default, so
    // callers must check for it.
    switch (value) {
      case 0: return FUZZY;
      case 1: return SOFT;
      case 2: return CLEAN;
      case 3: return LOWERCASE;
      case 4: return STRICT;
      case 5: return NONE;
      default: return null;
    }
  }

  /**
   * Returns the comparison mode corresponding to the given string or {@code null}.
   *
   * @param mode String representation of mode
   * @return Mode with given string representation
   */
  public static ComparisonMode getMode(String mode) {
    // The input must not be null. Matching ignores case, so "Fuzzy" gives FUZZY.
    mode = mode.toLowerCase();
    switch (mode) {
      case "fuzzy": return FUZZY;
      case "soft": return SOFT;
      case "clean": return CLEAN;
      case "lowercase": return LOWERCASE;
      case "strict": return STRICT;
      case "none": return NONE;
    }
    return null;
  }
}

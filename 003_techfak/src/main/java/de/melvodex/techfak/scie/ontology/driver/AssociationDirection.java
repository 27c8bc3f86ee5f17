package de.melvodex.techfak.scie.ontology.driver;

/**
 * Class representing the direction in which associations of a node shall be retrieved.
 */
public enum AssociationDirection {
  /** Only get associations from node/outgoing associations. */
  OUTBOUND,
  /** Only get associations to node/incoming associations. */
  INBOUND,
  /** Get all associated nodes. */
  BOTH;
}

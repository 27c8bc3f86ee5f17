package de.melvodex.techfak.jpredictor.motifs;

/**
 * Exception is raised whenever a cycle is found in a multi motif.
 */
@SuppressWarnings("serial")
public class CycleInMultiMotifExeption extends RuntimeException
{

  /**
   * Unchecked, so code building multi motifs need not declare it.
   */
  public CycleInMultiMotifExeption()
  {
    super();
  }

  public CycleInMultiMotifExeption(String s)
  {
    super(s);
  }
}

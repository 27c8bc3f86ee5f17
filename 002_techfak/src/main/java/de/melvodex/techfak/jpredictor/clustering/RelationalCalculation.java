package de.melvodex.techfak.jpredictor.clustering;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.operator.ICommunicator;
import de.melvodex.techfak.misc.MathTools;

import java.io.PrintStream;

/**Special variant of Clustering. Uniquely calculates and
   outputs the relations of all motifs.
 */
public class RelationalCalculation extends Clustering
{
  /**
     Constructs a clustering object with the given similarity
     measure objects for single and multi-motif alignment.

     @param comm Communicator object that defines the communication between
     the JPredictor and String objects.

     @param sma Based alignment object that defines how two single motifs
     are to be compared.

     @param mma Based alignment object that defines how two multi motifs
     (i.e. regular expressions of motifs) are to be compared.
     Nested motifs combinations are allowed, e.g.
     ((a,b),c) vs. ((x,y),z).
   */
  public RelationalCalculation(
                               ICommunicator comm,
                               SingleMotifAlignment sma,
                               MultiMotifAlignment mma)
    throws NullPointerException
  {
    super(
          comm,
          sma,
          mma);
  }

  boolean stopTest(
                   double medianStop,
                   int clusterStop)
  {
    // Always stopping means no clustering step ever runs.
    return true;
  }

  void initClustering()
  {
  }

  void clusterStep()
    throws IllegalStateException
  {
  }

  /**
   * This prints a tab-separated table: a header row starting with an empty cell, then one row per
   * motif.
   */
  void outputResults()
  {
    int len = consensus.size();
    PrintStream f = comm.out();

    f.print("\t");
    int i;

    for(i = 0; i < len - 1; i++)
      f.print(consensus.get(i) + "\t");
    f.println(consensus.get(i));

    for(i = 0; i < len; i++)
    {
      f.print(consensus.get(i));

      // Every ordered pair is aligned, including a motif with itself. Each unordered pair is
      // therefore computed twice.
      for(int j = 0; j < len; j++)
      {
        MotifAlignment ma =
          alignMotifs((Motif)consensus.get(i),
                      (Motif)consensus.get(j));

        // A failed alignment prints !err instead of a number.
        if(0 == ma.compute())
          f.print("\t" + MathTools.round2(ma.result(), 4));
        else
          f.print("\t!err");
      }
      
      f.println();
    }
  }
}

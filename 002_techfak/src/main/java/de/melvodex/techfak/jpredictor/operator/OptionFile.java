/*
 * Reads an INI-like option file into two motif lists and into communicator settings, and writes
 * motif lists and settings back in the same section and key=value syntax. recognize collects the
 * text of each section until the next header or end of file, then hands it to the parser for that
 * section: [Motif], [MultiMotif], [MultiMotifList] or [Sequence]. The motif parsers look up motifs
 * that are already in either list by name and add new ones to mld when usable, otherwise to mls,
 * so a section can only refer to motifs defined above it. recognize and writeSettings store the
 * communicator in a static field, and the private parsers report errors and verbose messages
 * through it. The write methods put single motifs first and nested MultiMotifs before the
 * MultiMotifs that contain them.
 */
package de.melvodex.techfak.jpredictor.operator;

import de.melvodex.techfak.jpredictor.motifs.DoubleMotif;
import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.MultiMotif;
import de.melvodex.techfak.jpredictor.motifs.PSPMotif;
import de.melvodex.techfak.jpredictor.motifs.PSSMotif;
import de.melvodex.techfak.jpredictor.motifs.RegularExpressionMotif;
import de.melvodex.techfak.misc.IOTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

/**
 * All members are static, and each call to recognize or writeSettings replaces the shared
 * communicator that the parsers report through.
 */
public class OptionFile {

  // local variables
  private static ICommunicator comm = null; // accessible within all

  // option file section names
  static String[] sectionNames = new String[] { "[Motif]", "[MultiMotif]", "[MultiMotifList]",
      "[Sequence]" };

  /**
   * Section indices are positions in sectionNames. SECTION_NONE stands for the text before the
   * first header, which recognize discards. SECTION_COUNT doubles as the "no header matched"
   * result of the header search in recognize.
   */
  static final int SECTION_NONE = -1;
  static final int SECTION_MOTIF = 0;
  static final int SECTION_MULTIMOTIF = 1;
  static final int SECTION_MMLIST = 2;
  static final int SECTION_SEQUENCE = 3;
  static final int SECTION_COUNT = 4;

  /**
   * Keys of the [Sequence] section, matched by index and case-insensitively in recognizeSequence.
   * writeSettings reuses indices 0 to 5; global_background and cutoff are only read.
   */
  static String[] sequenceParam = new String[] { "sequence_filename",
      "positive_training_set_filename", "negative_training_set_filename", "windowWidth",
      "windowShift", "sequenceLengthNormalization", "global_background", "cutoff" };


  /**
   * Recognizes a project file.
   * 
   * @return true if file was recognized, false otherwise.
   */
  public static boolean recognize(String filename, ICommunicator comm, MotifList mls, MotifList mld) {
    // Only recognizeSequence receives the communicator as a parameter, so the other recognize
    // methods depend on this assignment happening first.
    OptionFile.comm = comm;
    // c is the 1-based number of the line just read. actLine keeps the number of the current
    // section's header line, and each parser adds an element index to it to report file line
    // numbers.
    int c = 0;
    int actSect = SECTION_NONE;
    int actLine = 0; // destroyed by recognizeXXX
    String s = ""; // destroyed by recognizeXXX
    boolean end = false;

    // A null reader is treated as a missing file. This is the only path that returns false; parse
    // errors inside sections are reported but still end with true.
    BufferedReader f = IOTools.openFile(filename);
    if (f == null) {
      comm.err().println("Error! Option file '" + filename + "' was not found.");
      return false;
    }

    while (!end) {
      String l;

      try {
        l = f.readLine().trim();
      } catch (Exception e) { // catches also nullpointer exception
        l = null;
      }
      // At end of input the loop body runs once more with an empty line and end set, so the
      // section collected so far is still parsed.
      if (l == null) {
        l = "";
        end = true;
      }
      c++;
      // remove all comments after "#" or ";" or "//"
      int i;
      // The three comment markers are cut in this order, and each cuts the rest of the line.
      // Values therefore cannot contain '#', "//" or ';'; for example "name=a#b" becomes "name=a".
      if (-1 != (i = l.indexOf('#'))) {
        l = l.substring(0, i).trim();
      }
      if (-1 != (i = l.indexOf("//"))) {
        l = l.substring(0, i).trim();
      }
      if (-1 != (i = l.indexOf(';'))) {
        l = l.substring(0, i).trim();
      }

      // recognize section
      int nextSect;
      // When end is set this loop does not run and nextSect stays 0, not SECTION_COUNT. The code
      // then falls through to the switch and flushes the last section.
      for (nextSect = 0; !end && nextSect < SECTION_COUNT; nextSect++) {
        if (l.compareToIgnoreCase(sectionNames[nextSect]) == 0) {
          break;
        }
      }
      // no new section and not at end: collect line
      if (nextSect == SECTION_COUNT) {
        s = s + "\n" + l;
        continue;
      }

      // even if end() -> process last section
      switch (actSect) {
      case SECTION_MOTIF:
        recognizeMotif(s, mls, mld, actLine);
        break;
      case SECTION_MULTIMOTIF:
        recognizeMultiMotif(s, mls, mld, actLine);
        break;
      case SECTION_MMLIST:
        recognizeMultiMotifList(s, mls, mld, actLine);
        break;
      case SECTION_SEQUENCE:
        recognizeSequence(s, comm, actLine);
        break;
      case SECTION_NONE:
        // do nothing for first line
      }

      // Suppressed on the final pass, where l is the empty placeholder rather than a header.
      if (!end) {
        comm.ver().println(
            "Found section " + l + " starting in line " + c + ".");
      }
      // The header line is not collected. The new section's text starts empty and actLine is set
      // to the header's line number.
      s = ""; // reset string to collect section
      actSect = nextSect;
      actLine = c; // store line number for error output during next one
    }

    try {
      // Close failures are ignored; parsing is already complete at this point.
      f.close();
    } catch (IOException e) {
    }

    return true;
  }

  /**
   * Processes the content of the section [Sequence].
   * 
   * @param filecontent content of the section project file
   * @param comm communicator on which the data is set
   * @param line line number of section
   */
  private static void recognizeSequence(String filecontent, ICommunicator comm, int line) {
    int i;
    String[] s, x;
    double[] d;
    String name, h;

    if (filecontent == null) {
      return;
    }

    // parse sequence settings
    if (null != (s = filecontent.split("\n"))) {
      // c is both the array index and the line offset from the section header, so line + c is the
      // file line used in messages.
      for (int c = 0; c < s.length; c++) {
        // Skips blank lines, including the empty element 0 produced by the leading "\n".
        if (s[c] == null || s[c].length() < 1) {
          continue;
        }

        // get sequence parameter
        if (-1 == (i = s[c].indexOf('='))) {
          comm.err().println("Ignore line " + (line + c) + ".");
          continue;
        }

        // Splits at the first '=', so the value may itself contain '='. Both key and value are
        // trimmed.
        name = s[c].substring(0, i).trim();
        h = s[c].substring(i + 1).trim();
        if (sequenceParam[0].compareToIgnoreCase(name) == 0) {
          // The three sequence keys pass the value text unchanged together with the code 257.
          // writeSettings writes a sequence back only when its type is 256 or 257.
          comm.setSequence(h, 257);
        } else if (sequenceParam[1].compareToIgnoreCase(name) == 0) {
          comm.setPositiveTrainingSequence(h, 257);
        } else if (sequenceParam[2].compareToIgnoreCase(name) == 0) {
          comm.setNegativeTrainingSequence(h, 257);
        } else if (sequenceParam[3].compareToIgnoreCase(name) == 0) {
          // On a parse failure the previous width is kept. The verbose line below runs in both
          // cases and reports whatever the communicator now holds.
          try {
            comm.setSequenceWindowWidth(Integer.parseInt(h));
          } catch (NumberFormatException e) {
            comm.err().print(
                "Error in section [Sequence] starting in line " + line + "!\n"
                    + "Given window width '" + h + "' " + "not recognizable. Window width stays "
                    + comm.getSequenceWindowWidth() + ".\n");
          }
          comm.ver().println(
              "Sequence window width is set to " + comm.getSequenceWindowWidth()
                  + " (option file).");
        } else if (sequenceParam[4].compareToIgnoreCase(name) == 0) {
          try {
            comm.setSequenceWindowShift(Integer.parseInt(h));
          } catch (NumberFormatException e) {
            comm.err().print(
                "Error in section [Sequence] starting in line " + line + "!\n"
                    + "Given window shift '" + h + "' " + "not recognizable. Window shift stays "
                    + comm.getSequenceWindowShift() + ".\n");
          }
          comm.ver().println(
              "Sequence window shift value is set to " + comm.getSequenceWindowShift()
                  + " (option file).");
        } else if (sequenceParam[5].compareToIgnoreCase(name) == 0) {
          // Only "true" and "false", in any case, are accepted. Any other value leaves the setting
          // unchanged.
          if ("true".compareToIgnoreCase(h) == 0) {
            comm.setSequenceLengthNormalization(true);
          } else if ("false".compareToIgnoreCase(h) == 0) {
            comm.setSequenceLengthNormalization(false);
          } else {
            comm.err().print(
                "Error in section [Sequence] starting in line " + line + "!\n"
                    + "Argument '" + h + "' for " + "parameter '" + name + "' unknown! Continue "
                    + "...\n");
          }
        } else if (sequenceParam[6].compareToIgnoreCase(name) == 0) {
          // The value "uniform" gives 0.25 for each of the four entries. Any other value means the
          // four numbers come from the next line, which must not contain '='. c is advanced here
          // so the outer loop does not read that line again as a parameter.
          if ("uniform".compareToIgnoreCase(h) != 0) {
            c++;
            if (c == s.length || s[c] == null || -1 != s[c].indexOf('=')) {
              comm.err().print(
                  "Error! For attribute '" + h + "' in " + "line " + (line + c)
                      + " the next line with the " + "background distribution is missing.\n");
              continue;
            }
            // Lines were trimmed in recognize, so the first token is not empty. Only the first
            // four tokens are used; for example "0.3 0.2 0.2 0.3 x" gives {0.3, 0.2, 0.2, 0.3}.
            x = s[c].split("[ \t]+");
            if (x == null || x.length < 4) {
              comm.err().print(
                  "Error in line " + (line + c) + ": The " + "background distribution must have "
                      + "at least 4 " + "numbers.\n");
              continue;
            } else {
              d = new double[4];
              for (i = 0; i < 4; i++) {
                try {
                  d[i] = Double.parseDouble(x[i]);
                } catch (NumberFormatException e) {
                  comm.err().print(
                      "The assumed number '" + x[i] + "' in line " + (line + c) + " is not a "
                          + "number! It is set to zero.\n");
                  // An unparsable token becomes 0 instead of discarding the whole row.
                  d[i] = 0;
                }
              }
            }
          } else {
            d = new double[] { 0.25, 0.25, 0.25, 0.25 };
          }
          try {
            // Any exception from setGlobalBackground is reported, and the verbose echo below is
            // skipped.
            comm.setGlobalBackground(d);
          } catch (Exception e) {
            comm.err().print("The given background in line " + (line + c) + " is not valid.\n");
            continue;
          }
          // Reads the background back from the communicator, so the echo shows the stored values
          // rather than d.
          d = comm.getGlobalBackground();
          comm.ver().print(" New global background { " + d[0]);
          for (i = 1; i < d.length; i++) {
            comm.ver().print(", " + d[i]);
          }
          comm.ver().println(" }.");
        } else if (sequenceParam[7].compareToIgnoreCase(name) == 0) {
          try {
            // A malformed cutoff is reported and skipped. The verbose line still prints the
            // current cutoff.
            comm.setCutoff(Double.parseDouble(h));
          } catch (NumberFormatException e) {
            comm.err().print(
                "Error in section [Sequence] starting in line " + line + "!\n" + "Given cutoff '"
                    + h + "' " + "not recognizable. It is ignored.\n");
          }
          comm.ver().println("Cutoff is set to " + comm.getCutoff() + " (option file).");
        } else {
          // Unrecognised keys are reported and parsing continues with the next line.
          comm.err().print("Unknown parameter '" + name + "' " + "is ignored! Continue ... \n");
        }
      }
    }

  }

  /**
   * Processes the content of the section [MultiMotifList].
   * 
   * @param filecontent content the section project file
   * @param mls motif list receiving motifs not marked as usable
   * @param mld motif list receiving usable motifs
   * @param line line where section begins
   */
  private static void recognizeMultiMotifList(String filecontent, MotifList mls, MotifList mld, int line) {
    int i, c;
    String[] s;
    String h, name;
    // The -1 never reaches a MultiMotif: the method returns when Distance is missing, and
    // otherwise maxDistance is set by parsing or falls back to 219.
    int minDistance = 0;
    int maxDistance = -1;
    // Size before parsing, used at the end to report how many MultiMotifs were added.
    int mldSize = mld.size();

    if (filecontent == null) {
      return;
    }

    if (null != (s = filecontent.split("\n"))) {

      // search for "Distance" parameter
      i = 0;
      // Finds the first "Distance=" line wherever it is in the section. After the break, i still
      // holds the position of its '='.
      for (c = 0; c < s.length; c++) {
        if (s[c] != null) {
          if (-1 != (i = s[c].indexOf('='))) {
            h = s[c].substring(0, i).trim();
            if ("Distance".compareToIgnoreCase(h) == 0) {
              break;
            }
          }
        }
      }

      // process distances of MultiMotif
      if (c == s.length) {
        // Without Distance, none of the lines in the section are processed.
        comm.err().print(
            "Error in section [MultiMotifList] starting in " + "line " + line + "!\n"
                + "Parameter 'distance' not found.\n");
        return;
      }

      // at this point is "Distance" found
      h = s[c].substring(i + 1).trim();
      // Accepts "min,max" or "max" alone. "Distance=5,30" gives min 5 and max 30; "Distance=30"
      // gives min 0 and max 30. These bounds apply to every gap built in this section.
      if (-1 != (i = h.indexOf(','))) {
        try {
          minDistance = Integer.parseInt(h.substring(0, i).trim());
        } catch (NumberFormatException e) {
          comm.err().print(
              "Error in section [MultiMotifList] starting in " + "line " + line + "!\n"
                  + "Minimal distance is " + "set to zero due to unknown number format.\n");
          minDistance = 0;
        }
        h = h.substring(i + 1).trim();
      }
      try {
        maxDistance = Integer.parseInt(h);
      } catch (NumberFormatException e) {
        comm.err().print(
            "Error in section [MultiMotifList] starting in " + "line " + line + "!\n"
                + "Maximal distance is " + "set to 219 due to unknown number format.\n");
        maxDistance = 219;
      }
      // Nulled so the MultiMotif loop below skips the Distance line.
      s[c] = null; // mark as processed

      // process MultiMotifs
      l1: for (c = 0; c < s.length; c++) {
        // Each remaining line is either a colon chain or a comma list. A line with neither is
        // reported at the bottom of the loop.
        if (s[c] == null || s[c].length() < 1) {
          continue;
        }

        h = s[c];
        // "A:B:C" builds one MultiMotif: A and B are added with the section's distance bounds, and
        // C, the last name, is added without them. Names are looked up in mls first, then mld.
        // Every exit from this while loop continues l1, so a line that contains ':' never reaches
        // the comma branch.
        if (-1 != h.indexOf(':')) { // single MultiMotif
          MultiMotif mm = new MultiMotif(h, null);
          while (true) {
            if (-1 == (i = h.indexOf(':'))) {
              // Reached once no ':' remains, so h is the last name of the chain.
              if (-1 != (i = mls.searchMotifByName(h, 0))) {
                mm.add((Motif) mls.get(i));
              } else if (-1 != (i = mld.searchMotifByName(h, 0))) {
                mm.add((Motif) mld.get(i));
              } else {
                comm.err().print(
                    "Error in section [MultiMotifList] starting in line " + line + "!" + " Motif '" + h
                        + "' not found. Line is ignored.\n");
                continue l1;
              }
              // use the description as name
              mm.setName(mm.getDescription());

              // add to motifs found
              if ((mls.countMotifByName(mm.getName(), 0) > 0 || mld.countMotifByName(mm.getName(), 0) > 0)) {
                {
                  // The name, taken from the description, already exists in one of the lists, so
                  // the new MultiMotif is discarded.
                  comm.err().print(
                      "Motif '" + mm.getName() + "' " + "starting in line " + line + " is " + "ignored, "
                          + "because the name is already assigned.\n");
                  continue l1;
                }
              }
              // Chains from this section always go to mld, regardless of any usable flag.
              mld.add(mm);
              continue l1;
            }

            // Cuts the leading name off the chain, so the next pass of the loop sees the rest.
            name = h.substring(0, i).trim();
            h = h.substring(i + 1).trim();
            if (-1 != (i = mls.searchMotifByName(name, 0))) {
              mm.add((Motif) mls.get(i), minDistance, maxDistance);
            } else if (-1 != (i = mld.searchMotifByName(name, 0))) {
              mm.add((Motif) mld.get(i), minDistance, maxDistance);
            } else {
              comm.err().print(
                  "Error in section [MultiMotifList] starting in line " + line + "!\n" + "Motif '"
                      + name + "' not found. Line is ignored.\n");
              continue l1;
            }
          }
        }

        // "A,B,C" collects the named motifs. DoubleMotif.createDoubleMotifs then builds
        // MultiMotifs from them with the section's distance bounds, and those MultiMotifs are
        // named by that method.
        if (-1 != h.indexOf(',')) { // multiple MultiMotifs
          MotifList ml = new MotifList();
          h = h + ','; // enables always "ml.add(...)" besides last element
          while (true) {
            if (-1 == (i = h.indexOf(','))) {
              // create MultiMotifs from the collected motifs
              ml = DoubleMotif.createDoubleMotifs(ml, minDistance, maxDistance, false, true);
              // add generated motifs
              while (ml.size() > 0) {
                // Each generated MultiMotif is taken off the front. Those whose name is already
                // used in either list are skipped, and the rest go to mld.
                MultiMotif mm = (MultiMotif) ml.remove(0);
                if ((mls.countMotifByName(mm.getName(), 0) > 0 || mld.countMotifByName(
                    mm.getName(), 0) > 0)) {
                  {
                    comm.err().print(
                        "Motif with generated name '" + mm.getName() + "' " + "(from line " + (line + c)
                            + ") " + "is ignored, "
                            + "because the name is already assigned.\n");
                    continue;
                  }
                }
                mld.add(mm);
              }
              continue l1;
            }

            // With the trailing comma added above, the last name is cut here as well, and the loop
            // ends when h is empty. For example, "A,B" becomes "A,B,", then yields A, then B, then
            // "".
            name = h.substring(0, i).trim();
            h = h.substring(i + 1).trim();
            // Empty names from ",," or from the added trailing comma are skipped.
            if (name.length() < 1) {
              continue;
            }

            if (-1 != (i = mls.searchMotifByName(name, 0))) {
              ml.add(mls.get(i));
            } else if (-1 != (i = mld.searchMotifByName(name, 0))) {
              ml.add(mld.get(i));
            } else {
              // A single unknown name drops the whole line, including the motifs already collected
              // for it.
              comm.err().print(
                  "Error in section [MultiMotifList] in line " + (line + c) + "! Motif '" + name
                      + "' not found. Line is ignored.\n");
              continue l1;
            }
          }
        }

        // Lines with neither ':' nor ',', such as a lone motif name, end up here.
        comm.err().print(
            "Ignore line " + (line + c) + " in section " + "[MultiMotifList]\n");
      }
    }

    comm.ver().print(" Added " + (mld.size() - mldSize) + " MultiMotifs.\n");
  }

  /**
   * Processes the content of the section [MultiMotif].
   * 
   * @param filecontent content the section project file
   * @param mls motif list receiving motifs not marked as usable
   * @param mld motif list receiving usable motifs
   * @param line line where section begins
   */
  private static void recognizeMultiMotif(String filecontent, MotifList mls, MotifList mld, int line) {
    int i, c;
    String[] s;
    String h, name;
    Motif m = null;
    MultiMotif mm;
    String desc = null;
    // NaN marks "Weight not given", so setWeight is called only when a number was parsed.
    double weight = Double.NaN;
    // MultiMotifs default to usable, unlike recognizeMotif, which defaults to not usable.
    boolean usable = true;

    if (filecontent == null) {
      return;
    }

    if (null != (s = filecontent.split("\n"))) {
      // search for first motif
      i = 0;
      // first_motif may appear on any line of the section. After the break, i holds the position
      // of its '='.
      for (c = 0; c < s.length; c++) {
        if (s[c] != null) {
          if (-1 != (i = s[c].indexOf('='))) {
            h = s[c].substring(0, i).trim();
            if ("first_motif".compareToIgnoreCase(h) == 0) {
              break;
            }
          }
        }
      }
      if (c == s.length) {
        comm.err().print(
            "Error in section [MultiMotif] in line " + (line + c) + "!\n"
                + "Parameter 'first_motif' not found. " + "Complete MultiMotif is ignored.\n");
        return;
      }
      h = s[c].substring(i + 1).trim();
      // Name lookup checks mls before mld, so mls wins when both lists hold the name.
      if (-1 != (i = mls.searchMotifByName(h, 0))) {
        m = (Motif) mls.get(i);
      } else if (-1 != (i = mld.searchMotifByName(h, 0))) {
        m = (Motif) mld.get(i);
      } else {
        comm.err().print(
            "Error in section [MultiMotif] in line " + (line + c) + "!\n" + "Could not find motif '"
                + h + "'. " + "Complete MultiMotif is ignored.\n");
        return;
      }

      // build actual MultiMotif
      s[c] = null;
      // The first_motif line was nulled so the loop below skips it. name starts as the first
      // motif's name and gains ":Next" for every next_motif line.
      mm = new MultiMotif(null, null);
      name = m.getName();

      // search for parameters set by the user in a MultiMotif
      for (c = 0; c < s.length; c++) {
        if (s[c] == null || s[c].length() < 1) {
          continue;
        }

        if (-1 == (i = s[c].indexOf('='))) {
          comm.err().print(
              "Error in section [MultiMotif] in line " + (line + c) + "!\n" + "Line '" + s[c]
                  + "' contains no parameter. Continue ...\n");
        } else {
          h = s[c].substring(0, i).trim();
          // An explicit Name replaces the generated "A:B" name; that name is used only when Name
          // is absent.
          if ("Name".compareToIgnoreCase(h) == 0) { // parameter "Name"
            mm.setName(s[c].substring(i + 1).trim());
          } else if ("Description".compareToIgnoreCase(h) == 0) { // parameter "Description"
            desc = s[c].substring(i + 1).trim();
          } else if ("Weight".compareToIgnoreCase(h) == 0) { // parameter "Weight"
            try {
              weight = Double.parseDouble(s[c].substring(i + 1).trim());
            } catch (NumberFormatException e) {
              comm.err().print(
                  "Error Argument for attribute '" + h + "' in " + "line " + (line + c)
                      + " is not a number.\n");
            }
          } else if ("next_motif".compareToIgnoreCase(h) == 0) { // parameter
            // "next_motif"
            s[c] = s[c].substring(i + 1).trim();
            // search for distances and set to '0' / max determined by user
            int minDistance = 0;
            int maxDistance = 219;
            // Accepted forms: "min,max,Name", "max,Name" or "Name". "5,30,B" gives 5 and 30.
            // "30,B" first reads min 30, then moves it to max, giving 0 and 30. "B" keeps 0 and
            // 219, and "0,B" keeps max 219 because min is 0.
            if (-1 != (i = s[c].indexOf(','))) {
              try {
                minDistance = Integer.parseInt(s[c].substring(0, i).trim());
              } catch (NumberFormatException e) {
                comm.err().print(
                    "Error in section [MultiMotif] in line " + (c + line) + "!\n" + "Minimal "
                        + "distance is set to zero due to unknown " + "number format.\n");
              }
              s[c] = s[c].substring(i + 1).trim();
              if (-1 != (i = s[c].indexOf(','))) {
                try {
                  maxDistance = Integer.parseInt(s[c].substring(0, i).trim());
                } catch (NumberFormatException e) {
                  comm.err().print(
                      "Error in section [MultiMotif] in line " + (c + line) + "!\n"
                          + "Maximal " + "distance is set to 219 due to unknown "
                          + "number format.\n");
                }
                s[c] = s[c].substring(i + 1).trim();
              } else if (minDistance != 0) { // only one distance read
                maxDistance = minDistance;
                minDistance = 0;
              }
            }

            // The distance bounds belong to the gap after the previous motif, so that motif is
            // added now and m moves on to the one just named.
            mm.add(m, minDistance, maxDistance);

            // search/check next motif
            if (-1 != (i = mls.searchMotifByName(s[c], 0))) {
              m = (Motif) mls.get(i);
            } else if (-1 != (i = mld.searchMotifByName(s[c], 0))) {
              m = (Motif) mld.get(i);
            } else {
              comm.err().print(
                  "Error in section [MultiMotif] in line " + (line + c) + "!\n" + "Could not find "
                      + "motif '" + s[c] + "'. Complete MultiMotif " + "is ignored.\n");
              return;
            }
            // Extends the generated name, for example "A" becomes "A:B".
            name = name + ":" + m.getName();
          } else if ("usable".compareToIgnoreCase(h) == 0) { // parameter
            // "usable"
            h = s[c].substring(i + 1).trim();
            if ("true".compareToIgnoreCase(h) == 0) {
              usable = true;
              // Mark 256 mirrors the usable flag; writeMotifList reads it to decide what to write
              // as usable.
              mm.setMark(256);
            } else if ("false".compareToIgnoreCase(h) == 0) {
              usable = false;
              mm.clearMark(256);
            } else {
              comm.err().print(
                  "Error in section [MultiMotif] in line " + (line + c) + "!\n" + "Argument '" + h
                      + "' for parameter " + "'usable' unknown! Continue ...\n");
            }
          } else if ("searchDirection".compareToIgnoreCase(h) == 0) {
            h = s[c].substring(i + 1).trim();
            if ("plus".compareToIgnoreCase(h) == 0) {
              // The directions map to search modes 1 (plus), 2 (minus) and 3 (both).
              // writeSingleMotif maps them back and omits mode 3.
              mm.setSearchMode(1);
            } else if ("minus".compareToIgnoreCase(h) == 0) {
              mm.setSearchMode(2);
            } else if ("both".compareToIgnoreCase(h) == 0) {
              mm.setSearchMode(3);
            } else {
              comm.err().print(
                  "Error in section [MultiMotif] in line " + (line + c) + "!\n" + "Argument '" + h
                      + "' for parameter 'searchDirection'" + "unknown! Continue ...\n");
            }
          } else {
            comm.err().print(
                "Error in section [MultiMotif] in line " + (line + c) + "!\n" + "Parameter '" + h
                    + "' is unknown. " + "Continue ...\n");
          }
        }
      }

      // The last motif named has no gap after it, so it is added without distance bounds.
      mm.add(m);
      // set optional parameter
      if (!Double.isNaN(weight)) {
        mm.setWeight(weight);
      }
      if (mm.getName() == null) {
        mm.setName(name);
      }
      if (desc != null) {
        mm.setDescription(desc);
      }

      h = mm.getName();
      // The duplicate check spans both lists; when it fails, the whole MultiMotif is dropped.
      if ((mls.countMotifByName(h, -1) > 0 || mld.countMotifByName(h, -1) > 0)) {
        {
          comm.err().print(
              "Motif '" + h + "' " + "starting in line " + line + " is " + "ignored, "
                  + "because the name is already assigned.\n");
          return;
        }
      }
      if (usable) {
        mld.add(mm);
      } else {
        mls.add(mm);
      }

      // desc is null when no Description line was given, and is then printed as "null".
      comm.ver().print(" Added MultiMotif '" + mm.getName() + "' (" + desc + ").\n");
    }
  }

  /**
   * Index i in this array is the case number of the switch in recognizeMotif: 0 SEQUENCE, 1
   * MULTI_SEQUENCE, 2 TABLE_PROB, 3 TABLE_SCORE.
   */
  static String[] motifTypes = new String[] { "SEQUENCE", "MULTI_SEQUENCE", "TABLE_PROB",
      "TABLE_SCORE" };

  /**
   * Finds "Motif=TYPE" and builds a motif from the lines below it up to the first line containing
   * '='. It then applies the other key=value lines, caps the threshold, and adds the motif to mld
   * when usable, otherwise to mls.
   */
  private static void recognizeMotif(String filecontent, MotifList mls, MotifList mld, int line) {
    int i, j, c;
    int k, l;
    String h;
    String[] s;
    String[] t;
    String[] x;
    double[][] bg;
    Vector vec;
    Motif m = null;
    double weight = Double.NaN;
    // MAX_VALUE and NaN below mark parameters that were not given, so they are applied after the
    // loop only when set.
    int errorNumberAllowedForMatch = Integer.MAX_VALUE;
    double threshold = Double.NaN;
    boolean usable = false;

    if (filecontent == null) {
      return;
    }

    if (null != (s = filecontent.split("\n"))) {

      // search for the "Motif" parameter
      i = 0;
      // Motif= may appear anywhere in the section; the header parameters do not have to precede
      // it.
      for (c = 0; c < s.length; c++) {
        if (s[c] != null) {
          if (-1 != (i = s[c].indexOf('='))) {
            h = s[c].substring(0, i).trim();
            if ("Motif".compareToIgnoreCase(h) == 0) {
              break;
            }
          }
        }
      }
      if (c == s.length) { // "Motif" wasn't found
        comm.err().print(
            "Error! No motif parameter found in [Motif] section" + " starting in line " + line + ".\n");
        return;
      }

      // get type of motif
      h = s[c].substring(i + 1).trim();
      // Type names match case-insensitively, and i ends as the motifTypes index used by the
      // switch.
      for (i = 0; i < motifTypes.length; i++) {
        if (h.compareToIgnoreCase(motifTypes[i]) == 0) {
          break;
        }
      }
      if (i == motifTypes.length) {
        comm.err().print(
            "Error! Type of motif missing or not recognizable in" + " line " + line + ".\n" + "Complete motif "
                + "is ignored.\n");
        return;
      }

      // search for motif content
      c++; // line after "Motif="
      // The motif body is the run of lines after Motif= that contain no '='; j is its exclusive
      // end. For example, Motif= at element 2, body lines at 3 and 4, and Name= at 5 give c=3 and
      // j=5. Blank lines inside the run count as body lines.
      j = c; // will be last motif line + 1
      while (j < s.length && -1 == s[j].indexOf('=')) {
        j++;
      }
      // A '=' line directly after Motif= means there is no body, and the motif is dropped.
      if (j == c) { // '=' found immediate after motif = type
        comm.err().print(
            "Error! Motif definition is missing in line " + (line + c) + ".\n"
                + "Complete motif is ignored.\n");
        return;
      }
      switch (i) {
      case 0:
      case 1:
        // The block is passed with inclusive bounds c to j-1. SEQUENCE is then rebuilt as a
        // RegularExpressionMotif from the regular expression of the parsed motif; MULTI_SEQUENCE
        // keeps the parsed motif.
        m = PSPMotif.createPSPMFromMotifBlock(s, c, j - 1, null);
        if (m == null || m.length() < 1) {
          comm.err().print(
              "Error while recognizing the sequence" + (j - 1 == c ? "in the line " + c : "s in lines " + c + "-" + (j - 1)) + "!\n"
                  + "Maybe the sequence is missing or contains " + "only invalid characters. The complete motif is "
                  + "ignored.\n");
          return;
        }
        if (i == 0) {
          m = new RegularExpressionMotif(null, null, m.getRegularExpression(), 0);
        }
        break;
      case 2: // TABLE_PROB
      case 3: // TABLE_SCORE
        // interpret table rows
        vec = new Vector();
        int n;
        // k counts accepted rows and supplies the fallback position. A blank line trims and splits
        // to a single empty token, so it is skipped as well.
        for (l = c, k = 0; l < j; l++) {
          t = s[l].trim().split("[ \t\f]+"); // tokens separated by whitespace
          if (t == null || t.length == 1) { // skip rows with a single token
            continue;
          }
          // A row with two to four tokens aborts the whole motif. Tokens beyond the fifth are
          // ignored.
          if (t.length < 5) {
            comm.err().print(
                "Error! Not enough numbers in table row "
                    + (1 + l - c)
                    + " in section [Motif] starting " + "in line " + line + " contains not enough numbers!"
                    + "\nThe first value must be the position number." + " The complete motif is ignored.\n");
            return;
          }
          try {
            // The position comes from the table and is used as-is; when it is not a number, the
            // 0-based row count k takes its place.
            vec.add(Integer.valueOf(t[0])); // first value is position
          } catch (NumberFormatException e) {
            comm.err().print(
                "The first value in table row " + (1 + l - c) + " (section [Motif] starting " + "in line "
                    + line + ") " + "is not a number! It is set to " + k + ".\n");
            vec.add(new Integer(k)); // use order of reading table as assumed
            // position
          }
          for (n = 1; n < 5; n++) {
            try {
              vec.add(Double.valueOf(t[n]));
            } catch (NumberFormatException e) {
              comm.err().print(
                  "Value " + n + " in table row " + (1 + l - c) + " (section [Motif] starting " + "in line "
                      + line + ") " + "is not a number! It is set to zero.\n");
              vec.add(new Double(0));
            }
          }
          k++;
        }

        // store arrays
        int[] position = new int[vec.size() / 5];
        double[][] weights = new double[vec.size() / 5][4];

        // store values found
        k = 0;
        l = 0;
        // Unpacks in the order the entries were added, one row per pass.
        while (k < vec.size()) {
          position[l] = ((Integer) vec.get(k++)).intValue();
          weights[l][0] = ((Double) vec.get(k++)).doubleValue();
          weights[l][1] = ((Double) vec.get(k++)).doubleValue();
          weights[l][2] = ((Double) vec.get(k++)).doubleValue();
          weights[l][3] = ((Double) vec.get(k++)).doubleValue();
          // position numbers are taken from the table since
          // this counting may have holes
          l++;
        }

        // create motif
        if (i == 2) {// TABLE_PROB
          // TABLE_PROB gives a PSPMotif and TABLE_SCORE a PSSMotif, both filled from the same
          // position and weight arrays.
          m = new PSPMotif(null, null);
          ((PSPMotif) m).setMotif(position, weights);
        } else {// TABLE_SCORE
          m = new PSSMotif(null, null);
          ((PSSMotif) m).setMotif(position, weights);
        }

        break;
      default:
        comm.err().print("Error! Motif type not supported!\n");
        return;
      }
      // continue processing remaining data
      c--; // set to position of motif declaration line "Motif="
      // Nulls the Motif= line and the body lines so the parameter loop below sees only the
      // remaining key=value lines.
      while (c < j) {
        // delete part of sequences that was interpreted before
        s[c++] = null;
      }

      for (c = 0; c < s.length; c++) {
        // single motif search
        if (s[c] == null || s[c].length() < 1) {
          continue;
        }

        // analyze parameters valid for all motifs
        if (-1 == (i = s[c].indexOf('='))) {
          // A line without '=' is reported and skipped.
          comm.err().println("Ignore line " + (line + c) + ".");
        } else {
          h = s[c].substring(0, i).trim();
          if ("Name".compareToIgnoreCase(h) == 0) {
            m.setName(s[c].substring(i + 1).trim());
          } else if ("Description".compareToIgnoreCase(h) == 0) {
            m.setDescription(s[c].substring(i + 1).trim());
          } else if ("searchDirection".compareToIgnoreCase(h) == 0) {
            s[c] = s[c].substring(i + 1).trim();
            if ("plus".compareToIgnoreCase(s[c]) == 0) {
              m.setSearchMode(1);
            } else if ("minus".compareToIgnoreCase(s[c]) == 0) {
              m.setSearchMode(2);
            } else if ("both".compareToIgnoreCase(s[c]) == 0) {
              m.setSearchMode(3);
            } else {
              comm.err().print(
                  "Argument for attribute '" + h + "' in line " + (line + c) + " is not a " + "recognizable.\n");
            }
          } else if ("errorNumberAllowedForMatch".compareToIgnoreCase(h) == 0) {
            try {
              // Kept in a local variable and applied after the loop, because the value only fits a
              // RegularExpressionMotif.
              errorNumberAllowedForMatch = Integer.parseInt(s[c].substring(i + 1).trim());
            } catch (NumberFormatException e) {
              comm.err().print(
                  "Argument for attribute '" + h + "' in line " + (line + c) + " is not a number.\n");
            }
          } else if ("Threshold".compareToIgnoreCase(h) == 0) {
            try {
              threshold = Double.parseDouble(s[c].substring(i + 1).trim());
            } catch (NumberFormatException e) {
              comm.err().print(
                  "Argument for attribute '" + h + "' in line " + (line + c) + " is not a number.\n");
            }
          } else if ("Weight".compareToIgnoreCase(h) == 0) {
            try {
              weight = Double.parseDouble(s[c].substring(i + 1).trim());
            } catch (NumberFormatException e) {
              comm.err().print(
                  "Argument for attribute '" + h + "' in line " + (line + c) + " is not a number.\n");
            }
          } else if ("usable".compareToIgnoreCase(h) == 0) { // parameter
            // "usable"
            h = s[c].substring(i + 1).trim();
            if ("true".compareToIgnoreCase(h) == 0) {
              usable = true;
              m.setMark(256);
            } else if ("false".compareToIgnoreCase(h) == 0) {
              usable = false;
              m.clearMark(256);
            } else {
              comm.err().print(
                  "Error in section [Motif] in line " + (line + c) + "!\n" + "Argument '" + h
                      + "' for parameter " + "'usable' unknown! Continue ...\n");
            }
          } else if ("background".compareToIgnoreCase(h) == 0) {
            // set the background
            h = s[c].substring(i + 1).trim();
            double[] d;
            // "global" copies the communicator's background, and "uniform" uses 0.25 for each
            // entry. Any other value, even an empty one, reads four numbers from the next line,
            // and that line is then skipped.
            if ("global".compareToIgnoreCase(h) == 0) {
              d = comm.getGlobalBackground();
            } else if ("uniform".compareToIgnoreCase(h) != 0) {
              c++;
              if (c == s.length || s[c] == null || -1 != s[c].indexOf('=')) {
                comm.err().print(
                    "Error! For attribute '" + h + "' in " + "line " + (line + c) + " the next line with the "
                        + "background distribution is missing.\n");
                continue;
              }
              x = s[c].split("[ \t]+");
              if (x == null || x.length < 4) {
                comm.err().print(
                    "Error! For attribute '" + h + "' in " + "line " + (line + c) + " the next line "
                        + "contains to less numbers.\n");
                continue;
              } else {
                bg = new double[1][4];
                for (i = 0; i < 4; i++) {
                  try {
                    bg[0][i] = Double.parseDouble(x[i]);
                  } catch (NumberFormatException e) {
                    comm.err().print(
                        "The assumed number '" + x[i] + "' in line " + (line + c) + " is not a " + "number! It is set to zero.\n");
                    bg[0][i] = 0;
                  }
                }
                // The four numbers are checked as a one-row matrix; a null result means they were
                // rejected, and the background line is ignored.
                bg = PSPMotif.testWeigthMatrix(bg, true);
                if (bg == null) {
                  comm.err().print(
                      "Error! For attribute '" + h + "' in " + "line " + (line + c - 1)
                          + " the next line is not " + "valid.\n");
                  continue;
                }
                d = bg[0];
              }
            } else {
              d = new double[] { 0.25, 0.25, 0.25, 0.25 };
            }
            comm.ver().print(" Use background { " + d[0]);
            // add rest of inputted data
            for (i = 1; i < d.length; i++) {
              comm.ver().print(", " + d[i]);
            }
            comm.ver().println(" }.");

            // convert a probability matrix into a score matrix
            if (m instanceof PSPMotif && !(m instanceof PSSMotif)) {
              m = PSSMotif.createPSSMotifFromPSPMotif((PSPMotif) m, 0.01, d);
            } else {
              comm.err().print(
                  "Attribute 'background' for section" + "[Motif] starting in line " + line + " is ignored\n"
                      + "because the motif is given as a score matrix" + "and not as a PROBability/frequency matrix.");
            }
          } else {
            comm.err().println("Ignore line " + (line + c) + ".");
          }
        }
      }

      // Unspecific over all motifs
      try {
        // parameters that are only regular expressions
        if (errorNumberAllowedForMatch != Integer.MAX_VALUE) {
          ((RegularExpressionMotif) m).setErrorNumberAllowedForMatch(errorNumberAllowedForMatch);
        }
      } catch (ClassCastException e) {
        // The cast fails for any motif that is not a RegularExpressionMotif, so the value is
        // reported and dropped.
        comm.err().print(
            "Ignored attribute 'errorNumberAllowedForMatch' for section" + " [Motif] starting in line " + line + ".\n");
      }
      // A threshold above the motif's reachable maximum is lowered to that maximum. For example,
      // 12 with a maximum of 9.5 is stored as 9.5.
      if (!Double.isNaN(threshold)) {
        try {
          // parameters only for position specific matrices
          final double d = ((PSPMotif) m).getMaximum();
          if (threshold > d) {
            comm.err().print(
                "Given threshold of " + threshold + " exceeds " + "the reachable maximum of"
                    + IOTools.dbl2str(d) + "\n" + "(in section [Motif] starting in line " + line + "). "
                    + "Threshold" + IOTools.dbl2str(d) + " is taken.\n");
            threshold = d;
          }
          ((PSPMotif) m).setThreshold(threshold);
        } catch (ClassCastException e) {
          comm.err().print(
              "Ignored attribute 'threshold' for section [Motif] starting in line " + line + ".\n");
        }
      }
      // Weight is applied last, to whatever motif m now holds, including a converted PSSMotif.
      if (!Double.isNaN(weight)) {
        m.setWeight(weight);
      }

      // check content / if motif is not delivered
      if (m == null) {
        return;
      }

      h = m.getName();
      // A name already in either list drops the new motif entirely.
      if ((mls.countMotifByName(h, -1) > 0 || mld.countMotifByName(h, -1) > 0)) {
        {
          comm.err().print(
              "Motif '" + h + "' " + "starting in line " + line + " is " + "ignored, "
                  + "because the name is already assigned.\n");
          return;
        }
      }

      // Without a usable=true line the motif goes to mls.
      if (usable) {
        mld.add(m);
      } else {
        mls.add(m);
      }

      // Echoes the added motif to the verbose stream in its own print format.
      comm.ver().println(" Added motif '" + m.getName() + "':");
      m.print(comm.ver());
    }
  }

  /**
   * Writes motif list to output stream (using optionFile syntax).
   */
  public static void writeMotifList(PrintStream f, MotifList mlConst) {
    MotifList ml, single, saved, notUsable;
    Motif m, n;
    int i, j;

    // A null stream or a null list produces no output.
    if (f == null || mlConst == null) {
      return;
    }

    // Work list for the removals below: single motifs are removed from ml after they are written,
    // so ml ends up holding only MultiMotifs.
    ml = new MotifList().join(mlConst);

    // first output single motifs
    single = ml.getSingleMotifs();
    for (i = 0; i < single.size(); i++) {
      m = (Motif) single.get(i);
      // A motif is written as usable only when it is in ml and carries mark 256, the mark the
      // recognize methods set for usable=true.
      writeSingleMotif(f, m, ml.contains(m) & m.isMarked(256));
    }
    for (i = 0; i < single.size(); i++) {
      m = (Motif) single.get(i);
      // Removes every occurrence, repeating until remove reports that nothing was found.
      while (ml.remove(m))
        ;
    }

    // now output complex MultiMotifs
    // order MultiMotifs by dependencies
    saved = new MotifList();
    // Gathers every MultiMotif that appears as a part of another motif in ml, each at most once.
    // These parts must be written before the MultiMotifs that contain them.
    notUsable = new MotifList();
    for (i = 0; i < ml.size(); i++) {
      m = (Motif) ml.get(i);
      for (j = 0; j < m.length(); j++) {
        n = ((MultiMotif) m).getMotif(j);
        if (n instanceof MultiMotif) {
          if (!notUsable.contains(n)) {
            notUsable.add(n);
          }
        }
      }
    }

    // When an entry has an unsaved nested MultiMotif, that part is inserted at the current index
    // and i steps back, so the part is handled first. For example, [B] with B containing an
    // unsaved A becomes [A, B]; A is written first, then B.
    for (i = 0; i < notUsable.size(); i++) {
      m = (Motif) notUsable.get(i);
      for (j = 0; j < m.length(); j++) {
        n = ((MultiMotif) m).getMotif(j);
        if (n instanceof MultiMotif) {
          if (!saved.contains(n)) {
            notUsable.add(i--, n); // write the unsaved part first
            break;
          }
        }
      }
      // j is below the length only after the break above, which means a part was queued first.
      if (j < m.length()) {
        continue;
      }
      // write motifs whose parts are already written
      writeMultiMotif(f, (MultiMotif) m, ml.contains(m) & m.isMarked(256));
      // Written parts leave ml and join saved, so the final loop does not write them again and
      // later containers see them as available.
      ml.remove(m);
      saved.add(m);
    }

    // output remaining MultiMotifs
    for (i = 0; i < ml.size(); i++) {
      // The remaining MultiMotifs are not parts of others, so all of their parts have been written
      // by now.
      m = (Motif) ml.get(i);
      writeMultiMotif(f, (MultiMotif) m, m.isMarked(256));
    }
  }

  /**
   * Writes single motif to output stream (using optionFile syntax).
   */
  private static void writeSingleMotif(PrintStream f, Motif m, boolean usable) {
    int i;

    // print header
    f.println("\n" + sectionNames[SECTION_MOTIF]);
    // Keys are written in lower case; the recognize methods compare keys case-insensitively.
    f.println("name=" + m.getName());
    String s;
    if ((s = m.getDescription()) != null && s.length() > 0) {
      f.println("description=" + s);
    }
    if (!Double.isNaN(m.getWeight())) {
      f.println("weight=" + IOTools.dbl2str(m.getWeight(), 4));
    }
    // usable is written only when true, since recognizeMotif treats a missing line as not usable.
    if (Boolean.valueOf(usable).booleanValue()) {
      f.println("usable=" + usable);
    }
    // Mode 3 (both) is omitted. Any other mode is written as plus when it is 1 and minus
    // otherwise.
    if ((i = m.getSearchMode()) != 3) {
      f.println("searchDirection=" + (i == 1 ? "plus" : "minus"));
    }

    // print depending on type of motif
    if (m instanceof RegularExpressionMotif) {
      // Written as SEQUENCE with the regular expression as the single body line.
      f.println("motif=SEQUENCE\n" + m.getRegularExpression());
      f.println("errorNumberAllowedForMatch=" + ((RegularExpressionMotif) m).getErrorNumberAllowedForMatch());
    } else if (m instanceof PSSMotif) {
      // A PSSMotif with both generating sequences and background is written as MULTI_SEQUENCE plus
      // those inputs; otherwise its table is printed as TABLE_SCORE.
      if (((PSSMotif) m).getGeneratingSequences() != null
          && ((PSSMotif) m).getGeneratingBackground() != null) {
        f.println("motif=MULTI_SEQUENCE");
        f.println(IOTools.combineStrings(((PSSMotif) m).getGeneratingSequences(), "\n"));
        // The empty value is neither "global" nor "uniform", so recognizeMotif reads the following
        // tab-separated line as the four background numbers.
        f.println("background=");
        for (i = 0; i < ((PSSMotif) m).getGeneratingBackground().length; i++) {
          f.print(((PSSMotif) m).getGeneratingBackground()[i] + "\t");
        }
        f.println();
      } else {
        f.println("motif=TABLE_SCORE");
        ((PSSMotif) m).print(f);
      }
      f.println("threshold="
          + IOTools.dbl2str(((PSSMotif) m).getThreshold(), 4));
    } else if (m instanceof PSPMotif) {
      // A PSPMotif with generating sequences is written as MULTI_SEQUENCE, otherwise as a
      // TABLE_PROB table.
      if (((PSPMotif) m).getGeneratingSequences() != null) {
        f.println("motif=MULTI_SEQUENCE");
        f.println(IOTools.combineStrings(((PSPMotif) m).getGeneratingSequences(), "\n"));
      } else {
        f.println("motif=TABLE_PROB");
        ((PSPMotif) m).print(f);
      }
      f.println("threshold="
          + IOTools.dbl2str(((PSPMotif) m).getThreshold(), 4));
    }
  }

  /**
   * Writes a MultiMotif to output stream (using optionFile syntax).
   */
  private static void writeMultiMotif(PrintStream f, MultiMotif m, boolean usable) {
    int[] dist;
    int i;
    Motif n;

    // An empty MultiMotif produces no section at all.
    if (m.length() < 1) {
      return;
    }

    // write header
    f.println("\n" + sectionNames[SECTION_MULTIMOTIF]);
    f.println("name=" + m.getName());
    String s;
    if ((s = m.getDescription()) != null && s.length() > 0) {
      f.println("description=" + s);
    }
    // Written only when false, because recognizeMultiMotif treats a missing usable line as true.
    if (!usable) {
      f.println("usable=" + usable);
    }

    // write properties
    dist = m.getDistances();
    // The motifs are written through string concatenation, so the text after first_motif= and
    // next_motif= is each motif's string form.
    n = m.getMotif(0);
    f.println("first_motif=" + n);
    for (i = 1; i < m.length(); i++) {
      n = m.getMotif(i);
      // dist holds two entries per gap: dist[2i-2] and dist[2i-1] are the minimum and maximum
      // between motif i-1 and motif i. For three motifs, indices 0 to 3 are used, matching
      // "next_motif=min,max,name".
      f.println("next_motif=" + dist[2 * i - 2] + "," + dist[2 * i - 1] + "," + n);
    }
    if (!Double.isNaN(m.getWeight())) {
      // Unlike writeSingleMotif, the weight here is written without dbl2str formatting.
      f.println("weight=" + m.getWeight());
    }
  }

  /**
   * Writes settings to output stream (using OptionFile syntax).
   */
  public static void writeSettings(PrintStream f, ICommunicator comm) {
    int i;

    // Updates the shared communicator in the same way recognize does.
    OptionFile.comm = comm;

    // write sequence and training sequences
    // note: depending on their types sequences can be given
    // directly or as file name
    f.println("\n" + sectionNames[SECTION_SEQUENCE]);
    // A sequence is written only when its type is 256 or 257; recognizeSequence stores sequences
    // with 257. The cast assumes getSequence returns a String for those types.
    if ((i = comm.getSequenceType()) == 256
        || i == 257) {
      f.println(sequenceParam[0] + "=" + ((String) comm.getSequence()));
    }
    if ((i = comm.getPositiveTrainingSequenceType()) == 256
        || i == 257) {
      f.println(sequenceParam[1] + "="
          + ((String) comm.getPositiveTrainingSequence()));
    }
    if ((i = comm.getNegativeTrainingSequenceType()) == 256
        || i == 257) {
      f.println(sequenceParam[2] + "="
          + ((String) comm.getNegativeTrainingSequence()));
    }
    // Only the first six sequenceParam keys appear in the output.
    f.println(sequenceParam[3] + "=" + comm.getSequenceWindowWidth());
    f.println(sequenceParam[4] + "=" + comm.getSequenceWindowShift());
    f.println(sequenceParam[5] + "="
        + (comm.getSequenceLengthNormalization() ? "true" : "false"));
  }
}

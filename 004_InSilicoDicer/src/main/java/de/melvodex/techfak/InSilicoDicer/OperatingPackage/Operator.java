package de.melvodex.techfak.InSilicoDicer.OperatingPackage;

import de.melvodex.techfak.InSilicoDicer.Actions.Action;
import de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors.IMultipleAlignAction;
import de.melvodex.techfak.InSilicoDicer.Actions.CalcConservation.ICalcConservationAction;
import de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor.IFoldingAction;
import de.melvodex.techfak.InSilicoDicer.Actions.ScoreAlign;
import de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor.IScoreAction;
import de.melvodex.techfak.InSilicoDicer.Actions.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * The application singleton every job goes through: settings, databases,
 * the chosen actions with their shared {@link Status}, the runs of the
 * intrinsic and extrinsic analyses and the mature miRNA prediction.
 * <p>
 * Settings are a properties file; values of the keys <code>db.*</code>,
 * <code>*.conf</code> and <code>evaluation*</code> are URLs relative to it.
 * A settings file named by the user is read over the default settings.
 */
public class Operator {

	private static Operator instance = null;

	public static final String DEFAULT_SETTINGS = "/isd.properties";

	private Logger log = Logger.getLogger(this.getClass());

	private Properties properties = new Properties();
	private Hashtable<String, PrecursorContainer> databases = new Hashtable<String, PrecursorContainer>();
	private PrecursorContainer database;
	private PrecursorContainer actionPCs;
	private File file;
	private String clustalPath;
	private String foldPath;

	private Status status = new Status();
	private IFoldingAction foldingaction;
	private IScoreAction scoreaction;
	private IMultipleAlignAction multiplealignaction;
	private ICalcConservationAction calcconservationaction;

	private int smoothWinSizeIn;
	private int smoothWinSizeEx;
	private int matureSize;

	private Vector scoreVec;
	private Vector alignVec;
	private Vector alignScoreVec;
	private Vector consVec;

	private int mirnaPOSinALIGN;
	private int[] mirnaPOSinPC;

	public Operator() {
		this(null);
	}

	/**
	 * @param url settings read over the default settings, may be null
	 */
	public Operator(URL url) {
		instance = this;
		load(Operator.class.getResource(DEFAULT_SETTINGS));
		if (url != null) {
			load(url);
		}
		smoothWinSizeIn = Integer.parseInt(properties.getProperty("smooth.in"));
		smoothWinSizeEx = Integer.parseInt(properties.getProperty("smooth.ex"));
		matureSize = Integer.parseInt(properties.getProperty("mature"));

		// the first database and the first action of each list
		setDatabase(first("db"));
		setMultiplealignaction((IMultipleAlignAction) create("ma"));
		setFoldingaction((IFoldingAction) create("folding"));
		setScoreaction((IScoreAction) create("scoring"));
		setCalcconservationaction((ICalcConservationAction) create("calccons"));
	}

	public static Operator getInstance() {
		return instance;
	}

	private void load(URL url) {
		Properties p = new Properties();
		try {
			InputStream in = url.openStream();
			p.load(in);
			in.close();
			for (String key : p.stringPropertyNames()) {
				String value = p.getProperty(key);
				if (key.startsWith("db.") || key.endsWith(".conf") || key.startsWith("evaluation")) {
					value = new URL(url, value).toString();
				}
				properties.setProperty(key, value);
			}
		} catch (IOException e) {
			log.error("settings " + url + " not readable: " + e.getMessage());
		}
	}

	private String first(String list) {
		return new StringTokenizer(properties.getProperty(list), ",").nextToken();
	}

	private Action create(String list) {
		String className = properties.getProperty(list + "." + first(list));
		try {
			return (Action) Class.forName(className).newInstance();
		} catch (Exception e) {
			log.error("can't create " + className + " : " + e);
			return null;
		}
	}

	public Properties getProperties() {
		return properties;
	}

	// ### databases

	public PrecursorContainer getDatabase() {
		return database;
	}

	/**
	 * selects a database by name, reading it from the FASTA file of the
	 * setting <code>db.name</code> on first use
	 */
	public void setDatabase(String name) {
		database = databases.get(name);
		if (database == null) {
			database = new PrecursorContainer();
			String url = properties.getProperty("db." + name);
			if (url != null) {
				try {
					database.appendFasta(new URL(url).openStream());
				} catch (IOException e) {
					log.error("database " + url + " not readable: " + e.getMessage());
				} catch (ParseException e) {
					log.error("database " + url + " line " + e.getErrorOffset() + ": " + e.getMessage());
				}
			}
			databases.put(name, database);
		}
	}

	/**
	 * creates the database <code>name</code> from a FASTA file
	 */
	public void createDatabaseFromFile(String path, String name) throws IOException {
		PrecursorContainer db = new PrecursorContainer();
		try {
			db.appendFasta(new FileInputStream(path));
		} catch (ParseException e) {
			throw new IOException("line " + e.getErrorOffset() + ": " + e.getMessage());
		}
		databases.put(name, db);
	}

	// ### files

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * @return the content of a local file, null if it can't be read
	 */
	public String readFile(String name) {
		try {
			return new String(Files.readAllBytes(new File(name).toPath()));
		} catch (IOException e) {
			log.error("An IOException occurred : " + e.getMessage());
			return null;
		}
	}

	/**
	 * @return the local path of the evaluation FASTA file (setting <code>evaluation</code>)
	 */
	public String getPath() {
		return toPath(properties.getProperty("evaluation"));
	}

	/**
	 * @return the genuine mature miRNA positions of the evaluation precursors
	 * (setting <code>evaluation.genuine</code>, lines "id start end"): id -&gt; "start  end"
	 */
	public Hashtable getGenuineHash() {
		Hashtable<String, String> genuine = new Hashtable<String, String>();
		String text = readFile(toPath(properties.getProperty("evaluation.genuine")));
		StringTokenizer lines = new StringTokenizer(text, "\n");
		while (lines.hasMoreTokens()) {
			String[] f = lines.nextToken().trim().split("\\s+");
			if (f.length == 3) {
				genuine.put(f[0], f[1] + "  " + f[2]);
			}
		}
		return genuine;
	}

	private String toPath(String url) {
		try {
			return new File(new URL(url).toURI()).getPath();
		} catch (Exception e) {
			return url;
		}
	}

	public void setClustalPath(String clustalPath) {
		this.clustalPath = clustalPath;
	}

	public void setFoldPath(String foldPath) {
		this.foldPath = foldPath;
	}

	// ### scores and sizes

	public int getCutoff() {
		return Integer.parseInt(properties.getProperty("cutoff"));
	}

	public int getIndelScore() {
		return Integer.parseInt(properties.getProperty("score.indel"));
	}

	public int getRpScore() {
		return Integer.parseInt(properties.getProperty("score.replace"));
	}

	public int getMScore() {
		return Integer.parseInt(properties.getProperty("score.match"));
	}

	public int getMatureSize() {
		return matureSize;
	}

	public void setMatureSize(int matureSize) {
		this.matureSize = matureSize;
	}

	public int getSmoothWinSizeIn() {
		return smoothWinSizeIn;
	}

	public void setSmoothWinSizeIn(int smoothWinSizeIn) {
		this.smoothWinSizeIn = smoothWinSizeIn;
	}

	public int getSmoothWinSizeEx() {
		return smoothWinSizeEx;
	}

	public void setSmoothWinSizeEx(int smoothWinSizeEx) {
		this.smoothWinSizeEx = smoothWinSizeEx;
	}

	// ### actions

	public Status getStatus() {
		return status;
	}

	public IFoldingAction getFoldingaction() {
		return foldingaction;
	}

	public void setFoldingaction(IFoldingAction foldingaction) {
		this.foldingaction = foldingaction;
		foldingaction.setStatus(status);
	}

	public IScoreAction getScoreaction() {
		return scoreaction;
	}

	public void setScoreaction(IScoreAction scoreaction) {
		this.scoreaction = scoreaction;
		scoreaction.setStatus(status);
	}

	public IMultipleAlignAction getMultiplealignaction() {
		return multiplealignaction;
	}

	public void setMultiplealignaction(IMultipleAlignAction multiplealignaction) {
		this.multiplealignaction = multiplealignaction;
		multiplealignaction.setStatus(status);
	}

	public ICalcConservationAction getCalcconservationaction() {
		return calcconservationaction;
	}

	public void setCalcconservationaction(ICalcConservationAction calcconservationaction) {
		this.calcconservationaction = calcconservationaction;
		calcconservationaction.setStatus(status);
	}

	public void setActionPCs(PrecursorContainer actionPCs) {
		this.actionPCs = actionPCs;
	}

	/**
	 * fold -&gt; score
	 * @return one score array per precursor
	 */
	public Vector run_intrinsicAction() {
		foldingaction.foldPrecursor(actionPCs);
		scoreVec = scoreaction.formula(actionPCs);
		return scoreVec;
	}

	/**
	 * fold -&gt; score -&gt; multiple alignment -&gt; scores at the aligned positions
	 * @return one score array per precursor, -1 at gaps
	 */
	public Vector run_intrinsicPlusAction() {
		run_intrinsicAction();
		alignVec = multiplealignaction.align(actionPCs);
		alignScoreVec = new ScoreAlign().alignScoredPrecursors(alignVec, scoreVec);
		return alignScoreVec;
	}

	/**
	 * multiple alignment -&gt; conservation
	 * @return one conservation array over the alignment columns
	 */
	public Vector run_extrinsicAction() {
		alignVec = multiplealignaction.align(actionPCs);
		consVec = calcconservationaction.calcCons(alignVec);
		return consVec;
	}

	public String show_intrinsicResults() {
		PrettyPrinter pp = PrettyPrinter.getInstance();
		String text = pp.printPrecursorContainer(actionPCs) + pp.printScores(actionPCs, scoreVec);
		text += "> PREDICTED MATURE miRNA\n";
		for (int i = 0; i < actionPCs.size(); i++) {
			Vector one = new Vector();
			one.add(scoreVec.elementAt(i));
			int start = predictMatureMiRNAin(one);
			text += actionPCs.elementAt(i).getId() + " " + start + "-" + (start + matureSize - 1) + "\n";
		}
		return text;
	}

	public String show_intrinsicPlusResults() {
		PrettyPrinter pp = PrettyPrinter.getInstance();
		return pp.printPrecursorContainer(actionPCs) + pp.printAlign(actionPCs, alignVec)
				+ pp.printScores(actionPCs, scoreVec)
				+ printMature(predictMatureMiRNAin(alignScoreVec));
	}

	public String show_extrinsicResults() {
		PrettyPrinter pp = PrettyPrinter.getInstance();
		return pp.printPrecursorContainer(actionPCs) + pp.printAlign(actionPCs, alignVec)
				+ pp.printConservation(actionPCs, alignVec, consVec)
				+ printMature(predictMatureMiRNAex(consVec));
	}

	private String printMature(int posInAlign) {
		int[] pos = findStartInSinglePC(posInAlign, alignVec);
		return "> PREDICTED MATURE miRNA\nalignment " + posInAlign + "-" + (posInAlign + matureSize - 1)
				+ ", " + actionPCs.elementAt(0).getId() + " " + pos[0] + "-" + pos[1] + "\n";
	}

	// ### mature miRNA prediction (positions count from 1)

	/**
	 * The mature miRNA lies in the best paired part of the stem: the window of
	 * mature size with the lowest mean intrinsic score (gaps, -1, left out).
	 * @param scoreVec score arrays, aligned or of one precursor
	 * @return start of the window
	 */
	public int predictMatureMiRNAin(Vector scoreVec) {
		return bestWindow(columnMeans(scoreVec), -1);
	}

	/**
	 * The mature miRNA is the most conserved part: the window of mature size
	 * with the highest mean conservation.
	 * @param consVec the conservation array as first element
	 * @return start of the window in the alignment
	 */
	public int predictMatureMiRNAex(Vector consVec) {
		return bestWindow((double[]) consVec.elementAt(0), 1);
	}

	private double[] columnMeans(Vector vec) {
		int len = 0;
		for (Object o : vec) {
			len = Math.max(len, ((double[]) o).length);
		}
		double[] means = new double[len];
		for (int c = 0; c < len; c++) {
			double sum = 0;
			int n = 0;
			for (Object o : vec) {
				double[] row = (double[]) o;
				if (c < row.length && row[c] != -1) {
					sum += row[c];
					n++;
				}
			}
			means[c] = n == 0 ? -1 : sum / n;
		}
		return means;
	}

	/**
	 * @param sign -1 for the lowest, 1 for the highest window mean
	 */
	private int bestWindow(double[] values, int sign) {
		int best = 0;
		double bestMean = 0;
		boolean found = false;
		for (int s = 0; s + matureSize <= Math.max(values.length, matureSize); s++) {
			double sum = 0;
			int n = 0;
			for (int i = s; i < Math.min(s + matureSize, values.length); i++) {
				if (values[i] != -1) {
					sum += values[i];
					n++;
				}
			}
			if (n > 0 && (!found || sign * sum / n > sign * bestMean)) {
				found = true;
				best = s;
				bestMean = sum / n;
			}
		}
		return best + 1;
	}

	/**
	 * maps a mature miRNA window of the alignment onto the first precursor
	 * @param posInAlign start column of the window
	 * @param alignVec the aligned sequences
	 * @return start and end in the first precursor's sequence
	 */
	public int[] findStartInSinglePC(int posInAlign, Vector alignVec) {
		String row = (String) alignVec.elementAt(0);
		int last = Math.min(posInAlign - 1 + matureSize, row.length());
		int before = row.substring(0, posInAlign - 1).replace("-", "").length();
		int upToEnd = row.substring(0, last).replace("-", "").length();
		return new int[] { before + 1, upToEnd };
	}

	public int getMirnaPOSinALIGN() {
		return mirnaPOSinALIGN;
	}

	public void setMirnaPOSinALIGN(int mirnaPOSinALIGN) {
		this.mirnaPOSinALIGN = mirnaPOSinALIGN;
	}

	public int[] getMirnaPOSinPC() {
		return mirnaPOSinPC;
	}

	public void setMirnaPOSinPC(int[] mirnaPOSinPC) {
		this.mirnaPOSinPC = mirnaPOSinPC;
	}
}

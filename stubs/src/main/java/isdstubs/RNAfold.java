// Stand-in for ViennaRNA's RNAfold program (not in Debian); see the class comment.
package isdstubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Stand-in for ViennaRNA's RNAfold (Debian has no ViennaRNA), used by
 * InSilicoDicer's Fold_Vienna through the script stubs/RNAfold and by the
 * replacement web service {@link BibiServ}.
 * <p>
 * Folds for real, but by maximum weighted base pairing (Nussinov; GC 3,
 * AU 2, GU 1, hairpin loops of at least 3 nt) instead of free energy
 * minimisation. Answers on a pipe as RNAfold does: reads sequence lines
 * ('>' lines are echoed, '@' ends), prints the sequence, then
 * "structure ( energy)"; the energy column is minus the pair weight.
 */
public class RNAfold {

	static final int MIN_LOOP = 3;

	static int weight(char a, char b) {
		String p = "" + a + b;
		if (p.equals("GC") || p.equals("CG")) return 3;
		if (p.equals("AU") || p.equals("UA")) return 2;
		if (p.equals("GU") || p.equals("UG")) return 1;
		return 0;
	}

	/** @return dot-bracket structure and pair weight of seq */
	public static Object[] fold(String seq) {
		String s = seq.toUpperCase().replace('T', 'U');
		int n = s.length();
		int[][] m = new int[n + 1][n + 1];
		for (int len = MIN_LOOP + 2; len <= n; len++) {
			for (int i = 0; i + len <= n; i++) {
				int j = i + len - 1;
				int best = m[i + 1][j];
				for (int k = i + MIN_LOOP + 1; k <= j; k++) {
					int w = weight(s.charAt(i), s.charAt(k));
					if (w > 0) best = Math.max(best, w + m[i + 1][k - 1] + (k < j ? m[k + 1][j] : 0));
				}
				m[i][j] = best;
			}
		}
		char[] st = new char[n];
		java.util.Arrays.fill(st, '.');
		trace(s, m, 0, n - 1, st);
		return new Object[] { new String(st), n == 0 ? 0 : m[0][n - 1] };
	}

	private static void trace(String s, int[][] m, int i, int j, char[] st) {
		while (j - i > MIN_LOOP) {
			if (m[i][j] == m[i + 1][j]) {
				i++;
				continue;
			}
			for (int k = i + MIN_LOOP + 1; k <= j; k++) {
				int w = weight(s.charAt(i), s.charAt(k));
				if (w > 0 && m[i][j] == w + m[i + 1][k - 1] + (k < j ? m[k + 1][j] : 0)) {
					st[i] = '(';
					st[k] = ')';
					trace(s, m, i + 1, k - 1, st);
					i = k + 1;
					break;
				}
			}
		}
	}

	public static void main(String[] args) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.startsWith("@")) break;
			if (line.isEmpty()) continue;
			if (line.startsWith(">")) {
				System.out.println(line);
				continue;
			}
			Object[] f = fold(line);
			System.out.println(line);
			System.out.println(f[0] + String.format(java.util.Locale.ROOT, " (%6.2f)", -((Integer) f[1]).doubleValue()));
			System.out.flush();
		}
	}
}

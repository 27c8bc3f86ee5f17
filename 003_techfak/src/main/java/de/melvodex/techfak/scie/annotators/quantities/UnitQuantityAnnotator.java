/*
 * Finds the unit written after each outermost Quantity annotation and hands every match to a
 * subclass. For a quantity it takes the lowercased rest of the token the quantity ends inside, if
 * there is one, and then the next tokens. It joins their texts without spaces and full-matches
 * that string against every pattern of the configured units. handleQuantity runs once for each
 * matching pattern and gets the tokens the unit text came from.
 */
package de.melvodex.techfak.scie.annotators.quantities;

import de.melvodex.techfak.isy.lppba.descriptors.Quantity;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.scie.util.CachedJCasUtil;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public abstract class UnitQuantityAnnotator extends JCasAnnotator_ImplBase {

	private final Unit[] units;
	/**
	 * The number of tokens that make up the unit text, counting a token the quantity ends inside.
	 */
	private final int followingTokens;

	public UnitQuantityAnnotator(Unit[] units, int followingTokens) {
		this.units = units;
		this.followingTokens = followingTokens;
	}

	public UnitQuantityAnnotator(Unit[] units) {
		this.units = units;
		this.followingTokens = 1; // Default: 1 following token
	}

	@Override
	public void process(JCas jcas) throws AnalysisEngineProcessException {
		CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
		Collection<Quantity> quantities = jcasUtil.select(Quantity.class);

		for (Quantity q : quantities) {
			List<Quantity> coverings = jcasUtil.selectCovering(Quantity.class, q.getBegin(), q.getEnd());

			// Check if Quantity is not covered by another Quantity
			boolean existsCovering = false;
			// Only a covering Quantity other than q itself counts, so a unit is sought only for
			// outermost quantities.
			for (Quantity covering : coverings) {
				if (covering != q) {
					existsCovering = true;
					break;
				}
			}
			if (!existsCovering) {
				List<Token> current = jcasUtil.selectOverlapping(Token.class, q.getBegin(), q.getEnd());

				StringBuilder buffer = new StringBuilder();
				// Check if the quantity ends in the middle of a token
				int realFollowingTokens = followingTokens;
				Token cur = null;
				boolean isFinished = true;
				if (!current.isEmpty()) {
					cur = current.get(current.size() - 1);
					// If the quantity "5" ends inside the token "5mg", the suffix "mg" starts the
					// unit text and one fewer following token is fetched.
					if (q.getEnd() != cur.getEnd()) {
						buffer.append(jcas.getDocumentText().substring(q.getEnd(), cur.getEnd()).toLowerCase());
						--realFollowingTokens;
						isFinished = false;
					}
				}
				// Get following tokens
				List<Token> following = JCasUtil.selectFollowing(jcas, Token.class, q, realFollowingTokens);

				// Concatenate current to following tokens
				if (!isFinished) {
					// selectFollowing returns only tokens that start after q, so the partly used
					// token is put first, and handleQuantity sees it at index 0.
					following.add(0, cur);
				}

				if (following == null || following.isEmpty()) {
					continue;
				}

				// The loop starts at 1 when the partial token was inserted, because its suffix is
				// already in the buffer. For example, the tokens "mg", "/" and "kg" after "5" give
				// "mg/kg".
				for (int i = this.followingTokens - realFollowingTokens; i < following.size(); i++) {
					Token token = following.get(i);
					buffer.append(token.getCoveredText().toLowerCase());
				}

				String unitText = buffer.toString();

				for (Unit unit : units) {
					for (Pattern p : unit.getPatterns()) {
						Matcher matcher = p.matcher(unitText);

						if (matcher.matches()) {
							handleQuantity(q, unit, following, jcas);
						}
					}
				}
			}
		}
	}

	public abstract void handleQuantity(Quantity q, Unit unit, List<Token> unitTokens, JCas jcas);
}

package Raptor;

import java.util.Comparator;

/**
 * The Class PLComparator is used to order a list of ProofLines by their
 * line number.
 */
public class PLComparator implements Comparator<ProofLine> {

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(ProofLine pl1, ProofLine pl2) {
		int pln1 = pl1.getLineNum();
		int pln2 = pl2.getLineNum();
		// Integer.compare avoids the overflow that subtracting the two line numbers could cause,
		// and gives ascending order.
		return Integer.compare(pln1, pln2);
	}
}

package sorting;

import app.base.Anchor;

import java.util.Comparator;

abstract class AbstractMerger {

	private boolean enabled = false;
	/**
	 * out needs entries at both indexes, so two slots by default.
	 */
	int primaryIndex = 0;
	int secondaryIndex = 1;

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	abstract void process(Anchor p, data.Input x, Context cn);

	abstract void process(Anchor A, Runs in, Runs best, Runs[] out, Context cn);

	/**
	 * Sorts at the given anchor with the comparator, unless enabled and no comparator
	 * is registered for the anchor.
	 */
	protected void sortWithComparator(Context context, Anchor a, Comparator rc) {
		base.Lookup comparators = context.getComparators();
		// With no lookup or no comparator for the anchor, sorting is skipped only while enabled.
		if ((comparators != null && comparators.get(a) != null ? (Comparator) comparators.get(a) : null) == null && getEnabled()) {
			return;
		}
		context.getSorter().sort(a, null, rc);
	}

	/**
	 * From position B on, gives each entry of C above A a new index in the primary output
	 * and lowers it to A; then does the same for D from position A with bound B.
	 */
	public void mergeRuns(int A, int B, Runs C, Runs D, Runs[] out) {
		// Stops at the first entry not above A. For example, A=2, B=1, C=[9,5,7,1,8] sets
		// positions 1 and 2 to 2.
		for (int k = B; k < C.size() && A < C.get(k); k++) {
			out[primaryIndex].set(k, takeNextIndex());
			C.set(k, Math.min(A, C.get(k)));
		}
		for (int k = A; k < D.size() && B < D.get(k); k++) {
			out[secondaryIndex].set(k, takeNextIndex());
			D.set(k, Math.min(B, D.get(k)));
		}
	}

	abstract int takeNextIndex();
}

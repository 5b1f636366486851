package sorting;

import java.util.Set;

/**
 * Answers boolean queries by membership in a set; other value types are not supported.
 */
final class SetMembershipLookup implements base.Lookup {

	private Set set;

	SetMembershipLookup(Set set) {
		this.set = set;
	}

	/**
	 * Only getBool is supported, and every other getter throws, so callers must ask for booleans.
	 */
	public Object get(Object x) {
		throw new UnsupportedOperationException("Objects not supported!");
	}

	/**
	 * Membership follows the set's own equality rules.
	 */
	public boolean getBool(Object k) {
		return set.contains(k);
	}

	public double getDouble(Object k) {
		throw new UnsupportedOperationException("doubles not supported!");
	}

	public int getInt(Object k) {
		throw new UnsupportedOperationException("ints not supported!");
	}

}

/*
 * Answers getInt with zero for any key; outside the class, only the tag-taking constructor creates
 * instances, and it ignores its argument.
 */
package sorting;

/**
 * Always returns zero.
 */
final class ZeroIntProvider extends util.LookupAdapter {

	private ZeroIntProvider() {}

	@Override
	public int getInt(Object g) {
		return 0;
	}

	ZeroIntProvider(AccessTag tag) {
		this();
	}

}

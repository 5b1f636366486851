package sorting;

/**
 * Always returns the same descriptor, regardless of what is asked of it.
 */
class DescriptorGetter extends util.LookupAdapter {

	DescriptorGetter(DescriptorOwner owner, Descriptor d) {
		this.owner = owner;
		this.descriptor = d;
	}

	private final DescriptorOwner owner;
	private final Descriptor descriptor;

	/**
	 * The key is ignored, so any argument, including null, yields the same descriptor.
	 */
	public Object get(Object g) {
		return descriptor;
	}

}

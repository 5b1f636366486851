/*
 * Steps through the owner's items array from index zero, returning one element per next call.
 */
package collections.iterators;

import java.util.Iterator;

class ArrayIterator implements Iterator {
	
	int index;
	
	private final Holder owner;

	ArrayIterator(Holder owner) {
		this.owner = owner;
		this.index = 0;
	}

	public boolean hasNext() {
		// Reads owner.items afresh on each call, so replacing the owner's array changes the bound.
		return index < owner.items.length;
	}

	public Object next() {
		return owner.items[index++];
	}

	public void remove() {
		
	}

	
}

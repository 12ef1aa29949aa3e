// Stand-in for the androidx collection library's ArraySet iterator.
package collection;

import java.util.Iterator;

/**
 * Unlike ArraySet's iterator, remove() is unsupported here.
 */
public final class WeakRefSetIterator implements Iterator<Object> {
    private final WeakRefSet set;
    private int index;

    public WeakRefSetIterator(WeakRefSet set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        return index < set.items.size();
    }

    @Override
    public Object next() {
        return set.items.get(index++);
    }
}

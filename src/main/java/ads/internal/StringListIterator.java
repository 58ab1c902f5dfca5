/*
 * Read-only ListIterator over a StringList's items. Navigation calls go to the wrapped list
 * iterator, and each returned element is cast to String. add, remove and set always throw
 * UnsupportedOperationException.
 */
package ads.internal;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final ListIterator delegate;

    /**
     * Starts at index i of list.items, so the first next() returns element i; an out-of-range i
     * fails as listIterator does, with IndexOutOfBoundsException.
     */
    public StringListIterator(StringList list, int i) {
        this.delegate = list.items.listIterator(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        // The cast makes a non-String element fail here with ClassCastException rather than later
        // at the caller.
        return (String) this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

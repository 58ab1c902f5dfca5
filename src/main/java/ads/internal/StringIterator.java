/*
 * Walks a StringList's values, casting each element to String and refusing removal.
 */
package ads.internal;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator delegate;

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // An element that is not a String makes this cast throw ClassCastException.
        return (String) delegate.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * The backing iterator is taken once, here.
     */
    public StringIterator(StringList stringList) {
        this.delegate = stringList.values.iterator();
    }
}

/*
 * Stand-in for the Play Billing Library's internal iterator over an immutable list (c4_2).
 */
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class a4_2 implements Iterator<Object> {
    private final List<?> list;
    private int index;

    a4_2(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}

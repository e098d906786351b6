/*
 * Stand-in for the Play Billing Library's internal immutable list backed by an array; e is the
 * empty list.
 */
package com.google.android.gms.internal.play_billing;

public final class b_2 extends c4_2 {
    public static final c4_2 e = new b_2(new Object[0]);
    private final Object[] elements;

    b_2(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}

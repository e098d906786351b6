/*
 * Stand-in for the Play Billing Library's internal immutable list, as the game's code names it;
 * b is an iterator over no elements.
 */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;

public abstract class c4_2 extends AbstractList<Object> {
    public static final a4_2 b = new a4_2(Collections.emptyList());

    @Override
    public Iterator<Object> iterator() {
        return new a4_2(this);
    }
}

/*
 * Base for Picasso requests bound to a target, which it holds only through a weak reference tied
 * to Picasso's reference queue.
 */
package com.squareup.picasso;

import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class a<T> {

    public final Picasso a;
    public final Request b;
    public final WeakReference<T> c;
    public final boolean d;
    public final int g;
    public final int f;
    public final int e;
    public final Drawable h;
    public final String i;
    public final Object j;

    public boolean k;
    public boolean l;

    public a(Picasso a, T target, Request b, int e, int f, int g,
           Drawable h, String i, Object j, boolean d) {
        this.a = a;
        this.b = b;
        // The wrapper carries this object, so once the target is collected and its reference
        // enqueued, the owning request can be found from the queue; a null target leaves c null.
        this.c = target == null ? null : new a_2<>(
                this, target, a.referenceQueue);
        this.e = e;
        this.f = f;
        this.d = d;
        this.g = g;
        this.h = h;
        this.i = i;
        // Falls back to this object when none is given.
        this.j = (j != null ? j : this);
    }

    public void a() {
        l = true;
    }

    public T b() {
        // Returns null when there was no target or it has been collected.
        return c == null ? null : c.get();
    }

    public static class a_2<M> extends WeakReference<M> {

        public final a a;

        public a_2(a owner, M referent, ReferenceQueue<? super M> queue) {
            super(referent, queue);
            this.a = owner;
        }
    }
}

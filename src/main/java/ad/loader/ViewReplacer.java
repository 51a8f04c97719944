/*
 * Keeps one tracked child per container. attachView detaches the view last attached to that
 * container and pulls the new view out of any parent. It then adds the view and records it in a
 * map whose keys and values are both held weakly. detachView removes a view from its parent and
 * forgets that parent's record only if the record still points at this view. Every map access is
 * synchronized on the map.
 */
package ad.loader;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class ViewReplacer {
    // Remembers the last view attached to each container.
    public static final WeakHashMap containerViews = new WeakHashMap<>();

    /** The banner show's name for {@link #attachView}. */
    public static void attach(ViewGroup container, View what, ViewGroup.LayoutParams params) {
        attachView(container, what, params);
    }

    public static void attachView(ViewGroup container, View what, ViewGroup.LayoutParams params) {
        // A null container is rejected before any view is touched.
        if (container == null) {
            throw new IllegalArgumentException("container == null");
        } else {
            View previous;
            synchronized(containerViews) {
                Reference reference = (WeakReference)containerViews.get(container);
                if (reference != null) {
                    // A recorded view that has been garbage collected reads as null, so nothing is
                    // detached for it.
                    previous = (View)reference.get();
                } else {
                    previous = null;
                }
            }

            // Re-attaching the same view skips this step. detachView below then removes it and
            // addView adds it back at the end of the child list.
            if (previous != null && previous != what) {
                detachView(previous);
            }

            // Detaching first avoids the IllegalStateException that addView throws for a view that
            // already has a parent.
            detachView(what);
            if (params != null) {
                container.addView(what, params);
            } else {
                container.addView(what);
            }

            synchronized(containerViews) {
                containerViews.put(container, new WeakReference<>(what));
            }
        }
    }

    /** The banner show's name for {@link #detachView}. */
    public static void detach(View view) {
        detachView(view);
    }

    public static void detachView(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup)parent;
                vg.removeView(view);
                synchronized(containerViews) {
                    Reference prev = (WeakReference)containerViews.get(vg);
                    // The identity check keeps the entry when the removed view is some other child
                    // of the container than the one recorded.
                    if (prev != null && prev.get() == view) {
                        containerViews.remove(vg);
                    }
                }
            }
        }

    }
}

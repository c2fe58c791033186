/*
 * Lets items sort by priority, higher first, and defines a Message holding a lazily created Bundle
 * that call receives; the base call ignores it.
 */
package app.model.base;

import android.os.Bundle;

public abstract class PrioritizedItem
implements Comparable<PrioritizedItem> {

    public final int priority;

    @Deprecated
    public PrioritizedItem() {
        priority = 50;
    }

    public void call(Message message) {}

    // Higher priority sorts first; equal priorities are ordered by identity hash
    @Override
    public int compareTo(PrioritizedItem another) {
        if (this == another) return 0;
        final int anotherP = another.priority;
        // Example: this at 80, another at 50 gives 50 - 80 = -30, so this sorts first.
        if (anotherP != priority) return anotherP - priority;

        final int thisHash = System.identityHashCode(this);
        final int anotherHash = System.identityHashCode(another);
        return thisHash < anotherHash ? -1 : 1;
    }

    public static abstract class Message {

        public Bundle bundle;

        @Deprecated
        public Message() {}

        public synchronized Bundle getExtras() {
            // Synchronized, so concurrent first calls on one Message share a single Bundle.
            if (bundle == null) bundle = new Bundle();
            return bundle;
        }
    }
}

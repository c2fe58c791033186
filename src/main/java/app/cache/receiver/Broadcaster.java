/*
 * Holds one process-wide Observable that forwards each broadcast payload to every registered
 * observer.
 */
package app.cache.receiver;

import java.util.Observable;

public class Broadcaster extends Observable {
    public static Broadcaster instance = new Broadcaster();

    public static Broadcaster getInstance() {
        return instance;
    }

    public void broadcast(Object data) {
        // notifyObservers does nothing unless the changed flag is set.
        setChanged();
        notifyObservers(data);
    }
}

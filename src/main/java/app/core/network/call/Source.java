package app.core.network.call;

import androidx.lifecycle.LiveData;

/** Live data that one request fills with its answer. */
public class Source<T> extends LiveData<T> {
    public void deliver(T value) {
        postValue(value);
    }
}

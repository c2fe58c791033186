/*
 * Declares the priority, storage tag and thread name each worker subclass must supply.
 */
package app.batch;

public abstract class Task {
    public abstract int getPriority();
    public abstract String getTag();
    public abstract String getThreadName();
}

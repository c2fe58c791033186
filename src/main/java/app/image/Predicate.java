package app.image;

/**
 * A callback that answers whether it handled its argument (the install prompt's show, cancel,
 * neutral and dismiss listeners, and the open-link actions).
 */
public interface Predicate<T> {

    boolean call(T t);
}

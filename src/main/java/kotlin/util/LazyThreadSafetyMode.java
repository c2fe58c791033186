/*
 * Three named thread-safety choices for lazy initialization, declared in this fixed order.
 */
package kotlin.util;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}

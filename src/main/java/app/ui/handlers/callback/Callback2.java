/*
 * Empty interface that serves as the parameter type of the handle methods.
 */
package app.ui.handlers.callback;

public interface Callback2 {
}

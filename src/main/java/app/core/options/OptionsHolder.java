/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.core.options;

public final class OptionsHolder {
}

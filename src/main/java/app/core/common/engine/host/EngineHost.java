/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.core.common.engine.host;

public final class EngineHost {
}

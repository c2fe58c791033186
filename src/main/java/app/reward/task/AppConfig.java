/*
 * Empty final class with no members or behaviour.
 */
package app.reward.task;

public final class AppConfig {
}

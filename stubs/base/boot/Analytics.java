// Stand-in for the risk-control SDK's task settings holder (base.boot, not in the tree): only the
// type a task's getSettings() names; the app's one task has no settings.
package base.boot;

public final class Analytics {
    public enum TaskType {
    }
}

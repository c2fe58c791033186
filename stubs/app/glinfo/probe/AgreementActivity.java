// Stand-in for the risk-control SDK's event log (not in the tree): an event id is reported through
// the stat reporter stand-in.
package app.glinfo.probe;

public final class AgreementActivity {
    public static void logEvent(RiskMonitor monitor, String id) {
        StatReporter.report(id, "1");
    }
}

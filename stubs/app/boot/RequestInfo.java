// Stand-in for the risk-control SDK's request info (app.boot, not in the tree): the class the host
// hands to the monitor, which creates one.
package app.boot;

public class RequestInfo {
}

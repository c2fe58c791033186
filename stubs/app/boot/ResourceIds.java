// Stand-in for the risk-control SDK's resource ids (app.boot, not in the tree): the flag resource
// the root check reads, defined in src/main/res/values/guard_values.xml.
package app.boot;

public final class ResourceIds {
    public static final int ROOT_CHECK_FLAG = com.torvinor.jzcts.R.bool.root_check_flag;
}

package platform.common.module.gender;

// View ids of the profile set-up screen.
public final class ViewIds {
    public static final int btnBack = com.torvinor.jzcts.R.id.btnBack;
    public static final int tvTitle = com.torvinor.jzcts.R.id.tvTitle;
    public static final int fragmentContainer = com.torvinor.jzcts.R.id.fragmentContainer;
}

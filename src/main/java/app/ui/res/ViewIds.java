package app.ui.res;

public final class ViewIds {

    public static final int VIEW_01 = R.id.toolbar;
    public static final int VIEW_02 = R.id.tv_title_check_in;
    public static final int VIEW_03 = R.id.clSignInProgressBar;
    public static final int VIEW_04 = R.id.slider_pager;
    public static final int VIEW_05 = R.id.p_indicator;
    public static final int VIEW_06 = R.id.tv_title_game;
    public static final int VIEW_07 = R.id.promotion_item;
    public static final int VIEW_08 = R.id.game_list_view;
    public static final int VIEW_09 = R.id.marquee_ticker;
    public static final int VIEW_10 = R.id.tv_title_free;
    public static final int VIEW_11 = R.id.tv_title_sport;
    public static final int VIEW_12 = R.id.marguee;
    public static final int VIEW_13 = R.id.cl_banner_view;
    public static final int VIEW_14 = R.id.channel_default_view;
    public static final int VIEW_15 = R.id.header_container;
    public static final int VIEW_16 = R.id.marquee_user_server;
    public static final int VIEW_17 = R.id.cl_content;
    public static final int VIEW_18 = R.id.marquee_sigin_bonus;
    public static final int VIEW_19 = R.id.cl_checkin_container;
    public static final int VIEW_20 = R.id.tv_title_slot;
    public static final int VIEW_21 = R.id.cl_tab;
    public static final int VIEW_22 = R.id.tv_title_jili;
    public static final int VIEW_23 = R.id.tv_title_sign;
    public static final int VIEW_24 = R.id.tv_title_e_sport;
    public static final int VIEW_26 = R.id.tv_title_pp;
    public static final int VIEW_27 = R.id.recyclerView;
    public static final int VIEW_28 = R.id.external_banner;
    public static final int VIEW_29 = R.id.hot_list_view;
    public static final int VIEW_30 = R.id.marquee_user_reward;
    public static final int VIEW_31 = R.id.freebie_panel_view;
    public static final int VIEW_32 = R.id.banner_container;
    public static final int VIEW_33 = R.id.tv_title_ag;
    public static final int VIEW_34 = R.id.iv_sdz_ticker;
}

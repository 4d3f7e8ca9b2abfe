/*
 * Holds the string names of analytics events, their parameter keys and a few fixed parameter
 * values. The string value, not the constant name, is what AnaltyticsImpl and FireBaseReporter
 * pass to the reporting services, so editing a value changes the name under which data is recorded
 * while renaming a constant does not. Firebase Analytics accepts only letters, digits and
 * underscores in event and parameter names, starting with a letter and within a length limit, so
 * new values should keep that shape.
 */
package com.velsavik.unitmob.starcrush.analytics;

public class EventConst {
    public static final String APP_START = "app_start";

    /**
     * One event name covers every ad report: reportAdEvent sends it with the four PARAM_AD_* keys
     * below, so ad id, channel, type and stage travel as parameters rather than in the event name.
     */
    public static final String EVENT_AD = "ad";

    public static final String PARAM_AD_ID = "ad_id";
    public static final String PARAM_AD_CHANNEL = "ad_channel";
    public static final String PARAM_AD_TYPE = "ad_type";
    public static final String PARAM_AD_EVENT = "ad_event";

    /**
     * Plain string values rather than event names; where the constant name and string differ, as
     * with VALUE_AD_LOAD_SUCCESS holding "ad_success" and VALUE_AD_LOAD_OPEN holding "ad_open",
     * the string is what gets recorded.
     */
    public static final String VALUE_AD_LOAD = "ad_load";
    public static final String VALUE_AD_CLICK = "ad_click";
    public static final String VALUE_AD_LOAD_SUCCESS = "ad_success";
    public static final String VALUE_AD_LOAD_FAILED = "ad_failed";
    public static final String VALUE_AD_SHOW = "ad_show";
    public static final String VALUE_AD_LOAD_OPEN = "ad_open";
    public static final String VALUE_AD_LOAD_CLOSE = "ad_close";
    public static final String VALUE_AD_REWARD = "ad_reward";

    /**
     * reportGameData picks EVENT_GAME_OVER by default and EVENT_GAME_CLEAR when its gameClear flag
     * is true; EVENT_HOME_QUIT is the name reportHomeQuit sends.
     */
    public static final String EVENT_GAME_CLEAR = "game_clear";
    public static final String EVENT_GAME_OVER = "game_over";
    public static final String EVENT_GAME_PAUSE = "game_pause";
    public static final String EVENT_HOME_QUIT = "home_quit";

    public static final String EVENT_BANNER_AD_PV = "banner_ad_pv";
    public static final String EVENT_BANNER_AD_PV_SUCCESS = "banner_ad_pv_success";
    public static final String EVENT_BANNER_AD_SHOW = "banner_ad_show";
    public static final String EVENT_BANNER_AD_CLICK = "banner_ad_click";

    /**
     * These two names contain a capital V; Firebase event names are case-sensitive, so
     * "rewardedVideo_ad_pv" and an all-lowercase spelling would be recorded as different events.
     */
    public static final String EVENT_REWARDVIDEO_AD_PV = "rewardedVideo_ad_pv";
    public static final String EVENT_REWARDVIDEO_AD_PV_SUCCESS = "rewardedVideo_ad_pv_success";
    /**
     * String values sharing an "adtype_" prefix; reportAdEvent accepts any adType string, so these
     * are values a caller can pass as that argument.
     */
    public static final String VALUE_AD_TYPE_INTER = "adtype_inter";
    public static final String VALUE_AD_TYPE_REWARD_CONTINUE = "adtype_reward_continue";
    public static final String VALUE_AD_TYPE_REWARD_DIAMOND = "adtype_reward_diamond";
    public static final String VALUE_AD_TYPE_HELP = "adtype_help";

    /**
     * Parameter keys filled by reportGameData, one per argument, each carrying a long;
     * DIMOND_REMAIN is spelled differently from its key "diamond_remain", and the key is what is
     * recorded.
     */
    public static final String PARAM_SCORE = "score";
    public static final String PARAM_LEVEL = "level";
    public static final String PARAM_TARGET = "target";
    public static final String PARAM_BEST = "best";
    public static final String BOMB_USE = "bomb_use";
    public static final String PAINT_USE = "paint_use";
    public static final String REFRESH_USE = "refresh_use";
    public static final String DIMOND_REMAIN = "diamond_remain";
    public static final String BOMB_REMAIN = "bomb_remain";
    public static final String PAINT_REMAIN = "paint_remain";
    public static final String REFRESH_REMAIN = "refresh_remain";

    /**
     * Keys for reportPropBuySuccessData, sent together under EVENT_BUY_SUCCESS, e.g.
     * reportPropBuySuccessData(2, 0, 1) sends "buy_success" with {"bomb_num":2, "paint_num":0,
     * "refresh_num":1}.
     */
    public static final String BOMB_NUM = "bomb_num";
    public static final String PAINT_NUM = "paint_num";
    public static final String REFRESH_NUM = "refresh_num";
    public static final String EVENT_BUY_SUCCESS = "buy_success";

    /**
     * reportRetryData sends REMAIN_TIME under EVENT_GAMEOVER_CONTINUE; EVENT_GAMEOVER_CONTINUE_PV
     * further down is a separate name, "gameover_continue_pv".
     */
    public static final String REMAIN_TIME = "remain_time";
    public static final String EVENT_GAMEOVER_CONTINUE = "gameover_continue";

    /**
     * reportGameStart sends GAME_START with the level as its only parameter; EVENT_GAMESTART_PV is
     * a distinct name.
     */
    public static final String GAME_START = "game_start";
    public static final String EVENT_GAMESTART_PV = "gamestart_pv";

    /**
     * Despite its EVENT_ prefix this is a parameter key: reportHomeQuit puts the play time under
     * "time_total" inside an EVENT_HOME_QUIT event.
     */
    public static final String EVENT_PLAY_TIME_TOTAL = "time_total";

    public static final String EVENT_NOTICE_PUSH_TIMES = "notice_push_times";
    public static final String EVENT_NOTICE_WAKEUP_NUM = "notice_wakeup_num";
    
    public static final String EVENT_GAMEPAUSE_ADPV = "gamepause_adpv";
    public static final String EVENT_GAMEPAUSE_ADSHOW = "gamepause_adshow";
    public static final String EVENT_GAMEPAUSE_ADSHOW_ADMOB = "gamepause_adshow_admob";
    public static final String EVENT_GAMEPAUSE_ADSHOW_FB = "gamepause_adshow_fb";
    
    public static final String EVENT_BOMB_BUY = "bomb_buy";
    public static final String EVENT_PAINT_BUY = "paint_buy";
    public static final String EVENT_REFRESH_BUY = "refresh_buy";
    /**
     * Many names below come in families sharing a stem with _click, _pv, _pv_success and _reward
     * suffixes; each full string is reported as a separate event name, and nothing here ties the
     * members of a family together beyond the shared text.
     */
    public static final String EVENT_GAMECLEAR_NEXT = "gameclear_next";
    public static final String EVENT_GAMECLEAR_NEXT_CLICK = "gameclear_next_click";
    public static final String EVENT_GAMECLEAR_NEXT_PV = "gameclear_next_pv";
    public static final String EVENT_GAMECLEAR_NEXT_PV_SUCCESS = "gameclear_next_pv_success";
    public static final String EVENT_GAMECLEAR_DOUBLE = "gameclear_double";
    public static final String EVENT_GAMECLEAR_DOUBLE_CLICK = "gameclear_double_click";
    public static final String EVENT_GAMECLEAR_DOUBLE_REWARD = "gameclear_double_reward";
    public static final String EVENT_GAMECLEAR_DOUBLE_PV = "gameclear_double_pv";
    public static final String EVENT_GAMECLEAR_DOUBLE_PV_SUCCESS = "gameclear_double_pv_success";
    public static final String EVENT_CLEAR_PV = "gameclear_pv";


    /**
     * Several constant names differ from their strings: EVENT_HOME_SIGN_GET is "sign_get",
     * EVENT_NEWGIFT_PV is "gift_pv" and EVENT_HOME_CONTINUE_AD_SHOW is "home_continue_ad", so
     * match reported data by the string.
     */
    public static final String EVENT_HOME_START = "home_start";
    public static final String EVENT_HOME_START_PV = "home_start_pv";
    public static final String EVENT_HOME_START_PV_SUCCESS = "home_start_pv_success";
    public static final String EVENT_HOME_START_CLICK_AD = "home_start_click";
    public static final String EVENT_HOME_START_AD_LOAD = "home_start_ad_load";
    public static final String EVENT_HOME_START_AD_LOAD_SUCCESS = "home_start_ad_load_success";
    public static final String EVENT_HOME_SIGN_GET = "sign_get";
    public static final String EVENT_HOME_GIFT = "home_gift";
    public static final String EVENT_HOME_HELP = "home_help";
    public static final String EVENT_SIGN_PV = "sign_pv";
    public static final String EVENT_NEWGIFT_PV = "gift_pv";
    public static final String EVENT_HOME_CONTINUE_AD_SHOW = "home_continue_ad";
    public static final String EVENT_HOME_B_AD_PV = "home_ad_b_pv";
    public static final String EVENT_HOME_B_AD_SHOW = "home_ad_b_show";
    public static final String EVENT_HELP_B_AD_PV = "help_ad_b_pv";
    public static final String EVENT_HELP_B_AD_SHOW = "help_ad_b_show";
    public static final String EVENT_HOME_XMASGIFT = "home_xmasgift";
    public static final String EVENT_HOME_XMASGIFT_GET = "xmasgift_get";
    public static final String EVENT_XMASGIFT_PV = "xmasgift_pv";

    public static final String EVENT_HOME_B_AD_FB_PV = "home_ad_b_fb_pv";
    public static final String EVENT_HOME_B_AD_FB_SHOW = "home_ad_b_fb_show";

    /**
     * EVENT_NEW_GAME_MAINUI holds "game_newGame" with the stem at the end, and these strings keep
     * mixed case, which counts as distinct from lowercase spellings.
     */
    public static final String EVENT_NEW_GAME_PV = "newGame_pv";
    public static final String EVENT_NEW_GAME_MAINUI = "game_newGame";
    public static final String EVENT_NEW_GAME_DOWNLOAD = "newGame_download";
    public static final String EVENT_NEW_GAME_GAMEOVER = "gameover_newGame";
    public static final String EVENT_NEW_GAME_GAMECLEAR = "gameclear_newGame";

    public static final String EVENT_DIAMOND_GET = "diamond_get";
    public static final String EVENT_GAME_ARROW = "game_arrow";
    public static final String EVENT_GAME_BOMB = "game_bomb";
    public static final String EVENT_GAME_PAINT = "game_paint";
    public static final String EVENT_GAME_DIAMOND = "game_diamond";

    public static final String EVENT_PAUSE_CONTINUE = "pause_continue";
    public static final String EVENT_PAUSE_CONTINUE_CLICK = "pause_continue_click";
    public static final String EVENT_PAUSE_CONTINUE_PV = "pause_continue_pv";
    public static final String EVENT_PAUSE_CONTINUE_PV_SUCCESS = "pause_continue_pv_success";
    public static final String EVENT_PAUSE_RESTART = "pause_restart";
    public static final String EVENT_PAUSE_HOME = "pause_home";
    public static final String EVENT_PAUSE_HOME_CLICK = "pause_home_click";
    public static final String EVENT_PAUSE_HOME_PV = "pause_home_pv";
    public static final String EVENT_PAUSE_HOME_PV_SUCCESS = "pause_home_pv_success";

    /**
     * EVENT_GAMEOVER_RESTAR_CLICK and EVENT_GAMEOVER_RESTAR_PV_SUCCESS lack the final T only in
     * Java; they send "gameover_restart_click" and "gameover_restart_pv_success".
     */
    public static final String EVENT_GAMEOVER_AD_CLICK = "gameover_ad_click";
    public static final String EVENT_GAMEOVER_AD_PV = "gameover_ad_pv";
    public static final String EVENT_GAMEOVER_AD_PV_SUCCESS = "gameover_ad_pv_success";
    public static final String EVENT_GAMEOVER_AD_REWARD = "gameover_ad_reward";
    public static final String EVENT_GAMEOVER_RESTART = "gameover_restart";
    public static final String EVENT_GAMEOVER_RESTART_PV = "gameover_restart_pv";
    public static final String EVENT_GAMEOVER_RESTART_PANEL_PV = "gameover_restart_panel_pv";
    public static final String EVENT_GAMEOVER_CONTINUE_PV = "gameover_continue_pv";
    public static final String EVENT_GAMEOVER_CLOSE= "gameover_close";
    public static final String EVENT_GAMEOVER_RESTAR_CLICK= "gameover_restart_click";
    public static final String EVENT_GAMEOVER_RESTAR_PV_SUCCESS= "gameover_restart_pv_success";


    /**
     * EVENT_ONLINEGIFT_GET_DOUBLE holds "onlinegift_double", without "get", and its _CLICK and
     * _REWARD variants build on that same stem.
     */
    public static final String EVENT_ONLINEGIFT_GET = "onlinegift_get";
    public static final String EVENT_ONLINEGIFT_GET_DOUBLE = "onlinegift_double";
    public static final String EVENT_ONLINEGIFT_GET_DOUBLE_CLICK = "onlinegift_double_click";
    public static final String EVENT_ONLINEGIFT_GET_DOUBLE_REWARD = "onlinegift_double_reward";
    public static final String EVENT_ONLINEGIFT_PV = "onlinegift_pv";
    public static final String EVENT_ONLINEGIFT_DOUBLE_PV = "onlinegift_double_pv";
    public static final String EVENT_ONLINEGIFT_DOUBLE_PV_SUCCESS = "onlinegift_double_pv_success";

    public static final String EVENT_EXTRA_GET = "extra_get";
    public static final String EVENT_EXTRA_CLOSE = "extra_close";
    public static final String EVENT_EXTRA_GET_PV = "extra_get_pv";
    public static final String EVENT_EXTRA_GET_PV_SUCCESS = "extra_get_pv_success";
    public static final String EVENT_EXTRA_GET_REWARD = "extra_get_reward";
    public static final String EVENT_EXTRA_PV = "extra_pv";



    public static final String EVENT_DIAMOND_CLOSE = "diamond_close";
    public static final String EVENT_DIAMOND_PV = "diamond_pv";

    public static final String EVENT_PAUSE_PV = "pause_pv";
    public static final String EVENT_PAUSE_AD_LOAD = "pause_ad_load";
    public static final String EVENT_PAUSE_AD_LOAD_SUCCESS = "pause_ad_load_success";
    public static final String EVENT_PAUSE_AD_SHOW = "pause_ad_show";
    public static final String EVENT_PAUSE_AD_PV = "pause_ad_pv";

    public static final String EVENT_SIGN_DOUBLE_PV = "sign_double_pv";
    public static final String EVENT_SIGN_DOUBLE_PV_SUCCESS = "sign_double_pv_success";

    public static final String EVENT_GETDIAMOND_AD_PV = "getdiamond_ad_pv";
    public static final String EVENT_GETDIAMOND_AD_PV_SUCCESS = "getdiamond_ad_pv_success";
    public static final String EVENT_GETDIAMOND_AD_CLICK = "getdiamond_ad_click";
    public static final String EVENT_GETDIAMOND_AD_REWARD = "getdiamond_ad_reward";

    public static final String EVENT_GIFT_GET = "gift_get";
    public static final String EVENT_GIFT_CLOSE = "gift_close";
    public static final String EVENT_GIFT_GET_PV = "gift_get_pv";
    public static final String EVENT_GIFT_GET_PV_SUCCESS = "gift_get_pv_success";
    public static final String EVENT_GIFT_GET_CLICK = "gift_get_click";
    public static final String EVENT_GIFT_GET_REWARD = "gift_get_reward";

    /**
     * EVENT_XMAS_GET_PV and its _SUCCESS twin use the "xmasgift_get_3" stem of the
     * EVENT_HOME_XMASGIFT_GET_3 constants below them, not the "xmasgift_get" of
     * EVENT_HOME_XMASGIFT_GET.
     */
    public static final String EVENT_XMAS_GET_PV = "xmasgift_get_3_pv";
    public static final String EVENT_XMAS_GET_PV_SUCCESS = "xmasgift_get_3_pv_success";
    public static final String EVENT_HOME_XMASGIFT_GET_3_REWARD = "xmasgift_get_3_reward";
    public static final String EVENT_HOME_XMASGIFT_GET_3 = "xmasgift_get_3";
    public static final String EVENT_HOME_XMASGIFT_GET_3_CLICK = "xmasgift_get_3_click";

    /**
     * EVENT_REWARD_SIGN holds "sign_reward", a different stem from the "sign_double_reward" of
     * EVENT_HOME_SIGN_DOUBLE_REWARD.
     */
    public static final String EVENT_HOME_SIGN_DOUBLE_CLICK = "sign_double_click";
    public static final String EVENT_HOME_SIGN_DOUBLE = "sign_double";
    public static final String EVENT_REWARD_SIGN = "sign_reward";
    public static final String EVENT_HOME_SIGN_DOUBLE_REWARD = "sign_double_reward";


}

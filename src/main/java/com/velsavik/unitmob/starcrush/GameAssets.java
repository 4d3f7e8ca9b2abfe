/*
 * Loads and holds the game's fonts, sounds, background music and textures in public fields that
 * other code reads directly. A caller first gets an instance through create(), then calls
 * loadAssets(), which picks an image folder from the system language and loads the fonts, the
 * audio and the replaceable new-game icon. It then loads the textures. Each texture goes through
 * setFilter, which turns on linear filtering and records the texture in textureLis. release()
 * disposes the textures recorded in that list and empties it, so only textures that passed through
 * setFilter are freed there.
 */
package com.velsavik.unitmob.starcrush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.base.SystemUtils;
import com.cydedex.cloudsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Only create() can build an instance, because the constructor is private. Fields stay null until
 * loadAssets (or updateRecommendIcon for new_game_btn) assigns them.
 */
public class GameAssets {

    /**
     * Package-private factory, so only code in this package can build the holder. It does no
     * loading itself; loadAssets must be called on the result before any field is read.
     */
    static GameAssets create() {
        return new GameAssets();
    }

    private GameAssets() {
    }

    /**
     * Textures registered by setFilter, later disposed by release. The initial capacity of 160 is
     * only a sizing hint; the list grows past it if more textures are added.
     */
    public List<Texture> textureLis = new ArrayList<Texture>(160);

    /**
     * Sets new_game_btn either from a downloaded image at CloudConfigManager.recommend_path or
     * from the bundled image/new_game_btn.png. The texture is registered through setFilter in
     * every branch, so release frees it like the others. loadAssets calls this before its other
     * textures, and it can also be called on its own to pick up a newly downloaded image.
     */
    public void updateRecommendIcon() {
        if(FileUtils.isFileExist(CloudConfigManager.recommend_path)) {
            // 如果更新过图片
            CommonLog.d("recommend_path====from file");
            // new FileHandle(File) opens the path as an absolute file, not as an internal asset. A
            // downloaded image outside the packaged assets can be read this way.
            try {
                // If decoding or uploading the downloaded file throws, new_game_btn is not
                // assigned here and control jumps to the catch block.
                new_game_btn = new Texture(new FileHandle(new File(CloudConfigManager.recommend_path)));
                setFilter(new_game_btn);
            } catch (Exception e) {
                new_game_btn = new Texture("image/new_game_btn.png");
                setFilter(new_game_btn);
            }
        }else{
            // 默认的本地图片
            CommonLog.d("recommend_path====from assert");
            // new Texture(String) resolves the path as an internal asset, the same as the fallback
            // in the catch block.
            new_game_btn = new Texture("image/new_game_btn.png");
            setFilter(new_game_btn);
        }
    }

    /**
     * Loading runs in a fixed order: language folder, then fonts, then audio inside one try block,
     * then the recommend icon, then all other textures. A failure inside the audio block is logged
     * and skipped, but a failure in any texture or font load is not caught and stops the method,
     * leaving the later fields null.
     */
    public void loadAssets() {
        String language=SystemUtils.getCurrentSysLanguage();
        CommonLog.d("**************   "+language);
        // Maps the language code to a subfolder: "en" gives "en/", "in" gives "in/", "vi" gives
        // "vi/", and any other code falls back to "en/". For example, "fr" ends up as extraPath
        // "image/en/" after the next line.
        String extraPath=language.equals("en")?"en/":(language.equals("in")?"in/":language.equals("vi")?"vi/":"en/");
        // Textures built from extraPath come from the language folder; the rest load from the
        // shared image/ folder.
        extraPath="image/"+extraPath;

        // Each font is built from a .fnt descriptor plus its page image, with flip set to false so
        // glyphs use libGDX's default y-up orientation.
        white_font = new BitmapFont(Gdx.files.internal("font/white_font.fnt"), Gdx.files.internal("font/white_font.png"), false);
        // getRegion().getTexture() is the font's page texture. Passing it to setFilter smooths
        // scaled text and puts that texture in textureLis, so release disposes it.
        setFilter(white_font.getRegion().getTexture());

        light_pink_font = new BitmapFont(Gdx.files.internal("font/light_pink_font.fnt"), Gdx.files.internal("font/light_pink_font.png"), false);
        setFilter(light_pink_font.getRegion().getTexture());

        dark_red_font = new BitmapFont(Gdx.files.internal("font/dark_red_font.fnt"), Gdx.files.internal("font/dark_red_font.png"), false);
        setFilter(dark_red_font.getRegion().getTexture());

        count_down_font = new BitmapFont(Gdx.files.internal("font/count_down_font.fnt"), Gdx.files.internal("font/count_down_font.png"), false);
        setFilter(count_down_font.getRegion().getTexture());

        // All audio shares one try block. If one load throws, every sound after it stays null; for
        // example, a failure on combo_1.ogg leaves combo_2 through select unset while the earlier
        // sounds are kept.
        try {
            // Music streams from the file, while the Sound objects below are loaded whole for
            // short effects.
            music_bgm = Gdx.audio.newMusic(Gdx.files.internal("music/bgm.ogg"));
            sound_beep = Gdx.audio.newSound(Gdx.files.internal("music/beep.ogg"));
            sound_clear = Gdx.audio.newSound(Gdx.files.internal("music/clear.ogg"));
            sound_coin = Gdx.audio.newSound(Gdx.files.internal("music/coin.ogg"));
            sound_coinsin = Gdx.audio.newSound(Gdx.files.internal("music/coinsin.ogg"));
            sound_combo_1 = Gdx.audio.newSound(Gdx.files.internal("music/combo_1.ogg"));
            sound_combo_2 = Gdx.audio.newSound(Gdx.files.internal("music/combo_2.ogg"));
            sound_combo_3 = Gdx.audio.newSound(Gdx.files.internal("music/combo_3.ogg"));
            sound_fireworks_01 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_01.ogg"));
            sound_fireworks_02 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_02.ogg"));
            sound_fireworks_03 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_03.ogg"));
            sound_landing = Gdx.audio.newSound(Gdx.files.internal("music/landing.ogg"));
            sound_nextgame = Gdx.audio.newSound(Gdx.files.internal("music/nextgame.ogg"));
            sound_pop = Gdx.audio.newSound(Gdx.files.internal("music/pop.ogg"));
            sound_propbomb = Gdx.audio.newSound(Gdx.files.internal("music/propbomb.ogg"));
            sound_proppaint = Gdx.audio.newSound(Gdx.files.internal("music/proppaint.ogg"));
            sound_proprainbow = Gdx.audio.newSound(Gdx.files.internal("music/proprainbow.ogg"));
            sound_readygo = Gdx.audio.newSound(Gdx.files.internal("music/readygo.ogg"));
            sound_select = Gdx.audio.newSound(Gdx.files.internal("music/select.ogg"));
        } catch (Exception e) {
            CommonLog.e(e.getMessage());
        }

        // 新游戏的图标可以动态替换
        updateRecommendIcon();

        // From here on, each new Texture is paired with a setFilter call; a texture added later
        // without that call would keep default filtering and would not be freed by release.
        bg_popstar = new Texture("image/bg_popstar.png");
        bg_home = new Texture("image/bg_home.jpg");
        bg_top = new Texture("image/bg_top.png");
        alpha_0 = new Texture("image/alpha_0.png");
        bg_star = new Texture("image/bg_star.png");
        online_gift = new Texture("image/gift_lit.png");
        setFilter(bg_popstar);
        setFilter(bg_home);
        setFilter(bg_top);
        setFilter(alpha_0);
        setFilter(bg_star);

        setFilter(online_gift);

        button_gift_up = new Texture("image/button_gift_up.png");
        button_gift_down = new Texture("image/button_gift_down.png");
        new_gift_bouns = new Texture("image/new_gift_bouns.png");
        setFilter(button_gift_up);
        setFilter(button_gift_down);
        setFilter(new_gift_bouns);

        // Built from extraPath, so it comes from the language subfolder chosen above and differs
        // by system language.
        notice_bg = new Texture(extraPath+"notice_bg.png");
        setFilter(notice_bg);

        loading_bar = new Texture("image/loading/loading_bar.png");
        setFilter(loading_bar);
        loading_left = new Texture("image/loading/loading_left.png");
        setFilter(loading_left);
        loading_shine = new Texture("image/loading/loading_shine.png");
        setFilter(loading_shine);
        loading_top = new Texture("image/loading/loading_top.png");
        setFilter(loading_top);
        loading_white = new Texture("image/loading/loading_white.png");
        setFilter(loading_white);

        // Level and best labels come from the language folder, like the prompt, over, reward and
        // button textures below that use extraPath.
        main_ui_level = new Texture(extraPath+"level.png");
        main_ui_best = new Texture(extraPath+"best.png");
        setFilter(main_ui_level);
        setFilter(main_ui_best);

        prompt_zhan = new Texture(extraPath+"prompt_zhan.png");
        prompt_niub = new Texture(extraPath+"prompt_niub.png");
        prompt_diaozhatian = new Texture(extraPath+"prompt_diaozhatian.png");
        prompt_level_clear = new Texture(extraPath+"prompt_level_clear.png");
        setFilter(prompt_zhan);
        setFilter(prompt_niub);
        setFilter(prompt_diaozhatian);
        setFilter(prompt_level_clear);

        button_start = new Texture("image/button_start.png");
        setFilter(button_start);

        button_start_pre = new Texture("image/btn_start_pre.png");
        setFilter(button_start_pre);

        // A language-specific image; a language folder missing this file makes the Texture
        // constructor throw, which stops loadAssets.
        reward_mul_3 = new Texture(extraPath+"btn_reward_mul_3.png");
        setFilter(reward_mul_3);

        over = new Texture(extraPath+"over.png");
        setFilter(over);

        buy_add = new Texture("image/buy_add.png");
        setFilter(buy_add);

        buy_subtract = new Texture("image/buy_subtract.png");
        setFilter(buy_subtract);

        buy_subtract_disab = new Texture("image/buy_subtract_disab.png");
        setFilter(buy_subtract_disab);

        line = new Texture("image/line.png");
        setFilter(line);

        new_gift_num_bg = new Texture("image/new_gift_num_bg.png");
        setFilter(new_gift_num_bg);

        paint_cutline = new Texture("image/paint_cutline.png");
        setFilter(paint_cutline);

        pop_bar = new Texture("image/pop_bar.png");
        setFilter(pop_bar);

        pop_shine = new Texture("image/pop_shine.png");
        setFilter(pop_shine);

        prop_buy_num_bg = new Texture("image/prop_buy_num_bg.png");
        setFilter(prop_buy_num_bg);

        prop_continue = new Texture("image/prop_continue.png");
        setFilter(prop_continue);
        stats_bg = new Texture("image/stats_bg.png");
        setFilter(stats_bg);

        /** daily */
        daily_ball1 = new Texture("image/daily/ball1.png");
        setFilter(daily_ball1);

        daily_ball1_off = new Texture("image/daily/ball1_off.png");
        setFilter(daily_ball1_off);

        daily_ball2 = new Texture("image/daily/ball2.png");
        setFilter(daily_ball2);

        daily_ball2_off = new Texture("image/daily/ball2_off.png");
        setFilter(daily_ball2_off);

        daily_ball3 = new Texture("image/daily/ball3.png");
        setFilter(daily_ball3);

        daily_ball3_off = new Texture("image/daily/ball3_off.png");
        setFilter(daily_ball3_off);

        daily_ball4 = new Texture("image/daily/ball4.png");
        setFilter(daily_ball4);

        daily_ball4_off = new Texture("image/daily/ball4_off.png");
        setFilter(daily_ball4_off);

        daily_ball5 = new Texture("image/daily/ball5.png");
        setFilter(daily_ball5);

        daily_ball5_off = new Texture("image/daily/ball5_off.png");
        setFilter(daily_ball5_off);

        daily_ball6 = new Texture("image/daily/ball6.png");
        setFilter(daily_ball6);

        daily_ball6_off = new Texture("image/daily/ball6_off.png");
        setFilter(daily_ball6_off);

        daily_ball7 = new Texture("image/daily/ball7.png");
        setFilter(daily_ball7);

        daily_ball7_off = new Texture("image/daily/ball7_off.png");
        setFilter(daily_ball7_off);

        daily_ball7_shine = new Texture("image/daily/ball7_shine.png");
        setFilter(daily_ball7_shine);

        daily_circle_bot = new Texture("image/daily/circle_bot.png");
        setFilter(daily_circle_bot);
        daily_circle_shine = new Texture("image/daily/circle_shine.png");
        setFilter(daily_circle_shine);
        daily_img_bot = new Texture("image/daily/img_bot.png");
        setFilter(daily_img_bot);
        daily_img_flag = new Texture("image/daily/img_flag.png");
        setFilter(daily_img_flag);
        daily_img_get = new Texture("image/daily/img_get.png");
        setFilter(daily_img_get);
        daily_shine = new Texture("image/daily/shine.png");
        setFilter(daily_shine);
        daily_sign_line = new Texture("image/daily/sign_line.png");
        setFilter(daily_sign_line);
        daily_sign_line_r = new Texture("image/daily/sign_line_r.png");
        setFilter(daily_sign_line_r);
        daily_sign_star = new Texture("image/daily/sign_star.png");
        setFilter(daily_sign_star);
        daily_sign_star_off = new Texture("image/daily/sign_star_off.png");
        setFilter(daily_sign_star_off);

        daily_signline_bot = new Texture("image/daily/signline_bot.png");
        setFilter(daily_signline_bot);
        daily_signline_r = new Texture("image/daily/signline_r.png");
        setFilter(daily_signline_r);
        daily_signline_top = new Texture("image/daily/signline_top.png");
        setFilter(daily_signline_top);
        /** stats */
        account_point = new Texture("image/stats/account_point.png");
        setFilter(account_point);
        lose_ball1 = new Texture("image/stats/lose_ball1.png");
        setFilter(lose_ball1);
        lose_ball2 = new Texture("image/stats/lose_ball2.png");
        setFilter(lose_ball2);
        lost_bot = new Texture("image/stats/lost_bot.png");
        setFilter(lost_bot);
        win_reward = new Texture("image/stats/win_reward.png");
        setFilter(win_reward);
        win_ball1 = new Texture("image/stats/win_ball1.png");
        setFilter(win_ball1);
        win_ball2 = new Texture("image/stats/win_ball2.png");
        setFilter(win_ball2);

        /** pause */
        level_bot = new Texture("image/pause/level_bot.png");
        setFilter(level_bot);
        pause_arrow = new Texture("image/pause/pause_arrow.png");
        setFilter(pause_arrow);
        score_shineline = new Texture("image/pause/score_shineline.png");
        setFilter(score_shineline);

        /** dialog */
        dialog_bg = new Texture("image/dialog_bg.png");
        dialog_close = new Texture("image/dialog_close.png");
        btn_closex = new Texture("image/btn_closex.png");
        dialog_shadow = new Texture("image/dialog_shadow.png");
        // Logs the chosen language folder just before the two localized dialog buttons are loaded.
        CommonLog.d("*****PATH:"+extraPath);
        dialog_bg2 = new Texture("image/dialog_bg2.png");
        // dialog_get and dialog_get2 are the only dialog images taken from the language folder;
        // the other dialog images here are shared.
        dialog_get = new Texture(extraPath+"btn_get.png");
        dialog_title_bg = new Texture("image/dialog_title_bg.png");
        dialog_get2 = new Texture(extraPath+"btn_get2.png");
        setFilter(dialog_bg);
        setFilter(dialog_close);
        setFilter(dialog_shadow);
        setFilter(dialog_bg2);
        setFilter(btn_closex);
        setFilter(dialog_get);
        setFilter(dialog_get2);
        setFilter(dialog_title_bg);
        /** 其它界面的一些按键 */
        button_sound_on = new Texture("image/button_sound_on.png");
        button_sound_off = new Texture("image/button_sound_off.png");
        button_help = new Texture("image/button_help.png");
        button_daily_up = new Texture("image/button_daily_up.png");
        img_gem = new Texture("image/img_gem.png");
        buy_bomb = new Texture("image/buy_bomb.png");
        buy_paint = new Texture("image/buy_paint.png");
        buy_refresh = new Texture("image/buy_refresh.png");
        // buy_prop_btn comes from the language folder, while the bomb, paint and refresh images
        // next to it are shared.
        buy_prop_btn = new Texture(extraPath+"btn_buy.png");
        setFilter(button_sound_on);
        setFilter(button_sound_off);
        setFilter(button_help);
        setFilter(button_daily_up);
        setFilter(img_gem);
        setFilter(buy_bomb);
        setFilter(buy_paint);
        setFilter(buy_refresh);
        setFilter(buy_prop_btn);
        /** new gift */
        new_gift_paint = new Texture("image/new_gift_paint.png");
        new_gift_fresh = new Texture("image/new_gift_fresh.png");
        new_gift_diamond = new Texture("image/new_gift_diamond.png");
        new_gift_bomb = new Texture("image/new_gift_bomb.png");
        txt_hint_bg = new Texture("image/text_bot.png");
        setFilter(new_gift_paint);
        setFilter(new_gift_fresh);
        setFilter(new_gift_diamond);
        setFilter(new_gift_bomb);
        setFilter(txt_hint_bg);
        /** star */
        star_blue = new Texture("image/star_blue.png");
        star_green = new Texture("image/star_green.png");
        star_purple = new Texture("image/star_purple.png");
        star_red = new Texture("image/star_red.png");
        star_yellow = new Texture("image/star_yellow.png");
        setFilter(star_blue);
        setFilter(star_green);
        setFilter(star_purple);
        setFilter(star_red);
        setFilter(star_yellow);
        /** prop */
        prop_diamond = new Texture("image/new_gift_diamond.png");
        prop_add = new Texture("image/prop_add.png");
        prop_pause = new Texture("image/prop_pause.png");
        prop_bomb = new Texture("image/prop_bomb.png");
        prop_bomb_pre = new Texture("image/prop_bomb_pre.png");
        prop_paint = new Texture("image/prop_paint.png");
        prop_paint_pre = new Texture("image/prop_paint_pre.png");
        prop_rainbow = new Texture("image/prop_rainbow.png");
        prop_paint_bg = new Texture("image/prop_paint_bg.png");
        prop_paint_arrow = new Texture("image/prop_paint_arrow.png");
        prop_paint_back = new Texture("image/prop_paint_back.png");
        setFilter(prop_diamond);
        setFilter(prop_add);
        setFilter(prop_pause);
        setFilter(prop_bomb);
        setFilter(prop_paint);
        setFilter(prop_bomb_pre);
        setFilter(prop_paint_pre);
        setFilter(prop_rainbow);
        setFilter(prop_paint_bg);
        setFilter(prop_paint_arrow);
        setFilter(prop_paint_back);

        // dialog_pause_keep loads from the shared folder, unlike the other pause and result
        // buttons here, which use extraPath.
        dialog_pause_back = new Texture(extraPath+"dialog_pause_back.png");
        dialog_pause_keep = new Texture("image/dialog_pause_keep.png");
        btn_restart = new Texture(extraPath+"btn_restart.png");
        btn_continue = new Texture(extraPath+"btn_continue.png");
        btn_over_next = new Texture(extraPath+"btn_over_next.png");
        btn_reward_mul = new Texture(extraPath+"btn_reward_mul.png");
        setFilter(dialog_pause_back);
        setFilter(dialog_pause_keep);
        setFilter(btn_restart);
        setFilter(btn_continue);
        setFilter(btn_over_next);
        setFilter(btn_reward_mul);

        // The lose and win titles and the retry button are localized; the heart image beside them
        // is shared.
        over_lose_title = new Texture(extraPath+"lose.png");
        over_win_title = new Texture(extraPath+"win.png");
        over_lose_retry_btn = new Texture(extraPath+"btn_over_retry.png");
        over_lose_heart_img = new Texture("image/retry_heart.png");
        setFilter(over_lose_title);
        setFilter(over_win_title);
        setFilter(over_lose_retry_btn);
        setFilter(over_lose_heart_img);

        /** help */
        dialog_help_1 =new Texture("image/dialog_help_1.png");
        dialog_help_2 =new Texture("image/dialog_help_2.png");
        btn_back = new Texture("image/btn_back.png");
        btn_next = new Texture("image/btn_next.png");
        help_gem = new Texture("image/help_gem.png");
        help_num_bg = new Texture("image/help_num_bg.png");

        setFilter(dialog_help_1);
        setFilter(dialog_help_2);
        setFilter(btn_back);
        setFilter(btn_next);
        setFilter(help_gem);
        setFilter(help_num_bg);
    }

    /**
     * Assigned in order inside the audio try block of loadAssets, so after a failed load any of
     * these may be null. release does not dispose them because they never enter textureLis.
     */
    public Sound sound_beep;
    public Sound sound_clear;
    public Sound sound_coin;
    public Sound sound_coinsin;
    public Sound sound_combo_1;
    public Sound sound_combo_2;
    public Sound sound_combo_3;
    public Sound sound_fireworks_01;
    public Sound sound_fireworks_02;
    public Sound sound_fireworks_03;
    public Sound sound_landing;
    public Sound sound_nextgame;
    public Sound sound_pop;
    public Sound sound_propbomb;
    public Sound sound_proppaint;
    public Sound sound_proprainbow;
    public Sound sound_readygo;
    public Sound sound_select;
    /**家的背景图片*/
    public Texture bg_home;
    /**弹出层的背景图片　弹窗*/
    public Texture dialog_bg;
    /**弹出层的背景图片　汤头*/
    public Texture dialog_bg2;
    /**弹出层背景汤头上的小标题的底*/
    public Texture dialog_title_bg;
    /**弹出层的背景图片　叉叉*/
    public Texture dialog_close;
    /**弹出层的背景图片　关闭的X*/
    public Texture btn_closex;
    /** 黑色阴影层*/
    public Texture dialog_shadow;
    /** 背景弹窗获取按钮*/
    public Texture dialog_get;
    /** 背景弹窗获取按钮*/
    public Texture dialog_get2;
    /**背景最顶上的图 */
    public Texture bg_top;
    /**背景活动图片*/
    public Texture bg_popstar;
    /**游戏暂停背景图*/
    public Texture dialog_pause_back;
    /**背景小星星*/
    public Texture bg_star;
    /** 活动界面背景  */
    public Texture online_gift;
    /** 游戏通用文字字体  */
    public BitmapFont white_font;
    /** 开始游戏按钮  */
    public Texture button_start;
    /** 开始游戏按下状态按钮  */
    public Texture button_start_pre;
    /** 浅粉色字体  */
    public BitmapFont light_pink_font;

    /** 三倍奖励按钮  */
    public Texture reward_mul_3;
    /** 游戏结束报告  */
    public Texture over;
    /** 加号  */
    public Texture buy_add;
    /** 减号  */
    public Texture buy_subtract;
    /** 减号（不可用）  */
    public Texture buy_subtract_disab;
    /** 线条  */
    public Texture line;
    /** 数量背景  */
    public Texture new_gift_num_bg;
    /** 绘画线段  */
    public Texture paint_cutline;
    /** 进度条  */
    public Texture pop_bar;
    /** 发光背景  */
    public Texture pop_shine;
    /** 道具购买数量背景  */
    public Texture prop_buy_num_bg;
    /** 暂停继续按钮   */
    public Texture prop_continue;
    /** 结算界面背景  */
    public Texture stats_bg;

    /**
     * Loaded from the language folder in loadAssets.
     */
    public Texture btn_over_next;

    /**
     * Its page texture is registered through setFilter, so release disposes that texture.
     */
    public BitmapFont dark_red_font;

    /** daily */
    public Texture daily_ball1;
    public Texture daily_ball1_off;
    public Texture daily_ball2;
    public Texture daily_ball2_off;
    public Texture daily_ball3;
    public Texture daily_ball3_off;
    public Texture daily_ball4;
    public Texture daily_ball4_off;
    public Texture daily_ball5;
    public Texture daily_ball5_off;
    public Texture daily_ball6;
    public Texture daily_ball6_off;
    public Texture daily_ball7;
    public Texture daily_ball7_off;
    public Texture daily_ball7_shine;

    public Texture daily_circle_bot;
    public Texture daily_circle_shine;
    public Texture daily_img_bot;
    public Texture daily_img_flag;
    public Texture daily_img_get;
    public Texture daily_shine;
    public Texture daily_sign_line;
    public Texture daily_sign_line_r;
    public Texture daily_sign_star;
    public Texture daily_sign_star_off;

    public Texture daily_signline_bot;
    public Texture daily_signline_r;
    public Texture daily_signline_top;

    /** 宝石  */
    public Texture img_gem;
    /**游戏帮助  */
    public Texture help_gem;
    /**游戏帮助  */
    public Texture help_num_bg;
    /**帮助弹窗  */
    public Texture dialog_help_1;
    /**帮助弹窗  */
    public Texture dialog_help_2;
    /**上一页按钮  */
    public Texture btn_back;
    /**下一页按钮  */
    public Texture btn_next;
    /**结算界面的生命值图片  */
    public Texture over_lose_heart_img;
    /**音乐打开  */
    public Texture button_sound_on;
    /**音乐关闭  */
    public Texture button_sound_off;
    /**help打开  */
    public Texture button_help;
    /**daily打开  */
    public Texture button_daily_up;
    /**gift up  */
    public Texture button_gift_up;
    /**gift down  */
    public Texture button_gift_down;
    /**new gift bonus  */
    public Texture new_gift_bouns;
    /**公告背景  */
    public Texture notice_bg;

    /** COUNT DOWN */
    public BitmapFont count_down_font;
    /**
     * Loaded from image/stats/ together with the lose and win images below.
     */
    public Texture account_point;
    public Texture lose_ball1;
    public Texture lose_ball2;

    /** 失败背景  */
    public Texture lost_bot;
    /** 顶部横幅  */
    public Texture win_reward;

    /**
     * Loaded from image/stats/ beside lose_ball1 and lose_ball2.
     */
    public Texture win_ball1;
    public Texture win_ball2;



    /** 暂停背景  */
    public Texture level_bot;
    /** 分数线的左指箭头  */
    public Texture pause_arrow;
    /** 分数发光线  */
    public Texture score_shineline;

    /** 蓝色的星星  */
    public Texture star_blue;
    /** 绿色的星星  */
    public Texture star_green;
    /** 紫色的星星  */
    public Texture star_purple;
    /** 红色的星星  */
    public Texture star_red;
    /** 黄色的星星  */
    public Texture star_yellow;

    /** 文本背景图  */
    public Texture txt_hint_bg;

    /** 添加道具  */
    public Texture prop_add;
    /** 暂停游戏  */
    public Texture prop_pause;

    /** 钻石  */
    public Texture prop_diamond;

    /** 炸弹道具  */
    public Texture prop_bomb;

    /** 炸弹道具按下  */
    public Texture prop_bomb_pre;

    /** 画笔道具  */
    public Texture prop_paint;
    /** 画笔道具按下  */
    public Texture prop_paint_pre;

    /** 彩虹道具  */
    public Texture prop_rainbow;

    /** 画笔背景  */
    public Texture prop_paint_bg;
    /** 画笔箭头  */
    public Texture prop_paint_arrow;
    /** 画笔返回  */
    public Texture prop_paint_back;

    /** 重新开始按钮  */
    public Texture btn_restart;
    /** 暂停弹窗继续  */
    public Texture dialog_pause_keep;
    /** 继续按钮  */
    public Texture btn_continue;
    /** 奖励翻倍按钮  */
    public Texture btn_reward_mul;
    /** 新手礼包钻石  */
    public Texture new_gift_diamond;
    /** 新手礼包画笔  */
    public Texture new_gift_paint;
    /** 新手礼包炸弹  */
    public Texture new_gift_bomb;
    /** 新手礼包刷新  */
    public Texture new_gift_fresh;

    /**结算lose  */
    public Texture over_lose_title;
    /**结算win  */
    public Texture over_win_title;
    /**结算 重试btn  */
    public Texture over_lose_retry_btn;

    /**背景游戏遮罩  */
    public Texture alpha_0;
    /** home里的最高成绩和关卡  */
    public Texture main_ui_level;
    /**
     * Loaded from the language folder together with main_ui_level.
     */
    public Texture main_ui_best;

    /** 游戏中的提示插入zhan  */
    public Texture prompt_zhan;
    /** 游戏中的提示插入niub  */
    public Texture prompt_niub;
    /** 游戏中的提示插入diaozhatian  */
    public Texture prompt_diaozhatian;
    /** 游戏中的提示插入level_clear  */
    public Texture prompt_level_clear;

    /** 购买道具的按钮  */
    public Texture buy_prop_btn;

    /**
     * Shared images loaded next to the localized buy_prop_btn.
     */
    public Texture buy_bomb;
    public Texture buy_paint;
    public Texture buy_refresh;

    /** 进入界面的 */
    public Texture loading_bar;
    /**
     * Loaded from image/loading/ in loadAssets, each registered through setFilter.
     */
    public Texture loading_left;
    public Texture loading_shine;
    public Texture loading_top;
    public Texture loading_white;

    /**
     * Assigned only by updateRecommendIcon, from the downloaded image at
     * CloudConfigManager.recommend_path when that file is reported present, otherwise from the
     * bundled image.
     */
    public Texture new_game_btn;

    /**
     * Each call sets linear filtering for both shrinking and enlarging, so scaled sprites are
     * smoothed instead of pixelated. It also appends the texture to textureLis, which is the only
     * way a texture becomes subject to release. A texture passed in twice would be listed twice.
     */
    private void setFilter(Texture texture) {
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureLis.add(texture);
    }

    /**
     * Disposes each texture that setFilter recorded, including the font page textures. The fields
     * keep their references, so they must not be drawn after this without loading again.
     */
    public void release() {
        for (Texture texture : textureLis) {
            texture.dispose();
        }
        // Clearing the list means a second call to release finds nothing and does not dispose the
        // same texture twice.
        textureLis.clear();
    }

    /**
     * Loaded first in the audio try block of loadAssets, so if its own load throws, it and every
     * sound stay null. It is not in textureLis, so release does not dispose it.
     */
    public Music music_bgm;

}

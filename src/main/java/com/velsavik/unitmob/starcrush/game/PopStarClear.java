/*
 * Shows a full-screen 480x800 level-clear dialog as a scene2d Group. The constructor caches
 * textures and fonts from Game.assets and then builds the buttons. Each frame, draw paints the
 * background, score, level, best score and reward hint, then draws the child buttons on top. The
 * next button routes through checkAndshowInterAd, grants GameReward.PASSED_REWARD, reports the
 * click and removes the dialog. A second button opens the cloud-config recommend URL, and it is
 * created only when that URL is set. Text is placed by measuring GlyphLayout widths, so strings
 * line up against fixed x values.
 */
package com.velsavik.unitmob.starcrush.game;

import android.os.Message;
import android.text.TextUtils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velsavik.unitmob.base.SystemUtils;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.CloudConfigManager;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.GameReward;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.cydedex.cloudsdk.utils.NetworkUtils;
import com.velsavik.unitmob.starcrush.ads.adevents.NextLevelAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class PopStarClear extends Group {

    /**
     * Resolved once through getStr when the instance is built, not each frame.
     */
    private String text_1 = getStr(R.string.game_clear);
    private String text_2 = getStr(R.string.challenge_need_diamonds);


    private BitmapFont light_pink_font;
    private BitmapFont dark_red_font;
    private BitmapFont white_font;

    private Texture shadow;
    private Texture stats_bg;
    private Texture title;
    private Texture pop_shine;
    private Texture win_ball1;
    private Texture win_ball2;
    private Texture lineTop;
    private Texture dotLevel;
    private Texture dotBest;
    private Texture pop_bar;
    private Texture diamond;

    private Button nextLevelBtn;


    private ClickListener listener;
    private Button getNewGameBtn;


    /**
     * Game.assets must already hold every texture and font read here, because each field is copied
     * from it once.
     */
    public PopStarClear() {
        setBounds(0, 0, 480, 800);
        shadow = Game.assets.dialog_shadow;
        stats_bg = Game.assets.stats_bg;
        title = Game.assets.over_win_title;

        light_pink_font = Game.assets.light_pink_font;
        dark_red_font = Game.assets.dark_red_font;
        white_font = Game.assets.white_font;

        pop_shine = Game.assets.pop_shine;
        win_ball1 = Game.assets.win_ball1;
        win_ball2 = Game.assets.win_ball2;
        lineTop = Game.assets.line;

        dotLevel = Game.assets.account_point;
        // Both dots share the same texture and differ only in where draw places them.
        dotBest = Game.assets.account_point;
        pop_bar = Game.assets.pop_bar;
        diamond = Game.assets.win_reward;


        initButton();
    }


    private void initButton() {
        // One listener serves both buttons and tells them apart by comparing the listener actor by
        // identity.
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if (actor == nextLevelBtn) {
                    // This runs before the reward and removal, so the ad message or the level
                    // advance is issued while the dialog is still attached.
                    checkAndshowInterAd();
                    PopStar.prop.obtainDiamond(GameReward.PASSED_REWARD);
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gameclear_next");
                    remove();
                } else if (actor == getNewGameBtn) {
                    // This repeats the construction-time check, so the URL is opened only if the
                    // config is still present at click time.
                    if (CloudConfigManager.recommendBean != null && !TextUtils.isEmpty(CloudConfigManager.recommendBean.recommendUrl)) {
                        StarApplication.getApp().shareAppShop(AndroidLauncher.getInstance(), CloudConfigManager.recommendBean.recommendUrl);
                        AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gameclear_newGame");
                    }
                }
            }
        };

        TextureRegionDrawable nextDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.btn_over_next));
        nextLevelBtn = new Button(nextDrawable, nextDrawable);
        nextLevelBtn.setBounds(152, 160, 175, 82);
        nextLevelBtn.addListener(listener);
        addActor(nextLevelBtn);


        // When there is no recommend URL, getNewGameBtn stays null and only the next button is
        // added.
        if (CloudConfigManager.recommendBean != null && !TextUtils.isEmpty(CloudConfigManager.recommendBean.recommendUrl)) {
            TextureRegionDrawable newGameBtnDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.new_game_btn));
            getNewGameBtn = new Button(newGameBtnDrawable, newGameBtnDrawable);
            getNewGameBtn.addListener(listener);
            getNewGameBtn.setBounds(40, 160, 110, 100);
            addActor(getNewGameBtn);
        }
    }


    /**
     * Shows an interstitial only from the fourth total clear onward and only with a network
     * connection; otherwise it calls enterNextLevel directly. For example, with a total of 3
     * clears the level advances at once, while with 4 clears and a connection only the ad message
     * is sent from here.
     */
    public void checkAndshowInterAd() {

        if (Game.setting.getTotalClearTimes() > 3 && NetworkUtils.isNetworkConnected(StarApplication.getApp())) {
            Message message = Message.obtain();
            message.what = AdHandler.WHAT_AD_SHOW_CLEAR_NEXTLEVEL;
            message.obj = NextLevelAdEvent.TAG;
            AdHandler.getHandler().sendMessage(message);
        } else {
            PopStar.score.enterNextLevel();
        }
    }

    /**
     * Asks AdHandler for the double-diamond reward video when online, and shows the no-network
     * message otherwise.
     */
    private void showRewardVideoAd() {
        if (NetworkUtils.isNetworkConnected(StarApplication.getApp())) {
            Message message = Message.obtain();
            message.obj = RewardAdEvent.TAG;
            message.what = AdHandler.WHAT_AD_SHOW_REWARD_DIAMOND_DOUBLE;
            AdHandler.getHandler().sendMessage(message);
        } else {
            AndroidLauncher.getInstance().showNetNotConnectMessage();
        }

    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Later draws cover earlier ones, so the full-screen shadow goes first and the panel
        // layers follow.
        batch.draw(shadow, 0, 0, 480, 800);
        batch.draw(stats_bg, 0, 280, 480, 327);
        batch.draw(title, 0, 590, 480, 86);
        //背景底部圆球
        batch.draw(win_ball2, 390, 535, 90, 72);
        //背景上部图片
        batch.draw(pop_shine, 100, 440, 440, 164);
        //分割线
        batch.draw(lineTop, 0, 448, 480, 4);
        //背景底部圆球
        batch.draw(win_ball1, 0, 300, 220, 205);
        //分数文字
        white_font.getData().setScale(1.0853846f);
        // The score's right edge is pinned at x=440. Adding the text height to 505 places the
        // glyph tops at 505 plus the height, so the text sits on y=505.
        String score = "" + PopStar.score.getCurrentScore();
        float score_width = new GlyphLayout(white_font, score).width;
        float score_height = new GlyphLayout(white_font, score).height;
        white_font.draw(batch, score, 440 - score_width, score_height + 505);


        // white_font is shared from Game.assets, so each text block sets its own scale before
        // measuring and drawing.
        white_font.getData().setScale(0.8684615f);
        String str_score = getStr(R.string.score);
        float str_score_width = new GlyphLayout(white_font, str_score).width;
        float str_score_height = new GlyphLayout(white_font, str_score).height;
        // The label ends 20px left of the score. For example, a 100px-wide score starts at 340, so
        // the label's right edge is at 320.
        white_font.draw(batch, str_score, 420 - score_width - str_score_width, 505 + str_score_height);

        //关卡
        batch.draw(dotLevel, 252, 400, 6, 6);
        batch.draw(dotBest, 252, 363, 6, 6);

        white_font.getData().setScale(0.5423077f);
        String str_level = getStr(R.string.level2);
        String level = "" + Game.setting.getSaveLevel();

        // Subtracting 5 lowers both level-row strings by 5px.
        float height = new GlyphLayout(white_font, str_level).height - 5;
        float level_width = new GlyphLayout(white_font, str_level).width;

        white_font.draw(batch, str_level, 278, +400 + height);
        // The level number starts 20px after the label, because 298 equals 278 plus 20.
        white_font.draw(batch, level, 298 + level_width, 400 + height);

        //历史最高分
        white_font.draw(batch, getStr(R.string.history_best), 278, +400 + height - 37);
        // For Indonesia the best-score value is pushed 20px further right than the level number.
        if (SystemUtils.isIndonesia()) {
            white_font.draw(batch, "" + Game.setting.getBestScore(), 298 + level_width + 20, +400 + height - 37);
        } else {
            white_font.draw(batch, "" + Game.setting.getBestScore(), 298 + level_width, +400 + height - 37);
        }

        //底部奖励提示
        batch.draw(pop_bar, 97, 305, 383, 24);


        white_font.getData().setScale(0.5423077f);
        String str_get_min_dis = getStr(R.string.rewardHint);
        float str_get_min_dis_width = new GlyphLayout(white_font, str_get_min_dis).width;
        float str_get_min_dis_height = new GlyphLayout(white_font, str_get_min_dis).height;


        // Must agree with GameReward.PASSED_REWARD, granted in the next-level click.
        String str_get_min_dis_num = "x5";
        float str_get_min_dis_num_width = new GlyphLayout(white_font, str_get_min_dis_num).width;
        float str_get_min_dis_num_height = new GlyphLayout(white_font, str_get_min_dis_num).height;

        // The "x5" text is right-aligned to x=455 and sits 5px above the bar's bottom edge at 305.
        float dis_num_x = 455 - str_get_min_dis_num_width;
        float dis_y = str_get_min_dis_num_height + 305 + 5;
        white_font.draw(batch, str_get_min_dis_num, dis_num_x, dis_y);


        int w = 53;
        int h = 51;
        float dis_gap = 16;
        // The diamond sits 16px left of "x5" and hangs 14px below the bar. For example, a
        // 30px-wide "x5" starts at 425, giving dis_x = 425 - 16 - 53 = 356.
        float dis_x = dis_num_x - dis_gap - w;
        float dis_gap_h = 14;
        float dis_y_img = 305 - dis_gap_h;

        batch.draw(diamond, dis_x, dis_y_img, w, h);
        // The hint text ends 16px left of the diamond, using the same gap as between the diamond
        // and "x5".
        white_font.draw(batch, str_get_min_dis, dis_x - dis_gap - str_get_min_dis_width, 305 + str_get_min_dis_height + 5);

        // Children are drawn last, so the buttons appear above everything painted here.
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }


    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
    }


    /**
     * Looks up a string resource through the application context.
     */
    public String getStr(int resid) {
        return Utils.getResString(StarApplication.getApp(), resid);
    }

}

/*
 * Draws a full-screen daily sign-in dialog as a scene2d Group: a seven-day track of reward balls,
 * flags and connecting lines painted straight onto the Batch, plus three child buttons for
 * closing, claiming the reward, or claiming it doubled through a rewarded video ad. Each frame,
 * draw reads Game.model (consecutive sign days, whether today has a reward, whether today is
 * signed) to pick a state for every day and how much of the track to light up. The click listener
 * calls the model to grant the reward and removes the dialog from its parent. All textures and
 * fonts come from Game.assets, so those assets must be loaded before the constructor runs.
 */
package com.velsavik.unitmob.starcrush.game;

import android.os.Message;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.GameReward;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.cydedex.cloudsdk.utils.NetworkUtils;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

/**
 * The bounds match a 480x800 screen; the overridden draw paints everything except the buttons,
 * which are children and appear only through super.draw.
 */
public class MenuSign extends Group {
    private Button close;
    private Button rewardDoubleBtn;
    private Button getBtn;

    private Texture img_day7;

    private ClickListener listener;

    /**
     * drawDayElement tests only for REWARDED and HAVE_REWARD, so any other value, including
     * NOT_HAVE_REWARD, falls through to the locked look.
     */
    private final int SIGN_STATE_REWARDED = 0;
    private final int SIGN_STATE_HAVE_REWARD = 1;
    private final int SIGN_STATE_NOT_HAVE_REWARD = 2;

    private Button[] dayBtnArr = new Button[7];
    private Texture[] sign_card_ab = new Texture[6];
    private Texture[] sign_cardtop = new Texture[6];

    private Texture[] balls_off = new Texture[7];
    private Texture[] balls_on = new Texture[7];

    private Texture[] diamondImg = new Texture[7];
    private Texture[] diamondImgDis = new Texture[7];
    private Texture[] tickBg = new Texture[7];
    private Texture[] flagRewarded = new Texture[7];
    private Texture[] flagHaveReward = new Texture[7];
    private Texture[] tickRewarded = new Texture[7];
    private Texture[] shineCover = new Texture[7];
    private Texture[] flagBg = new Texture[7];
    private Texture[] shadowDays = new Texture[6];

    private Texture sign_card7top,sign_card7_bg,sign_card7_ab,shadow_7;
    private Texture[] sign_effects = new Texture[7];

    //选中按钮
    private Button[] diamondImgBtn = new Button[7];
    private boolean curBtnMoving = false;

    float startX = 63;
    float startY = 431;
    float spaceX = 10,spaceY = 10;
    float dayOffsetY = 20;
    float btnY = 128;

    float ball_starX = 20;
    float ball_starY = 35;

    float flag_rewarded_bg_x = 1;
    float flag_rewarded_bg_y = 1;
    float flag_have_bg_x = -7;
    float flag_have_bg_y = -3;


    /**
     * Indexed by day minus one: days 1 to 4 run left to right on the upper row (y 530), and days 5
     * to 7 run right to left on the lower row, so the track doubles back through the turn piece
     * drawn at x 417.
     */
    float[] ballPosX = { 23, 133, 253, 363, 325, 191, 33 };
    float[] ballPosY = { 530, 530, 530, 530, 322, 322, 316 };

    /**
     * Anchor for each day's flag, tick plate and day label; drawLines takes the two row heights
     * from indices 1 and 5.
     */
    float[] flagPosX = {  61, 171, 291, 407, 363, 229, 86 };
    float[] flagPosY = { 499, 499, 499, 499, 438, 438, 438 };

    private Texture shadow;
    private Texture dialog_bg;

    private BitmapFont light_pink_font;
    private BitmapFont dark_red_font;
    private BitmapFont white_font;

    private Texture lineTop;
    private Texture signline_top, signline_bot, signline_turn;
    private Texture shine_line_top, shine_line_bot, shine_line_r;

    /**
     * Resolves an Android string resource through the application context; used for the title and
     * the day labels.
     */
    public String getStr(int resId) {
        return Utils.getResString(StarApplication.getApp(), resId);
    }

    /**
     * initButton must run here so the buttons exist as children before the first draw or
     * refreshButtonAnim touches rewardDoubleBtn.
     */
    public MenuSign() {
        this.setBounds(0, 0, 480, 800);

        shadow = Game.assets.dialog_shadow;
        dialog_bg = Game.assets.dialog_bg2;
        light_pink_font = Game.assets.light_pink_font;
        dark_red_font = Game.assets.dark_red_font;
        white_font = Game.assets.white_font;

        lineTop = Game.assets.line;

        signline_top = Game.assets.daily_signline_top;
        signline_bot = Game.assets.daily_signline_bot;
        signline_turn = Game.assets.daily_signline_r;

        shine_line_top = Game.assets.daily_sign_line;
        shine_line_bot = Game.assets.daily_sign_line;
        shine_line_r = Game.assets.daily_sign_line_r;

        initButton();

        // 签到球
        initDayBalls();
    }


    private void initDayBalls() {
        balls_on[0] = Game.assets.daily_ball1;
        balls_on[1] = Game.assets.daily_ball2;
        balls_on[2] = Game.assets.daily_ball3;
        balls_on[3] = Game.assets.daily_ball4;
        balls_on[4] = Game.assets.daily_ball5;
        balls_on[5] = Game.assets.daily_ball6;
        balls_on[6] = Game.assets.daily_ball7;

        balls_off[0] = Game.assets.daily_ball1_off;
        balls_off[1] = Game.assets.daily_ball2_off;
        balls_off[2] = Game.assets.daily_ball3_off;
        balls_off[3] = Game.assets.daily_ball4_off;
        balls_off[4] = Game.assets.daily_ball5_off;
        balls_off[5] = Game.assets.daily_ball6_off;
        balls_off[6] = Game.assets.daily_ball7_off;

        for(int idx = 0; idx < 7; idx ++) {
            diamondImg[idx] = Game.assets.daily_sign_star;

            diamondImgDis[idx] = Game.assets.daily_sign_star_off;

            tickBg[idx] = Game.assets.daily_img_bot;
            flagRewarded[idx] = Game.assets.daily_img_flag;
            flagHaveReward[idx] = Game.assets.daily_circle_shine;
            tickRewarded[idx] = Game.assets.daily_img_get;
            flagBg[idx] = Game.assets.daily_circle_bot;
            if (idx < 6) {
                shineCover[idx] = Game.assets.daily_shine;
            } else {
                shineCover[idx] = Game.assets.daily_ball7_shine;
            }
        }
    }


    /**
     * Draws the grey track first, then the seven flag dots on top of it, then a highlighted
     * overlay whose length follows the number of consecutive sign days.
     */
    private void drawLines(Batch batch) {
        batch.draw(signline_top, 60, flagPosY[1] + 4, 357, 8);
        batch.draw(signline_turn, 417, flagPosY[5] + 4, 40, 69);
        batch.draw(signline_bot, 90, flagPosY[5] + 4, 327, 8);

        for (int idx = 1; idx <= 7; idx ++) {
            drawFlagBg(batch, idx);
        }

        // Clamping to 6 keeps flagPosX[lastSignDay] inside the seven-entry array once a full week
        // has been signed.
        int lastSignDay = Game.model.getContinueDays();
        if (lastSignDay >= 7) {
            lastSignDay = 6;
        }
        // Upper row only: the shine runs from x 62 to that day's flag; for example 2 signed days
        // gives width 291 - 60 = 231.
        if (lastSignDay < 4) {
            batch.draw(shine_line_top, 62, flagPosY[1] + 4 + 1, flagPosX[lastSignDay] - 60, 6);
        } else if (lastSignDay == 4 && Game.model.getTodayHaveReward()) {
            batch.draw(shine_line_top, 62, flagPosY[1] + 4 + 1, 357, 6);
            batch.draw(shine_line_bot, flagPosX[lastSignDay] + 12, flagPosY[5] + 4 + 2, 418 - flagPosX[lastSignDay] - 10, 6);

            batch.draw(shine_line_r, 417, flagPosY[5] + 4, 40, 69);
        } else {
            batch.draw(shine_line_top, 62, flagPosY[1] + 4 + 1, 357, 6);
            batch.draw(shine_line_bot, flagPosX[lastSignDay] + 12, flagPosY[5] + 4 + 2, 418 - flagPosX[lastSignDay] - 10, 6);

            batch.draw(shine_line_r, 417, flagPosY[5] + 4, 40, 69);
        }
    }

    //========== DayElement Draw
    private void drawDayElement(Batch batch, int day, int signState, float dayStartX, float dayStartY) {
        // Days 1 to 6 use a 94x94 ball and day 7 a 120x106 ball, so every state has separate draw
        // helpers for the last day.
        if (signState == SIGN_STATE_HAVE_REWARD) {// 可以领取　可以签到
            if (day <= 6) {
                draw6StateHaveReward(batch, day, dayStartX, dayStartY);
            } else if (day == 7) {
                draw7StateHaveReward(batch, day, dayStartX, dayStartY);
            }
        } else if (signState == SIGN_STATE_REWARDED) {//　已领取

            if (day <= 6) {
                draw6StateRewarded(batch, day, dayStartX, dayStartY);
            } else if (day == 7) {
                draw7StateRewarded(batch, day, dayStartX, dayStartY);
            }
        } else {
            if (day <= 6) {
                draw6StateNotHaveReward(batch, day, dayStartX, dayStartY);
            } else if (day == 7) {
                draw7StateNotHaveReward(batch, day, dayStartX, dayStartY);
            }
        }
    }


    /**
     * A claimed day shows a tick instead of the day label on its plate.
     */
    private void draw6StateRewarded(Batch batch, int day, float dayStartX, float dayStartY) {
        batch.draw(this.balls_on[day - 1], dayStartX, dayStartY, 94, 94);
        drawRewardNum(batch, day, dayStartX, dayStartY, true);
        drawFlagRewarded(batch, day);
        drawTickBg(batch, day);
        drawTickRewarded(batch, day);
    }


    /**
     * Each flag overlay is shifted by its own offset pair so that images of different sizes sit
     * over the same 15x15 flag dot.
     */
    private void drawFlagRewarded(Batch batch, int day) {
        batch.draw(this.flagRewarded[day - 1], flagPosX[day - 1] + flag_rewarded_bg_x, flagPosY[day - 1] + flag_rewarded_bg_y, 27, 24);
    }

    private void drawFlagBg(Batch batch, int day) {
        batch.draw(this.flagBg[day - 1], flagPosX[day - 1], flagPosY[day - 1], 15, 15);
    }

    /**
     * Same layers as draw6StateRewarded, only sized for the larger seventh ball.
     */
    private void draw7StateRewarded(Batch batch, int day, float dayStartX, float dayStartY) {
        batch.draw(this.balls_on[day - 1], dayStartX, dayStartY, 120, 106);
        drawRewardNum(batch, day, dayStartX, dayStartY, true);
        drawFlagRewarded(batch, day);
        drawTickBg(batch, day);
        drawTickRewarded(batch, day);
    }

    /**
     * The shine is drawn before the ball so that it shows around the ball rather than covering it.
     */
    private void draw6StateHaveReward(Batch batch, int day, float dayStartX, float dayStartY) {
        batch.draw(this.shineCover[day - 1], dayStartX, dayStartY, 94, 94);
        batch.draw(this.balls_on[day - 1], dayStartX, dayStartY, 94, 94);
        drawRewardNum(batch, day, dayStartX, dayStartY, true);
        drawFlagHaveReward(batch, day);
        drawTickBg(batch, day);
        drawDayStr(batch, day);
    }

    private void drawFlagHaveReward(Batch batch, int day) {
        batch.draw(this.flagHaveReward[day - 1], flagPosX[day - 1] + flag_have_bg_x, flagPosY[day - 1] + flag_have_bg_y, 25, 25);
    }

    private void draw7StateHaveReward(Batch batch, int day, float dayStartX, float dayStartY) {
        batch.draw(this.shineCover[day - 1], dayStartX, dayStartY, 120, 106);
        batch.draw(this.balls_on[day - 1], dayStartX, dayStartY, 120, 106);
        drawRewardNum(batch, day, dayStartX, dayStartY, true);
        drawFlagHaveReward(batch, day);
        drawTickBg(batch, day);
        drawDayStr(batch, day);
    }

    /**
     * Locked days get the off ball and grey star, and no flag overlay, so only the plain dot from
     * drawLines shows.
     */
    private void draw6StateNotHaveReward(Batch batch, int day, float dayStartX, float dayStartY) {
        batch.draw(this.balls_off[day - 1], dayStartX, dayStartY, 94, 94);
        drawRewardNum(batch, day, dayStartX, dayStartY, false);
        drawTickBg(batch, day);
        drawDayStr(batch, day);
    }

    private void draw7StateNotHaveReward(Batch batch, int day, float dayStartX, float dayStartY) {
        batch.draw(this.balls_off[day - 1], dayStartX, dayStartY, 120, 106);
        drawRewardNum(batch, day, dayStartX, dayStartY, false);
        drawTickBg(batch, day);
        drawDayStr(batch, day);
    }

    /**
     * Draws a star icon plus "x" followed by the daily gift amount in the ball's lower area;
     * isStar chooses between the lit and the grey star.
     */
    private void drawRewardNum(Batch batch, int day, float dayStartX, float dayStartY, boolean isStar) {
        float diamondPosY = dayStartY + this.ball_starY;
        float numPosY = dayStartY + this.ball_starY;
        if (day == 7) {
            // The seventh ball is taller (106 instead of 94), so its star and count are raised 6
            // units.
            diamondPosY += 6;
            numPosY += 6;
        }
        if (isStar) {
            batch.draw(this.diamondImg[day - 1], dayStartX + this.ball_starX, diamondPosY, 28, 26);
        } else {
            batch.draw(this.diamondImgDis[day - 1], dayStartX + this.ball_starX, diamondPosY, 28, 26);
        }

        // white_font is a shared asset whose scale is changed here, in drawDayStr and in draw, so
        // each user sets the scale again right before drawing.
        white_font.getData().setScale(0.30f / 0.65f);
        String digit = "x" + GameReward.getDailyGift(day);
        float numHeight = new GlyphLayout(white_font, digit).height;
        // The text starts 30 units right of the star, which is 28 wide, leaving a 2-unit gap.
        // BitmapFont treats y as the top of the text, so adding the layout height puts the text's
        // bottom at about numPosY + 4.
        white_font.draw(batch, digit, dayStartX + this.ball_starX + 30, numPosY + numHeight + 4);
    }

    private void drawTickBg(Batch batch, int day) {
        // The 53x31 plate sits just below each flag; drawDayStr centres the label across this same
        // 53-unit width.
        batch.draw(this.tickBg[day - 1], flagPosX[day - 1] - 20, flagPosY[day - 1] - 31, 53, 31);
    }

    private void drawTickRewarded(Batch batch, int day) {
        batch.draw(this.tickRewarded[day - 1], flagPosX[day - 1], flagPosY[day - 1] - 20 - 2, 16, 12);
    }

    private void drawDayStr(Batch batch, int day) {
        // The label is centred on the plate: with a flag at x 61 and a 33-unit-wide label, x = 61
        // - 20 + (53 - 33) / 2 = 51.
        white_font.getData().setScale(0.2f / 0.65f);
        String dayStr = getStr(R.string.day) + day;
        float dayLength = new GlyphLayout(white_font, dayStr).width;
        float dayHeight = new GlyphLayout(white_font, dayStr).height;
        white_font.draw(batch, dayStr, flagPosX[day - 1] - 20 + (53 - dayLength) / 2, flagPosY[day - 1] - 25 + dayHeight + 4);

    }

    /**
     * A single listener serves all three buttons and tells them apart by the actor it is attached
     * to.
     */
    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();

                if (actor == close) {
                    MenuSign.this.remove();
                    return;
                }

                // The double-reward button only starts the ad and does not grant the reward or
                // close the dialog here; the sign animation is cleared even when there is no
                // reward today.
                if (actor == rewardDoubleBtn) {
                    if (Game.model.isTodayHaveReward(Game.model.getContinueDays())) {
                        AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "sign_double");
                        showTVAd();
                    }
                    PopStar.prop.clearSignAnimation();
                    return;
                }

                if (actor == getBtn) {
                    // The reward is granted only when today still has one; otherwise the button
                    // just closes the dialog.
                    if (Game.model.isTodayHaveReward(Game.model.getContinueDays())) {
                        Game.model.receiveSignRewards(false);
                        Game.model.receiveSignHandle();
                        AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "sign_get");
                    }
                    PopStar.prop.clearSignAnimation();
                    MenuSign.this.remove();
                    return;
                }
            }
        };

        // 领两倍按钮
        TextureRegion rewardDoubleImg = new TextureRegion(Game.assets.btn_reward_mul);
        TextureRegionDrawable rewardDoubleDrawable = new TextureRegionDrawable(rewardDoubleImg);
        // The same drawable is used for the up and down states, so a press shows no visual change.
        rewardDoubleBtn = new Button(rewardDoubleDrawable, rewardDoubleDrawable);
        // The two action buttons keep a 21.5-unit margin from each screen edge (236.5 + 222 =
        // 458.5).
        rewardDoubleBtn.setBounds(236.5f, btnY, 222, 82);
        rewardDoubleBtn.addListener(listener);
        addActor(rewardDoubleBtn);

        // 领取按钮
        TextureRegion getImg = new TextureRegion(Game.assets.dialog_get2);
        TextureRegionDrawable drawableGet = new TextureRegionDrawable(getImg);
        getBtn = new Button(drawableGet, drawableGet);
        getBtn.setBounds(21.5f, btnY, 175, 82);
        getBtn.addListener(listener);
        addActor(getBtn);

        // 关闭按钮
        TextureRegion closeImg = new TextureRegion(Game.assets.dialog_close);
        TextureRegionDrawable drawableClose = new TextureRegionDrawable(closeImg);
        close = new Button(drawableClose, drawableClose);
        close.setBounds(0, 639, 94, 52);
        close.addListener(listener);
        addActor(close);
    }

    /**
     * Asks the launcher to preload a rewarded video, then starts or stops the pulse on the double
     * button to match today's reward state.
     */
    public void loadTVAD() {
        AndroidLauncher.getInstance().loadRewardVideoAd();
        this.refreshButtonAnim();
    }


    private void refreshButtonAnim() {
        // Without a reward the pulse actions are cleared, which leaves the button at whatever size
        // the last step reached.
        if (! Game.model.isTodayHaveReward(Game.model.getContinueDays())) {
            rewardDoubleBtn.clearActions();
        } else {
            // A parallel action finishes when its longest child does, so each half of the pulse
            // lasts 1 second and one cycle lasts 2. moveTo keeps the bottom-left corner fixed, so
            // the button grows up and to the right.
            ParallelAction actionNormal = Actions.parallel(Actions.sizeTo(222, 82, 0.95f), Actions.moveTo(236.5f, btnY, 1));
            ParallelAction actionLarger = Actions.parallel(Actions.sizeTo(227, 87, 0.95f), Actions.moveTo(236.5f, btnY, 1));
            rewardDoubleBtn.addAction(Actions.forever(Actions.sequence(actionNormal, actionLarger)));
        }
    }

    /**
     * Without a network connection this only shows a message; otherwise the ad request is handed
     * to AdHandler, which handles it later on its own thread's message queue.
     */
    private void showTVAd() {
        if(!NetworkUtils.isNetworkConnected(StarApplication.getApp())){
            AndroidLauncher.getInstance().showNetNotConnectMessage();
            return;
        }
        // Message.obtain takes a message from Android's shared pool instead of allocating a new
        // one.
        Message msg = Message.obtain();
        msg.obj = RewardAdEvent.TAG;
        msg.what = AdHandler.WHAT_AD_SHOW_REWARD_SIGN_DOUBLE;
        AdHandler.getHandler().sendMessage(msg);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Order matters: shadow, panel, title and track are painted first so that the day elements
        // and then the child buttons end up on top.
        batch.draw(shadow, 0, 0, 480, 800);
        batch.draw(dialog_bg, 0, 250, 480, 484);

        this.white_font.getData().setScale(0.6f / 0.65f);
        String signTitle = getStr(R.string.sign_title);
        float titleLength = new GlyphLayout(this.white_font, signTitle).width;
        // The title is centred on the 480-wide screen at x 240 minus half its measured width.
        this.white_font.draw(batch, signTitle, 240 - titleLength / 2, 681);

        // 800 - 123 - 40 = 637, which puts the divider just below the title.
        batch.draw(lineTop, 0, 800 - 123 - 40, 480, 4);// 637

        //　连线画面
        drawLines(batch);

        // 签到进度
        int continueDays = Game.model.getContinueDays();
        // todayOrder is the 1-based day being signed now; with 2 consecutive days, days 1 and 2
        // draw as claimed, day 3 is today and days 4 to 7 are locked. From 7 days on, all seven
        // draw as claimed.
        int todayOrder = continueDays + 1;

        for (int day = 1; day <= 7; day ++) {
            if (day < todayOrder) {
                drawDayElement(batch, day, SIGN_STATE_REWARDED, ballPosX[day - 1], ballPosY[day - 1]);
            } else if (day == todayOrder) {
                // Today counts as claimed only when the model both reports a reward for today and
                // marks that sign index as signed; without a reward it looks locked.
                if (Game.model.getTodayHaveReward()) {
                    if (Game.model.getIsSigned(continueDays)) {
                        drawDayElement(batch, day, SIGN_STATE_REWARDED, ballPosX[day - 1], ballPosY[day - 1]);
                    } else {
                        drawDayElement(batch, day, SIGN_STATE_HAVE_REWARD, ballPosX[day - 1], ballPosY[day - 1]);
                    }
                } else {
                    drawDayElement(batch, day, SIGN_STATE_NOT_HAVE_REWARD, ballPosX[day - 1], ballPosY[day - 1]);
                }

            } else {//剩下的不能领取
                drawDayElement(batch, day, SIGN_STATE_NOT_HAVE_REWARD, ballPosX[day - 1], ballPosY[day - 1]);
            }
        }

        // Draws the child buttons, and any pulse scaling they have, over the custom artwork.
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // The pulse actions queued by refreshButtonAnim on the double button advance through this
        // call.
        super.act(delta);
    }

    @Override
    protected void setParent(Group parent) {
        // Only delegates; the dialog does not react to being attached to or removed from a parent.
        super.setParent(parent);
    }
}

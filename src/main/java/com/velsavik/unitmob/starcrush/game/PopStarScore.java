/*
 * Tracks level, score, target and best score for a star-popping board, draws the header numbers,
 * and sequences the screens between levels. updateScore() and showSurplus() raise the real score
 * at once, while act() moves the displayed counter toward it each frame. start() judges the level
 * against that displayed value, not the real one. Level, score and best score are read from and
 * written to Game.setting, ads are requested through AdHandler messages, and each event is
 * reported to analytics. Every prompt actor is added to this actor's parent group, so this actor
 * must already have a parent before any method that shows a prompt is called.
 */
package com.velsavik.unitmob.starcrush.game;

import android.os.Message;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.velsavik.unitmob.starcrush.ads.adevents.FailedRestartAdEvent;
import com.velsavik.unitmob.starcrush.ads.adevents.NextLevelAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class PopStarScore extends Actor {

    /**
     * Real total, including pop points and the end-of-level bonus; scoreTemp below is the slower
     * value shown on screen.
     */
    private long score = 0;
    private long bestScore = 0;
    private long target = 0;
    private int level = 0;
    private long scoreTemp = 0;
    /**
     * Stars left on the board, as passed to showSurplus(); used in the bonus text and to shorten
     * the wait in nextLevel().
     */
    private int surplus = 0;
    private int awardScore = 0;

    /**
     * Size of the last popped group; HitPrompt's text and showPrompt()'s threshold both read it.
     */
    private int findStarSum = 0;

    private HitPrompt hitPrompt = new HitPrompt();
    private SurplusPrompt surplusPrompt = new SurplusPrompt();
    private LevelPrompt levelPrompt = new LevelPrompt();
    private TargetPrompt targetPrompt = new TargetPrompt();
    private LevelClear levelClear = new LevelClear();
    private Prompt prompt = new Prompt();

    /**
     * Set by act() whenever the displayed score is still climbing, and cleared by enterNextLevel()
     * and retry(). start() reads it to tell a level where points were scored from one where
     * nothing moved the counter.
     */
    private boolean startLevelEliminate = false;

    /**
     * These fonts are shared, and each draw method rescales them, so every draw must set its own
     * scale before drawing text.
     */
    private BitmapFont white_font = Game.assets.white_font;
    private BitmapFont dark_red_font = Game.assets.dark_red_font;

    public PopStarScore() {
        // With zero bounds the actor's own position and size are unused; draw() places everything
        // at fixed screen coordinates.
        this.setBounds(0, 0, 0, 0);
    }
    /**
     * 加载存档数据
     */
    public void loadSaveData() {
        level = Game.setting.getSaveLevel();
        score = Game.setting.getSaveScore();
        // Starting the counter at the saved score keeps it from counting up from zero after a
        // load.
        scoreTemp =  Game.setting.getSaveScore();
        // The quadratic would give 10 + 1950 - 1440 = 520 for level 1, so level 1 gets 1000
        // instead; level 2 gives 40 + 3900 - 1440 = 2500 and level 3 gives 4500.
        if (level==1){
            target = 1000;
        }else{
            target = 10 * level * level + 1950 * level - 1440;
        }
    }

    /**
     * 存档分数
     */
    public void saveData() {
        Game.setting.saveScore(score);
    }

    /**
     * 保存当前关卡和分数
     */
    public void nextLevelComplete() {
        // saveLastScore() holds the score at the last level change; forcedPass() reads it back
        // with getLastScore().
        Game.setting.saveLastScore(score);
        Game.setting.saveLevel(level);
    }

    public void draw(Batch batch, float parentAlpha) {
        white_font.getData().setScale(0.6f / 1.3f);
        dark_red_font.getData().setScale(0.6f / 1.3f);
        batch.draw(Game.assets.main_ui_level, 10, 767, 58, 23);
        String s = getStr(R.string.target_score) + "  " + target;
        // The width is used to center text on a 480-wide screen: x = (480 - width) / 2.
        float width = new GlyphLayout(white_font, s).width;
        float height = new GlyphLayout(white_font, s).height + 5;
        dark_red_font.draw(batch, level + "", 70, 767 + height);
        white_font.draw(batch, s, (480 - width) / 2, 767 + height);
        batch.draw(Game.assets.main_ui_best, 10, 767 - 43, 58, 23);
        dark_red_font.draw(batch, bestScore + "", 70, 724 + height);
        String str = getStr(R.string.score);
        // The "score" label and its value are drawn larger, and the label's height is reused to
        // place both lines.
        white_font.getData().setScale(0.7f / 1.3f);
        width = new GlyphLayout(white_font, str).width;
        height = new GlyphLayout(white_font, str).height;
        white_font.draw(batch, str, (480 - width) / 2, 732 + height);
        String s2 = scoreTemp + "";
        width = new GlyphLayout(white_font, s2).width;
        // Shows scoreTemp, not score, so the player sees the counter rolling.
        white_font.draw(batch, s2, (480 - width) / 2, 706 + height);
    }

    /**
     * 显示分数逐步增长到实际分数
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        // Steps per frame, ignoring delta: +40 while more than 60 behind, then +1. For example,
        // with score 125 the counter goes 0, 40, 80, then rises by 1 each frame for 45 frames.
        if (scoreTemp + 60 < score) {
            scoreTemp += 40;
            startLevelEliminate = true;
        } else if (scoreTemp < score) {
            ++scoreTemp;
            startLevelEliminate = true;
        } else {
            // Also snaps the display down when score has fallen below it.
            scoreTemp = score;
        }
    }

    public long getCurrentScore() {
        return scoreTemp;
    }

    /**
     * Each pop of n stars is worth 5 * n * n points, so 5 stars give 125 and 10 give 500.
     */
    public void updateScore(int findStarSum) {
        PopStar.prop.fadePrompt();
        this.findStarSum = findStarSum;
        score += ((findStarSum * findStarSum) * 5);
        if (score >= target) {
            // The parent check adds the "level clear" badge and plays its sound only the first
            // time the target is crossed in a level.
            if (levelClear.getParent() == null) {
                this.getParent().addActorAfter(PopStar.starWorld, levelClear);
                Game.player.playSound(Game.assets.sound_nextgame);
            }
        }
        // The hit banner is added again on every pop.
        this.getParent().addActor(hitPrompt);
    }

    public void showSurplus(int count) {
        this.surplus = count;
        // The bonus is 2000 - 20 * count², but only when fewer than 10 stars remain: 0 left gives
        // 2000, 5 gives 1500, 9 gives 380.
        if (count < 10) {
            this.awardScore = 2000 - count * count * 20;
            this.score += awardScore;
        } else {
            this.awardScore = 0;
        }
        RunnableAction action = Actions.run(new Runnable() {
            public void run() {
                PopStar.starWorld.clearAll();
            }
        });
        surplusPrompt.clearActions();
        // The bonus text slides in from the right edge over 0.4 s, and then the board is cleared.
        surplusPrompt.setPosition(480, 0);
        surplusPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0,
                .4f), action));
        this.getParent().addActor(surplusPrompt);
    }

    public void nextLevel() {
        RunnableAction action = Actions.run(new Runnable() {
            public void run() {
                // start() runs once the bonus text has slid off to the left, and that is what
                // decides pass or fail.
                PopStarScore.this.start();
                surplusPrompt.remove();
            }
        });
        surplusPrompt.clearActions();
        // Fewer leftover stars mean a longer pause before the slide-out: 0 left waits 1.1 s, 10
        // left waits 0.3 s. With 15 or more left, the slide starts at once.
        if (surplus < 15) {
            surplusPrompt.addAction(Actions.sequence(Actions.delay(1.1f - surplus*0.08f),
                    Actions.moveTo(-480, 0, .4f), action));
        } else {
            surplusPrompt.addAction(Actions.sequence(Actions.moveTo(
                    -480, 0, .4f), action));
        }
        this.getParent().addActor(surplusPrompt);
    }
    /**
     * 进入下一个关卡
     */
    public void enterNextLevel() {
        startLevelEliminate=false;
        // The new level is reported as a game start before the target for it is computed.
        level++;
        //数据统计：关卡
        AnaltyticsImpl.reportGameStart(level);
        if (Game.setting.getFirstStart()){
            Game.setting.setFirstStart(true);
        }

        // Ads are preloaded as each level begins.
        loadClearAds();
        if (level==1){
            target = 1000;
        }else {
            target = 10 * level * level + 1950 * level - 1440;
        }
        RunnableAction action = Actions.run(new Runnable() {
            public void run() {
                PopStar.starWorld.birthGridStar();
                levelPrompt.remove();
                targetPrompt.remove();
            }
        });

        RunnableAction action1 = Actions.run(new Runnable() {
            public void run() {
                Game.player.playSound(Game.assets.sound_readygo);
            }
        });

        // The level text slides in for 0.4 s, holds for 1.1 s and slides out, finishing at 1.9 s.
        levelPrompt.clearActions();
        levelPrompt.setPosition(480, 0);
        levelPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, .4f,
                Interpolation.pow2In), Actions.delay(1.1f), 	Actions.moveTo(
                -480, 0, .4f, Interpolation.pow2Out)));
        this.getParent().addActor(levelPrompt);

        targetPrompt.setPosition(480, 0);
        targetPrompt.clearActions();
        // The target text starts 0.4 s later and plays the ready sound once it is in place. It
        // finishes at 2.0 s, after the level text, and only then spawns the new grid and removes
        // both prompts.
        targetPrompt.addAction(Actions.sequence(Actions.delay(.4f), Actions.moveTo(0,
                0, .4f, Interpolation.pow2In), action1, Actions.delay(.8f), Actions
                .moveTo(-480, 0, .4f, Interpolation.pow2Out), action));
        this.getParent().addActor(targetPrompt);

        int clearTimes = Game.setting.getTotalClearTimes();
        CommonLog.d("wtest","clearTimes = " + clearTimes);
        // Clear counts 3, 6, 9 and so on show the pass reward. Storing the count as a tag keeps
        // each count from showing it twice.
        if (clearTimes > 1 && clearTimes % 3 == 0 && Game.setting.getShowPassRewardTag() != clearTimes ) {
            showPassReward();
            Game.setting.setShowPassRewardTag(clearTimes);
        }
    }

    public String getStr(int id) {
        return Utils.getResString(StarApplication.getApp(), id);
    }

    /**
     * Draws at this actor's x plus an offset, so the moveTo actions slide the text while its y
     * stays fixed.
     */
    class SurplusPrompt extends Actor {

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1f / 1.3f);
            String f = Utils.getResString(StarApplication.getApp(),R.string.reward,awardScore+"",surplus+"");
            white_font.draw(batch, f, this.getX() + 30, 460);
        }

    }

    class TargetPrompt extends Actor {

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1f / 1.3f);
            white_font.draw(batch, getStr(R.string.target)+target, this.getX() + 150, 380);
        }

    }

    class LevelPrompt extends Actor {

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1f / 1.3f);
            white_font.draw(batch, getStr(R.string.level) + level, this.getX() + 150, 460);
        }

    }

    /**
     * Drawn at a fixed 174x65 whatever its bounds, so the sizeTo in its animation changes only its
     * bounds, not its drawn size.
     */
    class LevelClear extends Actor {

        private Color color;
        private Texture levelClear;

        public LevelClear() {
            levelClear = Game.assets.prompt_level_clear;
        }

        public void draw(Batch batch, float parentAlpha) {
            // The batch color is saved, tinted with the actor's color so fade actions take effect,
            // then restored so later draws are not tinted.
            color = batch.getColor();
            batch.setColor(getColor());
            batch.draw(levelClear, getX(), getY() + 60, 174, 65);
            batch.setColor(color);
        }

        /**
         * The animation restarts each time the badge is attached: it fades in, blinks four times,
         * then moves up toward the header. It stays there until start() removes it.
         */
        protected void setParent(Group parent) {
            super.setParent(parent);
            if (parent != null) {
                clearActions();
                setSize(260, 160);
                setPosition(110, 320);
                addAction(Actions.sequence(Actions.fadeIn(.1f), Actions
                        .repeat(4, Actions.sequence(Actions.fadeOut(.04f),
                                Actions.fadeIn(.04f))), Actions.parallel(Actions
                        .moveTo(310, 515, .3f, Interpolation.pow2In), Actions
                        .sizeTo(130, 80, .3f))));
            }
        }

    }


    //连击特效
    class Prompt extends Actor {

        private Color color;
        private Texture prompt;

        public void draw(Batch batch, float parentAlpha) {
            color = batch.getColor();
            batch.setColor(getColor());
            batch.draw(prompt, getX(), getY(), getWidth(), getHeight());
            batch.setColor(color);
        }

        /**
         * The texture is chosen only here, when the actor is attached, so draw() always has one by
         * the time it runs.
         */
        protected void setParent(Group parent) {
            super.setParent(parent);
            if (parent != null) {
                clearActions();
                RunnableAction action = Actions.run(new Runnable() {
                    public void run() {
                        Prompt.this.remove();
                    }
                });
                //随机动画，不是跟随连击次数变化，而是随机
                switch (MathUtils.random(1, 3)) {
                    case 1:
                        setSize(480, 117);
                        setPosition(0, 282);
                        prompt = Game.assets.prompt_diaozhatian;

                        // Each case fades in and blinks four times, moves over 0.3 s, fades out
                        // over 0.5 s, then removes itself.
                        addAction(Actions.sequence(Actions.fadeIn(.1f), Actions
                                .repeat(4, Actions.sequence(
                                        Actions.fadeOut(.04f),
                                        Actions.fadeIn(.04f))), Actions
                                .parallel(Actions.moveTo(51, 307, .3f), Actions
                                        .sizeTo(480, 117, .3f)), Actions
                                .fadeOut(.5f), action));
						Game.player.playSound(Game.assets.sound_combo_3);
                        break;
                    case 2:
                        setSize(480, 117);
                        setPosition(0, 250);
                        prompt = Game.assets.prompt_niub;
                        addAction(Actions.sequence(Actions.fadeIn(.1f), Actions
                                .repeat(4, Actions.sequence(
                                        Actions.fadeOut(.04f),
                                        Actions.fadeIn(.04f))), Actions
                                .parallel(Actions.moveTo(94, 307, .3f), Actions
                                        .sizeTo(480, 117, .3f)), Actions
                                .fadeOut(.5f), action));
						Game.player.playSound(Game.assets.sound_combo_2);

                        break;
                    case 3:
                        prompt = Game.assets.prompt_zhan;
                        setSize(480, 117);
                        setPosition(0, 222);
                        addAction(Actions.sequence(Actions.fadeIn(.1f), Actions
                                .repeat(4, Actions.sequence(
                                        Actions.fadeOut(.04f),
                                        Actions.fadeIn(.04f))), Actions
                                .parallel(Actions.moveTo(114, 307, .3f), Actions
                                        .sizeTo(480, 117, .3f)), Actions
                                .fadeOut(.5f), action));
						Game.player.playSound(Game.assets.sound_combo_1);

                        break;
                }
            }
        }

    }


    class HitPrompt extends Actor {

        @Override
        public void draw(Batch batch, float parentAlpha) {
            batch.draw(Game.assets.txt_hint_bg, 0, 540, 480, 42);
            white_font.getData().setScale(1f / 1.3f);
            // Recomputes the same 5 * n * n as updateScore(), so the banner shows the points from
            // the last pop.
            String resString = Utils.getResString(StarApplication.getApp(),R.string.pop_per_result,findStarSum* findStarSum*5+"",findStarSum+"");
            float width = new GlyphLayout(white_font, resString).width;
            float height = new GlyphLayout(white_font, resString).height;
            // Centers the text vertically in the 42-pixel band: y = 540 + h + (42 - h) / 2.
            white_font.draw(batch, resString, (480 - width) / 2,
					540 + height + (42 - height) / 2);
        }

    }

    public void start() {

        PopStar.score.fadePrompt();
        PopStar.prop.fadePrompt();
        levelClear.remove();
        bestScore = Game.setting.getBestScore();
        // Uses the displayed score, so start() should run after act() has brought scoreTemp up to
        // score.
        long best=getCurrentScore()>bestScore?getCurrentScore():bestScore;
        //获取道具使用情况
        long bombUse = PopStar.getBombUse();
        long paintUse = PopStar.getPaintUse();
        long refreshUse = PopStar.getRefreshUse();
        //得到钻石的数量
        long diamondRemain=Game.setting.getDiamondAmount();
        //道具统计，现获得各个道具数量
        long bombRemain = Game.setting.getBombAmount();
        long paintRemain = Game.setting.getPaintAmount();
        long refreshRemain = Game.setting.getRefreshAmount();
        // Pass or fail is judged on the displayed score against the target of the level being
        // left.
        if (getCurrentScore() >= target) {
            // 成功
            AnaltyticsImpl.reportGameData(true, getCurrentScore(), level, target , best, bombUse, paintUse, refreshUse, diamondRemain, bombRemain, paintRemain, refreshRemain);


            if (level >= 1) {
                // A level that was actually played through goes to the clear panel and the gift
                // check. A start at level 0, or one where the counter never moved, goes straight
                // to the next level.
                if (startLevelEliminate) { //通关清算阶段，直接通过
                    showClear();
                    showNewGift();
                }else{
                    enterNextLevel();
                }
            } else { //不通关也给进
                enterNextLevel();
            }
        } else {
            // 失败
            AnaltyticsImpl.reportGameData(false, getCurrentScore(), level, target , best, bombUse, paintUse, refreshUse, diamondRemain, bombRemain, paintRemain, refreshRemain);
            // If the player scored in this level, the retry panel opens and the saved score rolls
            // back to the last passed level. Otherwise forcedPass() steps the level back and calls
            // start() again.
            if (startLevelEliminate) { //过程中
                PopStar.retry.resetCountDownTime();
                Game.setting.saveScore(PopStar.getLastPassScore());//不通关给回档
                AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gameover_continue_pv");
                this.getParent().addActor(PopStar.retry);

            } else { //未开始消除，强制过关
                PopStar.score.forcedPass();
            }
        }
        //比较分数，如果当前分数大于最高分，则存起来
        if (getCurrentScore() > bestScore){
            Game.setting.saveBestScore(getCurrentScore());
            bestScore = getCurrentScore();
        }

        //重置道具使用情况
        PopStar.resetPropUse();
    }

    /**
     * 广告加载初始化
     */
    private void loadClearAds(){
        // 游戏开始，预加载下关视频广告
        AndroidLauncher.getInstance().loadRewardVideoAd();
        loadNextLevelAd();
    }

    public void loadNextLevelAd() {
        // Interstitial ads are requested only after the third clear. Message.obtain() takes a
        // pooled message, which carries the request type and event tag to the ad handler.
        if (Game.setting.getTotalClearTimes() < 3) {
            return;
        }
        Message adMsg = Message.obtain();
        adMsg.what = AdHandler.WHAT_AD_LOAD_INTER_NEXTLEVEL;
        adMsg.obj = NextLevelAdEvent.TAG;
        AdHandler.getHandler().sendMessage(adMsg);
    }
    /**
     * 过关奖励
     */
    private void showClear() {
        int times = Game.setting.getTotalClearTimes();
        // The clear count is raised here, and enterNextLevel() reads it to decide on the pass
        // reward.
        Game.setting.setTotalClearTimes(times + 1);
        // Records the real score, bonus included, as the point that retry() and a failed start()
        // roll back to.
        PopStar.setLastPassScore(score);
        AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gameclear_pv");
        this.getParent().addActor(PopStar.clear);
    }

    /**
     * 首次过关时显示新道具
     */
    private void showNewGift() {
        // The model flag makes the new-prop reveal happen once.
        if (Game.model.getIsFirstPassLevel()) {
            PopStar.prop.showNewGift();
            Game.model.setIsFirstPassLevel(false);
        }
    }

    public void showGameOver() {
        // Each panel is null-checked separately. The game-over panel opens and its restart ad is
        // preloaded, then the retry panel is taken down.
        if (PopStar.over!=null){
            AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gameover_restart_panel_pv");
            this.getParent().addActor(PopStar.over);
            loadAdFailedRestart();
        }
        if (PopStar.retry!=null){
            PopStar.retry.remove();

        }
    }

    public void loadAdFailedRestart() {
        Message adMsg = Message.obtain();
        adMsg.obj = FailedRestartAdEvent.TAG;
        adMsg.what = AdHandler.WHAT_AD_LOAD_INTER_OVER_RESTART;
        AdHandler.getHandler().sendMessage(adMsg);
    }

    /**
     * 强制过关
     */
    public void forcedPass() {
        // Below level 2 everything drops to zero, so the next start() passes and enterNextLevel()
        // begins at level 1. Otherwise the level steps down one, score comes from the last saved
        // level score, and the lower target is recomputed. scoreTemp is left as it is for the next
        // comparison.
        if (level<2) {
            level = 0;
            score = 0;
            target = 0;
        } else {
            score = Game.setting.getLastScore();
            level--;
            if (level==1){
                target = 1000;
            }else {
                target = 10 * level * level + 1950 * level - 1440;
            }
        }
        start();
    }

    //点击再玩一次后
    public void retry() {
        startLevelEliminate=false;
        Game.setting.saveScore(PopStar.getLastPassScore());
        // Score and display are both set to the last pass score, so no count-up plays and
        // startLevelEliminate stays false until new points arrive.
        scoreTemp = score = PopStar.getLastPassScore();
        CommonLog.d("wtest , retry scoreTemp=== " + scoreTemp);
        // The level is not incremented here, so the same level is replayed with its target
        // recomputed. The intro below matches enterNextLevel() but skips the analytics, ads and
        // pass reward.
        if (level==1){
            target = 1000;
        }else {
            target = 10 * level * level + 1950 * level - 1440;
        }
        RunnableAction action = Actions.run(new Runnable() {
            public void run() {
                PopStar.starWorld.birthGridStar();
                levelPrompt.remove();
                targetPrompt.remove();
            }
        });
        RunnableAction action1 = Actions.run(new Runnable() {
            public void run() {
                Game.player.playSound(Game.assets.sound_readygo);
            }
        });

        levelPrompt.clearActions();
        levelPrompt.setPosition(480, 0);
        levelPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, .4f,
            Interpolation.pow2In), Actions.delay(1.1f),     Actions.moveTo(
            -480, 0, .4f, Interpolation.pow2Out)));
        this.getParent().addActor(levelPrompt);

        targetPrompt.setPosition(480, 0);
        targetPrompt.clearActions();
        targetPrompt.addAction(Actions.sequence(Actions.delay(.4f), Actions.moveTo(0,
            0, .4f, Interpolation.pow2In), action1, Actions.delay(.8f), Actions
            .moveTo(-480, 0, .4f, Interpolation.pow2Out), action));
        this.getParent().addActor(targetPrompt);

    }

    public void fadePrompt() {
        hitPrompt.remove();
    }

    /**
     * Actions are cleared before each actor is removed, so a pending run action such as start() or
     * the grid spawn cannot fire after the reset.
     */
    public void reset() {
        bestScore = Game.setting.getBestScore();
        score = 0;
        target = 0;
        level = 0;
        scoreTemp = 0;
        startLevelEliminate = false;

        hitPrompt.clearActions();
        hitPrompt.remove();
        surplusPrompt.clearActions();
        surplusPrompt.remove();
        levelPrompt.clearActions();
        levelPrompt.remove();
        targetPrompt.clearActions();
        targetPrompt.remove();
        levelClear.clearActions();
        levelClear.remove();
        prompt.clearActions();
        prompt.remove();
    }

    public void showPrompt() {
        // Only groups of more than 4 stars get the combo effect. The firework count is findStarSum
        // * 1.2 cut to an int: 5 stars give 6, 10 give 12.
        if (findStarSum > 4) {
            getParent().addActor(prompt);
            PopStar.firework.add((int) (findStarSum * 1.2f));
        }
    }

    private void showPassReward(){
        AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(),"extra_pv");
        // Shown from enterNextLevel() only on the clear counts it allows.
        this.getParent().addActor(PopStar.passReward);
    }
}

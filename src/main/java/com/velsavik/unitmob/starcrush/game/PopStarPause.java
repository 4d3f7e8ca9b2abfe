/*
 * A full-screen pause dialog: adding it to a parent pauses Game.player and sets the screen's pause
 * flag through setParent, and removing it reverses both. Continue and the large center button both
 * go through showInnerAdsContinue, and the back button goes through showInnerAdsHome. Each of
 * these hops to the Android UI thread to check the network and, when online, send an AdHandler
 * message. They then post a runnable back to the libGDX thread to detach the dialog; only the
 * offline home path also opens Menu.showScreen. draw renders the title, the level, the current
 * score and the best score, read from Game.setting and PopStar.score on every frame.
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.cydedex.cloudsdk.utils.NetworkUtils;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class PopStarPause extends Group {

    /**
     * btnCenter is a large 174x170 button in the middle of the dialog that behaves exactly like
     * btnContinue.
     */
    private Button btnBack, btnCenter, btnContinue;

    private ClickListener listener;

    private BitmapFont dark_red_font;
    private BitmapFont light_pink_font;
    private BitmapFont white_font;

    private Texture shadow;
    private Texture pause_bg;
    private Texture lineBottom;
    private Texture lineTop;
    private Texture pop_shine;
    private Texture level_bot;
    private Texture pause_arrow;
    private Texture score_shineline;
    private Texture pop_bar;

    public PopStarPause() {
        setBounds(0, 0, 480, 800);

        shadow = Game.assets.dialog_shadow;
        pause_bg = Game.assets.dialog_bg;
        light_pink_font = Game.assets.light_pink_font;
        white_font = Game.assets.white_font;
        dark_red_font = Game.assets.dark_red_font;
        lineBottom = Game.assets.line;
        lineTop = Game.assets.line;
        pop_shine = Game.assets.pop_shine;
        level_bot = Game.assets.level_bot;
        pause_arrow = Game.assets.pause_arrow;
        score_shineline = Game.assets.score_shineline;
        pop_bar = Game.assets.pop_bar;
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor button = event.getListenerActor();
                // The continue and center buttons share the same handling and the same
                // "pause_continue" analytics tag, so the reports do not tell them apart.
                if (button == btnContinue) {
                    showInnerAdsContinue();
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "pause_continue");
                } else if (button == btnCenter) {
                    showInnerAdsContinue();
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "pause_continue");
                } else if (button == btnBack) { // home button
                    showInnerAdsHome();
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "pause_home");
                }
            }
        };

        TextureRegionDrawable td = new TextureRegionDrawable(new TextureRegion(Game.assets.btn_continue));
        btnContinue = new Button(td, td);
        // btnContinue spans x 236.5 to 459.5 and btnBack spans x 20.5 to 196.5, both at y 128 with
        // height 82.
        btnContinue.setBounds(236.5f, 128, 223, 82);
        btnContinue.addListener(listener);
        addActor(btnContinue);

        TextureRegionDrawable td2 = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_back));
        btnBack = new Button(td2, td2);
        btnBack.setBounds(20.5f, 128, 176, 82);
        btnBack.addListener(listener);
        addActor(btnBack);

        TextureRegionDrawable td3 = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep));
        btnCenter = new Button(td3, td3);
        btnCenter.setBounds(153, 425, 174, 170);
        btnCenter.addListener(listener);
        addActor(btnCenter);
    }

    /**
     * The work runs on the Android UI thread. Both branches post their scene changes back to the
     * libGDX thread through Game.app.postRunnable.
     */
    private void showInnerAdsHome() {
        CommonLog.d("wtest showInnerAdsHome");

        AndroidLauncher.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // When online, the dialog is only removed here; Menu.showScreen is called only in
                // the offline branch.
                if(NetworkUtils.isNetworkConnected(StarApplication.getApp())) {
                    Message message = Message.obtain();
                    message.what = AdHandler.WHAT_AD_SHOW_INTER_PAUSE_HOME;
                    AdHandler.getHandler().sendMessage(message);
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            remove();
                        }
                    });
                }else {
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            remove();
                            Menu.showScreen();
                        }
                    });
                }
                // These saves run on the UI thread in both branches, right after the remove is
                // queued, not inside the posted runnable.
                PopStar.score.saveData();
                PopStar.starWorld.saveData();
                PopStar.prop.handleOnlineTimeEnd();
            }
        });
    }

    private void showInnerAdsContinue() {

        AndroidLauncher.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if(NetworkUtils.isNetworkConnected(StarApplication.getApp())) {
                    Message message = Message.obtain();
                    message.what = AdHandler.WHAT_AD_SHOW_INTER_PAUSE_CONTINUE;
                    AdHandler.getHandler().sendMessage(message);

                    // Pause is requested before remove(), both on the libGDX thread. remove()
                    // detaches the dialog, which runs setParent(null) and calls setPause(false) and
                    // player.resume().
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Game.screen.pause();
                            remove();
                        }
                    });
                }else {
                    Game.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // The offline path calls Game.screen.resume() instead of pause()
                            // before the same remove().
                            Game.screen.resume();
                            remove();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow, 0, 0, 480, 800);
        batch.draw(pause_bg, 0, 250, 480, 403);
        white_font.getData().setScale(0.923077f);

        String strPause = getStr(R.string.pause);

        float strWidth = new GlyphLayout(white_font, strPause).width;
        // The title y depends on pause_bg's pixel height, not on the 403 used when drawing it.
        // With a texture height of 403, y would be 638.
        white_font.draw(batch, strPause,
                (480 / 2.0f - (strWidth / 2.0f)), 250 + pause_bg.getHeight() - 15);
        batch.draw(pop_shine, 47, 272, 440, 164);
        // Like the title, the top line is placed from the texture height: 403 would give y 587.
        batch.draw(lineTop, 0, 250 + pause_bg.getHeight() - 66, 480, 4);
        batch.draw(lineBottom, 0, 417, 480, 4);
        batch.draw(level_bot, 292, 395, 188, 24);
        batch.draw(score_shineline, 101, 329, 379, 16);
        batch.draw(pop_bar, 48, 265, 383, 24);
        batch.draw(pause_arrow, 0, 250, 143, 167);
        white_font.getData().setScale(0.53846157f);
        String levelStr = getStr(R.string.level2);
        String levelNumStr = Game.setting.getSaveLevel() + "";
        float lvTextWidth = new GlyphLayout(white_font, levelStr).width;
        float lvNumTextWidth = new GlyphLayout(white_font, levelNumStr).width;

        // The level number is right-aligned 20 px from the right edge at x = 460 - numWidth, and
        // the label ends 20 px before it. Example: number 30 and label 70 give number x 430 and
        // label x 340, ending at 410. Both rows use the label's height for y.
        white_font.draw(batch, levelNumStr, 480 - lvNumTextWidth - 20,
                399 + new GlyphLayout(white_font, levelStr).height);
        white_font.draw(batch, levelStr, 480 - lvNumTextWidth - lvTextWidth - 40,
                399 + new GlyphLayout(white_font, levelStr).height);

        white_font.getData().setScale(0.8684615f);
        String scoreStr = getStr(R.string.score);
        float sTextWidth = new GlyphLayout(white_font, scoreStr).width;
        float scrTextHeight = new GlyphLayout(white_font, scoreStr).height;
        white_font.draw(
                batch, scoreStr, 165, 329 + scrTextHeight + 15);

        white_font.getData().setScale(1.0853846f);
        // The leading space widens the gap. x adds 20 px to the label width, which was measured at
        // 0.868 scale, while the number is drawn at 1.085.
        String scoreNumStr = " " + PopStar.score.getCurrentScore();
        white_font.draw(batch, scoreNumStr, sTextWidth + 165 + 20, 329 +
                new GlyphLayout(white_font, scoreNumStr).height + 15);

        white_font.getData().setScale(0.5423077f);
        String recordStr = getStr(R.string.history_best) + " " + Game.setting.getBestScore();
        // The best-score line is centered: a width of 200 gives x = (480 - 200)/2 = 140.
        float recordX = ((480 - new GlyphLayout(white_font, recordStr).width) / 2);
        float h1 = new GlyphLayout(white_font, recordStr).height;
        white_font.draw(
                batch, recordStr, recordX, 265 + h1 + 4);

        super.draw(batch, parentAlpha);
    }

    /**
     * libGDX calls setParent with a group when the dialog is added and with null when it is
     * removed. Calling super first keeps the actor's parent current before the player and the
     * screen pause flag are switched.
     */
    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);

        if (parent == null) {
            Game.player.resume();
            Game.screen.setPause(false);
        } else {
            Game.player.pause();
            Game.screen.setPause(true);
        }
    }

    /**
     * getStr looks up an Android string resource through the application context.
     */
    public String getStr(int resId){
        return Utils.getResString(StarApplication.getApp(), resId);
    }
}

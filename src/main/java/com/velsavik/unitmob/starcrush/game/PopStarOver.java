/*
 * A full-screen 480x800 game-over overlay that draws fixed textures plus the saved level, best
 * score and current score, and hosts a restart button and, only when
 * CloudConfigManager.recommendBean has a non-empty recommendUrl, a pulsing second button. The
 * constructor copies shared textures and fonts from Game.assets, then builds the buttons, which
 * share one ClickListener that tells them apart by comparing event.getListenerActor() with the
 * stored fields. Restart goes straight to PopStar.showScreen(Mode_NewGame) when offline; when
 * online it only posts an ad message to AdHandler. Either way it then saves level 0, ends the
 * online timer and removes the overlay. draw reads Game.setting and PopStar.score on every frame,
 * so the numbers reflect the values at render time.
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velsavik.unitmob.base.SystemUtils;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.CloudConfigManager;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.cydedex.cloudsdk.utils.NetworkUtils;
import com.velsavik.unitmob.starcrush.ads.adevents.FailedRestartAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

/**
 * Gameover page, which consists of a bunch of text and up to two buttons.
 * Rendering content shows the highest score and the level of the game as well as some other words.
 * The buttons are a 'restart' button and, when a recommended app is configured, a 'new game' button.
 *
 */
public class PopStarOver extends Group {

    /**
     * getNewGameBtn stays null unless a recommend URL is configured at construction time, so the
     * listener's comparison against it never matches in that case.
     */
    private Button getNewGameBtn, restart;

    private ClickListener listener;

    private BitmapFont dark_red_font;
    private BitmapFont light_pink_font;
    private BitmapFont white_font;

    private Texture shadow;
    private Texture stats_bg;
    private Texture title;
    private Texture lose_ball1;
    private Texture lose_ball2;
    private Texture lineTop;
    private Texture dotLevel;
    private Texture dotBest;
    private Texture pop_shine;

    public PopStarOver() {
        // All coordinates in draw and in the button bounds assume this 480x800 space, with y
        // measured upward from the bottom.
        setBounds(0, 0, 480, 800);

        shadow = Game.assets.dialog_shadow;
        stats_bg = Game.assets.stats_bg;
        title = Game.assets.over;
        lose_ball1 = Game.assets.lose_ball1;
        lose_ball2 = Game.assets.lose_ball2;
        lineTop = Game.assets.line;
        dotLevel = Game.assets.account_point;
        // The same dot texture is drawn twice, at y 400 and y 363, next to the level row and the
        // best-score row.
        dotBest = Game.assets.account_point;
        pop_shine = Game.assets.pop_shine;

        dark_red_font = Game.assets.dark_red_font;
        light_pink_font = Game.assets.light_pink_font;
        white_font = Game.assets.white_font;
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor button = event.getListenerActor();
                if (button == restart) { // restart button
                    // Offline, the new-game screen is shown directly. Online, only the ad request
                    // is sent from here.
                    if (!NetworkUtils.isNetworkConnected(StarApplication.getApp())) {
                        PopStar.showScreen(PopStar.Mode_NewGame);
                    } else {
                        checkAndshowInterAd();
                    }
                    // The level is reset to 0 after either branch, before the overlay detaches
                    // itself.
                    Game.setting.saveLevel(0);
                    PopStar.prop.handleOnlineTimeEnd();
                    remove();
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gameover_restart");

                } else if(button == getNewGameBtn) {
                    // The recommend check is run again at click time; if it no longer holds, the
                    // click does nothing.
                    if(CloudConfigManager.recommendBean != null && !TextUtils.isEmpty(CloudConfigManager.recommendBean.recommendUrl)) {
                        StarApplication.getApp().shareAppShop(AndroidLauncher.getInstance(), CloudConfigManager.recommendBean.recommendUrl);
                        AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gameover_newGame");
                    }
                }
            }
        };

        TextureRegionDrawable td;

        td = new TextureRegionDrawable(new TextureRegion(Game.assets.btn_restart));
        restart = new Button(td, td);
        // The restart button is centered horizontally: 129 + 222/2 = 240, the middle of 480.
        restart.setBounds(129, 160, 222, 82);
        restart.addListener(listener);
        addActor(restart);

        if(CloudConfigManager.recommendBean != null && !TextUtils.isEmpty(CloudConfigManager.recommendBean.recommendUrl)) {
            TextureRegionDrawable td1;
            td1 = new TextureRegionDrawable(new TextureRegion(Game.assets.new_game_btn));
            getNewGameBtn = new Button(td1, td1);
            getNewGameBtn.addListener(listener);
            getNewGameBtn.setBounds(40, 160, 93, 84);
            addActor(getNewGameBtn);

            // The pulse shrinks the button to 90x84 over 0.95s, then grows it to 95x89, and
            // repeats forever. Because moveTo keeps the bottom-left corner at (40,160), the size
            // change shows on the right and top edges.
            ParallelAction p = Actions.parallel(Actions.sizeTo(90, 84, 0.95f), Actions.moveTo(40, 160, 1.0f));
            ParallelAction p2 = Actions.parallel(Actions.sizeTo(95, 89, 0.95f), Actions.moveTo(40, 160, 1.0f));
            getNewGameBtn.addAction(Actions.forever(Actions.sequence(p, p2)));
        }
    }

    public void checkAndshowInterAd(){
        // The Message comes from Android's pool; what selects the ad case in AdHandler and obj
        // carries the event tag.
        Message message = Message.obtain();
        message.what = AdHandler.WHAT_AD_SHOW_FAILED_RESTART;
        message.obj = FailedRestartAdEvent.TAG;
        AdHandler.getHandler().sendMessage(message);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Textures are drawn back to front, so later ones cover earlier ones; the full-screen
        // shadow goes first.
        batch.draw(shadow, 0, 0, 480, 800);
        batch.draw(stats_bg, 0, 280, 480,327);
        batch.draw(title, 0, 590,480,86);
        batch.draw(lineTop, 0, 448, 480, 4);
        batch.draw(lose_ball2, 374, 483, 106, 124);
        batch.draw(pop_shine, 100, 440, 440, 164);
        batch.draw(lose_ball1, 0, 300, 184, 199);
        batch.draw(dotLevel, 252, 400, 6, 6);
        batch.draw(dotBest, 252, 363, 6, 6);

        float px, py;

        // The font is shared through Game.assets, so its scale must be set before each GlyphLayout
        // measurement and draw, and the last scale set here carries over to other users of the
        // font.
        white_font.getData().setScale(0.5423077f);

        String levelStr = getStr(R.string.level2);
        String levelNumStr = Game.setting.getSaveLevel() + "";

        // libGDX draws text with y at its top, so adding the text height puts the line's bottom
        // near y 395, level with the dot at 400.
        py = 400 + new GlyphLayout(white_font, levelStr).height - 5;
        // The value column starts 20 px after the end of the level label. The best-score row
        // reuses this px, so both values line up with the level label's width, not the
        // history_best label's.
        px = 278 + new GlyphLayout(white_font, levelStr).width + 20;
        white_font.draw(batch, levelStr, 278, py);
        white_font.draw(batch, levelNumStr, px, py);
        // Moving down 37 px matches the dot spacing, from 400 to 363.
        py -= 37;
        white_font.draw(batch, getStr(R.string.history_best), 278, py);
        if(SystemUtils.isIndonesia()) {// best score is shifted further right for Indonesia
            white_font.draw(batch, Game.setting.getBestScore() + "", px + 20, py);
        }else {
            white_font.draw(batch, Game.setting.getBestScore() + "", px, py);
        }
        
        
        //score
        white_font.getData().setScale(1.0853846f);
        String str = PopStar.score.getCurrentScore() + "";
        // The score is right-aligned to end at x 440. For example, a width of 120 gives x = 320.
        float strWidth = new GlyphLayout(white_font, str).width;
        float h = new GlyphLayout(white_font, str).height;
        white_font.draw(batch,
                str, 440 - strWidth, 505 + h);

        white_font.getData().setScale(0.8684615f);

        String scoreStr = getStr(R.string.score);
        float strWidth2 = new GlyphLayout(white_font, scoreStr).width;
        float h2 = new GlyphLayout(white_font, scoreStr).height;
        // The label ends 20 px before the number starts, using the number's width measured at the
        // larger scale. Example: number width 120 and label width 80 give label x 220, label end
        // 300, number x 320.
        white_font.draw(batch, scoreStr, 420 - strWidth - strWidth2, 505 + h2);

        // Child buttons are drawn last, on top of the custom art.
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

    public String getStr(int resId){
        return Utils.getResString(StarApplication.getApp(), resId);
    }
}

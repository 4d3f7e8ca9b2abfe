/*
 * A full-screen 480x800 reward dialog that draws a background, a centered title, a diamond with a
 * fixed "x20" label and wrapped info text, and hosts a close button and a pulsing get button that
 * share one ClickListener. Get sends a reward-video request to AdHandler when the network is
 * connected, and otherwise asks AndroidLauncher to show its not-connected message. The dialog
 * stays attached in both cases. Close reports analytics and removes the dialog. This class only
 * sends the request; nothing in it grants the reward.
 */
package com.velsavik.unitmob.starcrush.game;

import android.os.Message;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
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
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.cydedex.cloudsdk.utils.NetworkUtils;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

/**
 * Pop-up window to receive a diamond reward.
 * Rendering content shows the title, two horizontal lines, the diamond with 'x20' and an info text.
 * <p>
 * Two button controls, one 'get' button that plays a reward video,
 * the other a close button that hides the pop-up
 *
 */
public class PopStarPassReward extends Group {

    private Button close;
    private Button getBtn;

    private ClickListener listener;

    private BitmapFont dark_red_font;
    private BitmapFont light_pink_font;
    private BitmapFont white_font;

    private Texture shadow;
    private Texture dialog_bg;
    private Texture pop_shine;
    private Texture diamond;
    private Texture lineTop;
    private Texture lineBottom;

    public PopStarPassReward() {
        setBounds(0, 0, 480, 800);

        dark_red_font = Game.assets.dark_red_font;
        light_pink_font = Game.assets.light_pink_font;
        white_font = Game.assets.white_font;

        shadow = Game.assets.dialog_shadow;
        dialog_bg = Game.assets.dialog_bg;
        pop_shine = Game.assets.pop_shine;
        diamond = Game.assets.img_gem;
        lineTop = Game.assets.line;
        lineBottom = Game.assets.line;

        initButton();
    }

    /**
     * The network check decides between posting to AdHandler and showing the launcher's offline
     * message. No ad message is sent while offline.
     */
    private void showVideoAd(){
       if(NetworkUtils.isNetworkConnected(StarApplication.getApp())) {
           Message message = Message.obtain();
           message.what = AdHandler.WHAT_AD_SHOW_REWARD_PASSREWARD;
           message.obj = RewardAdEvent.TAG;
           AdHandler.getHandler().sendMessage(message);
       }else {
           AndroidLauncher.getInstance().showNetNotConnectMessage();
       }
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor button = event.getListenerActor();
                if (button == close) {

                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "extra_close");
                    remove();
                }else if(button == getBtn){
                    // The get path does not call remove(), so the dialog stays on screen while the
                    // ad request is handled elsewhere.
                    showVideoAd();
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "extra_get");
                }
            }
        };

        TextureRegionDrawable td2 = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(td2, td2);
        // The close button sits at the top-left corner, spanning y 601 to 653. The top is the
        // upper edge of dialog_bg, which is drawn from y 250 with height 403.
        close.setBounds(0, 601, 94, 52);
        close.addListener(listener);
        addActor(close);

        TextureRegionDrawable tdGet = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_get));
        getBtn = new Button(tdGet, tdGet);
        // The x value 152.5 centers the 175-wide button: 152.5 + 87.5 = 240.
        getBtn.setBounds(152.5f, 128, 175, 82);
        getBtn.addListener(listener);
        addActor(getBtn);

        // The button pulses between 175x82 and 180x87 with its bottom-left corner pinned at
        // (152.5,128), so it grows 5 px to the right and upward.
        ParallelAction p2 = Actions.parallel(Actions.sizeTo(175, 82, 0.95f), Actions.moveTo(152.5f, 128, 1.0f));
        ParallelAction p22 = Actions.parallel(Actions.sizeTo(180, 87, 0.95f), Actions.moveTo(152.5f, 128, 1.0f));
        getBtn.addAction(Actions.forever(Actions.sequence(p2, p22)));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow, 0, 0, 480, 800);
        batch.draw(dialog_bg, 0, 250, 480, 403);
        white_font.getData().setScale(0.923077f);

        String str = getStr(R.string.pass_reward_title);
        float strWidth = new GlyphLayout(white_font, str).width;
        // The title is centered with x = 240 - width/2. At y 643 its top sits 10 px below the
        // dialog top at 653.
        white_font.draw(batch, str,
                (480 / 2.0f - (strWidth / 2.0f)), 643);
        batch.draw(lineTop, 0, 599, 480, 4);
        batch.draw(lineBottom, 0, 417, 480, 4);
        batch.draw(diamond, 160, 437, 159, 149);
        white_font.getData().setScale(0.84615386f);
        // The "x20" text is placed over the lower right of the diamond, which spans x 160 to 319
        // and y 437 to 586.
        white_font.draw(batch, "x20", 294, 470);
        batch.draw(pop_shine, 47, 272, 440, 164);
        white_font.getData().setScale(0.61538464f);

        if(SystemUtils.isVietnam()) {
            // For Vietnam, this overrides the 0.615 scale just set, so the info text is measured
            // and drawn at 0.5.
            white_font.getData().setScale(0.5f);
        }

        String diamonds_get_str = Utils.getResString(StarApplication.getApp(), R.string.diamonds_get_info);
        // A wrapped GlyphLayout reports the width of its widest line, at most 380. A width of 380
        // gives x = 50, and a width of 200 gives x = 140.
        float strWidth3 = new GlyphLayout(white_font, diamonds_get_str, white_font.getColor(), 380, Align.left, true).width;
        // Horizontal centering uses the width of the text wrapped at 380 px.
        white_font.draw(batch, diamonds_get_str,
                (480 / 2.0f - (strWidth3 / 2.0f)), 358, 380, Align.left, true);
        // Buttons are drawn after the custom art so they appear on top.
        super.draw(batch, parentAlpha);
    }

    public String getStr(int resId){
        return Utils.getResString(StarApplication.getApp(), resId);
    }
}

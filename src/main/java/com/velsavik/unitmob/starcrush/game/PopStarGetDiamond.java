/*
 * Shows a full-screen dialog offering diamonds through a rewarded video. The close button reports
 * the click and removes the dialog. The get button reports the click and, when a connection
 * exists, asks AdHandler to show the reward video; otherwise it shows a no-network message. In
 * either case the dialog stays up. The get button pulses without end. draw paints the shadow,
 * panel, centered title, divider lines, gem image, "x20" label, shine and wrapped info text, then
 * the buttons on top.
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
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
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

public class PopStarGetDiamond extends Group {

    private Texture shadow;
    private BitmapFont dark_red_font;
    private BitmapFont white_font;
    private Texture dialog_bg;
    private Button close;
    private Button getBtn;
    private ClickListener listener;

    private Texture lineTop;
    private Texture lineBottom;

    private Texture pop_shine;
    private Texture diamond;
    private BitmapFont light_pink_font;

    public PopStarGetDiamond(){
        setBounds(0,0,480,800);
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
     * Only sends the reward-video request; no diamonds are granted in this class.
     */
    private void showVideoAd(){
        if (NetworkUtils.isNetworkConnected(StarApplication.getApp())) {
            Message message = Message.obtain();
            message.what = AdHandler.WHAT_AD_SHOW_REWARD_DIAMOND;
            message.obj = RewardAdEvent.TAG;
            AdHandler.getHandler().sendMessage(message);
        } else {
            AndroidLauncher.getInstance().showNetNotConnectMessage();
        }
    }



    private void initButton(){
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if( actor == close){
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "diamond_close");
                    // Only the close button removes the dialog.
                    remove();
                }else if( actor == getBtn){
                    showVideoAd();
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "diamond_get");
                }
            }
        };
        TextureRegionDrawable closeDrawable = new TextureRegionDrawable( new TextureRegion(Game.assets.dialog_close));
        close  = new Button(closeDrawable,closeDrawable);
        close.setBounds(0,601,94,52);
        close.addListener(listener);
        addActor(close);

        TextureRegionDrawable getDrawable = new TextureRegionDrawable( new TextureRegion(Game.assets.dialog_get));
        getBtn  = new Button(getDrawable,getDrawable);
        getBtn.setBounds(152.5f,128,175,82);
        getBtn.addListener(listener);
        addActor(getBtn);

        // Each step resizes the button over 0.95s while moveTo keeps its bottom-left at
        // (152.5,128) over 1s. Each parallel step therefore lasts 1s, and the button grows up and
        // to the right.
        ParallelAction parallelAction = Actions.parallel(
                Actions.sizeTo(175,82,0.95f),
                Actions.moveTo(152.5f,128,1)
        );

        ParallelAction parallelAction2 = Actions.parallel(
                Actions.sizeTo(180,87,0.95f),
                Actions.moveTo(152.5f,128,1)
        );

        SequenceAction sequenceAction = Actions.sequence(
                parallelAction,
                parallelAction2
        );

        // Shrink to 175x82, then grow to 180x87, repeating in a 2-second cycle for as long as the
        // button exists.
        RepeatAction repeatAction = Actions.forever(sequenceAction);
        getBtn.addAction(repeatAction);
    }





    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow,0,0,480,800);
        batch.draw(dialog_bg,0,250,480, 403);


        white_font.getData().setScale(72f/78f);
        String title = getStr(R.string.diamond_tile);
        float titleWidth = new GlyphLayout(white_font, title).width;

        // Centered on x=240, half the 480px dialog width.
        white_font.draw( batch,title,240-titleWidth/2,600+43);

        //分割线
        batch.draw(lineTop,0,599,480,4);
        //分割线
        batch.draw(lineBottom,0,417,480,4);

        //图片
        batch.draw(diamond,160,437,159,149);

        white_font.getData().setScale(66f/78f);
        white_font.draw( batch,"x20",294,470);

        //背景光
        batch.draw(pop_shine,47,272,440,164);

        // Every string below is drawn at this scale unless overridden, and the font is shared with
        // other screens.
        white_font.getData().setScale(48f/78f);


        if( SystemUtils.isVietnam() ){
            // The Vietnam scale is set before measuring, so the wrapped width matches the smaller
            // text.
            white_font.getData().setScale(39f/78f);
        }

        String text = Utils.getResString(StarApplication.getApp(),R.string.diamonds_get_info);
        // For example, a wrapped block 300px wide starts at 240 - 150 = 90.
        float tWidth = new GlyphLayout(white_font, text, white_font.getColor(), 380, Align.left, true).width;
        // Text wraps at 380px wide. The start x is computed from the wrapped block's width.
        white_font.draw( batch,text,240-tWidth/2,358, 380, Align.left, true);

        // Buttons are drawn after the panel so they stay visible and on top.
        super.draw(batch, parentAlpha);
    }


    public String getStr(int resid) {
        return Utils.getResString(StarApplication.getApp(), resid);
    }


}

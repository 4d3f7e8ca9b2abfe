/*
 * Shows a full-screen new-gift dialog that paints the reward artwork and item counts in draw() and
 * hosts a close button and a pulsing get button as children. One shared ClickListener tells the
 * buttons apart by reference. Close reports a click event and removes the group from its parent.
 * Get requests a rewarded video ad and reports its own click event, leaving the dialog open.
 * Textures and fonts come from Game.assets, which must be loaded before construction.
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
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.cydedex.cloudsdk.utils.NetworkUtils;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class MenuPresent extends Group{

    private BitmapFont dark_red_font;
    private BitmapFont light_pink_font;
    private BitmapFont white_font;
    private Texture shadow;
    private Texture new_gift_bouns;
    private Texture new_gift_num_bg;
    private Texture bomb, paint, fresh, diamond;

    private Button close, getBtn;

    private ClickListener listener;

    public MenuPresent(){
        setBounds(0, 0, 480, 800);
        dark_red_font = Game.assets.dark_red_font;
        light_pink_font = Game.assets.light_pink_font;
        white_font = Game.assets.white_font;
        shadow = Game.assets.dialog_shadow;
        new_gift_num_bg = Game.assets.new_gift_num_bg;
        new_gift_bouns = Game.assets.new_gift_bouns;
        bomb = Game.assets.new_gift_bomb;
        paint = Game.assets.new_gift_paint;
        fresh = Game.assets.new_gift_fresh;
        diamond = Game.assets.new_gift_diamond;
        initButton();
    }

    private void initButton(){

        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor listenerActor = event.getListenerActor();
                if(listenerActor == close){
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gift_close");
                    remove();
                }else if(listenerActor == getBtn){
                    showRewardVideoAd();
                    AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gift_get");
                }
            }
        };

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable, drawable);
        close.setBounds(0,748, 94, 52);
        close.addListener(listener);
        addActor(close);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_get));
        getBtn = new Button(drawable, drawable);
        getBtn.setBounds(152, 108, 175, 82);
        getBtn.addListener(listener);
        addActor(getBtn);

        // The get button pulses forever. Each step runs about one second, the length of its
        // moveTo: first it resizes to 175x82, then to 180x87. Its position is held at 152,108, so
        // it grows up and to the right from the bottom-left corner rather than around its center.
        ParallelAction setAction = Actions.parallel(Actions.sizeTo(175f, 82f,0.95f), Actions.moveTo(152, 108, 1f));
        ParallelAction setAction2 = Actions.parallel(Actions.sizeTo(180f, 87f,0.95f), Actions.moveTo(152, 108, 1f));
        getBtn.addAction(Actions.forever(Actions.sequence(setAction, setAction2)));
    }

    /**
     * Hands loading of the rewarded video ad to the launcher activity instance.
     */
    public void loadTVAD(){
        AndroidLauncher.getInstance().loadRewardVideoAd();
    }

    private void showRewardVideoAd(){
        CommonLog.d("wtest handleDiamonEvent");
        // With a network connection, the show request is posted to AdHandler as a pooled Message,
        // with the new-gift reward type in what and RewardAdEvent.TAG in obj. Without a
        // connection, the launcher shows its no-network message instead.
        if(NetworkUtils.isNetworkConnected(StarApplication.getApp())){
            Message msg = Message.obtain();
            msg.what = AdHandler.WHAT_AD_SHOW_REWARD_NEWGIFT;
            msg.obj = RewardAdEvent.TAG;
            AdHandler.getHandler().sendMessage(msg);
        }else {
            AndroidLauncher.getInstance().showNetNotConnectMessage();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow, 0, 0, 480, 800);

        batch.draw(new_gift_bouns, 0, 284, 480, 512);
        batch.draw(new_gift_num_bg, 0, 230, 480, 54);

        // The four items are about 105 pixels apart (x 40, 145, 250 and 355), and each label
        // starts just right of its 46-pixel icon.
        batch.draw(bomb, 40, 234, 46, 46);
        // All count labels share one y, chosen to center the "x5" text in the 54-pixel strip at y
        // 230. For a text height of 20, labelY = 234 + 20 + 17 - 5 = 266. This class never sets a
        // scale, so the height depends on whatever scale white_font last had.
        float height = new GlyphLayout(white_font, "x5").height;
        float labelY = 234 + height + (54 - height)/2 -5;
        white_font.draw(batch, "x5", 86, labelY);

        batch.draw(paint, 145, 234, 46, 46);
        white_font.draw(batch, "x5", 196, labelY);

        batch.draw(fresh, 250, 234, 46, 46);
        white_font.draw(batch, "x5", 301, labelY);

        batch.draw(diamond, 355, 234, 46, 46);
        white_font.draw(batch, "x100", 406, labelY);


        super.draw(batch, parentAlpha);
    }
    /**
     * Resolves a localized string through the application context.
     */
    public String getStr(int resId){
        return Utils.getResString(StarApplication.getApp(), resId);
    }
}

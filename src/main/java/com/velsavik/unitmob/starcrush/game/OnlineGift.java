/*
 * Shows a full-screen dialog that offers the daily online gem reward. Its three buttons share one
 * click listener. Close only removes the dialog. Get claims through PopStar.prop and then removes
 * it. Double reports the click and asks AdHandler to show a reward video. draw paints the shadow,
 * the panel, the title, the gem count from GameReward.getOnlineGiftDiamonds(whichClass) and the
 * hint, then draws the buttons on top. whichClass changes only through refreshWhichClass, so call
 * that before showing the dialog, or the count uses the last value (0 at first).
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
import com.velsavik.unitmob.starcrush.GameReward;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.cydedex.cloudsdk.utils.NetworkUtils;
import com.velsavik.unitmob.starcrush.ads.adevents.RewardAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class OnlineGift extends Group {
	
	/**
	 * Reward tier index passed to GameReward to pick the gem amount shown; set only by
	 * refreshWhichClass.
	 */
	private int whichClass = 0;
	private BitmapFont dark_red_font, light_pink_font, white_font;//字体的颜色
	private Button close, getBtn, rewardDoubleBtn;
	private Texture shadow, dialog_bg, pop_shine, diamond, lineTop, lineBottom;
	private ClickListener listener;

	public OnlineGift() {
		// Covering the whole 480x800 screen lets the shadow line up with the group and makes taps
		// outside the buttons hit this group instead of the actors beneath it.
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

	private void initButton() {
		// One listener serves all three buttons and picks the action by comparing the listener
		// actor's identity with each button field.
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					// 关闭天降彩砖dialog
					remove();
				} else if(actor == rewardDoubleBtn){
					//看广告
					AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "onlinegift_double");
					// This branch neither grants the reward nor removes the dialog; it only
					// reports the click and posts an ad request.
					showTVAd();
				} else if(actor == getBtn){
					//不看广告这样直接领取
					PopStar.prop.receiveOnlineReward(false);
					PopStar.prop.receiveOnlineHandle();
					AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "onlinegift_get");
					remove();
				}
			}
		};
		// 看广告双倍领取
		TextureRegionDrawable doubleDraw = new TextureRegionDrawable(new TextureRegion(Game.assets.btn_reward_mul));
		rewardDoubleBtn = new Button(doubleDraw, doubleDraw);
		// x = 236.5 puts this button in the right half, while getBtn at x = 21.5 sits in the left
		// half; both share y = 128.
		rewardDoubleBtn.setBounds(473f / 2f, 128, 222, 82);
		rewardDoubleBtn.addListener(listener);
		addActor(rewardDoubleBtn);

		// 领取-领取按钮
		TextureRegionDrawable drawables = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_get2));
		getBtn = new Button(drawables, drawables);
		getBtn.setBounds(43f / 2f, 128, 175, 82);
		getBtn.addListener(listener);
		addActor(getBtn);
		
		// 领取-关闭按钮
		TextureRegionDrawable closeDraw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(closeDraw, closeDraw);
		// y = 601 places the close button near the top edge of the panel, which spans y 250 to
		// 653.
		close.setBounds(0, 299f * 2f + 3, 94, 52);
		close.addListener(listener);
		addActor(close);
		
		// Each step animates the size for 0.95 s and the position to the same spot for 1 s, so the
		// button pulses between 222x82 and 227x87 forever. Because the bottom-left corner stays at
		// (236.5, 128), it grows to the right and upward.
		ParallelAction action = Actions.parallel(Actions.sizeTo(222, 82,	0.95f), Actions.moveTo(473f / 2f, 128, 1f)); // 双倍按钮的缩放效果
		ParallelAction back = Actions.parallel(Actions.sizeTo(227, 87,		0.95f), Actions.moveTo(473f / 2f, 128, 1f)); // 双倍按钮的缩放效果
		rewardDoubleBtn.addAction(Actions.forever(Actions.sequence(action, back)));
	}
	
	/**
	 * Reads today's tier from settings; call it before adding the dialog so the drawn gem amount
	 * matches.
	 */
	public void refreshWhichClass(){
		whichClass = Game.setting.getTodayOnlineClass();
	}
	
	/**
	 * Starts a reward video load through the launcher; showTVAd only posts a show request and does
	 * not load one.
	 */
	public void loadTVAD(){
		AndroidLauncher.getInstance().loadRewardVideoAd();
	}

	private void showTVAd(){
		// When offline, no ad message is posted and the player sees a no-network notice instead.
		if(NetworkUtils.isNetworkConnected(StarApplication.getApp())){//判断网络是否连接
			// Message.obtain takes a message from Android's pool; what tells AdHandler this show
			// is for the online double reward, and obj carries the reward event tag.
			Message msg = Message.obtain();
			msg.obj = RewardAdEvent.TAG;
			msg.what = AdHandler.WHAT_AD_SHOW_REWARD_ONLINE_DOUBLE;
			AdHandler.getHandler().sendMessage(msg);
		}else {
			AndroidLauncher.getInstance().showNetNotConnectMessage();
		}
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Order matters: shadow and panel first, text next, and super.draw last so the buttons
		// render above the artwork.
		batch.draw(shadow, 0, 0, 480, 800);					// 背景阴影
		batch.draw(dialog_bg, 0, 250, 480, 403);				// background
		
		// 标题
		white_font.getData().setScale(0.923077f);
		String title = getStr(R.string.online_title);
		float titleWidth = new GlyphLayout(white_font, title).width;
		// 480 / 2 is integer 240, so a title 200 wide starts at 240 - 100 = 140 and ends up
		// centered.
		float titleX = 480 / 2 - titleWidth / 2;
		white_font.draw(batch, title, titleX, 643);
				
		// 上下分割线
		batch.draw(lineTop, 0, 599, 480, 4);
		batch.draw(lineBottom, 0, 417, 480, 4);
		
		//钻石
		batch.draw(diamond, 160, 437, 159, 149);						//钻石
		white_font.getData().setScale(0.84615386f);
		// Drawn at x 294 so the "xN" label sits at the right side of the gem image, which spans x
		// 160 to 319.
		white_font.draw(batch, "x" + GameReward.getOnlineGiftDiamonds(whichClass), 294, 470);
		
		// 字体光面 
		batch.draw(pop_shine, 47, 272, 440, 164);						// 字体的光面
		
		//解释介绍文字
		white_font.getData().setScale(0.61538464f);
		// Overrides the scale just set, so Vietnamese hint text uses the smaller 0.46 scale.
		if(SystemUtils.isVietnam()) white_font.getData().setScale(0.4615385f);	// 越南语字体缩小
		String hint = getStr(R.string.online_hint);
		// The layout is measured with the same 380 wrap width and left alignment used to draw it,
		// so width is the widest wrapped line. A widest line of 300 gives hintX = 240 - 150 = 90.
		float hintWidth = new GlyphLayout(white_font, hint, white_font.getColor(), 380, Align.left, true).width;
		float hintX = 480 / 2 - hintWidth / 2;
		white_font.draw(batch, hint, hintX, 358, 380, Align.left, true);
		
		super.draw(batch, parentAlpha);
	}
	
	public String getStr(int id){
		return Utils.getResString(StarApplication.getApp(), id);
	}
}

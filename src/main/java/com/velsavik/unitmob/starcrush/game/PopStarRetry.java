/*
 * Draws the lose dialog that offers the player a continue, with close and retry buttons sharing
 * one click listener. A ten-second countdown runs: act subtracts frame time from a float timer and
 * truncates it into whole seconds, and draw shows those seconds each frame. When the count reaches
 * -1, draw calls the game over screen, and at 3 it asks once for a restart ad. Retry posts a
 * reward-ad message to the ad handler when the network is connected. resetCountDownTime restores
 * the timers and the ad flag so the dialog can run again.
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

public class PopStarRetry extends Group {

	private final int RETRY_TIME_I = 10;
	private final float RETRY_TIME_F = 10;
	private Texture shadow;
	private Texture stats_bg;
	private Texture title;
	private Texture heart;
	private BitmapFont white_font;
	private BitmapFont light_pink_font;
	private String continueText = getStr(R.string.continue_pass);
	private String text_2 = getStr(R.string.challenge_need_diamonds);
	private BitmapFont count_down_font;
	private Button close;
	private Button retryBtn;
	private ClickListener listener;
	private Texture lose_ball1;
	private Texture lose_ball2;
	private Texture pop_shine;
	private long currentScore = 0;
	private int time = RETRY_TIME_I;
	private float duration = RETRY_TIME_F;
	/**
	 * Keeps loadAdFailedRestart to one call per countdown, even though time stays at 3 over many
	 * frames.
	 */
	private boolean restartAdLoaded = false;

	public void resetCountDownTime() {
		restartAdLoaded = false;
		time = RETRY_TIME_I;
		duration = RETRY_TIME_F;
	}

	/**
	 * Textures and fonts are shared from Game.assets. The countdown is reset before the buttons
	 * are built, and building them also starts loading a reward video.
	 */
	public PopStarRetry() {

		setBounds(0, 0, 480, 800);
		shadow = Game.assets.dialog_shadow;
		stats_bg = Game.assets.stats_bg;
		title = Game.assets.over_lose_title;
		heart = Game.assets.over_lose_heart_img;
		white_font = Game.assets.white_font;
		light_pink_font = Game.assets.light_pink_font;
		count_down_font = Game.assets.count_down_font;
		lose_ball1 = Game.assets.lose_ball1;
		lose_ball2 = Game.assets.lose_ball2;
		pop_shine = Game.assets.pop_shine;
		resetCountDownTime();
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			// One listener serves both buttons, telling them apart by the actor the listener is
			// attached to.
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					PopStar.score.showGameOver();
					AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gameover_close");
					PopStarRetry.this.remove();
				} else if (actor == retryBtn) {
					// This runs before the network check, so it happens even when offline.
					PopStar.prop.handleOnlineTimeEnd();
					if (!NetworkUtils.isNetworkConnected(StarApplication.getApp())) {
						AndroidLauncher.getInstance().showNetNotConnectMessage();
					}else{
						// The message carries RewardAdEvent.TAG in obj and the continue-reward
						// code in what, and is handed to the shared AdHandler.
						Message msg = Message.obtain();
						msg.obj = RewardAdEvent.TAG;
						msg.what = AdHandler.WHAT_AD_SHOW_REWARD_CONTINUE;
						AdHandler.getHandler().sendMessage(msg);
					}
					// Reports the seconds left at the tap, whether or not an ad was requested.
					AnaltyticsImpl.reportRetryData(time);
				}
			}
		};
		TextureRegion fullTrs = new TextureRegion(Game.assets.btn_closex);
		close = new Button(new TextureRegionDrawable(fullTrs),
				new TextureRegionDrawable(fullTrs));
		close.setBounds(387, 748, 93, 52);
		close.addListener(listener);
		addActor(close);
		fullTrs = new TextureRegion(Game.assets.over_lose_retry_btn);
		retryBtn = new Button(new TextureRegionDrawable(fullTrs),
				new TextureRegionDrawable(fullTrs));
		retryBtn.setBounds(152, 160, 176, 82);
		retryBtn.addListener(listener);
		addActor(retryBtn);
		loadTVAD();
	}

	private void loadTVAD(){
		AndroidLauncher.getInstance().loadRewardVideoAd();
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(stats_bg, 0, 280, 480, 327);
		batch.draw(title, 0, 590, 480, 86);
		batch.draw(lose_ball2, 374, 483, 106, 124);
		batch.draw(pop_shine, 100, 440, 440, 164);
		batch.draw(heart, 163, 409, 317, 58);
		batch.draw(lose_ball1, 0, 300, 184, 199);

		float txt_w;
		float txt_h;
		if(SystemUtils.isIndonesia()){
			// Both branches right-align the text to x=420 by subtracting its measured width. For
			// example, a width of 200 starts the text at x=220, with its top at 497 plus the text
			// height.
			white_font.getData().setScale(38f/52f);
			txt_w = new GlyphLayout(white_font, continueText).width;
			txt_h = new GlyphLayout(white_font, continueText).height;
			white_font.draw(batch, continueText, 420 - txt_w, 383 + 114 + txt_h);
		}else{
			white_font.getData().setScale(1.4653846f);
			txt_w = new GlyphLayout(white_font, continueText).width;
			txt_h = new GlyphLayout(white_font, continueText).height;
			white_font.draw(batch, continueText, 420 - txt_w, 383 + 114 + txt_h);
		}

		// Because the int cast truncates toward zero, "0S" stays on screen while duration goes
		// from 1 down to -1, which is about two seconds. After that, time is -1 and nothing is
		// drawn.
		if (time >= 0) {
			count_down_font.getData().setScale(1.4f);
			String time_s = time + "S";
			txt_w = new GlyphLayout(count_down_font, time_s).width;
			txt_h = new GlyphLayout(count_down_font, time_s).height;
			count_down_font.draw(batch, time_s, 380 - txt_w, 275 + 22 + txt_h);
		}
		// Game over runs once, as it removes this dialog. The restart ad is asked for once per
		// countdown.
		if (time == -1) {
			PopStar.score.showGameOver();
		} else if (time == 3 && !restartAdLoaded) {
			restartAdLoaded = true;
			PopStar.score.loadAdFailedRestart();
		}
		super.draw(batch, parentAlpha);
	}

	public void act(float delta) {
		super.act(delta);
		// Once duration falls to -2 or below, time becomes -2 and counting stops, which freezes
		// the dialog state.
		if (time > -2) {
			duration -= delta;
			time = (int) duration;
		}
	}

	public void setCurrentScore(long score) {
		this.currentScore = score;
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
	}

	/**
	 * This is called from field initializers, so the application context must already exist when
	 * the dialog is created.
	 */
	public String getStr(int id) {
        return Utils.getResString(StarApplication.getApp(), id);
    }

	public void onBackPressed() {
	}
}

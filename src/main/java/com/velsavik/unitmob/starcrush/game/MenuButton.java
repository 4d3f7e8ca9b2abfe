/*
 * Runs the home menu's startup sequence and then its buttons. act first waits startDelay, then
 * counts duration down, and draw turns that countdown into a loading bar with a percentage label.
 * Once the bar starts drawing, draw also asks the activity, a single time, to remove its logo.
 * When the integer part of duration reaches 0, loading hides, sound is switched on, the buttons
 * are built and the notification permission is checked. Clicking start either sends an inter-home
 * ad request or opens a game, depending on Game.screen and the first-start setting.
 */
package com.velsavik.unitmob.starcrush.game;

import android.content.Context;
import android.os.Build;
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
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ads.AdHandler;
import com.velsavik.unitmob.starcrush.ads.adevents.InterHomeAdEvent;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.notification.NotificationsUtils;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class MenuButton extends Group{
	
	/**
	 * Created only in initButton, so these stay null until the countdown ends.
	 */
	private Button start,help,sound;
	private ClickListener listener;

	private Texture button_gift_up_xmas;


	private BitmapFont white_font;
	/**
	 * A 5 s delay (startDelay) with nothing drawn comes first. Then the loading bar counts duration
	 * down from 5.
	 */
	private final float INIT_TIME=5;
	/**
	 * Tracks the integer part of duration; act stops counting once it hits 0, so the finishing
	 * block runs exactly once.
	 */
	private int time=(int)INIT_TIME;
	private float duration=INIT_TIME;
	private float startDelay=INIT_TIME;
	private float startTime=0;
	private float progress=0;
	private Texture loading_bar;
	private Texture loading_left;
	private Texture loading_shine;
	private Texture loading_top;
	private Texture loading_white;
	private boolean showLoading=true;
	private boolean removeTheme=false;
	
	public MenuButton(){
		setBounds(0, 0, 480, 800);
		white_font=Game.assets.white_font;
		removeTheme=false;
		initLoadingBar();
		// Sound stays off through loading: the player is disabled, music is stopped and the
		// setting is saved as false until openSound runs at the end of the countdown.
		closeSound();
	}


	//仅在当前页作一次刷新
	private void removeTheme(){
		if(!removeTheme){
			// The flag is set only once an instance exists, so a null instance just means the next
			// draw tries again.
			if(AndroidLauncher.getInstance()!=null){
				AndroidLauncher.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Checked again because the activity may be gone by the time the UI thread
						// runs this.
						if(AndroidLauncher.getInstance()==null){
							return;
						}
						AndroidLauncher.getInstance().removeLogo();
					}
				});
				removeTheme=true;
			}
		}
	}
	
	private void initLoadingBar(){
		loading_bar=Game.assets.loading_bar;
		loading_left=Game.assets.loading_left;
		loading_shine=Game.assets.loading_shine;
		loading_top=Game.assets.loading_top;
		loading_white=Game.assets.loading_white;
	}

	/**
	 * 进入PopStar后，尝试看是否有HomeInnerAd的广告，否则继续游戏
	 */
	private void showHomeInnerAd(){
		// Except on first start, a message tagged for the inter-home ad goes to AdHandler. On
		// first start, the continue-game screen is instead posted to run on the game thread.
		if(!Game.setting.getFirstStart()){
			//请求home inner ad
			Message msg=Message.obtain();
			msg.what=AdHandler.WHAT_AD_SHOW_INTER_HOME_START;
			msg.obj= InterHomeAdEvent.TAG;
			AdHandler.getHandler().sendMessage(msg);
		}else{
			Game.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					//第一次启动，直接进入普通游戏
					PopStar.showScreen(PopStar.Mode_CtnuGame);
				}
			});
		}
	}

	private void initButton(){
		Game.player.playMusic(Game.assets.music_bgm);
		listener=new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor clickActor=event.getListenerActor();
				// If Game.screen exists, start goes through showHomeInnerAd and clears PopStar's
				// first-start click flag; otherwise it opens a new game directly.
				if(clickActor==start){
					if(Game.exist(Game.screen)){
						showHomeInnerAd();
						PopStar.setFirstStartClick(false);
					}else{
						PopStar.showScreen(PopStar.Mode_NewGame);
					}
					//统计
					AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(),"home_start");
				}
				else if(clickActor==help){
					// Adds the shared help actor to the Menu screen that owns this group;
					// Menu.onBackPressed removes it again.
					getParent().addActor(Menu.help);
					//统计
					AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(),"home_help");
				}
				else if(clickActor==sound){
					// The Button's own listener was registered first and toggles the checked
					// state, so isChecked here is already the new state.
					if(sound.isChecked()){
						openSound();
					}
					else{
						closeSound();
					}
				}
			}
		};
		TextureRegionDrawable startUp,startDown,helpUp,soundUp,soundDown;
		startUp=new TextureRegionDrawable(new TextureRegion(Game.assets.button_start));
		startDown=new TextureRegionDrawable(new TextureRegion(Game.assets.button_start_pre));
		start=new Button(startUp,startDown);

		helpUp=new TextureRegionDrawable(new TextureRegion(Game.assets.button_help));
		help=new Button(helpUp,helpUp);

		soundUp=new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_off));
		soundDown=new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_on));
		// The third drawable is the checked image, so checked shows the sound-on texture.
		sound=new Button(soundUp,soundUp,soundDown);
		// 创建后，判断设置里的player状态
		if(Game.setting.isPlayerEnabled()){
			sound.setChecked(true);
		}

		start.setBounds(150, 145.5f, 180, 174);
		help.setBounds(20, 73, 65, 63);
		sound.setBounds(20, 156, 65, 63);

		start.addListener(listener);
		help.addListener(listener);
		sound.addListener(listener);

		addActor(start);
		addActor(help);
		addActor(sound);

		//逐渐变化
		ParallelAction startAction1=Actions.parallel(Actions.sizeTo(180, 174, 0.95f),
				Actions.moveTo(150, 145.5f, 1));
		ParallelAction startAction2=Actions.parallel(Actions.sizeTo(190, 185, 0.95f),
				Actions.moveTo(150, 145.5f, 1));
		start.addAction(Actions.forever(Actions.sequence(startAction1, startAction2)));
	}
	//开启声音并播放背景音乐
	private void openSound() {
		Game.player.setEnabled(true);
		Game.player.playMusic(Game.assets.music_bgm);
		Game.setting.setPlayerEnabled(true);
	}
	private void closeSound() {
		Game.player.setEnabled(false);
		Game.player.stopMusic();
		Game.setting.setPlayerEnabled(false);
	}

	/**
	 * 判断通知栏权限是否开启，没有开启则添加通知栏开启Action
	 */
	private void initNotification(Context appcontext){
		if(appcontext==null){
			return;
		}
		if(NotificationsUtils.isNotificationEnabled(appcontext)){
			CommonLog.i("wtest","isNotificationEnabled");
		}else{//通知栏禁用
			//弹出提示，进入设置打开
			CommonLog.i("wtest","NotificationDisabled apilevel = "+Build.VERSION.SDK_INT);
				// A MenuNotificationAllow prompt is added only when notifications are disabled.
				this.addActor(new MenuNotificationAllow());
			
		}
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Example: startDelay runs out after 5 s of deltas. time then becomes 0 as soon as
		// duration drops below 1, so the bar phase lasts about 4 s, not 5.
		if(startDelay>0){
			startDelay-=delta;
		}else if(time!=0){
			duration-=delta;
			// The cast truncates, so 0.99 already gives 0.
			time=(int)duration;
			if(time==0){
				showLoading=false;
				//设置默认音效
				openSound();
				//加载好资源后再显示，以免背景重复
				initButton();
				//初始化通知栏监听器
				initNotification(StarApplication.getApp());
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// Nothing is drawn here after loading ends, or during the initial delay.
		if(!showLoading)return;

		if(startDelay>0)return;

		// Example: duration 3 gives progress 0.4, w 152, x 203, an unfilled width of 198 and a
		// label of 40%.
		progress=1-(duration/INIT_TIME);

		batch.draw(loading_bar, 51, 210, 380, 55);
		float w=380*progress;
		float x=51+w;
		int p=(int)(100*progress);

		// The unfilled width falls below 76 once w passes 274, that is progress above about 0.72
		// or duration under about 1.39. From then on the overlays are skipped and the label is
		// forced to 100% for the rest of the countdown.
		if((350-w)>=76){
			// Drawn at a fixed x of 401, whatever the progress.
			batch.draw(loading_left, 390+11f, 210, 30, 55);
			batch.draw(loading_top, x, 210, (350-w), 55);
			batch.draw(loading_white, 51, 210, 380, 55);

			batch.draw(loading_shine, (x-31), 214, 57, 46);
		}else{
			p=100;
		}

		// The scale is set before measuring, so the measured width and height match the scaled
		// glyphs.
		white_font.getData().setScale(20f/26f);
		String label=p+"%";
		float fontWidth=new GlyphLayout(white_font, label).width;
		float fontHeight=new GlyphLayout(white_font, label).height;

		// 240 is half of the 480-wide layout, which centres the label horizontally; it sits 12
		// units plus its height above the bar's bottom.
		white_font.draw(batch, p+"%", 240-(fontWidth/2),210+fontHeight+12);

		removeTheme();
	}
	
	public void loadHomeAd(){

	}

	
}

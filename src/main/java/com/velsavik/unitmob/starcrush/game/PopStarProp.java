/*
 * The in-game prop bar: a scene2d Group holding bomb, paint and refresh prop buttons, a pause
 * button, an online-gift button and a daily sign button, and drawing the diamond count, prop stock
 * and online countdown on top of them. One shared ClickListener handles every button by checking
 * which actor the event came from. Bomb and paint take one unit of stock and arm a pending
 * propType, refresh takes stock and acts at once, and an empty stock opens the buy dialog. act()
 * ticks the online-gift countdown, which handleTodayOnline seeds and handleOnlineTimeEnd saves,
 * plus a one-off five-second sign timer.
 */
package com.velsavik.unitmob.starcrush.game;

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
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class PopStarProp extends Group{
	
	/**
	 * Values for propType; prop_rainbow is the value the refresh button uses.
	 */
	public static final int prop_normal = 0;
	public static final int prop_bomb = 1;
	public static final int prop_paint = 2;
	public static final int prop_rainbow = 3;
	/**
	 * Cached copy of the diamond count in Game.setting, reloaded by refreshDiamonds.
	 */
	private long diamondAmount = 0;
	/**
	 * One prompt instance, added as a child when bomb or paint is armed and removed by fadePrompt.
	 */
	private PropPrompt prompt = new PropPrompt();
	/**
	 * The prop waiting to be applied; prop_normal means none is armed.
	 */
	private int propType; 
	
	private Button bomb;
	private Button paint;
	private Button refresh;
	private Button pause;
	private Button onlineGift;
	Actor signActor;
	private boolean haveOnlineReward = false;
	/**
	 * Guards refreshOnline so the pulse animation is added once and cleared once, not on every
	 * frame.
	 */
	private boolean curBtnMoving = false;
	/**
	 * Whole seconds left on the online-gift countdown, truncated from duration; 0 means the gift
	 * is ready.
	 */
	private int time = 0; 
	private float duration = 0.f;
	/**
	 * Sign timer: counts down once from 5 seconds and then stays at 0, so the sign dialog can pop
	 * at most once per instance.
	 */
	private int time_sign = 5;
	private float duration_sign = 5.f;
	/**
	 * Wall-clock milliseconds when the current online count began, read by handleOnlineTimeEnd.
	 */
	private long timeLevelStart = 0;
	private long timeLevelEnd = 0;
	private ClickListener listener;
	
	float btnY = 100;
	
	public int getPropType(){
		return propType;
	}
	
	public void setPropTypeToNormal(){
		propType = prop_normal;
	}
	
	/**
	 * Fonts and textures are loaded before initButton, so that the sign actor and the prompt have
	 * them when they draw.
	 */
	public PopStarProp(){
		setBounds(0, 540, 480, 320);
		refreshDiamonds();
		white_font = Game.assets.white_font;
		dark_red_font = Game.assets.dark_red_font;
		diamond = Game.assets.new_gift_diamond;
		txt_hint_bg = Game.assets.txt_hint_bg;
		button_sign = Game.assets.button_daily_up;
		button_gift_up = Game.assets.button_gift_up;
		initButton();
	}
	
	public void setHaveOnlineReward(boolean hasReward){
		haveOnlineReward = hasReward;
	}
	
	public boolean getHaveOnlineReward(){
		return haveOnlineReward;
	}
	
	/**
	 * Adds the seconds since timeLevelStart to the stored total: started 90,000 ms ago with 30
	 * stored gives 120. timeLevelStart is not moved here, so a second call without a restart adds
	 * the same span again.
	 */
	public void handleOnlineTimeEnd(){
		timeLevelEnd = System.currentTimeMillis();
		long onlineSeconds = (timeLevelEnd - timeLevelStart) / 1000;
		long initTime = Game.setting.getTodayTotalOnlineTimeInSeconds();
		onlineSeconds += initTime;
		Game.setting.setTodayTotalOnlineTime(onlineSeconds);
	}
	
	/**
	 * Restarts the clock and rebuilds the countdown from saved state. On the same day, remaining =
	 * gift time for the current class minus seconds already stored, floored at 0: a gift time of
	 * 300 with 120 stored gives 180.
	 */
	public void handleTodayOnline(){
		long firstTime = Game.setting.getTodayFirstEnterTime();
		long curTime = System.currentTimeMillis();
		timeLevelStart = curTime;
		long dChangeTime = curTime - firstTime;
		// 86,400,000 ms fits in an int.
		int dayms = 86400 * 1000;
		// a new day (or a clock moved backwards) starts the online count from scratch
		if(dChangeTime >= dayms || dChangeTime < 0){
			Game.setting.setTodayFirstEnterTime(curTime);
			Game.setting.setTodayTotalOnlineTime(0);
			Game.setting.setTodayOnlineClass(0);
			Game.setting.setTodayTotalOnlineTime(0);
			time = GameReward.getOnlineGiftTimes(0);
			duration = time;
		}else{
			int dClass = Game.setting.getTodayOnlineClass();
			long onlineSecond = Game.setting.getTodayTotalOnlineTimeInSeconds();
			int ntime = GameReward.getOnlineGiftTimes(dClass);
			time = ntime - (int)onlineSecond;
			if(time <= 0){
				time = 0;
			}
			duration = time;
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// duration falls by delta and time is its truncation: duration 1.2 with delta 0.3 becomes
		// 0.9, time becomes 0, and the gift is flagged ready.
		if(time > 0){
			duration -= delta;
			time = (int)duration;
			if(time == 0){
				refreshOnline(true);
			}else{
				refreshOnline(false);
			}
		}else{
			// With the countdown done, classes 0 to 4 keep the gift flagged. From class 5 the flag
			// is cleared and the gift button is removed, so five gifts are offered per day.
			int todayOnlineClass = Game.setting.getTodayOnlineClass();
			
			if(todayOnlineClass < 5){
				refreshOnline(true);
			}else{
				refreshOnline(false);
			}
			
			refreshOnlineGiftButton(todayOnlineClass);
		}
		
		if(time_sign != 0){
			duration_sign -= delta;
			time_sign = (int)duration_sign;
			if(time_sign == 0){
				// The sign dialog only opens when the model reports a reward for the current
				// streak of days.
				if(Game.model.isTodayHaveReward(Game.model.getContinueDays())){
					showSign();
				}
			}
		}
		
		refreshSignButton(); 
	}

	/**
	 * The pulse alternates the gift button between 51x52 and 60x60 at (10, 100), the same spot as
	 * btnY. Stopping it restores the resting bounds.
	 */
	private void refreshOnline(boolean hasReward){
		setHaveOnlineReward(hasReward);
		if(hasReward){
			if(!curBtnMoving){
				ParallelAction par2 = Actions.parallel(Actions.sizeTo(102 / 2, 104 / 2, 0.95f), Actions.moveTo(10, 100, 1.0f));
				ParallelAction par1 = Actions.parallel(Actions.sizeTo(120 / 2, 120 / 2, 0.95f), Actions.moveTo(10, 100, 1.0f));
				onlineGift.addAction(Actions.forever(Actions.sequence(par2, par1)));
				curBtnMoving = true;
			}
		}else{
			if(curBtnMoving){
				onlineGift.clearActions();	
				onlineGift.setBounds(10, 100, 102 / 2, 104 / 2);
				curBtnMoving = false;
			}
		}
	}
	
	/**
	 * Pays the current class's diamonds, doubled when asked. Call this before receiveOnlineHandle,
	 * which advances the class and would make the next class's amount be paid instead.
	 */
	public void receiveOnlineReward(boolean isDouble){
		int dClass = Game.setting.getTodayOnlineClass();
		int got = GameReward.getOnlineGiftDiamonds(dClass);
		if(isDouble){
			obtainDiamond(got * 2);
		}else{
			obtainDiamond(got);
		}
	}
	
	public void receiveOnlineHandle(){
		int dClass = Game.setting.getTodayOnlineClass();
		Game.setting.setTodayOnlineClass(dClass + 1);
		resetOnlineCountDownTime();
		refreshOnline(false);
	}
	
	/**
	 * Zeroing the stored total and restarting the level's clock makes the next class count its
	 * full gift time from now.
	 */
	private void resetOnlineCountDownTime(){
			setHaveOnlineReward(false);
			int dClass = Game.setting.getTodayOnlineClass();
			Game.setting.setTodayTotalOnlineTime(0);
			timeLevelStart = System.currentTimeMillis();
			time = GameReward.getOnlineGiftTimes(dClass);
			duration = GameReward.getOnlineGiftTimes(dClass);
	}
	
	/**
	 * Gives back one unit of stock for an armed bomb or paint. prop_normal and prop_rainbow leave
	 * stock unchanged.
	 */
	private void refundProp(int propType){
		switch(propType){
		case prop_bomb:
			Game.setting.setBombAmount(Game.setting.getBombAmount() + 1);
			break;
			
		case prop_rainbow:
			// nouse
			break;
			
		case prop_paint:
			Game.setting.setPaintAmount(Game.setting.getPaintAmount() + 1);
			break;
		}
	}
	
	private void initButton(){		
		// Shared by every button. Prop clicks do anything only while stars are alive, but the
		// analytics event is sent either way.
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent evt, float x, float y) {
				Actor actor = evt.getListenerActor();
				if (actor == bomb) {
					if (PopStar.starWorld.starsAlive()) {
						// Clicking a prop button while any prop is armed cancels and refunds it,
						// so clicking bomb with paint armed cancels paint rather than switching to
						// bomb.
						if (propType != prop_normal) {
							refundProp(propType);
							propType = prop_normal;
							fadePrompt();
						} else {
							// Stock is taken when the prop is armed, not when it is applied.
							if (Game.setting.getBombAmount() >= 1) {
								Game.setting.setBombAmount(Game.setting.getBombAmount() - 1);
								PopStar.addBombUse();
								propType = prop_bomb;
								prompt.setDetails(getStr(R.string.prop_blast_star));
								prompt.setX(50);
								PopStar.score.fadePrompt();
								addActor(prompt);
							} else {
								// With no stock, the buy dialog is added to the parent, preset to
								// this prop.
								propType = prop_normal;
								PopStar.buyProp.setCurrentPropType(prop_bomb);
								getParent().addActor(PopStar.buyProp);
							}
						}
					}
					AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "game_bomb");
					
				} else if (actor == paint) {
					if (PopStar.starWorld.starsAlive()) {
						if (propType != prop_normal) {
							refundProp(propType);
							propType = prop_normal;
							fadePrompt();
						} else {
							if (Game.setting.getPaintAmount() >= 1) {
								Game.setting.setPaintAmount(Game.setting.getPaintAmount() - 1);
								PopStar.addPaintUse();
								propType = prop_paint;
								prompt.setDetails(getStr(R.string.prop_select_star));
								prompt.setX(50);
								PopStar.score.fadePrompt();
								addActor(prompt);
							} else {
								propType = prop_normal;
								PopStar.buyProp.setCurrentPropType(prop_paint);
								getParent().addActor(PopStar.buyProp);
							}
						}
					}
					AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "game_paint");
					
				} else if (actor == refresh) {
					// Refresh applies at once, but propType stays prop_rainbow until reset or
					// setPropTypeToNormal. An armed bomb or paint is refunded first.
					if (PopStar.starWorld.starsAlive()) {
						refundProp(propType);
						if (Game.setting.getRefreshAmount() >= 1) {
							Game.setting.setRefreshAmount(Game.setting.getRefreshAmount() - 1);
							PopStar.addRefreshUse();
							propType = prop_rainbow;
							fadePrompt();
							PopStar.score.fadePrompt();
							PopStar.starWorld.rainbowClearStars();
						} else {
							propType = prop_normal;
							fadePrompt();
							PopStar.buyProp.setCurrentPropType(prop_rainbow);
							getParent().addActor(PopStar.buyProp);
						}
					}
					AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "game_arrow");
					
				} else if (actor == pause) {
					// Pause goes through the same path as the back key.
					Game.onBackPressed();
					AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "game_pause");
					
				} else if (actor == onlineGift) {
					showOnlineGift();
					
				} else if (actor == signActor) {
					showSign();
				}
			}
		};
		
		addOnlineGiftButton();
		addSignButton();
		updateProp();
	}
	
	/**
	 * Same drawable for up and down, so the button shows no pressed state.
	 */
	private void addOnlineGiftButton(){
		TextureRegionDrawable dra1 = new TextureRegionDrawable(new TextureRegion(Game.assets.online_gift));
		onlineGift = new Button(dra1, dra1);
		onlineGift.addListener(listener);
		onlineGift.setBounds(10, btnY, 102 / 2, 104 / 2);
		addActor(onlineGift);
	}
	
	private void addSignButton(){
		// A plain Actor that draws the sign texture stretched to its current bounds, so the size
		// actions below scale the image.
		signActor = new Actor(){
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(button_sign, getX(), getY(), getWidth(), getHeight());
			}
		};
		float size;
		// The pulse grows to 56 when a reward is waiting; otherwise both steps use 51 (102 / 2 in
		// integer math) and the size barely changes.
		if(Game.model.isTodayHaveReward(Game.model.getContinueDays())){
			size = 56;
		}else{
			size = 102 / 2;
		}
		float y = btnY - 5;
		ParallelAction par2 = Actions.parallel(Actions.sizeTo(102 / 2, 104 / 2, 1.0f), Actions.moveTo(81, y, 1.0f));
		ParallelAction par1 = Actions.parallel(Actions.sizeTo(size, size, 1.0f), Actions.moveTo(81, y, 1.0f));
		signActor.addAction(Actions.forever(Actions.sequence(par2, par1)));
		signActor.setBounds(81, y, 102 / 2, 104 / 2);
		signActor.addListener(listener);
		addActor(signActor);
	}
	
	private void showOnlineGift(){
		if(getHaveOnlineReward()){
			AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "onlinegift_pv");
			getParent().addActor(PopStar.onlineGift);
			PopStar.onlineGift.refreshWhichClass();
			PopStar.onlineGift.loadTVAD();
		}
	}
	
	public void showNewGift(){
		if(Game.setting.showNewGiftPresent()){
			AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "gift_pv");
			getParent().addActor(Menu.newgiftPresent);
			Menu.newgiftPresent.loadTVAD();
		}
	}
	
	/**
	 * Runs every frame from act(). It builds a new sign actor, with a new animation, whenever a
	 * reward exists and the actor is detached, and it detaches the actor when no reward exists.
	 */
	public void refreshSignButton(){
		if(Game.model.getTodayHaveReward()){
			if(signActor == null || signActor.getParent() == null){
				addSignButton();
			}
		}else{
			if(signActor != null){
				signActor.remove();
			}
		}
	}
	
	/**
	 * Uses the same five-class limit as act().
	 */
	public void refreshOnlineGiftButton(int dClass){
		if(dClass < 5){
			if(onlineGift == null || onlineGift.getParent() == null){
				addOnlineGiftButton();
			}
		}else{
			if(onlineGift != null){
				onlineGift.remove();
			}
		}
	}
	
	/**
	 * Refreshes the model's time before the dialog loads its ad.
	 */
	public void showSign(){
		AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "sign_pv");
		getParent().addActor(Menu.signGift);
		Game.model.refreshTime();
		Menu.signGift.loadTVAD();
	}
	
	public void clearSignAnimation(){
		if(signActor != null){
			signActor.clearActions();
		}
	}
	
	/**
	 * Each call creates new buttons, adds them, and repoints the bomb, paint, refresh and pause
	 * fields to them. The three props are 65x63 at x 266, 335 and 402, y 90, and pause is 44x44 at
	 * (426, 210).
	 */
	public void updateProp(){
		TextureRegionDrawable dra1 = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_bomb));
		TextureRegionDrawable dra2 = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_bomb_pre));
		bomb = new Button(dra1, dra2);
		bomb.addListener(listener);
		bomb.setBounds(266, 90, 65, 63);
		
		addActor(bomb);
		
		Game.setting.getBombAmount();
		
			TextureRegionDrawable dra3 = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint));
			TextureRegionDrawable dra4 = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint_pre));
			paint = new Button(dra3, dra4);
			paint.addListener(listener);
			paint.setBounds(335, 90, 65, 63);
			
			addActor(paint);
		
		Game.setting.getPaintAmount();

			TextureRegionDrawable dra5 = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_rainbow));
			refresh = new Button(dra5, dra5);
			refresh.addListener(listener);
			refresh.setBounds(402, 90, 65, 63);
			
			addActor(refresh);
		
		Game.setting.getRefreshAmount();
		
		TextureRegionDrawable dra6 = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
		pause = new Button(dra6, dra6);
		pause.addListener(listener);
		pause.setBounds(426, 210, 44, 44);
		
		addActor(pause);
		
	}
	
	private BitmapFont white_font;
	private BitmapFont dark_red_font;
	private Texture diamond;
	private Texture txt_hint_bg;
	private Texture button_sign;
	private Texture button_gift_up;
	
	/**
	 * Draws a 480x42 banner at its own origin with the text centred. For text 200 wide, x = (480 -
	 * 200) / 2 = 140. BitmapFont draws from the top of the text, so for h = 14 the top is (42 -
	 * 14) / 2 + 14 = 28.
	 */
	class PropPrompt extends Actor{
		private String details = "";
		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.draw(txt_hint_bg, 0, 0, 480, 42);
			// The scale is set on every draw because white_font is shared and draw() below sets
			// other scales.
			white_font.getData().setScale(20.f / 26.f);
			float w = new GlyphLayout(white_font, details).width;
			float h = new GlyphLayout(white_font, details).height;
			float x = (480 - w) /2.f ;
			float y = (42 - h) / 2.f + h; 
			white_font.draw(batch, details, x, y);
		}
		
		public void setDetails(String details) {
			this.details = details;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Children are drawn first, so the counts and the diamond icon overlay the buttons.
		super.draw(batch, parentAlpha);
		dark_red_font.getData().setScale(18.f / 26.f);
		// The cache is reloaded only when the model flags a change, and the flag is then cleared.
		if (Game.model.getNeedUpdateDiamond()) {
			refreshDiamonds();
			Game.model.setNeedUpdateDiamond(false);
		}
		dark_red_font.draw(batch,"" + diamondAmount, 396, 753);
		white_font.getData().setScale(10.f / 26.f);
		long amount = Game.setting.getBombAmount();
		// A stock count is drawn only when above zero.
		if (amount > 0) {
			white_font.draw(batch, "x " + amount, 320, 650);
		}

		amount = Game.setting.getPaintAmount();
		if (amount > 0) {
			white_font.draw(batch, "x " + amount, 384, 650);
		}
		amount = Game.setting.getRefreshAmount();
		if (amount > 0) {
			white_font.draw(batch, "x " + amount, 449, 650);
		}

		white_font.getData().setScale(10.f / 26.f);
		white_font.draw(batch, "" + Utils.formatTime(time), 20, 630);

		batch.draw(diamond, 350, 720, 46, 46);
	}
	
	// called when use prop
	public void fadePrompt(){
		prompt.remove();
	}
	
	/**
	 * Updates the model, then reloads the cache from settings rather than adding locally.
	 */
	public void obtainDiamond(int amount) {
		Game.model.updateDiamondAmount(amount);
		refreshDiamonds();
	}

	// return if successfully spended
	public boolean spendDiamond(int amount) {
		// Reloads first so the check uses the stored amount: with 30 stored, spending 50 returns
		// false and nothing changes.
		refreshDiamonds();
		if (diamondAmount >= amount) {
			diamondAmount -= amount;
			Game.model.updateDiamondAmount(amount * -1);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Clears an armed prop without refunding it, so stock taken when arming stays spent.
	 */
	public void reset(){
		refreshDiamonds();
		propType = prop_normal;
		fadePrompt();
	}
	
	public void refreshDiamonds(){
		diamondAmount = Game.setting.getDiamondAmount();
	}
	
	/**
	 * Looks up an Android string resource through the application context.
	 */
	public String getStr(int id) {
		return Utils.getResString(StarApplication.getApp(), id);
	}
}

/*
 * Holds the main game screen as a lazily built singleton and exposes its sub-actors (world, score,
 * props and every dialog) through static fields that other classes reach directly. showScreen
 * builds it once, installs it and calls start, which resets state and then begins a fresh game or
 * restores a saved one depending on mode. The constructor attaches only bg, firework, starWorld,
 * prop and score; the dialogs are created here but must be added by whoever shows them. Static
 * counters track prop uses, next-level clicks and the last passing score.
 */
package com.velsavik.unitmob.starcrush.game;

import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.GameScreen;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

/**
 * 消除爆破类
 *
 */
public class PopStar extends GameScreen.MultiScreen {

	/**
	 * Single instance; each construction reassigns every static actor field below.
	 */
	private static PopStar screen = null;
	public static PopStarBg bg;
	public static PopStarWorld starWorld;
	public static PopStarScore score;
	public static PopStarProp prop;	
	public static PopStarPause pause;
	public static PopStarRetry retry;
	public static PopStarClear clear;
	public static PopStarOver over;
	public static PopStarGetDiamond getDiamond;
	public static PopStarBuyProp buyProp;
	public static PopStarPassReward passReward;
	public static OnlineGift onlineGift;
	public static PopStarFirework firework;
	
	public static final int GAME_STAY = 1;	// 在游戏界面，刚一进入时的状态
	public static final int HOME_STAY = 0;	// 在主页，刚一进入时的状态
	public static final int STAR_WORLD_OFFSET_Y = 60;	// 星星世界y坐标的位移
	public static final int Mode_NewGame = 0;		// 新游戏
	public static final int Mode_CtnuGame = 1;		// 继续游戏
	public static final int NEW_PLAYER_LEVEL = 3;	// 新手引导的关卡
	public static final int PROP_TYPE_BOMB = 1;		// 炸弹道具
	public static final int PROP_TYPE_PAINT = 2;		// 刷子道具
	public static final int PROP_TYPE_FRESH = 3;	// 刷新道具

	/**
	 * Only the first build sets isFirstStartClick to true; later calls reuse the screen and simply
	 * rerun start with the new mode.
	 */
	public static void showScreen(int mode){
		if (screen == null){
			screen = new PopStar();
			setFirstStartClick(true);
		}
		Game.screen.setScreen(screen);
		screen.start(mode);
	}
	/**
	 * Clears only the singleton; the static actor fields keep the old actors until the next
	 * showScreen builds new ones.
	 */
	public static void exit() {
		screen = null;
	}
	
	/**
	 * Reset to 0 only when the screen is constructed, not by start, so the count carries across
	 * games on the same instance.
	 */
	public static int totalNextLevelClickTimes;
	public static boolean isFirstStartClick = true;
	/**
	 * Actors are added in paint order: bg at the bottom, then firework, starWorld and prop, with
	 * score on top.
	 */
	private PopStar() {
		totalNextLevelClickTimes = 0;
		bg = new PopStarBg();
		firework = new PopStarFirework();
		starWorld = new PopStarWorld();
		prop = new PopStarProp();
		score = new PopStarScore();
		pause = new PopStarPause();
		retry = new PopStarRetry();
		clear = new PopStarClear();
		over = new PopStarOver();
		getDiamond = new PopStarGetDiamond();
		buyProp = new PopStarBuyProp();
		onlineGift = new OnlineGift();
		passReward = new PopStarPassReward();

		addActor(bg);
		addActor(firework);
		addActor(starWorld);
		// Raises the star grid 60 units above the bottom edge.
		starWorld.setPosition(0, STAR_WORLD_OFFSET_Y);
		addActor(prop);
		addActor(score);
	}

	public static int getEnNextLevelTimes(){
		return totalNextLevelClickTimes;
	}
	
	public static void addEnNextLevelTimes(){
		totalNextLevelClickTimes++;
	}
	
	public static boolean getIsFirstStartClick(){
		return isFirstStartClick;
	}
	
	public static void setFirstStartClick(boolean is){
		isFirstStartClick = is;
	}

	/*
	 * 道具的使用次数
	 */
	public static int bombUse;
	public static int paintUse;
	public static int refreshUse;
	
	/**
	 * Only zeroes the three counters; start does not call this.
	 */
	public static void resetPropUse(){
		bombUse = 0;
		paintUse = 0;
		refreshUse = 0;
	}
	public static long lastLevelPassScore;// 达到过关的分数
	public static long getLastPassScore(){
		return lastLevelPassScore;
	}
	public static void setLastPassScore(long score){
		lastLevelPassScore = score;
	}
	public static int getBombUse(){
		return bombUse;
	}
	public static void addBombUse(){
		bombUse++;
	}
	public static int getPaintUse(){
		return paintUse;
	}
	public static void addPaintUse(){
		paintUse++;
	}
	public static int getRefreshUse(){
		return refreshUse;
	}
	public static void addRefreshUse(){
		refreshUse++;
	}
	
	/**
	 * Background, score, world and props are reset and the online gift state is handled before the
	 * mode branch, so both modes begin from cleared actors.
	 */
	public void start(int mode) {
		PopStarBg.changeBg(GAME_STAY);
		score.reset();
		starWorld.reset();
		prop.reset();
		prop.handleTodayOnline();//处理天降彩砖的问题
		AndroidLauncher.getInstance().loadPauseIntersAd();
		// A new game wipes the saved level and the last passing score before starting scoring.
		if(mode == Mode_NewGame){
			Game.setting.saveLevel(0);
			setLastPassScore(0);
			score.start();
		}else if(mode == Mode_CtnuGame){
			// A saved level of 0 means there is no progress to resume, so a continue acts like a
			// plain start.
			if(Game.setting.getSaveLevel() == 0){
				score.start();
			}else {
				// When the saved grid is still alive, both the world and the score are restored.
				// Otherwise only the score is loaded and then score.start is called on top of it.
				if(Game.setting.starGridAlive()){
					starWorld.loadSaveData();
					score.loadSaveData();
				}else {
					score.loadSaveData();
					score.start();
				}
			}
		}
	}
	
	@Override
	public void pause() {
		// Saves score and world so that a later Mode_CtnuGame start can reload them.
		score.saveData();
		starWorld.saveData();
	}
	/**
	 * Only the retry, clear and over dialogs block the pause menu; other dialogs such as buyProp
	 * or onlineGift do not.
	 */
	private boolean havePopBoxOn(){
		if(retry!=null && retry.getParent() != null){//失败
			return true;
		}else if(clear!= null && clear.getParent() != null){//过关
			return true;
		}else if(over!=null && over.getParent()!= null){//退出
			return true;
		}
		
		return false;
	}

	@Override
	public void onBackPressed() {
		// Checking pause.getParent() keeps repeated back presses from adding the pause dialog
		// twice.
		if (pause.getParent() == null && !havePopBoxOn()) {
			addActor(pause);
			AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "pause_pv");
			
		}
	}
}

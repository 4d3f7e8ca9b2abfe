/*
 * Keeps the home menu screen as a lazily built singleton whose actors live in static fields, so
 * other classes can reach them directly. showScreen builds the screen on first use, resets the
 * background and makes it current. exit clears the actors and nulls every static reference, so the
 * next showScreen rebuilds everything. Pressing back either closes the help overlay or saves the
 * time, exits and reports the session length.
 */
package com.velsavik.unitmob.starcrush.game;

import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.GameScreen;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.data.SPManager;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class Menu extends GameScreen.MultiScreen{
	public static MenuBg bg;
	public static PopStarBg homeBg;
	public static MenuButton button;
	public static MenuFirework firework;
	public static MenuHelp help;
	public static MenuPresent newgiftPresent;

	public static MenuSign signGift;
	
	public static Menu screen;
	/**
	 * The background is reset on every call, including when the existing screen is reused.
	 */
	public static void showScreen(){
		if(screen==null){
			screen=new Menu();
		}
		//每次显示菜单界面时，背景重置为默认背景
		PopStarBg.changeBg(PopStar.HOME_STAY);
		Game.screen.setScreen(screen);
		if(button!=null)
			button.loadHomeAd();
	}
	public static void exit(){
		if(screen!=null)screen.clearActors();
		screen=null;
		homeBg=null;
		bg=null;
		button=null;
		firework=null;
		help=null;
		newgiftPresent=null;
		signGift=null;
	}
	/**
	 * Actors are added in drawing order, so the fireworks draw on top. help is added later by
	 * MenuButton when its button is clicked.
	 */
	private Menu(){
		homeBg=new PopStarBg();
		//背景重置为默认背景
		PopStarBg.changeBg(PopStar.HOME_STAY);
		bg=new MenuBg();
		button=new MenuButton();
		firework = new MenuFirework();
		help=new MenuHelp();
		newgiftPresent = new MenuPresent();

		signGift = new MenuSign();
		addActor(homeBg);
		addActor(bg);
		addActor(button);
		addActor(firework);

		Game.model.refreshTime();
	}
	@Override
	public void onBackPressed() {

		// The help overlay counts as shown only while it has a parent, so removing it is enough to
		// close it.
		if(help.getParent()!=null){
			help.remove();
		}else{
			//按返回时,记录用户进入后台的时间点 并退出游戏
			SPManager.setLastEnterGameTime(StarApplication.getApp(), System.currentTimeMillis());
			Game.app.exit();
			// Session length in seconds, computed as the current time in milliseconds divided by
			// 1000, minus AndroidLauncher.enterTimeInseconds.
			AnaltyticsImpl.reportHomeQuit(System.currentTimeMillis()/1000 - AndroidLauncher.enterTimeInseconds);
		}
	}

}

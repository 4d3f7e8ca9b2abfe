/*
 * Draws the full-screen background, choosing the in-game art or the home art from a static flag
 * set through changeBg, so the choice is shared by every instance.
 */
package com.velsavik.unitmob.starcrush.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.velsavik.unitmob.starcrush.Game;

public class PopStarBg extends Actor {

	private Texture bg_popstar, bg_home, bg_top, bg_star;
	/**
	 * Compared against PopStar.GAME_STAY (1); HOME_STAY (0) and any other value select the home
	 * background.
	 */
	private static int whichBg = 0;//游戏中1；主页中0

	public PopStarBg() {
		setBounds(0, 0, 480, 800);
		bg_popstar = Game.assets.bg_popstar;
		bg_home = Game.assets.bg_home;
		bg_top = Game.assets.bg_top;
		bg_star = Game.assets.bg_star;
	}
	
	public static void changeBg(int type){
		whichBg = type;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(whichBg == PopStar.GAME_STAY){
			batch.draw(bg_popstar, 0, 0, 480, 800);
			batch.draw(bg_top, 0, 691, 480, 109);
			// The star strip starts at y -30, so 30 of its 100 units hang below the bottom of the
			// screen.
			batch.draw(bg_star, 0, -30, 480, 100);
		}else {
			batch.draw(bg_home, 0, 0, 480, 800);
		}
	}
}

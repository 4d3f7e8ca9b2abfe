/*
 * A scene2d actor drawing one colored star in a grid of 48-by-46-pixel cells, so cell (x, y) sits
 * at pixel (48x, 46y). It stays hidden until rebirth() gives it a cell and a random color, reset()
 * snaps it back to that cell, and showScore() sends a reused label flying to a fixed point, where
 * the label removes itself.
 */
package com.velsavik.unitmob.starcrush.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.velsavik.unitmob.starcrush.Game;

/**
 * 星
 * 
 */
public class PopStarStar extends Actor {
	/**
	 * Color codes 0 to 4; both texture lookups fall back to blue for any other value.
	 */
	public static final int color_blue = 0;
	public static final int color_green = 1;
	public static final int color_purple = 2;
	public static final int color_red = 3;
	public static final int color_yellow = 4;

	private int color = color_blue;

	public static final int STAR_NUM_EACH_LINE = 10;

	private Score score = new Score();
	
	/**
	 * Set by showHeart() and cleared only by rebirth(); draw() reads it to pick the texture
	 * lookup.
	 */
	private boolean showHeart = false;

	private static Texture getStarTexture(PopStarStar point) {
		Texture star = null;
		switch (point.getStarColor()) {
		case PopStarStar.color_blue:
			star = Game.assets.star_blue;
			break;

		case PopStarStar.color_green:
			star = Game.assets.star_green;
			break;

		case PopStarStar.color_purple:
			star = Game.assets.star_purple;
			break;

		case PopStarStar.color_red:
			star = Game.assets.star_red;
			break;

		case PopStarStar.color_yellow:
			star = Game.assets.star_yellow;
			break;

		default:
			star = Game.assets.star_blue;
			break;
		}

		return star;
	}

	private static Texture getHeartTexture(PopStarStar point) {
		Texture star = null;
		switch (point.getStarColor()) {
		case PopStarStar.color_blue:
			star = Game.assets.star_blue;
			break;

		case PopStarStar.color_green:
			star = Game.assets.star_green;
			break;

		case PopStarStar.color_purple:
			star = Game.assets.star_purple;
			break;

		case PopStarStar.color_red:
			star = Game.assets.star_red;
			break;

		case PopStarStar.color_yellow:
			star = Game.assets.star_yellow;
			break;

		default:
			star = Game.assets.star_blue;
			break;
		}

		return star;
	}	

	public PopStarStar() {
		setSize(getStarWidth(), getStarHeight());
		setVisible(false);
	}

	private int gridX = 0;
	private int gridY = 0;

	public int getStarColor() {
		return color;
	}

	public void setStarColor(int color) {
		this.color = color;
	}

	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public void setGridX(int gridX) {
		this.gridX = gridX;
	}

	public void setGridY(int gridY) {
		this.gridY = gridY;
	}
	
	public void showHeart() {
		showHeart = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(showHeart) {
			batch.draw(getHeartTexture(this), getX(), getY(), getWidth(), getHeight());
		} else {
			batch.draw(getStarTexture(this), getX(), getY(), getWidth(), getHeight());
		}		
	}

	public void showScore(int count) {
		// The single Score label is reused, so clearing its actions stops a flight still running
		// from an earlier call before it restarts at this star's position.
		score.clearActions();
		score.setPosition(getX(), getY());
		// The arithmetic runs before the string join, so count 3 gives 10 * 3 - 5 = 25 and the
		// text "25".
		score.setScore(10 * count - 5 + "");
		MoveToAction moveTo = Actions.moveTo(120, 607, 0.5f);
		RunnableAction remove = Actions.run(new Runnable() {
			
			@Override
			public void run() {
				score.remove();
			}
		});
		SequenceAction seq = Actions.sequence(moveTo, remove);
		score.addAction(seq);
		// The label joins this star's parent group, so the star must already have a parent or this
		// call fails on null.
		getParent().addActor(score);
	}

	public void reset() {
		// Cancels running actions and puts the star back on its own cell at tile size; color and
		// visibility are left unchanged.
		clearActions();
		this.setBounds(gridX * getStarWidth(), gridY * getStarHeight(),
				getStarWidth(), getStarHeight());
	}

	public void rebirth(int x, int y) {
		clearActions();
		// MathUtils.random(int, int) includes both ends, so all five color codes can come up; cell
		// (2, 3), for example, lands at pixel (96, 138).
		this.color = MathUtils.random(0, 4);
		this.gridX = x;
		this.gridY = y;
		setPosition(gridX * getStarWidth(), gridY * getStarHeight());
		setSize(getStarWidth(), getStarHeight());
		showHeart = false;
		setVisible(true);
	}

	public static float getStarWidth() {
		return 48;
	}

	public static float getStarHeight() {
		return 46;
	}

	private class Score extends Actor {
		private String score;

		private BitmapFont white_font = Game.assets.white_font;

		public Score() {
			setSize(0, 0);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The scale is written into the font's shared data on every draw, and the 24-pixel
			// offset is half the star width.
			white_font.getData().setScale(0.84615386f);
			white_font.draw(batch, score, getX() + 24.0f, getY() + 24.0f);
		}

		public void setScore(String score) {
			this.score = score;
		}
	}
}

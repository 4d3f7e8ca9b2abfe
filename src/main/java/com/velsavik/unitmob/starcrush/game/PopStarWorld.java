/*
 * Runs a 10 by 10 star board as a scene2d Group. A tap removes the connected same-colour group of
 * the tapped star; with a prop active it instead clears a 3×3 block or opens a recolour panel. The
 * remaining stars then fall, empty columns close to the left, and the board checks whether any
 * touching same-colour pair is left. The stages are chained through animation callbacks that share
 * the actionSum counter: each started move adds one and each finished move subtracts one. A stage
 * does its work only when the counter is zero, so it starts after the last animation of the one
 * before. Idle time builds up in act, which highlights the largest group as a hint, and pop
 * effects come from per-colour particle pools drawn over the stars.
 */
package com.velsavik.unitmob.starcrush.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo;
import static com.velsavik.unitmob.starcrush.Game.assets;
import static com.velsavik.unitmob.starcrush.Game.exist;
import static com.velsavik.unitmob.starcrush.Game.files;
import static com.velsavik.unitmob.starcrush.Game.graphics;
import static com.velsavik.unitmob.starcrush.Game.player;
import static com.velsavik.unitmob.starcrush.game.PopStar.prop;
import static com.velsavik.unitmob.starcrush.game.PopStar.score;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.velsavik.unitmob.starcrush.Game;

public class PopStarWorld extends Group{
	
	
	/**
	 * All 100 star actors, created once and reused; index x*10+y is used only when building or
	 * reloading a board.
	 */
	private PopStarStar[] stars = new PopStarStar[10*10];
	/**
	 * Cache from grid coordinates to the visible star there, or null, filled by updateGrid from
	 * each star's getGridX/getGridY; it goes stale when a star moves or is hidden, until it is
	 * rebuilt.
	 */
	private PopStarStar[][] grid = new PopStarStar[10][10];//ps:便于判定查询，并非采用数组坐标方式
	/**
	 * Flood-fill output buffer; findStarSum is its used length.
	 */
	private PopStarStar[] findStars = new PopStarStar[10*10];
	/**
	 * Cells already taken by a flood fill; these must be cleared before a new search or old marks
	 * block it.
	 */
	private boolean[][] findPosition = new boolean[10][10];
	private int[][] starGroup = new int[10*10][2];//找到星星集团的大小和开始在findStars的位置
	/**
	 * Set when the entry drop finishes and cleared when no move remains; saveData stores a grid
	 * and act shows hints only while it is true.
	 */
	private boolean starsAlive = false;
	/**
	 * Starts at 6 and clearTips sets it back to 6, so with the threshold of 8 in act a hint
	 * appears after about 2 idle seconds; after a hint it drops to 0, giving 8 seconds to the
	 * next.
	 */
	private float duration = 6;//用于寻找星星集团和提示星星集团的间隔时长
	private int findStarSum = 0;
	/**
	 * Count of running animations whose completion callbacks are still pending; zero means the
	 * board is idle and accepts taps.
	 */
	private int actionSum = 0;
	private PaintStarColorPanel paintPanel = new PaintStarColorPanel();
	private PopStarStarTouchListener popStarStarTouchListener = new PopStarStarTouchListener();
	/**
	 * Cell size in pixels, read from the first star; a grid coordinate times this gives the actor
	 * position.
	 */
	private float starWidth;
	private float starHeight;
		
	public PopStarWorld(){
		initStars();
		// initStars must run first because the cell size is read from stars[0].
		starWidth = stars[0].getStarWidth();
		starHeight = stars[0].getHeight();
		initParticleEffect();
		setBounds(0, 0, 480, 480);
	}
	
	private void initStars(){
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++){
				stars[x*10+y] = new PopStarStar();
				stars[x*10+y].setTouchable(Touchable.enabled);
				stars[x*10+y].addListener(popStarStarTouchListener);
				addActor(stars[x*10+y]);
			}
	}

	private void initParticleEffect() {
		effect_blue = new ParticleEffect();
		effect_green = new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		effect_blue.load(files.internal("particle/star_blue"), files.internal("particle"));
		effect_green.load(files.internal("particle/star_green"), files.internal("particle"));
		effect_purple.load(files.internal("particle/star_purple"), files.internal("particle"));
		effect_red.load(files.internal("particle/star_red"), files.internal("particle"));
		effect_yellow.load(files.internal("particle/star_yellow"), files.internal("particle"));
		// Each colour pool starts with 8 free effects and keeps at most 15 freed ones.
		effectPool_blue = new ParticleEffectPool(effect_blue, 8, 15);
		effectPool_green = new ParticleEffectPool(effect_green, 8, 15);
		effectPool_purple = new ParticleEffectPool(effect_purple, 8, 15);
		effectPool_red = new ParticleEffectPool(effect_red, 8, 15);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 8, 15);
	}
	
	/**
	 * Restores a saved board from a string with one character per cell, position x*10+y for cell
	 * (x,y). '9' marks an empty cell and any other digit is parsed as the colour, so the string
	 * needs at least 100 characters. Visible stars drop in from y=800, and starsAlive turns true
	 * when the last one lands.
	 */
	public void loadSaveData(){
		char[] stargrid = Game.setting.getSaveStarGrid().toCharArray();
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++){
				stars[x*10+y].rebirth(x, y);
				if (stargrid[x*10+y] == '9')
					stars[x*10+y].setVisible(false);
				else 
					stars[x*10+y].setStarColor(Integer.parseInt(""+stargrid[x*10+y]));
			}
		// Rebuilt after hiding, so only stars present in the save are animated below.
		updateGrid();
		
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++)
				if (exist(grid[y][x])){
					grid[y][x].setPosition(grid[y][x].getGridX()*starWidth, 800);
					grid[y][x].addAction(sequence(moveTo(grid[y][x].getGridX()*starWidth, grid[y][x].getGridY()*starHeight, 0.3f), run(new Runnable() {
						public void run() {
							actionSum--;
							if (actionSum == 0)
								starsAlive = true;
						}
					})));
					// Actions run only in later frames, so the counter reaches its full value
					// before any drop callback can bring it to zero.
					actionSum++;
				}		
	}
	
	/**
	 * Writes cells in the order loadSaveData reads them: the outer loop walks the first grid
	 * index, so grid[a][b] lands at position a*10+b and empty cells become "9". On a board that is
	 * not playable, only the alive flag is cleared, so a finished board is not restored.
	 */
	public void saveData(){
		if (starsAlive){
			Game.setting.setStarGridAlive(true);
			String saveString = "";
			for (int y = 0; y < 10; y++)
				for (int x = 0; x < 10; x++)
					if (exist(grid[y][x]))
						saveString += grid[y][x].getStarColor();
					else 
						saveString += "9";
			
			Game.setting.saveStarGrid(saveString);
		} else
			Game.setting.setStarGridAlive(false);
	}
	
	public boolean starsAlive(){
		return starsAlive;
	}
	
	/**
	 * Starts a fresh level: every star is reborn at its own cell and all 100 drop from y=800.
	 * Every grid cell is dereferenced, so each reborn star must be visible. After the last drop
	 * the board becomes playable and score.nextLevelComplete runs.
	 */
	public void birthGridStar(){
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++)
				stars[x*10+y].rebirth(x, y);
		updateGrid();
		
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++){
				grid[y][x].setPosition(grid[y][x].getGridX()*starWidth, 800);
				grid[y][x].addAction(sequence(moveTo(grid[y][x].getGridX()*starWidth, grid[y][x].getGridY()*starHeight, 0.3f), run(new Runnable() {
					public void run() {
						actionSum--;
						if (actionSum == 0){
							starsAlive = true;
							score.nextLevelComplete();
						}
					}
				})));
				actionSum++;
			}		
	}
	
	/**
	 * Normal tap: flood-fills the tapped star's colour, and a lone star does nothing. A group pops
	 * one star every 0.08 s, each showing its 1-based order through showScore; a group of 5 pops
	 * at 0, 0.08, 0.16, 0.24 and 0.32 s. score.updateScore gets the group size at once, before any
	 * pop.
	 */
	private void clearSameColorStar(final PopStarStar starStar){
		if (actionSum == 0){
			// clearTips also refreshes grid and clears findPosition, which the flood fill below
			// relies on.
			clearTips();
			
			findStarSum = 0;
			// The start cell is marked and stored here because findSameColorStar only adds
			// neighbours.
			findPosition[starStar.getGridX()][starStar.getGridY()] = true;
			findStars[findStarSum++] = starStar;
			findSameColorStar(starStar);
			if (findStarSum > 1){
				// Sorting by actor x, then y, makes the pops run column by column from the left,
				// bottom to top.
				sortFindStars();
				for (int i = 0; i < findStarSum; i++){
					final PopStarStar star = findStars[i];
					final int number = i+1;
					findStars[i].showHeart();
					findStars[i].addAction(sequence(delay(i*0.08f), run(new Runnable() {
						public void run() {
							showParticleEffect(star);
							
							star.setVisible(false);
							player.playSound(assets.sound_pop);
							
							star.showScore(number);
							
							actionSum--;
							if (actionSum == 0)
								score.showPrompt();
							
							// Every pop calls this, but gravity acts only once actionSum is zero,
							// so the board settles after the last pop.
							gridGravity();
						}
					})));
					
					actionSum++;
				}
				gridGravity();
				
				score.updateScore(findStarSum);
			}				
		}
	}
	
	/**
	 * For each column, the first empty cell from the bottom becomes startY, and every later
	 * visible star is given startY, startY+1, and so on in order. For example, cells 0 to 4
	 * holding A, empty, B, empty, C send B to 1 and C to 2. Each finished fall tries
	 * closeEmptyColumns, which proceeds only after the last one.
	 */
	private void gridGravity(){
		if (actionSum == 0){
			updateGrid();
			for (int x = 0; x < 10; x++){
				int startY = -1;
				int k = 0;
				for (int y = 0; y < 10; y++){
					if (startY == -1){						
						if (!exist(grid[x][y]))//此处有空位
							startY = y;
						else startY = -1;
					} else if (exist(grid[x][y])){//k++的作用是将后续星球移到正确位置，而k=0才是无动作	
						final PopStarStar starStar = grid[x][y];				
						starStar.setGridY(startY+(k++));
						starStar.addAction(sequence(moveTo(starStar.getGridX()*starWidth, starStar.getGridY()*starHeight, 
								((starStar.getY()-starStar.getGridY()*starHeight)/starWidth*0.1f)), 
								run(new Runnable() {
							public void run() {
								actionSum--;
								closeEmptyColumns();
							}
						})));
						actionSum++;
					}
				}
			}
			// Handles the case where no star moved and the counter is already zero.
			closeEmptyColumns();
		}
	}
	
	/**
	 * After gravity, every non-empty column has a star in row 0, so an empty bottom cell marks an
	 * empty column. From the first such column on, each later non-empty column moves to startX+k,
	 * where k counts the columns already moved, so empty columns between are squeezed out. With
	 * columns 1 and 2 empty and column 3 filled, column 3 moves to 1, at 0.1 s per column width.
	 */
	private void closeEmptyColumns(){
		if (actionSum == 0){
			updateGrid();
			int startX = -1;
			int k = 0;
			for (int x = 0; x < 10; x++){
				if (startX == -1){
					if (!exist(grid[x][0]))//此处有空位
						startX = x;
					else startX = -1;
				} else if (exist(grid[x][0])){//k++的作用是将后续星球移到正确位置，而k=0才是无动作
					for (int y = 0; y < 10; y++){
						if (exist(grid[x][y])){
							final PopStarStar starStar = grid[x][y];
							starStar.setGridX(startX+k);
							starStar.addAction(sequence(moveTo(starStar.getGridX()*starWidth, starStar.getGridY()*starHeight, 
									((starStar.getX()-starStar.getGridX()*starWidth)/starWidth*0.1f)), 
									run(new Runnable() {
								public void run() {
									actionSum--;
									endRoundIfNoMoves();
								}
							})));
							actionSum++;
						} 
					}
					k++;
				} 
			}
						
			// Runs at once when nothing moved; otherwise the last move's callback reaches here.
			endRoundIfNoMoves();
		}
	}
	
	/**
	 * Checking only the right and upper neighbour of each star covers every touching pair once. If
	 * no pair matches, starsAlive turns false and the count of stars left goes to
	 * score.showSurplus.
	 */
	private void endRoundIfNoMoves(){
		if (actionSum == 0){
			updateGrid();
			for (int x = 0; x < 10; x++)
				for (int y = 0; y < 10; y++){
					if (exist(grid[x][y])){						
						if (x < 9 && exist(grid[x+1][y]) && grid[x][y].getStarColor() == grid[x+1][y].getStarColor())
							return;
						if (y < 9 && exist(grid[x][y+1]) && grid[x][y].getStarColor() == grid[x][y+1].getStarColor())
							return;
					}
						
				}
			starsAlive = false;
			int number = 0;
			for (int x = 0; x < 10; x++)
				for (int y = 9; y >= 0; y--)
					if (exist(grid[x][y]))
						number++;
			score.showSurplus(number);
		}
	}
	
	/**
	 * Pops every remaining star column by column from the left, top to bottom inside a column. It
	 * reads grid without rebuilding it, so grid must be current, as endRoundIfNoMoves leaves it.
	 * score.nextLevel runs after the last pop.
	 */
	public void clearAll(){
		for (int x = 0; x < 10; x++)
			for (int y = 9; y >= 0; y--){
				if (exist(grid[x][y])){
					final PopStarStar starStar = grid[x][y];
					// The delay uses the running count, so when starting from zero the nth queued
					// star pops at n*0.08 s.
					starStar.addAction(sequence(delay(actionSum*0.08f), run(new Runnable() {
						public void run() {
							showParticleEffect(starStar);
							player.playSound(assets.sound_pop);
							starStar.setVisible(false);
							
							actionSum--;
							if (actionSum == 0)
								score.nextLevel();
						}
					})));
					actionSum++;
				}
			}
		// With no stars left, nextLevel still runs, from an action in this group's next act rather
		// than directly.
		if (actionSum == 0){
			addAction(run(new Runnable() {
				public void run() {
					score.nextLevel();
				}
			}));
		}
	}
	
	/**
	 * Recursive depth-first search over the four neighbours, appending each unmarked visible star
	 * of the same colour. Marking before recursing keeps stars from being added twice and limits
	 * depth to 100. Callers clear findPosition, refresh grid and add the start star.
	 */
	private void findSameColorStar(PopStarStar star){		
		if (star.getGridX() > 0 && !findPosition[star.getGridX()-1][star.getGridY()]){
			PopStarStar starT = grid[star.getGridX()-1][star.getGridY()];
			if (exist(starT) && starT.getStarColor() == star.getStarColor()){
				findPosition[star.getGridX()-1][star.getGridY()] = true;
				findStars[findStarSum++] = starT; 
				findSameColorStar(starT);
			}
		}
		
		if (star.getGridX() < 9 && !findPosition[star.getGridX()+1][star.getGridY()]){
			PopStarStar starT = grid[star.getGridX()+1][star.getGridY()];
			if (exist(starT) && starT.getStarColor() == star.getStarColor()){
				findPosition[star.getGridX()+1][star.getGridY()] = true;
				findStars[findStarSum++] = starT; 
				findSameColorStar(starT);
			}
		}
		
		if (star.getGridY() > 0 && !findPosition[star.getGridX()][star.getGridY()-1]){
			PopStarStar starT = grid[star.getGridX()][star.getGridY()-1];
			if (exist(starT) && starT.getStarColor() == star.getStarColor()){
				findPosition[star.getGridX()][star.getGridY()-1] = true;
				findStars[findStarSum++] = starT; 
				findSameColorStar(starT);
			}
		}
		
		if (star.getGridY() < 9 && !findPosition[star.getGridX()][star.getGridY()+1]){
			PopStarStar starT = grid[star.getGridX()][star.getGridY()+1];
			if (exist(starT) && starT.getStarColor() == star.getStarColor()){
				findPosition[star.getGridX()][star.getGridY()+1] = true;
				findStars[findStarSum++] = starT; 
				findSameColorStar(starT);
			}
		}
	}
	
	/**
	 * Bubble sort of findStars[0..findStarSum) by actor x, then actor y, both ascending, using
	 * pixel positions rather than grid coordinates.
	 */
	private void sortFindStars(){
		for (int i = 0; i < findStarSum-1; i++)
			for (int j = 0; j < findStarSum-1-i; j++){
				if (findStars[j].getX() > findStars[j+1].getX()){
					PopStarStar starStar = findStars[j];
					findStars[j] = findStars[j+1];
					findStars[j+1] = starStar;
				} else if (findStars[j].getX() == findStars[j+1].getX() && findStars[j].getY() > findStars[j+1].getY()){
					PopStarStar starStar = findStars[j];
					findStars[j] = findStars[j+1];
					findStars[j+1] = starStar;
				}
			}
	}
	
	/**
	 * Bomb prop: collects the visible stars in the 3×3 block around the tapped cell, clipped at
	 * the edges so a corner covers at most 4 cells. They are hidden at once with particles, the
	 * prop returns to normal and gravity refills. The sound plays whenever the board is idle, even
	 * if nothing was found.
	 */
	private void bombClearStars(PopStarStar star){
		if (actionSum == 0){
			clearTips();
			findStarSum = 0;
			for (int dX = star.getGridX()-1; dX <= star.getGridX()+1; dX++) 
				for (int dY = star.getGridY()-1; dY <= star.getGridY()+1; dY++){
					if (dX > -1 && dX < 10 && dY > -1 && dY < 10)
						if (exist(grid[dX][dY]))
							findStars[findStarSum++] = grid[dX][dY];
				}
			if (findStarSum > 0){
				for (int i = 0; i < findStarSum; i++){	
					showParticleEffect(findStars[i]);
					findStars[i].setVisible(false);
				}	
				prop.setPropTypeToNormal();
				prop.fadePrompt();
				
				gridGravity();
			}
			player.playSound(assets.sound_propbomb);
		}
	}
	
	/**
	 * Calls rebirth in place on each visible star, leaving empty cells empty, then resets the prop
	 * and checks for a remaining move, which may end the round.
	 */
	public void rainbowClearStars(){
		if (actionSum == 0){
			updateGrid();
			for (int x = 0; x < 10; x++)
				for (int y = 0; y < 10; y++)
					if (exist(grid[x][y]))
						grid[x][y].rebirth(x, y);
			prop.setPropTypeToNormal();
			endRoundIfNoMoves();
			player.playSound(assets.sound_proprainbow);
		}
	}
	
	/**
	 * Hidden stars never enter grid; if two visible stars share a cell, the one with the higher
	 * index wins.
	 */
	private void updateGrid(){
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++)
				grid[x][y] = null;
		for (int i = 0; i < 100; i++){
			final PopStarStar star = stars[i];
			if (star.isVisible())
				grid[star.getGridX()][star.getGridY()] = star;
		}			
	}
	
	/**
	 * Calls reset on each visible star, clears flood-fill marks and rewinds the idle timer; each
	 * tap action starts with it.
	 */
	public void clearTips(){
		updateGrid();
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++){
				findPosition[x][y] = false;
				if (exist(grid[x][y]))
					grid[x][y].reset();
			}
		duration = 6;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		duration += delta;
		if (starsAlive && duration > 8 && actionSum == 0){//超过时间非动作时，寻找较大的星星集团提示
			updateGrid();
			for (int x = 0; x < 10; x++)
				for (int y = 0; y < 10; y++)
					findPosition[x][y] = false;
			
			findStarSum = 0;
			int sum = 0;
			for (int x = 0; x < 10; x++)
				for (int y = 0; y < 10; y++){
					// Each new start cell begins a flood fill appended after the previous one, so
					// every group is a contiguous slice of findStars, and starGroup keeps its size
					// and start offset.
					if (!findPosition[x][y] && exist(grid[x][y])){
						int preFindStarSum = findStarSum;
						findPosition[x][y] = true;
						findStars[findStarSum++] = grid[x][y];
						findSameColorStar(grid[x][y]);
						if (findStarSum - preFindStarSum > 1){
							starGroup[sum][0] = findStarSum - preFindStarSum;
							starGroup[sum++][1] = preFindStarSum;
						}
					}
				}
			int maxIndex = 0;
			int maxSize = 0;//最大的星星个数
			// A strict > keeps the first largest group on a tie; with no group of two or more,
			// maxSize stays 0 and nothing is highlighted.
			for (int i = 0; i < sum; i++)
				if (starGroup[i][0] > maxSize){
					maxSize = starGroup[i][0];
					maxIndex = starGroup[i][1];
				}
			
			for (int i = maxIndex; i < maxIndex+maxSize; i++){
				final PopStarStar star = findStars[i];
				star.reset();
				// One pulse grows the star to 40 by 40 while moving it 4 pixels up and right over
				// 0.8 s, returns over 0.8 s, then waits 0.4 s: 2 s per pulse, 6 s for three.
				star.addAction(repeat(3, sequence(parallel(sizeTo(40, 40, 0.8f), 
						moveTo(star.getX()+4, star.getY()+4, 0.8f)), 
						parallel(sizeTo(starWidth, starHeight, 0.8f), 
								moveTo(star.getX(), star.getY(), 0.8f)), 
						delay(0.4f))));	
			}
			
			duration = 0;
		}
	}
	
	/**
	 * Hides every star and zeroes the timers and counters; starsAlive is left as it is.
	 */
	public void reset(){
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++)
				stars[x*10+y].setVisible(false);
		duration = 6;
		findStarSum = 0;
		actionSum = 0;
	}
	
	/**
	 * One listener shared by all stars, which it gets from getListenerActor; it ignores hidden
	 * stars and taps while any animation runs.
	 */
	private class PopStarStarTouchListener extends InputListener{

		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if (event.getListenerActor().isVisible() && actionSum == 0){
				if (prop.getPropType() == PopStarProp.prop_normal)
					clearSameColorStar((PopStarStar) event.getListenerActor());
				else if(prop.getPropType() == PopStarProp.prop_bomb)//使用炸弹道具
					bombClearStars((PopStarStar) event.getListenerActor());
				else if (prop.getPropType() == PopStarProp.prop_paint){//使用颜料道具
					paintPanel.setStar((PopStarStar) event.getListenerActor());
					// Added to this world's parent so it is drawn above the board.
					PopStarWorld.this.getParent().addActor(paintPanel);
				}			
			}
			// Returning false leaves the touch unhandled, so this listener gets no touchUp or drag
			// events.
			return false;
		}	
	}
	
	class PaintStarColorPanel extends Group{
		private PopStarStar star;
		private Button blue, green, purple, red, yellow, back;
		private float paint_arrow_x, paint_arrow_y;
		private float paint_bg_x, paint_bg_y;
		private float offset;
		private Texture paint_bg, paint_arrow;
		private InputListener buttonlistener;
		
		public PaintStarColorPanel(){
			setBounds(0, 0, 480, 800);
			paint_bg = assets.prop_paint_bg;
			paint_arrow = assets.prop_paint_arrow;
			buttonlistener = new InputListener(){
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// With no star set, any button just cancels the prop.
					if (star == null){
						prop.setPropTypeToNormal();
						prop.fadePrompt();
						remove();
					} else {
						Actor actor = event.getListenerActor();
						// Back closes without recolouring; the colour buttons also recheck for
						// moves, since a new colour can create or remove the last pair.
						if (actor != back){
							if (actor == blue)
								star.setStarColor(PopStarStar.color_blue);
							else if (actor == green)
								star.setStarColor(PopStarStar.color_green);
							else if (actor == purple)
								star.setStarColor(PopStarStar.color_purple);
							else if (actor == red)
								star.setStarColor(PopStarStar.color_red);
							else if (actor == yellow)
								star.setStarColor(PopStarStar.color_yellow);
							clearTips();
							endRoundIfNoMoves();
							player.playSound(assets.sound_proppaint);
						} 
						
						// Every press, back included, restores the normal prop and removes the
						// panel.
						prop.setPropTypeToNormal();
						prop.fadePrompt();
						remove();
					}
					return false;
				}
			};
			initButton();
		}
		
		private void initButton(){
			TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(assets.star_blue));
			blue = new Button(drawable, drawable);
			blue.addListener(buttonlistener);
			addActor(blue);
			drawable = new TextureRegionDrawable(new TextureRegion(assets.star_green));
			green = new Button(drawable, drawable);
			green.addListener(buttonlistener);
			addActor(green);
			drawable = new TextureRegionDrawable(new TextureRegion(assets.star_purple));
			purple = new Button(drawable, drawable);
			purple.addListener(buttonlistener);
			addActor(purple);
			drawable = new TextureRegionDrawable(new TextureRegion(assets.star_red));
			red = new Button(drawable, drawable);
			red.addListener(buttonlistener);
			addActor(red);
			drawable = new TextureRegionDrawable(new TextureRegion(assets.star_yellow));
			yellow = new Button(drawable, drawable);
			yellow.addListener(buttonlistener);
			addActor(yellow);
			drawable = new TextureRegionDrawable(new TextureRegion(assets.prop_paint_back));
			back = new Button(drawable, drawable);
			back.addListener(buttonlistener);
			addActor(back);
		}
		
		/**
		 * The arrow sits at the star's column, starHeight+60 pixels above its cell base; the bar
		 * shifts 20 pixels left for column 0 and right for column 9. Colour buttons sit
		 * starWidth+20 apart from x=20+offset and are centred on the bar's middle at
		 * arrow_y+19+28, for a 19-pixel arrow and a 56-pixel bar, as is the 29 by 30 back button.
		 */
		public void setStar(PopStarStar star){
			this.star = star;
			if (star.getGridX() == 0)
				offset = -20;
			else if (star.getGridX() == 9)
				offset = 20;
			else offset = 0;
			paint_arrow_x = star.getGridX()*starWidth;
			paint_arrow_y = star.getGridY()*starHeight+starHeight+60;
			paint_bg_x = 10+offset;
			paint_bg_y = star.getGridY()*starHeight+86;
			float y = paint_arrow_y+19+28 - starHeight/2;
			blue.setBounds(20+offset, y, starWidth, starHeight);
			green.setBounds(20+starWidth+20+offset, y, starWidth, starHeight);
			purple.setBounds(20+starWidth*2+40+offset, y, starWidth, starHeight);
			red.setBounds(20+starWidth*3+60+offset, y, starWidth, starHeight);
			yellow.setBounds(20+starWidth*4+80+offset, y, starWidth, starHeight);
			back.setBounds(20+starWidth*5+100+offset, paint_arrow_y+19+28-15, 29, 30);
		}
		
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The bar sits just above the arrow, and the buttons are drawn over both.
			batch.draw(paint_bg, paint_bg_x, 19+paint_arrow_y, 390, 56);
			batch.draw(paint_arrow, paint_arrow_x, paint_arrow_y, 40, 19);
			super.draw(batch, parentAlpha);
		}
	}
	
	private ParticleEffectPool effectPool_blue, effectPool_green, effectPool_purple, effectPool_red, effectPool_yellow;
	private ParticleEffect effect_blue, effect_green, effect_purple, effect_red, effect_yellow;
	/**
	 * Live effects in order; a SnapshotArray so completed ones can be removed inside draw's loop.
	 */
	private SnapshotArray<PooledEffect> particleChildren = new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);
	
	/**
	 * Centres the effect 24 pixels into the star's cell and 60 up; the vertical position also uses
	 * starWidth.
	 */
	private void showParticleEffect(PopStarStar star) {
		PooledEffect effect = matchParticleEffectColor(star);
		effect.setPosition(star.getGridX()*starWidth+24, star.getGridY()*starWidth+24+60);
		particleChildren.add(effect);
	}
	
	/**
	 * Any other colour falls back to the blue pool.
	 */
	private PooledEffect matchParticleEffectColor(PopStarStar star){
		switch (star.getStarColor()){
			case PopStarStar.color_blue:
				return effectPool_blue.obtain();
			case PopStarStar.color_green:
				return effectPool_green.obtain();
			case PopStarStar.color_purple:
				return effectPool_purple.obtain();
			case PopStarStar.color_red:
				return effectPool_red.obtain();
			case PopStarStar.color_yellow:
				return effectPool_yellow.obtain();
		}
		return effectPool_blue.obtain();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
					
		// begin() hands out a snapshot, so removeValue inside the loop does not shift the entries
		// being walked; effects advance by the frame delta here in draw, after the stars are
		// drawn.
		PooledEffect[] effects = particleChildren.begin();
		int n = particleChildren.size;
		for (int i = 0; i < n; i++) {
			PooledEffect effect = effects[i];
			effect.draw(batch, graphics.getDeltaTime());
			if (effect.isComplete()) {
				particleChildren.removeValue(effect, true);
			}
		}
		particleChildren.end();	
	}
}

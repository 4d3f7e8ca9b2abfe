/*
 * Persists player progress and settings in one libGDX Preferences store, reached through a lazily
 * created singleton. Each setter writes its key and flushes at once, so every change reaches
 * storage immediately at the cost of one flush per call. Getters rely on the Preferences defaults
 * for missing keys, 0 or false, so a fresh install reads as no items, no signed days and
 * starGridAlive false. The constructor seeds the diamond balance and the player switch once,
 * guarded by the FirstRun key.
 */
package com.velsavik.unitmob.starcrush;

import com.badlogic.gdx.Preferences;

/**
 * 游戏用户配置项
 */
public class GameSetting {

    private static GameSetting instance;
	private Preferences preferences;
	private String preferencesName = "setting";

    public static GameSetting create() {
    	if(instance==null){
    		instance = new GameSetting();
    	}
        return instance;
    }

    private GameSetting() {
    	// Game.app must be set before the first create() call, since the store is opened here.
    	preferences = Game.app.getPreferences(preferencesName);
		// Runs only while FirstRun is unset; setFirstRun comes last, so the 100 starting diamonds
		// and the enabled player are written before the run is marked.
		if (isFirstRun()) {
			setDiamondAmount(100L);
			setPlayerEnabled(true);
			setFirstRun();
		}
    }
    
    public boolean getFirstStart() {
        // Inverted read: true until setFirstStart(true) has been stored, then false.
        return !preferences.getBoolean("FirstStart");
    }

    public void setFirstStart(boolean isfirst) {
        if (preferences == null)
            return;
        preferences.putBoolean("FirstStart", isfirst);
        preferences.flush();
    }

	public boolean isFirstRun() {
		// Same inversion: true until setFirstRun has stored true.
		return !preferences.getBoolean("FirstRun");
    }

	public void setFirstRun() {
		if (preferences == null) {
            return;
        }
		preferences.putBoolean("FirstRun", true);
		preferences.flush();
    }

	public void setPlayerEnabled(boolean enable) {
		preferences.putBoolean("PlayerEnabled", enable);
		preferences.flush();
	}

	public boolean isPlayerEnabled() {
		// A missing key reads false, but the constructor stores true on first run.
		return preferences.getBoolean("PlayerEnabled");
    }

	public void saveBestScore(long bestScore) {
		preferences.putLong("BestScore", bestScore);
		preferences.flush();
	}

    public void setDaySigned(int index, boolean flag) {
    	// Each streak slot has its own key, for example index 3 is "day3"; any int is accepted, so
    	// callers must keep the index within 0 to 7.
    	String key="day"+index;
    	preferences.putBoolean(key, flag);
        preferences.flush();
    }

    public boolean getDaySigned(int index) {
    	String key="day"+index;
    	return preferences.getBoolean(key);
    }

    public void setLastSignedTime(long time) {
    	preferences.putLong("lastSignTime", time);
        preferences.flush();
    }
    
	/**
	 * The online time, online class and first enter time are plain stored numbers; this class
	 * never resets them itself.
	 */
	public long getTodayTotalOnlineTimeInSeconds() {
		return preferences.getLong("totalOnlineTime");
	}
	
	public void setTodayTotalOnlineTime(long seconds){
		preferences.putLong("totalOnlineTime", seconds);
        preferences.flush();
	}
	
	public int getTodayOnlineClass(){
		return preferences.getInteger("onlineclass");
	}
	
	public void setTodayOnlineClass(int onlineClass){
		preferences.putInteger("onlineclass",onlineClass);
        preferences.flush();
	}
	
	public long getTodayFirstEnterTime(){
		return preferences.getLong("firstOnlineTime");
	}
	
	public void setTodayFirstEnterTime(long firstEnterTime){
		preferences.putLong("firstOnlineTime",firstEnterTime);
        preferences.flush();
	}
	
	public void setTotalClearTimes(int value) {
		preferences.putInteger("totalClearTimes", value);
		preferences.flush();
	}
	
	public void setShowPassRewardTag(int signValue) {
		preferences.putInteger("tag_showpassreward", signValue);
		preferences.flush();
	}
	
	public long  getShowPassRewardTag(){
		// Stored as an int and widened to long on return.
		return preferences.getInteger("tag_showpassreward");
	}

	public int getTotalClearTimes() {
		// Passes an explicit default of 0, the same value the one-argument getter returns for a
		// missing key.
		return preferences.getInteger("totalClearTimes", 0);
	}

    public long getLastSignedTime() {
    	return preferences.getLong("lastSignTime");
    }
    
	public long getBestScore() {
		return preferences.getLong("BestScore");
	}

	public void saveLastScore(long score) {
		preferences.putLong("LastScore", score);
		preferences.flush();
	}

	public long getLastScore() {
		return preferences.getLong("LastScore");
	}
	
	/**
	 * Totals are stored as given; callers add a delta by reading, adding and writing back, as
	 * GameModel does.
	 */
	public void setDiamondAmount(long amount){
		preferences.putLong("DiamondAmount", amount);
		preferences.flush();
	}

	public void setBombAmount(long amount) {
		preferences.putLong("BombAmount", amount);
		preferences.flush();
	}

	public void setPaintAmount(long amount) {
		preferences.putLong("PaintAmount", amount);
		preferences.flush();
	}

	public void setRefreshAmount(long amount) {
		preferences.putLong("RefreshAmount", amount);
		preferences.flush();
	}

	public long getBombAmount() {
		return preferences.getLong("BombAmount");
	}

	public long getPaintAmount() {
		return preferences.getLong("PaintAmount");
	}

	public long getRefreshAmount() {
		return preferences.getLong("RefreshAmount");
	}
	
	public long getDiamondAmount(){
		return preferences.getLong("DiamondAmount");
	}

	/**
	 * Writing true hides the gift, because showNewGiftPresent returns the negation; it stays true
	 * until this is called once, and fadeXmasGiftPresent works the same way for its own key.
	 */
	public void fadeNewGiftPresent() {
		preferences.putBoolean("newPlayer", true);
		preferences.flush();
	}
	
	public void fadeXmasGiftPresent() {
		preferences.putBoolean("xmasGift", true);
		preferences.flush();
	}

	public boolean showNewGiftPresent() {
		return !preferences.getBoolean("newPlayer");
	}
	
	public boolean showXmasGiftPresent() {
		return !preferences.getBoolean("xmasGift");
	}
	
	public int getSaveLevel() {
		return preferences.getInteger("Level");
	}
	
	public void saveLevel(int level) {
		preferences.putInteger("Level", level);
		preferences.flush();
	}

	public void saveScore(long score) {
		preferences.putLong("Score", score);
		preferences.flush();
	}
	
	public long getSaveScore() {
		return preferences.getLong("Score");
	}
	
	/**
	 * The grid is kept as one string, and starGridAlive is a separate key, so callers decide
	 * whether the saved string is still current.
	 */
	public void saveStarGrid(String starGrid) {
		preferences.putString("StarGrid", starGrid);
		preferences.flush();
	}
	
	public String getSaveStarGrid() {
		return preferences.getString("StarGrid");
	}
	
	public boolean starGridAlive(){
		return preferences.getBoolean("StarGridAlive");
	}

	public void setStarGridAlive(boolean isAlive) {
		preferences.putBoolean("StarGridAlive", isAlive);
		preferences.flush();
	}
    
}

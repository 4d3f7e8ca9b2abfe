/*
 * Keeps the daily sign-in streak and grants diamond and item rewards, reading and writing every
 * persistent value through Game.setting and doing nothing, or returning 0, when that is null.
 * Eight persisted day flags form the streak. getContinueDays counts the leading run of signed
 * slots, and receiveSignHandle signs the next slot and stamps the time. refreshTime copies the
 * flags into a local cache and uses the calendar-day gap since the last sign to decide whether
 * today still has a reward or the streak resets. Diamonds are credited through
 * updateDiamondAmount, which raises a flag that stays set until setNeedUpdateDiamond(false) clears
 * it.
 */
package com.velsavik.unitmob.starcrush;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.analytics.AdEventSender;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 游戏数据模型
 */
public class GameModel {

    /**
     * The one shared instance, made lazily by create().
     */
    private static GameModel instance;

    /**
     * Cache of the eight persisted day flags; only refreshTime and refreshDaySigned write it, so
     * it is stale until refreshTime has run.
     */
    private boolean[] isDaySigned = new boolean[8];
    /**
     * Starts true, so before the first refreshTime the model reports a reward as available.
     */
    private boolean todayHaveReward = true;
    private boolean isFirstPassLevel = true;
    /**
     * Cached copy of getContinueDays, set by refreshTime and zeroed by resetAllSign.
     */
    private int continueDays;// 连续签到天数
	private boolean needUpdateDiamond = false;
  
    public static GameModel create() {
    	if(instance==null){
    		instance = new GameModel();
    	}
        return instance;
    }

    public void onNewGiftReward(){
    	if (Game.setting==null) {
			return;
		}
    	updateDiamondAmount(GameReward.NEWGIFT_DIAMOND_COUNT);
    	Game.setting.setBombAmount(Game.setting.getBombAmount() + GameReward.NEWGIFT_BOMB_COUNT);
    	Game.setting.setPaintAmount(Game.setting.getPaintAmount() + GameReward.NEWGIFT_PAINT_COUNT);
        Game.setting.setRefreshAmount(Game.setting.getRefreshAmount() + GameReward.NEWGIFT_REFRESH_COUNT);
	}
    
    public void onXmasGiftReward3(){
    	if (Game.setting==null) {
			return;
		}
    	updateDiamondAmount(15);
    	Game.setting.setBombAmount(Game.setting.getBombAmount() + 3);
    	Game.setting.setPaintAmount(Game.setting.getPaintAmount() + 3);
        Game.setting.setRefreshAmount(Game.setting.getRefreshAmount() + 3);
	}
    
    /**
     * Adds the delta to the stored diamond total and raises needUpdateDiamond; nothing is written
     * when Game.setting is null.
     */
    public void updateDiamondAmount(int diamondAmount){
    	if (Game.setting==null) {
			return;
		}
    	Game.setting.setDiamondAmount(Game.setting.getDiamondAmount()+diamondAmount);
    	setNeedUpdateDiamond(true);
    }
    
    public void setNeedUpdateDiamond(boolean isNeed) {
        needUpdateDiamond = isNeed;
    }

    public boolean getNeedUpdateDiamond() {
        return needUpdateDiamond;
    }
    
    /**
     * Pays the tier for the streak as it stands before today's sign, so it must run before
     * receiveSignHandle; calling it afterwards would pay the next tier. Example: with days 0-2
     * signed, getDailyGift(3) gives 30, or 60 when doubled; with all eight signed, getDailyGift(9)
     * gives 0. The event is still posted when Game.setting is null and nothing is credited.
     */
    public void receiveSignRewards(boolean isDouble){
    	int reward = GameReward.getDailyGift(getContinueDays()+1);
    	if (isDouble) {
    		updateDiamondAmount(reward*2);
    	}else{
    		updateDiamondAmount(reward);
    	}
    	AdEventSender.postAdEvent("sign_reward");
    }
    
    public void receiveSignHandle() {
    	if (Game.setting==null) {
			return;
		}
    	// Signs slot currContinueDays, which is the first unsigned slot, so the run grows by one.
    	// With days 0-2 signed, day3 is set. The cached flags and todayHaveReward follow at once.
    	int currContinueDays=getContinueDays();
    	Game.setting.setLastSignedTime(System.currentTimeMillis());
    	Game.setting.setDaySigned(currContinueDays, true);
        CommonLog.d("receiveSignHandle continueDays: "+currContinueDays);
        refreshTime();
    }
    
    /**
     * Counts signed slots from day0 up to the first gap, so signed slots after a hole don't count;
     * for example, day0, day1 and day3 signed gives 2, and the result is 0 to 8.
     */
    public int getContinueDays(){
    	if (Game.setting==null) {
			return 0;
		}
    	int ret=0;
    	for (int i = 0; i<8; i++) {
    		if (Game.setting.getDaySigned(i)) {
    			ret++;
			}else{
				break;
			}
		}
    	return ret;
    }
    
    /**
     * Must run after any change to the day flags or the last sign time, so that the cache,
     * continueDays and todayHaveReward match the stored state.
     */
    public void refreshTime(){
    	if (Game.setting==null) {
			return;
		}
    	long lastSignTime = Game.setting.getLastSignedTime();
        continueDays = getContinueDays();
        
        for (int i = 0; i < 8; i++) {
        	isDaySigned[i] = Game.setting.getDaySigned(i);
		}
        
        // One calendar day since the last sign: today's slot is index continueDays wrapped by %8,
        // and after a run of seven all flags are cleared so a new week begins at day0 with a
        // reward open.
        if (getGapDayCount(lastSignTime) == 1) {//如果已隔日
            if (!isDaySigned[continueDays%8]) {
                todayHaveReward = true;
            }else{
                todayHaveReward = false;
            }

            if (continueDays == 7) {
                resetAllSign();
            }
        } else if(getGapDayCount(lastSignTime) == 0){//如果未隔日
        	if (!isDaySigned[(continueDays-1+8)%8]) {
                todayHaveReward = true;
            }else{
                todayHaveReward = false;
            }
        } else{//中断
            resetAllSign();
        }
    }
    
    /**
     * Day of month is the third dash-separated field of this format, which getGapDayCount relies
     * on.
     */
    private String getDateStr(long time){
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date date = new Date(time);
        return format.format(date);
    }
    
    /**
     * Clears persisted and cached flags together; callers must already have checked Game.setting,
     * as refreshTime does.
     */
    private void resetAllSign(){
        for (int i = 0; i < 8; i++) {
			refreshDaySigned(i, false);
		}
        todayHaveReward = true;
        continueDays = 0;
    }

    private void refreshDaySigned(int index, boolean signed){
        Game.setting.setDaySigned(index, signed);
        // Only the cache index is wrapped by %8; the persisted key uses the raw index.
        isDaySigned[index%8] = signed;
    }
    
    /**
     * Returns the number of calendar days between timeMillis and now, or 0 when timeMillis lies in
     * the future.
     */
    private long getGapDayCount(long timeMillis){    	
        long currTime = System.currentTimeMillis();
    	if (currTime<timeMillis) {
    		return 0;
		}
        long gap = currTime - timeMillis;
        // From two days on, whole elapsed days are used; for example, 3.5 days gives 3.
        if (gap>=86400000L*2) {//如果超过两天，直接用时间差值，除每天的毫秒数
        	return gap/86400000L;
		}else{
			//如果没到两天，则判断天数的变化
			String lastTimeStr = getDateStr(timeMillis);
			String lastDayStr = lastTimeStr.split("-")[2];
			int lastDayInt = Integer.parseInt(lastDayStr);
			// Under two days the day-of-month difference is used, so 23:50 to 00:10 the next day
			// counts as 1.
			int gapDay = Calendar.getInstance().get(Calendar.DATE) - lastDayInt;
			if (gapDay < 0) {
				// 跨月时加上上次签到所在月的天数
				Calendar lastCal = Calendar.getInstance();
				lastCal.setTimeInMillis(timeMillis);
				// Example: last signed on the 31st of a 31-day month and today is the 1st, so 1 -
				// 31 = -30, plus 31 gives 1.
				gapDay += lastCal.getActualMaximum(Calendar.DAY_OF_MONTH);
			}
			return gapDay;
		}
	}
    
    /**
     * True only if today still has a reward and the given slot, wrapped by %8, is unsigned in the
     * cache.
     */
    public boolean isTodayHaveReward(int starDaySigned){
    	return todayHaveReward && (!isDaySigned[starDaySigned%8]);
    }
    
    public boolean getTodayHaveReward(){
    	return todayHaveReward;
    }
    
    public boolean getIsFirstPassLevel(){
    	return isFirstPassLevel;
    }
    
    public void setIsFirstPassLevel(boolean isFirstPassLevel){
    	this.isFirstPassLevel = isFirstPassLevel;
    }
    
    /**
     * Reads the cache with no wrap, so daySigned must be 0 to 7.
     */
    public boolean getIsSigned(int daySigned){
    	return isDaySigned[daySigned];
    }

}

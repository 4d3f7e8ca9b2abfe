/*
 * Holds fixed reward amounts and prices as constants, plus three lookup tables keyed by streak day
 * or online class; it keeps no state.
 */
package com.velsavik.unitmob.starcrush;

/**
 * 	游戏奖励定义类   
 */
public class GameReward {

	/** 以下为在线奖励系列的定义   */
	public static final int ONLINE_GIFT_MAX_CLASS = 5;
	public static final int PASSED_REWARD = 5;
	public static final int PASS_3_REWARD_DIAMOND_COUNT = 20; //赠送的钻石
	
	public static final int VIDEO_REWARD = 20;   //广告奖励的钻石
	public static final int NEWGIFT_DIAMOND_COUNT = 100; //新手礼包的钻石
	public static final int XMASGIFT_DIAMOND_COUNT = 5;  //圣诞礼包的钻石
	
	public static final int XMASGIFT_BOMB_COUNT = 1;     //圣诞礼包的炸弹
	public static final int XMASGIFT_PAINT_COUNT = 1;    //圣诞礼包的画笔
	public static final int XMASGIFT_REFRESH_COUNT = 1;  //圣诞礼包的重排
	
	public static final int NEWGIFT_BOMB_COUNT = 5;     //新手礼包的炸弹
	public static final int NEWGIFT_PAINT_COUNT = 5;    //新手礼包的画笔
	public static final int NEWGIFT_REFRESH_COUNT = 5;  //新手礼包的重排
	
	public static final int BOMB_PRICE = 20;     //炸弹的价格
	public static final int PAIT_PRICE = 20;    //画笔的价格
	public static final int FRESH_PRICE = 20;  //重排的价格
	
	/**
	 * 0<=dayCount<=7
	 * */
	public static int getDailyGift(int dayCount){
		int ret=0;
		switch (dayCount) {
			case 0:
				ret=0;
				break;
			case 1:
				ret = 10;
				break;
			case 2:
				ret = 20;
				break;
			case 3:
				ret = 30;
				break;
			case 4:
				ret = 45;
				break;
			case 5:
				ret = 60;
				break;
			case 6:
				ret = 80;
				break;
	
			case 7:
				ret = 100;
				break;
			default:
				break;
		}
		return ret;
		
	}
	
	/**
	 * 0<=onlineClass<=4
	 * */
	public static int getOnlineGiftDiamonds(int onlineClass) {
		switch (onlineClass) {
		case 0:
			return 5;
		case 1:
			return 10;
		case 2:
			return 15;
		case 3:
			return 20;
		case 4:
			return 25;
		default:
			break;
		}
		
		return 0;
	}
	
	/**
	 * 0<=onlineClass<=4
	 * */
	public static int getOnlineGiftTimes(int onlineClass){
		switch (onlineClass) {
		case 0:
			return 2*60;
		case 1:
			return 4*60;
		case 2:
			return 6*60;
		case 3:
			return 8*60;
		case 4:
			return 10*60;
		default:
			break;
		}
		
		return 0;
	}
}

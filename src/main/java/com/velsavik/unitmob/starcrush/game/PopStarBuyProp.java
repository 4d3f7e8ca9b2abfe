/*
 * Shows a dialog for buying one prop (bomb, paint or refresh) with gems. setCurrentPropType picks
 * the image and price beforehand. The buy button checks the stored gem balance. If it is enough,
 * it spends gems through PopStar.prop and increments the saved prop count. If not, it opens the
 * getDiamond dialog and preloads a reward video. Every click on either button removes the dialog.
 * draw centers a row of cost text, gem icon and amount under the prop picture.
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.analytics.AnaltyticsImpl;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

/**
 * 购买道具的dialog
 */

public class PopStarBuyProp extends Group {
	/**
	 * Expected to match PopStar.PROP_TYPE_BOMB, PROP_TYPE_PAINT or PROP_TYPE_FRESH; other values
	 * match no branch below.
	 */
	private int curPropType = 1; //[1,3]
	/**
	 * Price in gems; each of the three types currently sets 20.
	 */
	private long currentPropCost = 0;
	private BitmapFont light_pink_font, dark_red_font, white_font;//字体的颜色
	private Button close, buyBtn;
	private Texture shadow, dialog_bg, lineTop, lineBottom, pop_shine, pop_bar;	// 背景影子
	private Texture bomb, paint, refresh, diamond, propImg;
	private ClickListener listener;

	public PopStarBuyProp() {
		setBounds(0, 0, 480, 800);
		light_pink_font = Game.assets.light_pink_font;
		dark_red_font = Game.assets.dark_red_font;
		white_font = Game.assets.white_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg;
		lineTop = Game.assets.line;
		lineBottom = Game.assets.line;
		pop_shine = Game.assets.pop_shine;
		pop_bar = Game.assets.pop_bar;
		bomb = Game.assets.buy_bomb;
		paint = Game.assets.buy_paint;
		refresh = Game.assets.buy_refresh;
		diamond = Game.assets.help_gem;
		// Defaults agree with curPropType = 1: bomb image at a cost of 20.
		propImg = bomb;
		currentPropCost = 20;
		initButton();
	}
	
	/**
	 * An unknown type is stored but keeps the previous image and price, and the purchase and
	 * analytics methods then do nothing for it.
	 */
	public void setCurrentPropType(int type){
		this.curPropType = type;
		if(curPropType == PopStar.PROP_TYPE_BOMB){
			propImg = bomb;
			currentPropCost = 20;
		}else if(curPropType == PopStar.PROP_TYPE_PAINT){
			propImg = paint;
			currentPropCost = 20;
		}else if(curPropType == PopStar.PROP_TYPE_FRESH){
			propImg = refresh;
			currentPropCost = 20;
		}
	}
	
	/**
	 * Adds one to the prop count persisted in Game.setting, then calls updateProp so the in-game
	 * prop display reflects the new amount.
	 */
	private void buyPropSuccess(){
		if(curPropType == PopStar.PROP_TYPE_BOMB){
			Game.setting.setBombAmount(Game.setting.getBombAmount() + 1);
		}else if(curPropType == PopStar.PROP_TYPE_PAINT){
			Game.setting.setPaintAmount(Game.setting.getPaintAmount() + 1);
		}else if(curPropType == PopStar.PROP_TYPE_FRESH){
			Game.setting.setRefreshAmount(Game.setting.getRefreshAmount() + 1);
		}	
		PopStar.prop.updateProp();
	}
	private void buyPropClickData(){//上报购买道具的点击
		if(curPropType == PopStar.PROP_TYPE_BOMB){
			AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "bomb_buy");
		}else if(curPropType == PopStar.PROP_TYPE_PAINT){
			AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "paint_buy");
		}else if(curPropType == PopStar.PROP_TYPE_FRESH){
			AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "refresh_buy");
		}
	}

	private void initButton() {
		// Shared by both buttons; the branch is chosen by comparing the listener actor with each
		// button field.
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// Close has no action of its own and falls through to the remove() below.
				if (actor == close) {
				} else if (actor == buyBtn) {
					// The >= check lets an exact balance buy: 20 gems at a cost of 20 leaves 0.
					if(Game.setting.getDiamondAmount() >= currentPropCost){
						PopStar.prop.spendDiamond((int) currentPropCost);
						buyPropSuccess();
					}else {
						AnaltyticsImpl.reportClickAction(AndroidLauncher.getInstance(), "diamond_pv");
						// getParent() must run before the remove() below, because removal detaches
						// this dialog and leaves no parent for the gem dialog to join.
						getParent().addActor(PopStar.getDiamond);
						AndroidLauncher.getInstance().loadRewardVideoAd();
					}	
					// The buy click is reported for the selected type whether or not the purchase
					// went through.
					buyPropClickData();
				}
				// Runs for every click that reaches this listener, so both close and buy dismiss
				// the dialog.
				remove();
			}
		};
		
		// 关闭按钮
		TextureRegionDrawable closeDraw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(closeDraw, closeDraw);
		// y = 601, the same top-left close spot that OnlineGift uses.
		close.setBounds(0, 299f * 2 + 3, 94, 52);
		close.addListener(listener);
		addActor(close);
		
		// 购买按钮
		TextureRegionDrawable drawables = new TextureRegionDrawable(new TextureRegion(Game.assets.buy_prop_btn));
		buyBtn = new Button(drawables, drawables);
		// Center at 152 + 175 / 2 = 239.5, which keeps the button near the screen's middle at 240.
		buyBtn.setBounds(152, 128, 175, 82);
		buyBtn.addListener(listener);
		addActor(buyBtn);
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha){
			batch.draw(shadow, 0, 0, 480, 800);					// 背景阴影
			batch.draw(dialog_bg, 0, 250, 480, 403);				// background
			
			// 标题
			white_font.getData().setScale(0.923077f);
			String txt = getStr(R.string.buyprop_title);
			float txtWidth = new GlyphLayout(white_font, txt).width;//字体的长度
			float txtX = 480 / 2 - txtWidth / 2;
			white_font.draw(batch, txt, txtX, 643);
			
			// 上下分割线
			batch.draw(lineTop, 0, 599, 480, 4);
			batch.draw(lineBottom, 0, 417, 480, 4);
			
			// 道具图片
			batch.draw(propImg, 173, 453, 151, 133);
			batch.draw(pop_shine, 20, 272, 440, 164);
			batch.draw(pop_bar, 48, 334, 383, 50);
			white_font.getData().setScale(0.61538464f);
			// Labels the purchase as a single unit of the prop.
			white_font.draw(batch, "x1", 314, 473);
			
			
			white_font.getData().setScale(0.7692308f);
			String cost = getStr(R.string.cost);
			float costWidth = new GlyphLayout(white_font, cost).width;
			float costHeight = new GlyphLayout(white_font, cost).height;
			String amountStr = "x" + currentPropCost;
			float amountWidth = new GlyphLayout(white_font, amountStr).width;
			// Total row width is the two text widths plus the 54-wide icon and two 10-unit gaps.
			// For cost text 60 wide and amount 40 wide, the total is 174, which gives costX = 153,
			// the icon at 223 to 277 and the amount at 287.
			float totalWidth = costWidth + amountWidth + 54 + 20;
			float costX = 240 - totalWidth / 2;
			// Text is drawn down from its y, so adding its height plus 10 to 334 leaves the text's
			// lower edge about 10 above the bar and icon bottom at 334.
			float costY = 334 + costHeight + 10;
			white_font.draw(batch, cost, costX, costY);
			batch.draw(diamond, costX + costWidth + 10, 334, 54, 55);				//钻石图标
			
			white_font.draw(batch, amountStr, costX + costWidth + 10 + 54 + 10, costY);
			
			// Children are drawn last so the close and buy buttons appear above the dialog
			// artwork.
			super.draw(batch, parentAlpha);
	}
	
	public String getStr(int id){
		return Utils.getResString(StarApplication.getApp(), id);
	}

}

package com.velsavik.unitmob.starcrush.game;

import android.content.Intent;
import android.provider.Settings;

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
import com.badlogic.gdx.utils.Align;
import com.cydedex.cloudsdk.utils.CommonLog;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

/**
 * Full-screen 480x800 prompt shown by MenuButton when notifications are turned off. The open
 * button sends the user to this app's notification settings; both buttons close the prompt.
 */
public class MenuNotificationAllow extends Group {

	private BitmapFont white_font;
	private Texture shadow, dialog_bg;
	private Button close, openBtn;
	private ClickListener listener;
	private String hint = getStr(R.string.notification_disabled_hint);
	private String openText = getStr(R.string.notification_open);

	public MenuNotificationAllow() {
		setBounds(0, 0, 480, 800);
		white_font = Game.assets.white_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
				} else if (actor == openBtn) {
					// The settings screen is started on the UI thread; the prompt is removed here
					// on the libGDX thread.
					openNotificationSettings();
					remove();
				}
			}
		};

		// 关闭按钮, same place as in OnlineGift.
		TextureRegionDrawable closeDraw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(closeDraw, closeDraw);
		close.setBounds(0, 299f * 2f + 3, 94, 52);
		close.addListener(listener);
		addActor(close);

		// 去设置按钮. The plate has no text of its own; draw puts openText on it.
		TextureRegionDrawable openDraw = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_title_bg));
		openBtn = new Button(openDraw, openDraw);
		openBtn.setBounds(120, 300, 240, 82);
		openBtn.addListener(listener);
		addActor(openBtn);
	}

	/**
	 * Opens the system notification settings of this app from the launcher activity. Nothing
	 * happens when there is no launcher instance.
	 */
	private void openNotificationSettings() {
		if (AndroidLauncher.getInstance() == null) {
			return;
		}
		AndroidLauncher.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Re-checked because the activity may be gone when the runnable runs.
				if (AndroidLauncher.getInstance() == null) {
					return;
				}
				try {
					Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
					intent.putExtra(Settings.EXTRA_APP_PACKAGE, AndroidLauncher.getInstance().getPackageName());
					AndroidLauncher.getInstance().startActivity(intent);
				} catch (Exception e) {
					// Older systems may have no activity for this action.
					CommonLog.e(e.getMessage());
				}
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 800);					// 背景阴影
		batch.draw(dialog_bg, 0, 250, 480, 403);			// background

		// 提示文字, centred in a 400 wide column and wrapped if a translation is too long.
		white_font.getData().setScale(0.61538464f);
		white_font.draw(batch, hint, 40, 530, 400, Align.center, true);

		super.draw(batch, parentAlpha);

		// The button label goes on top of the plate, centred on it.
		white_font.getData().setScale(0.61538464f);
		GlyphLayout layout = new GlyphLayout(white_font, openText);
		white_font.draw(batch, openText, openBtn.getX() + (openBtn.getWidth() - layout.width) / 2,
				openBtn.getY() + (openBtn.getHeight() + layout.height) / 2);
	}

	public String getStr(int id) {
		return Utils.getResString(StarApplication.getApp(), id);
	}
}

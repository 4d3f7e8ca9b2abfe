/*
 * Shows a three-page help dialog as a full-screen 480x800 scene2d group. draw() paints the panel,
 * images and localized text directly, while the close, next and back buttons are child actors. One
 * shared ClickListener tells the buttons apart by reference, changes curPage and adds, removes or
 * moves the navigation buttons; draw() then renders the page that curPage selects. resetUI()
 * returns the dialog to page 1 with a fresh set of buttons; it runs on construction and again
 * before the close button removes the group. Game.assets must be loaded before construction,
 * because every texture and font is read from it.
 */
package com.velsavik.unitmob.starcrush.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velsavik.unitmob.base.SystemUtils;
import com.cydedex.cloudsdk.utils.Utils;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.StarApplication;

public class MenuHelp extends Group{

    /**
     * Values held by curPage. Navigation stays between 1 and 3 because the next button is removed
     * on page 3 and the back button on page 1.
     */
    private final int PAGE1 = 1;
    private final int PAGE2 = 2;
    private final int PAGE3 = 3;

    private ClickListener listener;

    private BitmapFont light_pink_font;
    private BitmapFont white_font;
    private BitmapFont dark_red_font;
    private Texture shadow;
    private Texture dialog_bg;
    private Texture lineTop, lineBottom;
    private Texture pop_shine;
    private Texture pop_bar;
    private Texture help_1, help_2;
    private Texture bomb, paint, refresh;
    private Texture bombGem, paintGem, freshGem;
    private Texture bombGemBg, paintGemBg, refreshGemBg;

    private Button close, nextBtn, backBtn;

    /**
     * Localized strings read once at construction. text_0 and text_1 are the heading and body of
     * page 1, text_2 is page 2's body, and text_3 to text_6 are page 3's heading and item
     * descriptions.
     */
    private String text_0, text_1, text_2, text_3, text_4, text_5, text_6, text_7;

    private int curPage;
    /**
     * Shared y of the navigation buttons. A lone button is centered at x 202; when both are shown,
     * back sits at x 144 and next at x 260.
     */
    float btnY = 138f;

    public MenuHelp(){
        text_0 = Utils.getResString(StarApplication.getApp(), R.string.help_1_title);
        text_1 = Utils.getResString(StarApplication.getApp(), R.string.help_1);
        text_2 = Utils.getResString(StarApplication.getApp(), R.string.help_2);
        text_3 = Utils.getResString(StarApplication.getApp(), R.string.help_3);
        text_4 = Utils.getResString(StarApplication.getApp(), R.string.help_4);
        text_5 = Utils.getResString(StarApplication.getApp(), R.string.help_5);
        text_6 = Utils.getResString(StarApplication.getApp(), R.string.help_6);
        text_7 = Utils.getResString(StarApplication.getApp(), R.string.help_7);
        curPage = 1;
        setBounds(0, 0, 480, 800);
        light_pink_font = Game.assets.light_pink_font;
        white_font = Game.assets.white_font;
        dark_red_font = Game.assets.dark_red_font;
        shadow = Game.assets.dialog_shadow;
        dialog_bg = Game.assets.dialog_bg;
        lineTop = Game.assets.line;
        lineBottom = Game.assets.line;
        pop_shine = Game.assets.pop_shine;
        pop_bar = Game.assets.pop_bar;
        help_1 = Game.assets.dialog_help_1;
        help_2 = Game.assets.dialog_help_2;
        bomb = Game.assets.new_gift_bomb;
        paint = Game.assets.new_gift_paint;
        refresh = Game.assets.new_gift_fresh;
        bombGem = Game.assets.help_gem;
        paintGem = Game.assets.help_gem;
        freshGem =Game.assets.help_gem;
        bombGemBg = Game.assets.help_num_bg;
        paintGemBg = Game.assets.help_num_bg;
        refreshGemBg = Game.assets.help_num_bg;
        initButton();
    }

    /**
     * The listener is created before resetUI() because resetUI() attaches it to every button it
     * builds. Clicks are matched against the close, nextBtn and backBtn fields, so those fields
     * must point at the instances currently added to the group.
     */
    private void initButton(){
        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor listenerActor = event.getListenerActor();
                if(listenerActor == close){
                    resetUI();
                    remove();
                }else if(listenerActor == backBtn){
                    // Going back from page 3 to 2 builds a new next button, because page 3 removed
                    // the old one, and shifts back to the left. Going back from 2 to 1 removes
                    // back and re-centers next.
                    curPage--;
                    if(curPage == PAGE2){
                        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.btn_next));
                        nextBtn = new Button(drawable, drawable);
                        nextBtn.setBounds(260, btnY, 76, 72);
                        nextBtn.addListener(listener);
                        addActor(nextBtn);
                        backBtn.setBounds(144, btnY, 76, 72);
                    }else if(curPage == PAGE1){
                        if(backBtn != null){
                            backBtn.remove();
                        }
                        nextBtn.setBounds(202, btnY, 76, 72);
                    }
                }else if(listenerActor == nextBtn){
                    // Mirrors the back branch. From 1 to 2 a new back button appears at x 144 and
                    // next moves to 260; from 2 to 3 next is removed and back is centered. For
                    // example, next, next, back leaves curPage at 2 with both buttons shown.
                    curPage++;
                    if(curPage == PAGE2){
                        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.btn_back));
                        backBtn = new Button(drawable, drawable);
                        backBtn.setBounds(144, btnY, 76, 72);
                        backBtn.addListener(listener);
                        addActor(backBtn);
                        nextBtn.setBounds(260, btnY, 76, 72);
                    }else if(curPage == PAGE3){
                        if(nextBtn != null){
                            nextBtn.remove();
                        }
                        backBtn.setBounds(202, btnY, 76, 72);
                    }
                }
            }
        };
        resetUI();
    }

    /**
     * Removes any existing buttons before building new ones, so repeated calls leave no duplicate
     * actors. Because curPage is set to PAGE1 first, this always produces the page 1 layout: close
     * plus a centered next button.
     */
    public void resetUI(){
        curPage = PAGE1;

        if(close != null){
            close.remove();
        }
        if(nextBtn != null){
            nextBtn.remove();
        }
        if(backBtn != null){
            backBtn.remove();
        }

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable, drawable);
        close.setBounds(0,601, 94, 52);
        close.addListener(listener);
        addActor(close);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.btn_next));
        nextBtn = new Button(drawable, drawable);
        nextBtn.setBounds(202, btnY, 76, 72);
        nextBtn.addListener(listener);
        addActor(nextBtn);

        if(curPage == PAGE1){

        }else if(curPage == PAGE2){
            drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.btn_back));
            backBtn = new Button(drawable, drawable);
            backBtn.setBounds(124, 170, 76, 76);
            backBtn.addListener(listener);
            addActor(backBtn);

            drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.btn_next));
            nextBtn = new Button(drawable, drawable);
            nextBtn.setBounds(280, 170, 76, 76);
            nextBtn.addListener(listener);
            addActor(nextBtn);
        }else if(curPage == PAGE3){
            drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.btn_back));
            backBtn = new Button(drawable, drawable);
            backBtn.setBounds(202, 170, 76, 76);
            backBtn.addListener(listener);
            addActor(backBtn);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Painted back to front: the full-screen shadow, the panel spanning y 250 to 653, then the
        // title. super.draw at the end keeps the child buttons above this artwork.
        batch.draw(shadow, 0, 0, 480, 800);
        batch.draw(dialog_bg, 0, 250, 480, 403);

        // The scale is set before each block of text because white_font is the shared Game.assets
        // instance and keeps its last scale. The title is centered on x 240 from its measured
        // width; for example, a 200-pixel title starts at x 140.
        white_font.getData().setScale(0.923077f);
        String title = getStr(R.string.help_tile);
        float width = new GlyphLayout(white_font, title).width;
        white_font.draw(batch, title, 240 - width/2, 643);

        batch.draw(lineTop, 0, 599, 480, 4);

        if(curPage == PAGE1){
            batch.draw(pop_bar, 48, 266, 383, 88);
            batch.draw(pop_shine, 20, 272, 440, 164);
            batch.draw(lineBottom, 0, 417, 480, 4);

            batch.draw(help_1, 126, 447, 228, 134);
            white_font.getData().setScale(0.6923077f);
            white_font.draw(batch, text_0, 224, 407);
            white_font.getData().setScale(0.53846157f);
            // Body text wraps at 380 pixels. On Vietnam the left edge is 55 instead of 60.
            if(SystemUtils.isVietnam()){
                white_font.draw(batch, text_1, 55, 370, 380, Align.left, true);
            }else {
                white_font.draw(batch, text_1, 60, 370, 380, Align.left, true);
            }
        }else if(curPage == PAGE2){
            batch.draw(pop_bar, 48, 266, 383, 134);
            batch.draw(pop_shine, 20, 272, 440, 164);
            batch.draw(lineBottom, 0, 417, 480, 4);

            batch.draw(help_2, 126, 447, 228, 134);
            white_font.getData().setScale(0.53846157f);
            white_font.draw(batch, text_2, 65, 390, 380, Align.left, true);
        }else if(curPage == PAGE3){
            // Page 3 has a taller bar and no shine or bottom line. Its three item rows are 92
            // pixels apart (icons at y 485, 393 and 301). Each row's background strip and gem sit
            // 28 pixels below the icon, and its number sits 17 pixels above that strip.
            batch.draw(pop_bar, 48, 266, 383, 271);
            white_font.getData().setScale(0.6923077f);
            white_font.draw(batch, text_3, 217, 589, 100, Align.left, true);

            batch.draw(bomb, 40, 485, 46, 46);
            batch.draw(paint, 40, 393, 46, 46);
            batch.draw(refresh, 40, 301, 46, 46);

            batch.draw(bombGemBg, 40, 457, 45, 20);
            batch.draw(paintGemBg, 40, 365, 45, 20);
            batch.draw(refreshGemBg, 40, 273, 45, 20);

            batch.draw(bombGem, 42, 457, 24, 23);
            batch.draw(paintGem, 42, 365, 24, 23);
            batch.draw(freshGem, 42, 273, 24, 23);

            white_font.getData().setScale(0.3846154f);
            white_font.draw(batch, "20", 65, 474);
            white_font.draw(batch, "20", 65, 382);
            white_font.draw(batch, "20", 65, 290);

            white_font.getData().setScale(0.53846157f);
            // Descriptions start at x 100, right of the 46-pixel icons at x 40, and wrap at 340
            // pixels.
            white_font.draw(batch, text_4, 100, 515, 340, Align.left, true);
            white_font.draw(batch, text_5, 100, 420, 340, Align.left, true);
            white_font.draw(batch, text_6, 100, 330, 340, Align.left, true);

        }
        super.draw(batch, parentAlpha);
    }

    /**
     * Resolves a localized string through the application context. draw() calls it every frame for
     * the title.
     */
    public String getStr(int resId){
        return Utils.getResString(StarApplication.getApp(), resId);
    }
}

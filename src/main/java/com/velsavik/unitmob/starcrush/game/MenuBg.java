/*
 * A full-screen 480×800 actor that draws nothing, so it only takes up the menu area on the stage.
 */
package com.velsavik.unitmob.starcrush.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MenuBg extends Actor{
    private String text_1 = "";
    private BitmapFont white_font;

    public MenuBg(){
        setBounds(0, 0, 480, 800);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {



    }
}

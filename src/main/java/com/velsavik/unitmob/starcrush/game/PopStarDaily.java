/*
 * Empty Group with no fields, drawing or behavior of its own.
 */
package com.velsavik.unitmob.starcrush.game;

import com.badlogic.gdx.scenes.scene2d.Group;

public class PopStarDaily extends Group {
}

/*
 * Holds one static AssetManager, created when the class is first loaded.
 */
package com.velsavik.unitmob.starcrush;

import com.badlogic.gdx.assets.AssetManager;

/**
 * 资源管理
 */
public class ResLoader {

    private static AssetManager assetManager = new AssetManager();

    public static void preLoadRes() {
    }

}

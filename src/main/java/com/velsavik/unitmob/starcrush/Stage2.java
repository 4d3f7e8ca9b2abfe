/*
 * Extends the libGDX Stage to drop touch input and touch focus for pointer indices of 20 and
 * above, and to stop drawing errors from propagating. Touch calls for such pointers return false,
 * reporting them unhandled. Focus changes for them are ignored, so no focus is ever registered for
 * a pointer whose touch was dropped.
 */
package com.velsavik.unitmob.starcrush;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cydedex.cloudsdk.utils.CommonLog;

public class Stage2 extends Stage {
	
	public Stage2() {
		super();
    }

    public Stage2(Viewport viewport) {
			super(viewport);
    }

    public Stage2(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The same cut-off of 20 is used in all five hooks; changing one without the others would
        // let focus be tracked for pointers whose touches are dropped.
        if(pointer >= 20){//ignore
        	return false;
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }
    
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    	if(pointer >= 20){//ignore
    		return false;
    	}
    	return super.touchUp(screenX, screenY, pointer, button);
    }
    
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
    	if(pointer >= 20){//ignore
    		return false;
    	}
    	return super.touchDragged(screenX, screenY, pointer);
    }
    
    @Override
    public void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
    	if(pointer >= 20){//ignore
    		return;
    	}
        super.addTouchFocus(listener, listenerActor, target, pointer, button);
    }
    
    @Override
    public void removeTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
    	if(pointer >= 20){//ignore
    		return;
    	}
    	super.removeTouchFocus(listener, listenerActor, target, pointer, button);
    }

    @Override
    public void draw() {
		// An exception while drawing is logged with its message only; the rest of this stage's
		// drawing is skipped for that frame instead of the exception propagating.
		try {
			super.draw();
		} catch (Exception e) {
			CommonLog.e(e.getMessage());
		}
	}
}

/*
 * Spawns a firework particle effect at a random spot in the upper screen every 0.8 s of act time,
 * using one of five colours and one of three sounds, each picked at random. The five effects are
 * loaded once from internal files and wrapped in pools that hand out copies. act handles the
 * timing and spawning. draw advances and renders each live effect, then drops those that have
 * completed.
 */
package com.velsavik.unitmob.starcrush.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.velsavik.unitmob.starcrush.Game;

/**
 * 主界面烟花效果（粒子）
 */
public class MenuFirework extends Actor {
	
	private ParticleEffectPool effectPool_blue, effectPool_green, effectPool_purple, effectPool_red,effectPool_yellow;
    private ParticleEffect effect_blue, effect_green, effect_purple, effect_red,effect_yellow;
    
    /**
     * Starts at the threshold, so the very first act call fires a firework at once.
     */
    private float duration=0.8f;
    
	/**
	 * An ordered array with initial capacity 4; begin and end give draw a snapshot, so effects can
	 * be removed while it iterates.
	 */
	private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(
			true, 4, ParticleEffectPool.PooledEffect.class);

    public MenuFirework(){
    	setBounds(0, 0, 0, 0);
    	
    	effect_blue = new ParticleEffect();
    	effect_green = new ParticleEffect();
    	effect_purple = new ParticleEffect();
    	effect_red = new ParticleEffect();
    	effect_yellow = new ParticleEffect();
    	effect_blue.load(Game.files.internal("particle/normal/firework_blue"),
                Game.files.internal("particle/normal"));
    	effect_green.load(Game.files.internal("particle/normal/firework_green"),
                Game.files.internal("particle/normal"));
    	effect_purple.load(Game.files.internal("particle/normal/firework_purple"),
                Game.files.internal("particle/normal"));
    	effect_red.load(Game.files.internal("particle/normal/firework_red"),
                Game.files.internal("particle/normal"));
    	effect_yellow.load(Game.files.internal("particle/normal/firework_yellow"),
                Game.files.internal("particle/normal"));
    	
    	// Each pool starts with capacity 1 and keeps at most 5 free effects; obtain makes a new
    	// copy of the loaded effect when none is free.
    	effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
    	effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
    	effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
    	effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
    	effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
    }
    
    private void showRandomParticleEffect(){
    	ParticleEffectPool.PooledEffect particle = randomParticleEffectColor();
    	// MathUtils.random(int, int) is inclusive, so x falls in 40..440 and y in 570..760, inside
    	// the 480×800 layout's upper part.
    	particle.setPosition(MathUtils.random(40, 440), MathUtils.random(570, 760));
    	particleChildren.add(particle);
    }
    
    private ParticleEffectPool.PooledEffect randomParticleEffectColor(){
    	// The range is inclusive 1..5, so every value matches a case and the default branch is not
    	// reached.
    	int color = MathUtils.random(1, 5);
    	switch(color){
    	case 1:
    		return effectPool_blue.obtain();
    	case 2:
    		return effectPool_green.obtain();
    	case 3:
    		return effectPool_purple.obtain();
    	case 4:
    		return effectPool_red.obtain();
    	case 5:
    		return effectPool_yellow.obtain();
    	default:
    		return effectPool_blue.obtain();
    	}
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {    
    	ParticleEffectPool.PooledEffect[] particle = particleChildren.begin();
		for (int i = 0, s = particleChildren.size; i < s; i++) {
			ParticleEffectPool.PooledEffect p = particle[i];
			// Effects advance by the graphics frame delta inside draw, not by the delta passed to
			// act.
			p.draw(batch, Game.graphics.getDeltaTime());
			if (p.isComplete()){
				// Removal changes the live array but not the snapshot being walked, so the indices
				// in this loop stay valid.
				particleChildren.removeValue(p, true);
			}
		}
		particleChildren.end();
    }
    
    @Override
    public void act(float delta) {
    	super.act(delta);
    	
    	duration+=delta;
    	// The timer resets to 0 rather than subtracting 0.8. Any excess is dropped, so at 60
    	// frames per second a firework fires roughly every 48 frames.
    	if(duration>=0.8f){
    		showRandomParticleEffect();
    		randomPlaySound();
    		duration=0f;
    	}
    }

    private void randomPlaySound() {
        // The bounds are inclusive, so each of the three sounds can be picked.
        switch (MathUtils.random(1, 3)) {
            case 1:
                Game.player.playSound(Game.assets.sound_fireworks_01);
                break;

            case 2:
                Game.player.playSound(Game.assets.sound_fireworks_02);
                break;

            case 3:
                Game.player.playSound(Game.assets.sound_fireworks_03);
                break;
        }
    }
}

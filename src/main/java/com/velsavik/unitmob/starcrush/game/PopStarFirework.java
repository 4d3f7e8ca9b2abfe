/*
 * Plays firework bursts on demand. add raises a count of pending bursts, and act releases one
 * burst every 0.6 seconds of accumulated time, each with one of three random sounds. A burst is a
 * pooled effect of a random color placed at a random upper-screen spot. draw advances and renders
 * every live effect and drops the finished ones. The five color effects load from the xmas or the
 * normal particle folder depending on isXmasTime, and each backs its own pool.
 */
package com.velsavik.unitmob.starcrush.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.velsavik.unitmob.starcrush.Game;
import com.velsavik.unitmob.starcrush.ui.AndroidLauncher;

public class PopStarFirework extends Actor {

    private ParticleEffect effect_blue;
    private ParticleEffect effect_green;
    private ParticleEffect effect_purple;
    private ParticleEffect effect_red;
    private ParticleEffect effect_yellow;

    private ParticleEffectPool effectPool_blue;
    private ParticleEffectPool effectPool_green;
    private ParticleEffectPool effectPool_purple;
    private ParticleEffectPool effectPool_red;
    private ParticleEffectPool effectPool_yellow;

    /**
     * Starting at 0.6 lets the first pending burst fire on the very next act with no delay.
     */
    private float duration = 0.6f;//持续时间
    private int waitShowSum = 0; //等待显示数量

    /**
     * An ordered SnapshotArray lets draw remove finished effects while it iterates the begin()
     * snapshot.
     */
    private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(true,4, ParticleEffectPool.PooledEffect.class);



    public PopStarFirework(){
        // Zero bounds: effects are drawn at their own positions, not relative to this actor.
        setBounds(0,0,0,0);

        effect_blue = new ParticleEffect();
        effect_green = new ParticleEffect();
        effect_purple = new ParticleEffect();
        effect_red = new ParticleEffect();
        effect_yellow = new ParticleEffect();

        if( AndroidLauncher.getInstance().isXmasTime() ) {
            effect_blue.load(Game.files.internal("particle/xmas/firework_blue"), Game.files.internal("particle/xmas"));
            effect_green.load(Game.files.internal("particle/xmas/firework_green"), Game.files.internal("particle/xmas"));
            effect_purple.load(Game.files.internal("particle/xmas/firework_purple"), Game.files.internal("particle/xmas"));
            effect_red.load(Game.files.internal("particle/xmas/firework_red"), Game.files.internal("particle/xmas"));
            effect_yellow.load(Game.files.internal("particle/xmas/firework_yellow"), Game.files.internal("particle/xmas"));
        }else {
            effect_blue.load(Game.files.internal("particle/normal/firework_blue"), Game.files.internal("particle/normal"));
            effect_green.load(Game.files.internal("particle/normal/firework_green"), Game.files.internal("particle/normal"));
            effect_purple.load(Game.files.internal("particle/normal/firework_purple"), Game.files.internal("particle/normal"));
            effect_red.load(Game.files.internal("particle/normal/firework_red"), Game.files.internal("particle/normal"));
            effect_yellow.load(Game.files.internal("particle/normal/firework_yellow"), Game.files.internal("particle/normal"));
        }

        // Each pool starts with capacity 1 and keeps at most 5 freed effects; obtain creates a new
        // copy when the pool is empty.
        effectPool_blue = new ParticleEffectPool(effect_blue,1,5);
        effectPool_green = new ParticleEffectPool(effect_green,1,5);
        effectPool_purple = new ParticleEffectPool(effect_purple,1,5);
        effectPool_red = new ParticleEffectPool(effect_red,1,5);
        effectPool_yellow = new ParticleEffectPool(effect_yellow,1,5);

    }

    /**
     * Bursts are only queued here; act releases them one at a time.
     */
    public void add( int sum ){
        waitShowSum += sum;
    }

    private void showRandomParticleEffect(){
        ParticleEffectPool.PooledEffect particleEffect = randomParticleEffectColor();
        particleEffect.setPosition(MathUtils.random(40,440),MathUtils.random(570,760)); //make the number smaller to make the explosions nearer below
        particleChildren.add(particleEffect);
    }

    private ParticleEffectPool.PooledEffect randomParticleEffectColor(){
        // MathUtils.random(1,5) includes both ends, so each of the five colors is equally likely.
        switch ( MathUtils.random(1,5) ){
            case 1 :
                return effectPool_blue.obtain();
            case 2 :
                return effectPool_green.obtain();
            case 3 :
                return effectPool_purple.obtain();
            case 4 :
                return effectPool_red.obtain();
            case 5 :
                return effectPool_yellow.obtain();
            default:
                return effectPool_blue.obtain();
        }

    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The loop walks the snapshot returned by begin() with n fixed up front, so removeValue
        // does not shift the elements still being visited.
        ParticleEffectPool.PooledEffect[] children = particleChildren.begin();
        for (int i = 0, n = particleChildren.size; i < n; i++) {
            ParticleEffectPool.PooledEffect particleEffect = children[i];
            // Effect time advances inside draw using the frame delta from Game.graphics, not the
            // delta passed to act.
            particleEffect.draw(batch, Game.graphics.getDeltaTime());
            if(particleEffect.isComplete()){
                particleChildren.removeValue(particleEffect,true);
            }
        }
        particleChildren.end();
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        // The timer keeps growing while nothing is pending, so a later add fires at once. With 3
        // bursts added, they fire at about 0s, 0.6s and 1.2s.
        duration = duration + delta;
        if( duration >= 0.6f && waitShowSum > 0 ){
            showRandomParticleEffect();
            randomPlaySound();
            duration = 0f;
            waitShowSum--;
        }
    }

    private void randomPlaySound(){
        // Picks one of three firework sounds with equal chance.
        switch (MathUtils.random(1,3)){
            case 1 :
                Game.player.playSound(Game.assets.sound_fireworks_01);
                break;
            case 2 :
                Game.player.playSound(Game.assets.sound_fireworks_02);
                break;
            case 3 :
                Game.player.playSound(Game.assets.sound_fireworks_03);
                break;
        }
    }
}

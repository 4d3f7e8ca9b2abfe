/*
 * Plays one looping background track at a time, plus fire-and-forget sound effects, with separate
 * volumes and an enabled switch. The current track is held in playingMusic. playMusic swaps it,
 * while pause, resume, stopMusic and dispose act on it whatever the enabled switch says.
 */
package com.velsavik.unitmob.starcrush;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

/**
 * 游戏音效播放器
 */
public class GamePlayer implements Disposable {

    private Music          playingMusic;
    private float          soundVolume = 1f;
    private float          musicVolume = 1f;
    /**
     * Gates only new playMusic and playSound calls; turning it off does not stop a track already
     * playing.
     */
    private boolean        enabled     = true;

    public static GamePlayer create() {
        return new GamePlayer();
    }

    private GamePlayer() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param music
     *            背景音乐
     */
    public void playMusic(Music music) {
        // Asking again for the track already held only restarts playback if it is stopped or
        // paused, so repeated calls don't start it over.
        if (enabled && Game.exist(music)) {
            if (playingMusic == music) {
                if (!playingMusic.isPlaying()) {
                    playingMusic.play();
                }
            } else {
                // The old track is stopped before the new one is taken, and the stored music
                // volume is applied before play.
                stopMusic();
                playingMusic = music;
                playingMusic.setLooping(true);
                playingMusic.setVolume(musicVolume);
                playingMusic.play();
            }
        }
    }

    public void stopMusic() {
        if (Game.exist(playingMusic)) {
            playingMusic.stop();
            playingMusic = null;
        }
    }

    public void pause() {
        if (Game.exist(playingMusic)) {
            playingMusic.pause();
        }
    }

    public void resume() {
        if (Game.exist(playingMusic) && !playingMusic.isPlaying()) {
            playingMusic.play();
        }
    }

    /**
     * @param sound
     *            音效
     */
    public void playSound(Sound sound) {
        if (enabled && sound != null) {
            // Sound volume is read on each call, so setSoundVolume affects only later effects,
            // while setMusicVolume also changes the running track.
            sound.play(soundVolume);
        }
    }

    /**
     * @param volume
     *            0~1 音效的音量
     */
    public void setSoundVolume(float volume) {
        soundVolume = volume;
    }

    /**
     * @param volume
     *            0~1 音乐的音量
     */
    public void setMusicVolume(float volume) {
        musicVolume = volume;
        if (Game.exist(playingMusic)) {
            playingMusic.setVolume(volume);
        }
    }

    @Override
    public void dispose() {
        if (Game.exist(playingMusic)) {
            playingMusic.stop();
            playingMusic = null;
        }
    }

}

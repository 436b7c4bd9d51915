/*
 * Static audio helper that plays music and sound effects loaded through ResourceManager at a fixed
 * volume. Only one music track is kept loaded: MusicKey names it, and switching to another path
 * stops and unloads the old one first. Every path first goes through getKey, so the .ogg to .wav
 * swap applies to the keys stored and compared here. PlaySound2 plays a given effect once until
 * updataSound clears its record.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.fentera.util.platform.Platform;

import java.util.HashMap;

//Class desc：音频管理工具类
public class AudioUtil {
    /**
     * Volume used for every music track and sound effect played here.
     */
    public static final float volume = 0.5f;
    public static boolean IsSoundDisabled = false; // 音效是否关闭
    public static boolean IsMusicDisabled = false; // 音乐是否关闭
    public static String MusicKey = ""; //防止重复播放音乐
    /**
     * Set to the mapped path on every PlayMusic call, even when music is disabled or the path is
     * null.
     */
    public static String MusicKey2 = "";
    /**
     * A path present with value 1 has already been played; only updataSound removes entries.
     */
    private static final HashMap<String, Integer> sound = new HashMap<String, Integer>(); //存放已经播放过的音效

    public static float cleartime=0;

    /**
     * 播放音乐
     *
     * @param path
     * @param loop
     */
    public static void PlayMusic(String path, boolean loop) {
        path = getKey(path);
        MusicKey2 = path;
        if (path != null) {
            if (!IsMusicDisabled) {
                // Same track as the current one: it is not reloaded, only restarted if it has
                // stopped or been paused.
                if (MusicKey.equals(path)) {
                    Music m = ResourceManager.getMusic(path);
                    if (m != null) {
                        if (!m.isPlaying()) {
                            m.setLooping(loop);
                            m.setVolume(volume);
                            m.play();
                        }
                    }
                } else {
                    // Stopping and unloading the old track keeps a single music asset loaded; an
                    // empty MusicKey means no track has been started yet.
                    if (!MusicKey.equals("")) {
                        StopMusic(MusicKey);
                        ResourceManager.unload(MusicKey);
                    }
                    // 添加音乐资源
                    ResourceManager.addMusic(path);
                    ResourceManager.waitLoadFinsh();
                    Music m = ResourceManager.getMusic(path);
                    if (m != null) {
                        m.setLooping(loop);
                        m.setVolume(volume);
                        m.play();
                        // MusicKey changes only when the new track was found, so a failed load
                        // leaves it naming the old path.
                        MusicKey = path;
                    }
                }
            }
        }
    }

    /**
     * 播放循环音乐
     *
     * @param path
     */
    public static void PlayMusic(String path) {
        PlayMusic(path, true);
    }

    /**
     * 播放一次音效
     *
     * @param path
     */
    public static void PlaySound(String path) {
        path = getKey(path);
        if (path != null) {
            if (!IsSoundDisabled) {
                Sound s = ResourceManager.getSound(path);
                if (s != null) {
                    s.play(volume);
                }
            }
        }
    }
    /**
     * Clears the PlaySound2 record; calling it once per frame gives the once-per-frame behaviour.
     */
    public static  void updataSound(){
        sound.clear();
    }

    /**
     * 一次音效 在一帧里面 播放多次 只保留一次
     *
     * @param path
     */
    public static void PlaySound2(String path) {
        path = getKey(path);
        if (path != null) {
            if (!IsSoundDisabled) {
                Integer in = sound.get(path);
                if (in != null) {
                    // Only entries of 0 or less replay; every entry this class stores is 1.
                    if (in <= 0) {
                        Sound s = ResourceManager.getSound(path);
                        if (s != null) {
                            s.play(volume);
                        }
                        sound.put(path, 1);
                    }
                } else {
                    Sound s = ResourceManager.getSound(path);
                    if (s != null) {
                        s.play(volume);
                    }
                    sound.put(path, 1);
                }
            }
        }
    }

    /**
     * 暂停音乐
     *
     * @param name
     */
    public static void PauseMusic(String name) {
        name = getKey(name);
        if (name != null) {
            Music m = ResourceManager.getMusic(name);
            if (m != null) {
                m.pause();
            }
        }
    }

    /**
     * 暂停音乐
     */
    public static void PauseMusic() {
        if (MusicKey != null && !MusicKey.equals("")) {
            Music m = ResourceManager.getMusic(MusicKey);
            if (m != null) {
                m.pause();
            }
        }
    }

    /**
     * 设置无声 启动某个声音
     *
     * @param isClose
     */
    public static void setMusicDisabled(boolean isClose) {
        // Disabling pauses the current track only if it is playing. Enabling calls play on it
        // without reapplying looping or volume.
        IsMusicDisabled = isClose;
        if (!MusicKey.equals("")) {
            if (IsMusicDisabled) {
                Music m = ResourceManager.getMusic(MusicKey);
                if (m != null) {
                    if (m.isPlaying()) {
                        m.pause();
                    }
                }
            } else {
                Music m = ResourceManager.getMusic(MusicKey);
                if (m != null) {
                    m.play();
                }
            }
        }
    }

    /**
     * 停止音乐
     *
     * @param name
     */
    public static void StopMusic(String name) {
        name = getKey(name);
        if (name != null) {
            Music m = ResourceManager.getMusic(name);
            if (m != null) {
                m.stop();
            }
        }
    }

    public static String getKey(String key) {
        if (key != null) {
            // Replaces every .ogg in the path, e.g. a/b.ogg becomes a/b.wav; null passes through
            // unchanged.
            if (Platform.platform.useWavRepaceOgg()) {
                key = key.replace(".ogg", ".wav");
            }
        }
        return key;
    }
}

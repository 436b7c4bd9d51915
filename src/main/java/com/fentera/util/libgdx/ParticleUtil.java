/*
 * Keeps one ParticleEffectPool per effect path in a static map. Each pool is built on first
 * request from the effect ResourceManager holds. update advances an effect by the frame's delta
 * time. draw renders it into DrawUtil.batch and outlines its bounds in yellow when
 * SHOW_PARTICAL_BOUNDING is set.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.fentera.GameEngine.GameConfig;

import java.util.HashMap;

/**
 * Particle effects copied from a pool per effect file; the file must be loaded with
 * ResourceManager.addParticle first. Drop the pool (removePool) before unloading the file.
 */
public class ParticleUtil {
	private static final HashMap<String, ParticleEffectPool> pools = new HashMap<String, ParticleEffectPool>();

	public static ParticleEffect getParticleFromPool(String path) {
		ParticleEffectPool pool = pools.get(path);
		if (pool == null) {
			// Starts holding one spare copy and keeps at most 16 freed copies.
			pool = new ParticleEffectPool(ResourceManager.getParticle(path), 1, 16);
			pools.put(path, pool);
		}
		return pool.obtain();
	}

	public static void removePool(String path) {
		// Drops only the pool's idle copies; effects already obtained stay with their callers.
		ParticleEffectPool pool = pools.remove(path);
		if (pool != null)
			pool.clear();
	}

	public static void unload(String path) {
		// Removes the pool only; the effect file stays in ResourceManager.
		removePool(path);
	}

	public static void update(ParticleEffect effect) {
		effect.update(Gdx.graphics.getDeltaTime());
	}

	public static void draw(ParticleEffect effect) {
		effect.draw(DrawUtil.batch);
		if (GameConfig.SHOW_PARTICAL_BOUNDING) {
			BoundingBox b = effect.getBoundingBox();
			DrawUtil.drawRect(b.min.x, b.min.y, b.getWidth(), b.getHeight(), Color.YELLOW, ShapeRenderer.ShapeType.Line);
		}
	}

	public static void scaleEffect(ParticleEffect effect, float scale) {
		effect.scaleEffect(scale);
	}
}

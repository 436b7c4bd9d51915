package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;

/**
 * Bestiary cell of UI_illustration for row index of GameData.Emeny: a button "enemyButton"+index
 * centred on the point given to paint, with the enemy icon once the enemy was seen
 * (Emeny[index][1] > 0) and an unknown mark before. Its images come from the enemy atlas that
 * UI_illustration loads.
 */
public class Enemy {
	private int index;
	private int enemyType;
	private CCButton button;
	private AtlasRegion icon;
	private AtlasRegion unknown;

	public void initialize(UI_illustration illustration, int index) {
		this.index = index;
		// The type is the typeKind row {first kind, count} whose kind range holds this enemy.
		int kind = getEnemyKind();
		for (int t = 0; t < illustration.typeKind.length; t++) {
			if (kind >= illustration.typeKind[t][0] && kind < illustration.typeKind[t][0] + illustration.typeKind[t][1]) {
				enemyType = t;
				break;
			}
		}
		button = new CCButton("enemyButton" + index, ResourceManager.getAtlasRegion(CocoUIDef.enemy_ecell_png));
		button.addUITouchListener(illustration);
		icon = ResourceManager.getAtlasRegion(CocoUIDef.enemy_eicon_png);
		unknown = ResourceManager.getAtlasRegion(CocoUIDef.enemy_eunknown_png);
	}

	public void paint(float x, float y, float scale) {
		button.setScaleX(scale);
		button.setScaleY(scale);
		button.setX(x - button.getWidth() / 2);
		button.setY(y - button.getHeight() / 2);
		button.paint();
		AtlasRegion r = GameData.Emeny[index][1] > 0 ? icon : unknown;
		float s = scale * GameConfig.f_zoomx;
		DrawUtil.draw(r, x - r.getRegionWidth() / 2f, y - r.getRegionHeight() / 2f, r.getRegionWidth() / 2f,
				r.getRegionHeight() / 2f, s, s, 0, false, false);
	}

	public void onTouchEvent(MotionEvent event) {
		button.onTouchEvent(event);
	}

	public int getEnemyKind() {
		return GameData.Emeny[index][0];
	}

	/** Row of UI_illustration.typeKind (0..14), 0 when no row holds the kind. */
	public int getEnemyType() {
		return enemyType;
	}
}

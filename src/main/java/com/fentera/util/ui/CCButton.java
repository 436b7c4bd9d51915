/*
 * A button component that draws either an atlas region or, once a spine is set, a skeleton
 * animation, and can paint a centred text label on top. While pressed it draws 1.2 times larger
 * and 10% of its size lower-left. On wide screens with pad adjustment on it grows by azoom.
 * onTouchEvent passes hits to the listener, tracks the pressed state and the down event, and marks
 * events used while pressed. A static name set shared by every instance can limit which buttons
 * respond.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;

import java.util.HashSet;

public class CCButton extends Component {
	/**
	 * Centred on the button only when reset or setLabel runs, so moving the button later leaves
	 * the label where it was.
	 */
	private CCLabel label;
	/**
	 * Holds the down event that pressed this button; any up event handled in onTouchEvent clears
	 * it.
	 */
	private MotionEvent downEvent;
	private String sound = GameConfig.defalutButtonClickSound;
	/**
	 * Static, so it is shared by all buttons: when empty every button passes checkAllTouchAble,
	 * otherwise only buttons whose name is in it.
	 */
	private static HashSet<String> touchAbles = new HashSet<String>();
	private boolean useOutSideEffect = false;// 当移出按钮的时候是否还有效果

	private SpineUtil spine;// 按钮本身可能也是个动画

	public CCButton() {

	}

	public CCButton(String name, float oriWidth, float oriHeight) {
		this.name = name;
		this.width = oriWidth;
		this.height = oriHeight;
		// A centred origin makes the scaling in draw grow the button around its middle.
		this.originX = this.width / 2;
		this.originY = this.height / 2;
	}

	public CCButton(String name, AtlasRegion atlasRegion) {
		this.name = name;
		this.width = atlasRegion.getRegionWidth();
		this.height = atlasRegion.getRegionHeight();
		this.originX = this.width / 2;
		this.originY = this.height / 2;
		this.atlasRegion = atlasRegion;
	}

	public void replaceAtlasRegion(AtlasRegion atlasRegion) {
		this.atlasRegion = atlasRegion;
	}

	@Override
	public void reset() {
		// Paths starting with "GUI/" keep the current region; other paths are loaded from dir +
		// atlasDir. A TextButton also gets a bitmap-font label built from its text and centred on
		// the button.
		if (values != null) {
			if (values.getNormalData() != null
					&& !values.getNormalData().getPath().startsWith("GUI/")) {
				String imageName = values.getNormalData().getPath();
				this.atlasRegion = ResourceManager.getAtlasRegion(dir
						+ atlasDir + "/" + imageName);
			}
			if (values.getClassname().equals("TextButton")) {
				CCLabelBMFont label = null;
				label = new CCLabelBMFont(this.name + "_Text", values.getText());

				label.setX(getX() + (getWidth() - label.getWidth()) / 2);
				label.setY(getY() + (getHeight() - label.getHeight()) / 2);
				this.label = label;
			}

		}
	}

	@Override
	public String getAtlas() {
		return (values.getNormalData() != null ? values.getNormalData()
				.getPath() : null);
	}

	@Override
	public void paint() {
		if (this.isVisible()) {
			super.paint();
			if (label != null) {
				label.paint();
			}
		}
	}

	@Override
	public void draw(AtlasRegion atlasRegion) {
		if (spine != null) {
			spine.draw();
		} else {
			float scaleX = this.scaleX;
			float scaleY = this.scaleY;
			// Worked example with zoom 1, width 100 and originX 50: pressing gives scale 1.2, the
			// origin term adds 0.2 * 50 = 10 and the press shift subtracts 10, so x ends equal to
			// getX().
			if (isPressing()) {
				scaleX = scaleX * 1.2f;
				scaleY = scaleY * 1.2f;
			}
			// Once the screen ratio exceeds checkPadScale the adjust flag is set, and nothing here
			// clears it. The later offset of azoom / 2 of the size keeps the enlarged button
			// centred.
			if (GameConfig.usePadAjust) {
				if ((float) GameConfig.SW / GameConfig.SH > GameConfig.checkPadScale) {
					setAdjustScale(true);
				}
			}
			boolean adjust = isAdjustScale();
			float azoom = getAzoom();
			if (adjust) {
				scaleX *= (1 + azoom);
				scaleY *= (1 + azoom);
			}
			float originX = getOriginX();
			float originY = getOriginY();
			float x = getX() - (1 - zoom) * originX + (scaleX - 1) * originX
					* zoom;
			float y = getY() - (1 - zoom) * originY + (scaleY - 1) * originY
					* zoom;
			if (isPressing()) {
				x -= getWidth() * 0.1f;
				y -= getHeight() * 0.1f;
			}
			if (adjust) {
				x -= azoom / 2 * getWidth();
				y -= azoom / 2 * getHeight();
			}
			DrawUtil.setColor(1f, 1f, 1f, getAlpha());
			DrawUtil.draw(atlasRegion, x, y, originX, originY, scaleX * zoom,
					scaleY * zoom, rotation, flipX, flipY);
		}
	}

	@Override
	protected void updateUI() {
		// spine处理动画
		if (spine != null) {
			// Works like draw, but with origin 0 the origin terms vanish. Every shift of x is
			// added back to spineOffX, so the skeleton's x stays getX() + width / 2 while only y
			// moves.
			float scaleX = this.scaleX;
			float scaleY = this.scaleY;
			float spineOffX = getWidth() / 2;
			if (isPressing()) {
				scaleX = scaleX * 1.2f;
				scaleY = scaleY * 1.2f;
			}
			if (GameConfig.usePadAjust) {
				if ((float) GameConfig.SW / GameConfig.SH > GameConfig.checkPadScale) {
					this.setAdjustScale(true);
				}
			}
			boolean adjust = this.isAdjustScale();
			float azoom = getAzoom();
			if (adjust) {
				scaleX *= (1 + azoom);
				scaleY *= (1 + azoom);
			}
			float originX = 0;// 以左下为原点
			float originY = 0;
			float x = getX() - (1 - zoom) * originX + (scaleX - 1) * originX
					* zoom;
			float y = getY() - (1 - zoom) * originY + (scaleY - 1) * originY
					* zoom;
			if (this.isPressing()) {
				x -= getWidth() * 0.1f;
				y -= getHeight() * 0.1f;
				spineOffX += getWidth() * 0.1f;
			}
			if (adjust) {
				x -= azoom / 2 * getWidth();
				y -= azoom / 2 * getHeight();
				spineOffX += azoom / 2 * getWidth();
			}
			// Scales are divided by GameConfig.f_zoom before being handed to the skeleton.
			spine.update(x + spineOffX, y, zoom * scaleX / GameConfig.f_zoom,
					zoom * scaleY / GameConfig.f_zoom, rotation, false, false,
					null);
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// The base handler runs first, before the visibility, touchable and whitelist checks, so
		// it sees every event.
		super.onTouchEvent(event);
		if (this.isVisible() && this.isTouchAble() && checkAllTouchAble()) {
			if (uITouchListener != null) {
				// The listener is called before the press state changes, and only for unused
				// events inside the bounds.
				if (contains(event) && !event.isUsed()) {
					uITouchListener.onUITouchEvent(this, event);
					if (event.getAction() == 0) {// down
						this.setPressing(true);
						this.downEvent = event;
						if (isPressing()) {
							event.setUsed(true);
						}
					} else if (event.getAction() == 1) {// up
						if (isPressing()) {
							event.setUsed(true);
						}
						this.setPressing(false);
						this.downEvent = null;
						// The click sound plays on every up inside the bounds, even when no down
						// was seen on this button.
						AudioUtil.PlaySound(sound);
					} else if (event.getAction() == 2) {// move
						if (isPressing()) {
							event.setUsed(true);
						}
					}
				} else if (event.getAction() == 1) {// up
					if (isPressing() && contains(event)) {
						event.setUsed(true);
					}
					this.setPressing(false);
					// With useOutSideEffect the listener also gets ups and moves outside the
					// bounds, for example a drag leaving the button.
					if (useOutSideEffect) {
						uITouchListener.onUITouchEvent(this, event);
					}
					this.downEvent = null;
				} else if (event.getAction() == 2) {// move
					if (isPressing() && contains(event)) {
						event.setUsed(true);
					}
					if (useOutSideEffect) {
						uITouchListener.onUITouchEvent(this, event);
					}
				}
			}
		}
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public CCLabel getLabel() {
		return label;
	}

	public void setLabel(CCLabel label) {
		this.label = label;
		label.setX(getX() + (getWidth() - label.getWidth()) / 2);
		label.setY(getY() + (getHeight() - label.getHeight()) / 2);
	}

	@Override
	public boolean isTouchAble() {
		return touchAble;
	}

	public MotionEvent getDownEvent() {
		return downEvent;
	}

	public boolean isUseOutSideEffect() {
		return useOutSideEffect;
	}

	public void setUseOutSideEffect(boolean useOutSideEffect) {
		this.useOutSideEffect = useOutSideEffect;
	}

	public void setDownEvent(MotionEvent downEvent) {
		this.downEvent = downEvent;
	}

	/**
	 * Worked example: with the set holding only "ok", a button named "cancel" ignores touches
	 * until clearTouchAble or addTouchAble("cancel").
	 */
	public boolean checkAllTouchAble() {
		return touchAbles.size() == 0 || touchAbles.contains(name);
	}

	public static void addTouchAble(String key) {
		touchAbles.add(key);
	}

	public static void removeTouchAble(String key) {
		touchAbles.remove(key);
	}

	public static void clearTouchAble() {
		touchAbles.clear();
	}

	public SpineUtil getSpine() {
		return spine;
	}

	public void setSpine(SpineUtil spine) {
		this.spine = spine;
	}

}

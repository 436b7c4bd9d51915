/*
 * Builds a tree of UI components from an exported JSON layout and runs it each frame. load parses
 * the export once per file path into a static cache, picks a subclass for each widget through
 * genComponent, and read walks the widget tree depth first, so every child sees its parent's
 * scale, origin and position before computing its own. Positions are first worked out in design
 * coordinates (realx, realy) and then mapped to the current screen by adjustX and adjustY.
 * Children are kept both in comps, ordered by zOrder, and in compMap by name. Update, paint,
 * touch, pressing, alpha, listener and world offset are all pushed down the tree recursively.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.Log;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.model.CCExport;
import com.fentera.util.ui.model.CCOption;
import com.fentera.util.ui.model.CCWidget;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

public  abstract class Component {

	/**
	 * While pressing, draw scales the region up by this fraction and moves it back by half the
	 * extra size, so a 100 px wide component grows to 120 px and shifts 10 px left.
	 */
	public static final float pressScale = 0.2f;

	protected static HashMap<String, CCExport> exports = new HashMap<String, CCExport>();

	public static Component load(FileHandle jsonFile) {
		String json = jsonFile.readString("utf-8");
		// Parsed exports are cached by file path, so files with the same name in different
		// folders each keep their own export.
		CCExport export = exports.get(jsonFile.path());
		if (export == null) {
			Json jj = new Json();
			jj.setIgnoreUnknownFields(true);
			export = jj.fromJson(CCExport.class, json);
			exports.put(jsonFile.path(), export);
		}
		Component component = genComponent(export.getWidgetTree().getClassname());

		// Cuts off the file name and the JSON pack folder plus one separator; if cocoUIJsonPack
		// were 4 characters long, "ui/main/json/a.json" (19 chars) minus 6 minus 5 leaves
		// "ui/main/", which becomes the base folder for atlas paths.
		String dir = jsonFile.path().substring(0,
				jsonFile.path().length() - jsonFile.name().length() - (GameConfig.cocoUIJsonPack.length() + 1));
		component.read(dir, export.getWidgetTree(), component);

		return component;
	}

	/**
	 * Both "Button" and "TextButton" map to CCButton; any classname not listed throws, so a layout
	 * using another widget type fails while loading.
	 */
	public static Component genComponent(String classname) {
		Component component;
		if (classname.equals("Panel")) {
			component = new CCPanel();
		} else if (classname.equals("Button") || classname.equals("TextButton")) {
			component = new CCButton();
		} else if (classname.equals("ImageView")) {
			component = new CCImageView();
		} else if (classname.equals("LabelBMFont")) {
			component = new CCLabelBMFont();
		} else if (classname.equals("LabelAtlas")) {
			component = new CCLabelAtlas();
		} else if (classname.equals("Label")) {
			component = new CCLabel();
		} else {
			throw new GdxRuntimeException(classname + "不支持的coco UI");
		}
		return component;
	}

	/**
	 * Only 0, 0.5 and 1 are accepted because adjustX and adjustY branch on those values; any other
	 * anchor throws, naming the widget.
	 */
	public void checkAnchorPoint(float anchor) {
		if (anchor == 0 || anchor == 0.5f || anchor == 1) {
			return;
		} else {
			throw new GdxRuntimeException(values.getName() + " 锚点不对");
		}
	}

	public float getAnchorPointX() {

		return anchorPointX;
	}

	public float getAnchorPointY() {

		return anchorPointY;
	}

	protected CCOption values;

	protected String dir;

	protected String name;

	protected LinkedList<Component> comps = new LinkedList<Component>();
	private HashMap<String, Component> compMap = new HashMap<String, Component>();

	protected float realx, realy;
	protected float x, y;
	protected float width, height;

	protected float originX, originY;
	protected float scaleX = 1, scaleY = 1;
	protected float anchorPointX, anchorPointY;
	protected float rotation;
	protected boolean flipX, flipY;

	protected float worldX;
	protected float worldY;

	protected float zoom = GameConfig.f_zoomx;
	protected float azoom;

	protected TextureAtlas.AtlasRegion atlasRegion;

	protected float zOrder;

	protected boolean visible = true;
	protected boolean touchAble = true;

	protected UITouchListener uITouchListener;
	private boolean pressing;

	protected float alpha = 1;

	protected boolean adjustScale = false;
	protected boolean noAdjustScale = false;

	protected String atlasDir;

	/**
	 * Fills this component from its widget options and then builds its children. parent must
	 * already be set before the call, as the child loop below does, because scale and position
	 * depend on it; for the root it stays null.
	 */
	public void read(String dir, CCWidget widget, Component root) {
		atlasDir = "cocoUI";
		this.dir = dir;
		values = widget.getOptions();
		name = values.getName();

		setVisible(values.isVisible());
		setTouchAble(values.isTouchAble());

		anchorPointX = values.getAnchorPointX();
		anchorPointY = values.getAnchorPointY();
		checkAnchorPoint(getAnchorPointX());
		checkAnchorPoint(getAnchorPointY());

		// Scale is cumulative down the tree: a child with scale 0.5 under a parent at 2 ends up at
		// 1, and width and height are stored already scaled.
		scaleX = values.getScaleX();
		scaleY = values.getScaleY();
		if (parent != null) {
			scaleX *= parent.scaleX;
			scaleY *= parent.scaleY;
		}
		width = values.getWidth() * scaleX;
		height = values.getHeight() * scaleY;
		// 多语言
		if (this instanceof CCLabelBMFont) {
			CCLabelBMFont label = (CCLabelBMFont) this;
			label.setText(LangUtil.getLangString(values.getText()));
			label.setSize(values.getFontSize());
			// Forces full alpha and packs the three channels as ARGB, so R 255, G 0, B 0 gives
			// 0xffff0000; channels above 255 would spill into the neighbouring byte.
			label.setArgb(0xff000000 + (values.getColorR() << 16) + (values.getColorG() << 8) + values.getColorB());
		} else if (this instanceof CCLabel) {
			CCLabel label = (CCLabel) this;
			label.setText(LangUtil.getLangString(values.getText()));
			label.setSize(values.getFontSize());
			label.setArgb(0xff000000 + (values.getColorR() << 16) + (values.getColorG() << 8) + values.getColorB());
		}

		// The origin is the anchor point in scaled pixels from the bottom-left corner.
		originX = values.getAnchorPointX() * width;
		originY = values.getAnchorPointY() * height;

		zOrder = values.getZOrder();
		rotation = values.getRotation();
		flipX = values.isFlipX();
		flipY = values.isFlipY();

		if (parent == null) {
			realx = values.getX() - originX;
			realy = values.getY() - originY;
		} else {

			// A child's x is measured from its parent's anchor point and scaled by the parent's
			// scale: a parent at realx 100 with originX 50, and a child at x 10 with originX 5 at
			// scale 1, give 100 + 50 + 10 - 5 = 155.
			realx = parent.originX
					- (originX - values.getX() * parent.scaleX) + parent.realx;
			realy = parent.originY
					- (originY - values.getY() * parent.scaleY) + parent.realy;
		}
		// adjustX and adjustY read realx, realy, width and height, so they must run after those
		// are set.
		x = adjustX();
		y = adjustY();

		for (int i = 0; i < widget.getChildren().size(); i++) {
			CCWidget children = widget.getChildren().get(i);

			Component c = genComponent(children.getClassname());
			c.parent = this;
			c.read(dir, children, root);
			// The child receives this component's current listener, which is usually still null
			// during loading; a later addUITouchListener call on the root reaches the whole tree.
			c.addUITouchListener(uITouchListener);
			add(c);
		}
	}

	private Component parent;

	public void init() {
		reset();
		for (int i = 0; i < comps.size(); i++) {
			Component comp = comps.get(i);
			comp.init();
		}
	}

	/**
	 * Only horizontal culling is done: updateUI is skipped when the bounds lie fully left or right
	 * of the screen, but children are still updated because they may be on screen.
	 */
	public void update() {
		if (isVisible()) {
			Rectangle r = getBounds();
			boolean out = false;
			if (r.x + r.width < 0 || r.x > GameConfig.SW) {
				out = true;
			}
			if (!out) {
				updateUI();
			}
			for (int i = 0; i < comps.size(); i++) {
				comps.get(i).update();
			}
		}
	}

	protected void updateUI() {

	}

	/**
	 * Draws its own region first and then children in comps order, so higher zOrder ends up on
	 * top; the debug outline is inset by 1 px.
	 */
	public void paint() {
		if (isVisible()) {
			Rectangle r = this.getBounds();
			boolean out = false;
			if (r.x + r.width < 0 || r.x > GameConfig.SW) {
				out = true;
			}
			if (atlasRegion != null && !out) {
				draw(atlasRegion);
			}

			for (int i = 0; i < comps.size(); i++) {
				comps.get(i).paint();
			}
			if (GameConfig.SHOW_COCOUI_BOUNDING && !out) {
				DrawUtil.drawRect(r.x + 1, r.y + 1, r.width - 2, r.height - 2, Color.RED,
						ShapeRenderer.ShapeType.Line);
			}
		}
	}

	public void draw(TextureAtlas.AtlasRegion atlasRegion) {

		float scaleX = this.scaleX;
		float scaleY = this.scaleY;
		if (isPressing()) {
			scaleX *= 1 + pressScale;
			scaleY *= 1 + pressScale;
		}
		boolean adjust = isAdjustScale();
		float azoom = getAzoom();
		if (adjust) {
			scaleX *= 1 + azoom;
			scaleY *= 1 + azoom;
		}
		float originX = getOriginX();
		float originY = getOriginY();
		// The local scale copies keep the fields unchanged; with zoom 1 and no pressing this
		// reduces to getX() + (scaleX - 1) * originX.
		float x = getX() - (1 - zoom) * originX + (scaleX - 1) * originX * zoom;
		float y = getY() - (1 - zoom) * originY + (scaleY - 1) * originY * zoom;
		if (isPressing()) {
			x -= getWidth() * pressScale / 2;
			y -= getHeight() * pressScale / 2;
		}
		if (adjust) {
			x -= azoom / 2 * getWidth();
			y -= azoom / 2 * getHeight();
		}
		DrawUtil.setColor(1, 1, 1, getAlpha());
		DrawUtil.draw(atlasRegion, x, y, originX, originY, scaleX * zoom, scaleY * zoom, rotation, flipX, flipY);
	}

	/**
	 * A duplicate name is only logged: compMap keeps the later component for lookups while both
	 * stay in comps. zOrder is raised to at least the parent's.
	 */
	public void add(Component c) {
		c.parent = this;
		if (compMap.containsKey(c.getName())) {
			Log.debug(c.getName() + " has allready exsit!!!");
		}
		compMap.put(c.getName(), c);
		if (c.parent != null && c.zOrder < c.parent.zOrder) {
			c.zOrder = c.parent.zOrder;
		}
		int i;
		for (i = comps.size() - 1; i >= 0; i--) { // 从一样z order开始拿到不一样为止
			if (c.zOrder >= comps.get(i).zOrder) {
				break;
			}
		}
		// Inserts after the last child whose zOrder is not higher, so equal zOrders keep insertion
		// order: with [0, 1, 1, 3] and a new 1, i stops at 2 and the result is [0, 1, 1, 1, 3].
		comps.add(i + 1, c);
	}

	/**
	 * compMap holds only direct children, so a miss searches each child's subtree depth first in
	 * comps order; the result is null if no component has the name.
	 */
	public Component getComponent(String name) {
		Component component = compMap.get(name);
		if (component == null) {
			for (int i = 0; i < comps.size(); i++) {
				component = comps.get(i).getComponent(name);
				if (component != null) {
					return component;
				}
			}
			return component;
		} else {
			return component;
		}
	}

	public HashMap<String, Component> getMap() {
		return compMap;
	}

	public LinkedList<Component> getLink() {
		return comps;
	}

	/**
	 * Children get the event in reverse comps order, so the one drawn on top sees it first and can
	 * mark it used.
	 */
	public void onTouchEvent(MotionEvent event) {
		for (int i = comps.size() - 1; i >= 0; i--) {
			comps.get(i).onTouchEvent(event);
		}
	}

	public void addUITouchListener(UITouchListener uITouchListener) {
		this.uITouchListener = uITouchListener;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).addUITouchListener(uITouchListener);
		}
	}

	/**
	 * Each atlas folder is loaded once, thanks to the set, from dir + "cocoUI/" + folder +
	 * "Texture.atlas", with backslashes changed to slashes. With needWait it blocks after each
	 * enqueue, polling ResourceManager.update every 1 ms.
	 */
	public void loadAllTextureAtlas(boolean needWait) {
		HashSet<String> list = new HashSet<String>();
		getAtlasList(list);
		for (String test : list) {
			String textureAtlas = dir + atlasDir + "\\" + test;
			ResourceManager.addTextureAtlas((textureAtlas + "Texture.atlas").replaceAll("\\\\", "/"));
			if (needWait) {
				while (!ResourceManager.update()) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void unLoadAllTextureAtlas() {
		HashSet<String> list = new HashSet<String>();
		getAtlasList(list);
		for (String test : list) {
			String textureAtlas = dir + atlasDir + "\\" + test;
			ResourceManager.unload((textureAtlas + "Texture.atlas").replaceAll("\\\\", "/"));
		}
	}

	/**
	 * Keeps the folder part of each atlas path, the text before the last "/", and skips paths
	 * under "GUI/"; a path without "/" makes substring throw.
	 */
	protected void getAtlasList(HashSet<String> list) {
		String atlas = getAtlas();
		if (atlas != null && !atlas.startsWith("GUI/")) {
			int index = atlas.lastIndexOf("/");
			atlas = atlas.substring(0, index);
			list.add(atlas);
		}
		for (int i = 0; i < comps.size(); i++) {
			Component comp = comps.get(i);
			comp.getAtlasList(list);
		}
	}

	/**
	 * The base version returns null, so it adds nothing to the atlas list.
	 */
	protected String getAtlas() {
		return null;
	}

	public LinkedList<Component> getChildrens() {
		return comps;
	}

	/**
	 * compMap is left untouched, so getComponent still answers from the names added earlier.
	 */
	public void setChildrens(LinkedList<Component> childrens) {
		this.comps = childrens;
	}

	public void reset() {
	}

	/**
	 * Every component in the subtree gets the same offset, which getX and getY add to the local
	 * position.
	 */
	public void setWorldXY(float worldX, float worldY) {
		this.worldX = worldX;
		this.worldY = worldY;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setWorldXY(worldX, worldY);
		}
	}

	/**
	 * Moves the whole subtree by the difference between the new and previous point: x 10 and px 4
	 * shift each component by +6.
	 */
	public void setXYWithChilds(float x, float y, float px, float py) {
		for (int i = 0; i < comps.size(); i++) {
			Component c = comps.get(i);
			c.setXYWithChilds(x, y, px, py);
		}
		this.x = this.x + x - px;
		this.y = this.y + y - py;
	}

	/**
	 * Puts every component in the subtree at the same absolute local position.
	 */
	public void setXYWithChilds(float x, float y) {
		for (int i = 0; i < comps.size(); i++) {
			Component c = comps.get(i);
			c.setXYWithChilds(x, y);
		}
		this.x = x;
		this.y = y;
	}

	/**
	 * Maps the design x (on an OSW-wide screen) to the current SW width. Anchors up to 0.5 keep
	 * the anchor point proportional; anchor 1 keeps the proportional distance to the right edge.
	 * With OSW 800 and SW 1600, a root at ox 100 with anchor 0 lands at 200; with anchor 1, ow 50,
	 * w 100 and ox 700 it lands at 1600 - 100 - 100 = 1400.
	 */
	public float adjustX() {
		float ow = width, w = getWidth();
		float osw = GameConfig.OSW, sw = GameConfig.SW;
		float ax = getAnchorPointX(), x, ox = (float) realx;
		if (ax <= 0.5) {
			if (parent != null && !(parent instanceof CCPanel)) {
				osw = GameConfig.OSW;
				sw = GameConfig.OSW * w / ow;
				float px = parent.x;
				float pw = parent.getWidth();
				float opx = (float) parent.realx;
				float opw = (float) parent.width;
				// Under a non-panel parent the offset from the parent's anchor is scaled by the
				// zoom ratio w / ow instead of the screen ratio.
				x = px + pw * ax - ((opx + opw * ax) - (ox + ow * ax)) / osw * sw - w * ax;
			} else {
				x = (float) ((ox + ow * ax) / osw * sw - w * ax);
			}

		} else {
			x = (float) (sw - w * ax - (osw - (ox + ow * ax)) / osw * sw);
		}
		return x;
	}

	/**
	 * Maps the design y the same way. Anchor 0 scales by the width ratio OSW to SW, anchor 0.5 by
	 * OSH to SH, and anchor 1 keeps the distance to the top edge. The child formula leaves out ay
	 * because checkAnchorPoint leaves 1 as the only value in that branch.
	 */
	public float adjustY() {
		float oh = height, h = getHeight();
		float osh = GameConfig.OSH, sh = GameConfig.SH;
		float ay = getAnchorPointY(), y, oy = (float) realy;
		if (ay == 0) {
			osh = GameConfig.OSW;
			sh = GameConfig.SW;
			y = (float) ((oy + oh * ay) / osh * sh - h * ay);
		} else if (ay <= 0.5) {
			y = (float) ((oy + oh * ay) / osh * sh - h * ay);
		} else {
			osh = GameConfig.OSH;
			sh = GameConfig.SH;
			if (parent != null && !(parent instanceof CCPanel)) {
				float ow = width, w = getWidth();
				osh = GameConfig.OSW;
				sh = GameConfig.OSW * w / ow;
				float py = parent.y;
				float ph = parent.getHeight();
				float opy = (float) parent.realy;
				float oph = (float) parent.height;
				y = py + ph - ((opy + oph) - (oy + oh)) / osh * sh - h;
			} else {
				y = (float) (sh - h * ay - (osh - (oy + oh * ay)) / osh * sh);
			}

		}
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getX() {
		return worldX + x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getY() {
		return worldY + y;
	}

	public float getOriginX() {
		return originX;
	}

	public void setOriginX(float originX) {
		this.originX = originX;
	}

	public float getOriginY() {
		return originY;
	}

	public void setOriginY(float originY) {
		this.originY = originY;
	}

	public Rectangle getBounds() {
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}

	public float getWidth() {
		return width * zoom;
	}

	public float getHeight() {
		return height * zoom;
	}

	/**
	 * A component counts as hidden when any ancestor is hidden.
	 */
	public boolean isVisible() {
		boolean b = true;
		if (parent != null)
			b = parent.isVisible();
		if (b)
			b = visible;
		return b;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;

	}

	public boolean isTouchAble() {
		return true;
	}

	public void setTouchAble(boolean touchAble) {
		this.touchAble = touchAble;
	}

	public float getzOrder() {
		return zOrder;
	}

	public void setzOrder(float zOrder) {
		this.zOrder = zOrder;
	}

	public float getScaleX() {
		return scaleX;
	}

	/**
	 * Width is rescaled by the ratio of the new scale to the old one, so width 100 at scale 1
	 * becomes 200 after setScaleX(2); a current scale of 0 makes the ratio infinite.
	 */
	public void setScaleX(float scaleX) {
		width = width * (scaleX / this.scaleX);
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		height = height * (scaleY / this.scaleY);
		this.scaleY = scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	public void setFlipY(boolean flipY) {
		this.flipY = flipY;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public boolean isPressing() {
		return pressing;
	}

	public void setPressing(boolean pressing) {
		this.pressing = pressing;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setPressing(pressing);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setAlphaAndAllChildren(float alpha) {
		this.alpha = alpha;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setAlphaAndAllChildren(alpha);
		}

	}

	public float getWorldX() {
		return worldX;
	}

	public float getWorldY() {
		return worldY;
	}

	/**
	 * Requires atlasRegion to be set.
	 */
	public void reSizeAtlasRegion(int w, int h) {
		atlasRegion.setRegionWidth(w);
		atlasRegion.setRegionHeight(h);
	}

	/**
	 * A hit on this component counts only when it is visible and touchable; otherwise any child
	 * that reports a hit makes this true.
	 */
	public boolean contains(MotionEvent event) {
		boolean contain = getBounds().contains(event.getX(), event.getY());
		if (contain && isVisible() && isTouchAble()) {
			return true;
		} else {
			for (int i = 0; i < comps.size(); i++) {
				if (comps.get(i).contains(event)) {
					return true;
				}
			}
			return false;
		}

	}

	public TextureAtlas.AtlasRegion getAtlasRegion() {
		return atlasRegion;
	}

	public UITouchListener getuITouchListener() {
		return uITouchListener;
	}

	public boolean isAdjustScale() {
		return adjustScale;
	}

	public void setNoAdjustScale(boolean noAdjustScale) {
		this.noAdjustScale = noAdjustScale;
	}

	/**
	 * Does nothing when pad adjustment is off or this component has noAdjustScale set, and in that
	 * case its children are not reached either.
	 */
	public void setAdjustScale(boolean adjustScale) {
		if (!GameConfig.usePadAjust || noAdjustScale)
			return;
		this.adjustScale = adjustScale;
		for (int i = 0; i < comps.size(); i++) {
			comps.get(i).setAdjustScale(adjustScale);
		}
	}

	/**
	 * Computed on each call from GameConfig and not from the azoom field: ajustScale 2 on a 1600
	 * by 1000 screen gives 2 / 1.6 - 1 = 0.25.
	 */
	public float getAzoom() {
		return (GameConfig.ajustScale / (GameConfig.SW / (float) GameConfig.SH) - 1);
	}

	public void setAzoom(float azoom) {
		this.azoom = azoom;
	}
}

/*
 * An image component that draws its atlas region in one of three ways. With the nine-grid flag
 * set, it cuts the region into a 3 by 3 grid and stretches the middle row and column to fill width
 * and height. With frames above 1, the region is a horizontal strip played one frame at a time.
 * Otherwise the base Component draws it. reset reloads the region from the path in values.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

public class CCImageView extends Component {
	/**
	 * Counts draw calls in strip mode; the shown frame advances every three calls.
	 */
	private int curFrame = 0;
	private int frames;
	private boolean backGroundScale9Enable;

	public CCImageView() {
	}

	/**
	 * Width and height are the stretched target size, not the region size, and the origin is the
	 * lower-left corner.
	 */
	public CCImageView(String name, AtlasRegion atlasRegion,
			float nineGridWidth, float nineGridHeight) {
		this.backGroundScale9Enable = true;
		this.name = name;
		this.width = nineGridWidth;
		this.height = nineGridHeight;
		this.originX = 0;
		this.originY = 0;
		this.atlasRegion = atlasRegion;
	}

	public CCImageView(String name, AtlasRegion atlasRegion) {
		this.name = name;
		this.width = atlasRegion.getRegionWidth();
		this.height = atlasRegion.getRegionHeight();
		this.originX = this.width / 2;
		this.originY = this.height / 2;
		this.atlasRegion = atlasRegion;
	}

	public void setAtlasRegion(AtlasRegion atlasRegion, float scale) {
		setAtlasRegion(atlasRegion, scale, scale);
	}

	/**
	 * Moves x by half the width change, scaled by GameConfig.f_zoom, so the horizontal centre
	 * stays put. Example: width 100, a 60-wide region, scale 1, f_zoom 1 gives x += 20 and width
	 * 60. A null region updates only the scales and the region.
	 */
	public void setAtlasRegion(AtlasRegion atlasRegion, float scaleX,
			float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		if (atlasRegion != null) {
			this.x += (this.width - atlasRegion.getRegionWidth()
					* this.scaleX) * GameConfig.f_zoom / 2;
			this.width = atlasRegion.getRegionWidth() * this.scaleX;
			this.height = atlasRegion.getRegionHeight() * this.scaleY;
			this.originX = this.width / 2;
			this.originY = this.height / 2;
		}
		this.atlasRegion = atlasRegion;
	}

	public void setAtlasRegion(AtlasRegion atlasRegion) {
		this.atlasRegion = atlasRegion;
	}

	@Override
	public void reset() {
		if (values.getFileNameData() != null
				&& !values.getFileNameData().getPath().startsWith("GUI/")) {
			String imageName = values.getFileNameData().getPath();
			atlasRegion = ResourceManager.getAtlasRegion(dir + atlasDir + "/"
					+ imageName);
		}
	}

	@Override
	public String getAtlas() {
		return (values.getFileNameData() != null ? values.getFileNameData()
				.getPath() : null);
	}

	@Override
	public void draw(AtlasRegion atlasRegion) {
		if (backGroundScale9Enable) {
			// 九宫格绘制
			AtlasRegion temp = null;
			// Integer division gives each cell a third of the size, and the remainder goes to the
			// right column and top row. Example: 100 wide gives w = 33, offw = 1, so the right
			// cells are 34 wide.
			int w = atlasRegion.getRegionWidth() / 3;
			int h = atlasRegion.getRegionHeight() / 3;
			int offw = atlasRegion.getRegionWidth() % 3;
			int offh = atlasRegion.getRegionHeight() % 3;
			
			// The texture row at regionY + 2h is drawn at getY(), and the row at regionY, with the
			// offh remainder, at the top edge.
			temp = new AtlasRegion(atlasRegion.getTexture(),
					atlasRegion.getRegionX(), atlasRegion.getRegionY() + h * 2,
					w, h);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(temp, getX(), getY(), getOriginX(), getOriginY(),
					scaleX * GameConfig.f_zoomx, scaleY * GameConfig.f_zoomy, getRotation(),
					isFlipX(), isFlipY());

			AtlasRegion temp1 = null;
			temp1 = new AtlasRegion(atlasRegion.getTexture(),
					atlasRegion.getRegionX() + w, atlasRegion.getRegionY()
							+ h * 2, w, h);
			// Makes the stretch of the middle column, so left + middle + right fill the width.
			// Example: width 200, f_zoomx 1, w 33, offw 1 gives (200 - 67) / 33 ≈ 4.03, so the
			// middle is 133 wide.
			float scalew = (getWidth() - (w * 2 + offw)
					* GameConfig.f_zoomx);
			scalew = scalew / (GameConfig.f_zoomx * w);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(temp1, getX() + w
					* GameConfig.f_zoomx, getY(), getOriginX(), getOriginY(), scaleX
					* scalew * GameConfig.f_zoomx, scaleY * GameConfig.f_zoomy, getRotation(),
					isFlipX(), isFlipY());

			AtlasRegion temp2 = null;
			temp2 = new AtlasRegion(atlasRegion.getTexture(),
					atlasRegion.getRegionX() + w * 2,
					atlasRegion.getRegionY() + h * 2, w + offw, h);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(temp2, getX() + getWidth() - (w + offw)
					* GameConfig.f_zoomx, getY(), getOriginX(), getOriginY(), scaleX
					* GameConfig.f_zoomx, scaleY * GameConfig.f_zoomy, getRotation(),
					isFlipX(), isFlipY());
			AtlasRegion temp3 = null;
			temp3 = new AtlasRegion(atlasRegion.getTexture(),
					atlasRegion.getRegionX(), atlasRegion.getRegionY() + h, w, h);// 左中
			// Stretch factor for the middle row, from the height minus the two fixed rows.
			float scaleh = (getHeight() - (2 * h + offh) * GameConfig.f_zoomy);
			scaleh = scaleh / (GameConfig.f_zoomy * h);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(temp3, getX(), getY() + h
					* GameConfig.f_zoomy, getOriginX(), getOriginY(), scaleX
					* GameConfig.f_zoomx, scaleY * scaleh * GameConfig.f_zoomy, getRotation(),
					isFlipX(), isFlipY());

			AtlasRegion temp4 = null;
			temp4 = new AtlasRegion(atlasRegion.getTexture(),
					atlasRegion.getRegionX() + w, atlasRegion.getRegionY() + h,
					w, h);// 中中
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(temp4, getX() + w * GameConfig.f_zoomx,
					getY() + h * GameConfig.f_zoomy, getOriginX(), getOriginY(), scaleX * scalew
							* GameConfig.f_zoomx, scaleY * scaleh * GameConfig.f_zoomy,
					getRotation(), isFlipX(), isFlipY());

			AtlasRegion temp5 = null;
			temp5 = new AtlasRegion(atlasRegion.getTexture(),
					atlasRegion.getRegionX() + w * 2,
					atlasRegion.getRegionY() + h, w + offw, h);// 右侧中
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(temp5, getX() + getWidth() - (w + offw)
					* GameConfig.f_zoomx, getY() + h
					* GameConfig.f_zoomy, getOriginX(), getOriginY(), scaleX
					* GameConfig.f_zoomx, scaleY * scaleh * GameConfig.f_zoomy, getRotation(),
					isFlipX(), isFlipY());

			AtlasRegion temp6 = null;
			temp6 = new AtlasRegion(atlasRegion.getTexture(),
					atlasRegion.getRegionX(), atlasRegion.getRegionY(), w, h
							+ offh);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(temp6, getX(), getY() + getHeight() - ((h + offh))
					* GameConfig.f_zoomy, getOriginX(), getOriginY(), scaleX
					* GameConfig.f_zoomx, scaleY * GameConfig.f_zoomy, getRotation(),
					isFlipX(), isFlipY());

			AtlasRegion temp7 = null;
			temp7 = new AtlasRegion(atlasRegion.getTexture(),
					atlasRegion.getRegionX() + w, atlasRegion.getRegionY(), w, h
							+ offh);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(temp7, getX() + w
					* GameConfig.f_zoomx, getY() + getHeight() - ((h + offh))
					* GameConfig.f_zoomy, getOriginX(), getOriginY(), scaleX
					* scalew * GameConfig.f_zoomx, scaleY * GameConfig.f_zoomy, getRotation(),
					isFlipX(), isFlipY());

			AtlasRegion temp8 = null;
			temp8 = new AtlasRegion(atlasRegion.getTexture(),
					atlasRegion.getRegionX() + w * 2, atlasRegion.getRegionY(),
					w + offw, h + offh);
			DrawUtil.setColor(1f, 1f, 1f, alpha);
			DrawUtil.draw(temp8, getX() + getWidth() - (w + offw)
					* GameConfig.f_zoomx, getY() + getHeight() - ((h + offh))
					* GameConfig.f_zoomy, getOriginX(), getOriginY(),
					scaleX * GameConfig.f_zoomx, scaleY * GameConfig.f_zoomy, getRotation(),
					isFlipX(), isFlipY());
		} else {
			// 逐帧显示
			if (frames <= 1) {
				// Zero or one frame means the whole region is one image.
				super.draw(atlasRegion);
			} else {
				// Example with 4 frames: curFrame 1–2 shows frame 0, 3–5 frame 1, and 12 wraps
				// back to frame 0.
				curFrame++;
				int frameIndex = (curFrame / 3) % frames;
				float scaleX = this.scaleX;
				float scaleY = this.scaleY;
				if (isPressing()) {
					scaleX = scaleX * 1.2f;
					scaleY = scaleY * 1.2f;
				}
				float originX = getOriginX();
				float originY = getOriginY();
				float x = getX() - (1 - zoom) * originX + (scaleX - 1)
						* originX * zoom;
				float y = getY() - (1 - zoom) * originY + (scaleY - 1)
						* originY * zoom;
				if (isPressing()) {
					x -= getWidth() * 0.1f;
					y -= getHeight() * 0.1f;
				}
				// Width covers the whole strip, but only one frame is drawn, so it is shifted
				// right to centre it. Example: width 200 and 4 frames give +75.
				x += (getWidth() - getWidth() / frames) / 2;
				// Works on a copy so setRegion leaves the component's own region as a whole strip.
				// The offset multiplies before dividing, so integer rounding does not build up
				// across frames.
				AtlasRegion atlasRegion2 = new AtlasRegion(atlasRegion);
				atlasRegion2.setRegion(
						atlasRegion2.getRegionX()
								+ atlasRegion2.getRegionWidth() * frameIndex
								/ frames, atlasRegion2.getRegionY(),
						atlasRegion2.getRegionWidth() / frames,
						atlasRegion2.getRegionHeight());
				// atlasRegion可以理解为一幅图片
				DrawUtil.draw(atlasRegion2, x, y, originX, originY, scaleX * zoom,
						scaleY * zoom, rotation, flipX, flipY);
			}
		}
	}

	public int getFrames() {
		return frames;
	}

	public void setFrames(int frames) {
		this.frames = frames;
	}

	public boolean isBackGroundScale9Enable() {
		return backGroundScale9Enable;
	}

	public void setBackGroundScale9Enable(boolean backGroundScale9Enable) {
		this.backGroundScale9Enable = backGroundScale9Enable;
	}
}

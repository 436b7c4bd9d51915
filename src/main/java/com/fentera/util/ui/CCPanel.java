/*
 * Draws a panel background from an atlas region, either scaled whole or as a nine-slice that keeps
 * corner cells at fixed size and stretches edges and centre to fill the panel. Panel sizes are
 * stored unzoomed and multiplied by panelZoomx and panelZoomy in getWidth and getHeight, which the
 * nine-slice path uses for placement and stretch factors. The zoom factors start from GameConfig's
 * global zoom and can be changed per panel, with resetY moving y for the resulting height change.
 * reset takes the image and the nine-slice flag from values.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

public class CCPanel extends Component {

    private boolean backGroundScale9Enable;
    /**
     * Copied when the panel is created; later changes to the global zoom do not reach an existing
     * panel.
     */
    private float panelZoomx = GameConfig.f_zoomx;
    private float panelZoomy = GameConfig.f_zoomy;

    public CCPanel() {
    }

    public CCPanel(String name, TextureAtlas.AtlasRegion atlasRegion) {
        super();
        this.name = name;
        this.width = atlasRegion.getRegionWidth();
        this.height = atlasRegion.getRegionHeight();
        originX = 0.0f;
        originY = 0.0f;
        this.atlasRegion = atlasRegion;
    }

    /**
     * The nine-slice size is given directly and does not depend on the region's pixel size.
     */
    public CCPanel(String name, TextureAtlas.AtlasRegion atlasRegion, float nineGridWidth, float nineGridHeight) {
        super();
        this.backGroundScale9Enable = true;
        this.name = name;
        this.width = nineGridWidth;
        this.height = nineGridHeight;
        originX = 0.0f;
        originY = 0.0f;
        this.atlasRegion = atlasRegion;
    }

    @Override
    public void reset() {
        // Expects values to be set; images under "GUI/" keep the current region, others are loaded
        // from the atlas directory.
        if (values.getBackGroundImageData() != null) {
            if (!values.getBackGroundImageData().getPath().startsWith("GUI/")) {
                String bgImageName = values.getBackGroundImageData().getPath();
                this.atlasRegion = ResourceManager.getAtlasRegion(dir + atlasDir + "/" + bgImageName);
            }
        }
        this.backGroundScale9Enable = values.isBackGroundScale9Enable();
    }

    @Override
    public String getAtlas() {
        return values.getBackGroundImageData() != null ? values.getBackGroundImageData().getPath() : null;
    }

    @Override
    public void draw(TextureAtlas.AtlasRegion atlasRegion) {
        // The region is cut into 3 × 3 cells of w × h pixels; leftover pixels from sizes not
        // divisible by 3 go to the right column and to the row starting at regionY. A region 31
        // wide gives w 10 and offw 1, so the right column is 11 wide.
        if (backGroundScale9Enable) {
            int w = atlasRegion.getRegionWidth() / 3;
            int h = atlasRegion.getRegionHeight() / 3;

            int offw = atlasRegion.getRegionWidth() % 3;
            int offh = atlasRegion.getRegionHeight() % 3;

            // Texture rows starting at regionY + 2h are placed at getY(), and the row at regionY
            // is placed at the far edge, getY() + getHeight() minus its zoomed height.
            TextureAtlas.AtlasRegion temp = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
                    atlasRegion.getRegionX(),
                    atlasRegion.getRegionY() + h * 2,
                    w, h);
            DrawUtil.setColor(1.0f, 1.0f, 1.0f, alpha);
            DrawUtil.draw(temp, getX(), getY(),
                    getOriginX(), getOriginY(),
                    scaleX * panelZoomx, scaleY * panelZoomy,
                    getRotation(), isFlipX(), isFlipY());

            TextureAtlas.AtlasRegion temp1 = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
                    atlasRegion.getRegionX() + w,
                    atlasRegion.getRegionY() + h * 2,
                    w, h);
            // Stretch factor for the middle column: the panel width minus both zoomed side
            // columns, over one zoomed cell width. With w 10, offw 0, zoom 1 and width 100, scalew
            // is (100 − 20) / 10 = 8, so the middle cell covers 80 pixels.
            float scalew = (getWidth() - (w * 2 + offw) * panelZoomx);
            scalew = scalew / (panelZoomx * w);
            DrawUtil.setColor(1.0f, 1.0f, 1.0f, alpha);
            DrawUtil.draw(temp1, getX() + panelZoomx * w, getY(),
                    getOriginX(), getOriginY(),
                    scaleX * scalew * panelZoomx, scaleY * panelZoomy,
                    getRotation(), isFlipX(), isFlipY());

            TextureAtlas.AtlasRegion temp2 = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
                    atlasRegion.getRegionX() + w * 2,
                    atlasRegion.getRegionY() + h * 2,
                    (w + offw), h);
            DrawUtil.setColor(1.0f, 1.0f, 1.0f, alpha);
            // The right column is placed from the panel's right edge, so it lines up however much
            // the middle stretches.
            DrawUtil.draw(temp2, getX() + getWidth() - panelZoomx * (w + offw), getY(),
                    getOriginX(), getOriginY(),
                    scaleX * panelZoomx, scaleY * panelZoomy,
                    getRotation(), isFlipX(), isFlipY());

            TextureAtlas.AtlasRegion temp3 = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
                    atlasRegion.getRegionX(),
                    atlasRegion.getRegionY() + h,
                    w, h);
            // Same reasoning for height: a panel 100 high with h 10, offh 0 and zoom 1 gives
            // scaleh 8.
            float scaleh = (getHeight() - (h * 2 + offh) * panelZoomy);
            scaleh = scaleh / (panelZoomy * h);
            DrawUtil.setColor(1.0f, 1.0f, 1.0f, alpha);
            DrawUtil.draw(temp3, getX(), getY() + panelZoomy * h,
                    getOriginX(), getOriginY(),
                    scaleX * panelZoomx, scaleY * scaleh * panelZoomy,
                    getRotation(), isFlipX(), isFlipY());

            TextureAtlas.AtlasRegion temp4 = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
                    atlasRegion.getRegionX() + w,
                    atlasRegion.getRegionY() + h,
                    w, h);
            DrawUtil.setColor(1.0f, 1.0f, 1.0f, alpha);
            // The centre cell stretches in both directions, using scalew and scaleh together.
            DrawUtil.draw(temp4, getX() + panelZoomx * w, getY() + panelZoomy * h,
                    getOriginX(), getOriginY(),
                    scaleX * scalew * panelZoomx, scaleY * scaleh * panelZoomy,
                    getRotation(), isFlipX(), isFlipY());

            TextureAtlas.AtlasRegion temp5 = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
                    atlasRegion.getRegionX() + w * 2,
                    atlasRegion.getRegionY() + h,
                    (w + offw), h);
            DrawUtil.setColor(1.0f, 1.0f, 1.0f, alpha);
            DrawUtil.draw(temp5, getX() + getWidth() - panelZoomx * (w + offw), getY() + panelZoomy * h,
                    getOriginX(), getOriginY(),
                    scaleX * panelZoomx, scaleY * scaleh * panelZoomy,
                    getRotation(), isFlipX(), isFlipY());

            TextureAtlas.AtlasRegion temp6 = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
                    atlasRegion.getRegionX(),
                    atlasRegion.getRegionY(),
                    w, h + offh);
            DrawUtil.setColor(1.0f, 1.0f, 1.0f, alpha);
            DrawUtil.draw(temp6, getX(), getY() + getHeight() - panelZoomy * (h + offh),
                    getOriginX(), getOriginY(),
                    scaleX * panelZoomx, scaleY * panelZoomy,
                    getRotation(), isFlipX(), isFlipY());

            TextureAtlas.AtlasRegion temp7 = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
                    atlasRegion.getRegionX() + w,
                    atlasRegion.getRegionY(),
                    w, h + offh);
            DrawUtil.setColor(1.0f, 1.0f, 1.0f, alpha);
            DrawUtil.draw(temp7, getX() + panelZoomx * w, getY() + getHeight() - panelZoomy * (h + offh),
                    getOriginX(), getOriginY(),
                    scaleX * scalew * panelZoomx, scaleY * panelZoomy,
                    getRotation(), isFlipX(), isFlipY());

            TextureAtlas.AtlasRegion temp8 = new TextureAtlas.AtlasRegion(atlasRegion.getTexture(),
                    atlasRegion.getRegionX() + w * 2,
                    atlasRegion.getRegionY(),
                    (w + offw), h + offh);
            DrawUtil.setColor(1.0f, 1.0f, 1.0f, alpha);
            DrawUtil.draw(temp8, getX() + getWidth() - panelZoomx * (w + offw), getY() + getHeight() - panelZoomy * (h + offh),
                    getOriginX(), getOriginY(),
                    scaleX * panelZoomx, scaleY * panelZoomy,
                    getRotation(), isFlipX(), isFlipY());
        } else {
            // Without nine-slice the whole region is scaled only by scale and panel zoom, so the
            // stored width and height do not change the drawn size.
            DrawUtil.setColor(1.0f, 1.0f, 1.0f, alpha);
            DrawUtil.draw(atlasRegion, getX(), getY(),
                    getOriginX(), getOriginY(),
                    scaleX * panelZoomx, scaleY * panelZoomy,
                    getRotation(), isFlipX(), isFlipY());
        }
    }

    @Override
    public float getWidth() {
        // Stored width is unzoomed; 100 with panelZoomx 1.5 reports 150.
        return width * panelZoomx;
    }

    @Override
    public float getHeight() {
        return height * panelZoomy;
    }

    public boolean isBackGroundScale9Enable() {
        return backGroundScale9Enable;
    }

    public void setBackGroundScale9Enable(boolean backGroundScale9Enable) {
        this.backGroundScale9Enable = backGroundScale9Enable;
    }

    /**
     * Anchor points are fixed at 0.5 and 1.0 regardless of values.
     */
    @Override
    public float getAnchorPointX() {
        return 0.5f;
    }

    @Override
    public float getAnchorPointY() {
        return 1.0f;
    }

    public float getPanelZoomx() {
        return panelZoomx;
    }

    /**
     * Takes effect at once in getWidth, getHeight and both draw paths.
     */
    public void setPanelZoomx(float panelZoomx) {
        this.panelZoomx = panelZoomx;
    }

    public float getPanelZoomy() {
        return panelZoomy;
    }

    public void setPanelZoomy(float panelZoomy) {
        this.panelZoomy = panelZoomy;
    }

    /**
     * getHeight() / panelZoomy is the stored height, so y drops by (panelZoomy − f_zoomy) × height
     * × f_zoomy: height 100, panelZoomy 1.2 and f_zoomy 1 give y − 20. Calling it twice moves y
     * twice.
     */
    public void resetY() {
        this.y = this.y - (this.panelZoomy - GameConfig.f_zoomy) * (this.getHeight() / this.panelZoomy * GameConfig.f_zoomy);
    }
}

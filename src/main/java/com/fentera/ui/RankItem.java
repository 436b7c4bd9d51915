/*
 * Builds one row of a friend list from a message-bar UI layout: loadAssetManager loads the layout,
 * then setID and initialize fill it from a data list and connect its touches to the owning module.
 * initUI shows the friend's name on the portrait and hides the heart button when that friend's id
 * already appears in GameData.sentFbids. The owner then calls paint with a position each frame,
 * passes touches through onTouchEvent, and calls release to unload the layout's atlases.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.TextBox;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabel;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class RankItem implements Comparable<RankItem>
{
	Component ui;
	CCImageView imgHead;
	CCLabel fname;
	String fbID;
	int id;
	CCButton btnSend;
	CCButton btnChoice;
	static String btnName="sendFriend";


	public void setID(int id)
	{
		this.id = id;
	}

	public void setFBid(String fbid)
	{
		this.fbID = fbid;
	}

	public String getFbId()
	{
		return fbID;
	}

	public void loadAssetManager()
	{
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_message_bar_json));
		ui.loadAllTextureAtlas(false);
	}

	public boolean initialize(com.fentera.GameEngine.Module m, ArrayList<String> data, TextureAtlas.AtlasRegion netHeadAtlas)
	{

		ui.init();
		ui.addUITouchListener(m);
		btnSend = (CCButton) ui.getComponent("Button_heart");
		// Call setID before initialize: the id is appended here so each row's heart button gets
		// its own name, e.g. id 3 gives "sendFriend3".
		btnSend.setName(btnName+id);

		imgHead = (CCImageView) ui.getComponent("portrait01");
		initUI(data);
		return false;
	}

	public void setButtonUI()
	{

	}

	public void updateIcon(TextureAtlas.AtlasRegion at)
	{
		float w = imgHead.getWidth();
		float h = imgHead.getHeight();
		// The passed region itself is resized to the portrait's size before it is copied into the
		// portrait, so the caller's region is changed too.
		at.setRegionWidth((int)w);
		at.setRegionHeight((int)h);
		CCImageView img = new CCImageView("" + id, at);
		imgHead.setAtlasRegion(img.getAtlasRegion());
	}

	public void initUI(ArrayList<String> data)
	{
		if (data == null)
			return;
		// Index 0 holds the friend id and index 2 the display name; a list with fewer than three
		// entries throws here.
		fbID = data.get(0);
		String name = data.get(2);
		CCLabel namelabel = (CCLabel) ui.getComponent("text_name");
		// The layout's own name label is only used for its position; the new centered label is
		// placed there and attached to the portrait instead.
		namelabel.setVisible(false);
		ui.getComponent("text_heart").setVisible(false);
		ui.getComponent("text_datetime").setVisible(false);
		fname = new CCLabel("name", name, TextBox.HCENTER, 1.0f, ui.getWidth(), GameConfig.SH, -1);
		fname.setText(name, TextBox.HCENTER);
		fname.setX(namelabel.getX());
		fname.setY(namelabel.getY());
		imgHead.add(fname);
		setButtonUI();
		// Stops at the first match; with no match the heart button keeps the visibility the layout
		// gave it.
		for (int i = 0; i < GameData.sentFbids.size(); i++)
		{
			if (fbID.equals(GameData.sentFbids.get(i)))
			{
				setButtonVisible(false);
				return;
			}
		}

	}

	public void run()
	{
		setButtonUI();
	}

	public void setButtonVisible(boolean visible)
	{
		btnSend.setVisible(visible);
	}

	public void release()
	{
		ui.unLoadAllTextureAtlas();
	}

	/**
	 * 设置坐标
	 */
	public void setXY(float X, float Y)
	{
		ui.setXYWithChilds(X, Y, ui.getX(), ui.getY());
	}

	public void paint(float x, float y)
	{
		setXY(x, y);
		ui.paint();
	}

	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);
	}

	public float getWidth()
	{
		return ui.getWidth();
	}

	public float getHeight()
	{
		return ui.getHeight();
	}

	public float getY()
	{
		return ui.getY();
	}

	public float getX()
	{
		return ui.getX();
	}

	@Override
	public int compareTo(RankItem o)
	{
		return 1;
	}
}

/*
 * Builds the equipment screen: initialize reads GameData to fill the coin and gem counters, the
 * two item slots with their images and counts, and the wall and catapult images for their current
 * levels. The vegetables in GameData.player are rebuilt and laid out into three avatar slots on
 * every frame by run. The static isRestart flag, set by the constructors, decides how back leaves:
 * GameManager.ResetToRunModule with a new WorldMap(10001), or GameManager.ChangeModule(null). The
 * change button opens UI_EquipMent_Player through GameManager.forbidModule.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class UI_EquipMent extends com.fentera.GameEngine.Module
{
	private int currentIndex;
	/**
	 * Static, so it is shared by all instances. The int constructor clears it, so only the
	 * boolean constructor sets it.
	 */
	public static boolean isRestart ; // 判断是否是重新开始
	private Component ui;
	private CCImageView veg1, veg2, veg3;
	private int curVegetablesNum = 3;// 保留，当前拥有多少种蔬菜
	/**
	 * Four slots filled in initialize: two item ids from GameData.item, then the wall level and
	 * the catapult level.
	 */
	private int[] curGamePropId;
	private int[] Prop = { 0, 1, 2, 3, 4, 5, 6 };
	/**
	 * Levels 1 to 4, matched by the two level-to-image lookups.
	 */
	private int[] wallAndCatapultLevel = { 1, 2, 3, 4 };
	private TextureAtlas.AtlasRegion boom;

	/**
	 * Clears the shared isRestart, so back leaves with ChangeModule(null).
	 */
	public UI_EquipMent(int index)
	{
		this.currentIndex = index;
		UI_EquipMent.isRestart = false;
	}
	/**
	 * With this constructor currentIndex keeps its default of 0.
	 */
	public UI_EquipMent(boolean isRestart)
	{
		UI_EquipMent.isRestart = isRestart;
	}
	@Override
	public void loadAssetManager()
	{
		ResourceManager.addTextureAtlas(OtherImageDef.GameBgTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_Arming_json));
		ui.loadAllTextureAtlas(false);

	}

	@Override
	public void release()
	{
		ResourceManager.unload(OtherImageDef.GameBgTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ui.unLoadAllTextureAtlas();

	}

	@Override
	public boolean initialize()
	{
		ui.init();
		ui.addUITouchListener(this);
		CCLabelAtlas tempCom_coin = (CCLabelAtlas) ui.getComponent("coin_num");
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));// 设置当前玩家拥有的游戏币

		CCLabelAtlas tempCom_diamond = (CCLabelAtlas) ui.getComponent("diamond_num");
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));// 设置当前玩家拥有的钻石

		// The avatar slots must be fetched before disPlayVegs, which run also calls every frame.
		veg1 = (CCImageView) ui.getComponent(UIStr.json_Arming_name_avatar_01);
		veg2 = (CCImageView) ui.getComponent(UIStr.json_Arming_name_avatar_02);
		veg3 = (CCImageView) ui.getComponent(UIStr.json_Arming_name_avatar_03);
		disPlayVegs();

		curGamePropId = new int[4];
		curGamePropId[0] = GameData.item[0];
		curGamePropId[1] = GameData.item[1];
		curGamePropId[2] = GameData.getchengqiangLevel();
		curGamePropId[3] = GameData.gettangongLevel();

		CCImageView curProp_1 = (CCImageView) ui.getComponent("itemgrid_01");
		curProp_1.setAtlasRegion(getCurProp(curGamePropId[0]));// 设置第一列道具设置，的道具图片
		CCLabelAtlas tempPropNum_1 = (CCLabelAtlas) ui.getComponent("num01");
		tempPropNum_1.setNumber(String.valueOf(GameData.getItemNum(curGamePropId[0])));// 设置第一列道具设置，拥有的道具个数

		CCImageView curProp_2 = (CCImageView) ui.getComponent("itemgrid_02");
		curProp_2.setAtlasRegion(getCurProp(curGamePropId[1]));// 设置第二列道具设置，的道具图片
		CCLabelAtlas tempPropNum_2 = (CCLabelAtlas) ui.getComponent("num02");
		tempPropNum_2.setNumber(String.valueOf(GameData.getItemNum(curGamePropId[1])));// 设置第二列道具设置，拥有的道具个数

		CCImageView curWall = (CCImageView) ui.getComponent("shopgrid_01");
		curWall.setAtlasRegion(getAtlasRegionByWallLevel(GameData.getchengqiangLevel()));// 设置城墙等级，图片
		CCImageView curCatapult = (CCImageView) ui.getComponent("shopgrid_02");
		curCatapult.setAtlasRegion(getAtlasRegionByCatapultLevel(GameData.gettangongLevel()));// 设置弹弓等级，图片

		return false;
	}

	// 根据城墙等级，返回城墙的不同图片
	public TextureAtlas.AtlasRegion getAtlasRegionByWallLevel(int level)
	{
		TextureAtlas.AtlasRegion atlasRegion = null;
		// Compares against wallAndCatapultLevel rather than literals; e.g. level 4 matches index 3
		// and picks zhalan4_1, while a level outside 1 to 4 returns null.
		if(level == wallAndCatapultLevel[0])
		{
			atlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan1_1_png);
		} else if(level == wallAndCatapultLevel[1])
		{
			atlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan2_1_png);
		} else if(level == wallAndCatapultLevel[2])
		{
			atlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan2_1_png);
		} else if(level == wallAndCatapultLevel[3])
		{
			atlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_zhalan4_1_png);
		}
		return atlasRegion;
	}

	// 根据弹弓等级，返回弹弓的不同图片
	public TextureAtlas.AtlasRegion getAtlasRegionByCatapultLevel(int level)
	{
		TextureAtlas.AtlasRegion atlasRegion = null;
		if(level == wallAndCatapultLevel[0])
		{
			atlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg0_png);
		} else if(level == wallAndCatapultLevel[1])
		{
			atlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg1_png);
		} else if(level == wallAndCatapultLevel[2])
		{
			atlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg2_png);
		} else if(level == wallAndCatapultLevel[3])
		{
			atlasRegion = ResourceManager.getAtlasRegion(OtherImageDef.GameBg_dg3_png);
		}
		return atlasRegion;

	}

	// 根据道具id返回道具图片
	public TextureAtlas.AtlasRegion getCurProp(int id)
	{
		TextureAtlas.AtlasRegion atlasRegion = null;
		// Id 0 maps to the gold icon; an id outside Prop returns null.
		if(id == Prop[0])
		{
			atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_icon_gold_01_png);
		} else if(id == Prop[1])
		{
		} else if(id == Prop[2])
		{
		} else if(id == Prop[3])
		{
		} else if(id == Prop[4])
		{
		} else if(id == Prop[5])
		{
		} else if(id == Prop[6])
		{
		}
		return atlasRegion;
	}

	@Override
	public void paint()
	{
		ui.paint();
	}

	@Override
	public void run()
	{
		disPlayVegs();
	}

	public void disPlayVegs()
	{
		// Called every frame from run, so the list and its Vegetable objects are rebuilt on each
		// frame.
		ArrayList<Vegetable> vegs = getCurVegetables(GameData.player);
		// One vegetable goes to the middle slot, two to the outer slots; e.g. with two, index 0
		// fills veg1, index 1 fills veg3, and veg2 is hidden.
		if(vegs.size() == 1)
		{
			Vegetable veg = vegs.get(0);
			int[] temp = veg.getProps();
			// The quality comes from the whole prop array, and the second prop together with that
			// quality picks the avatar image, set with the factor 0.65.
			int quality = Vegetable.getQuality(temp);
			veg2.setAtlasRegion(Vegetable.getVeg(temp[1], quality), 0.65f);
			veg2.setVisible(true);
			veg1.setVisible(false);
			veg3.setVisible(false);
		} else if(vegs.size() == 2)
		{
			for(int i = 0; i < vegs.size(); i++)
			{
				Vegetable veg = vegs.get(i);
				int[] temp = veg.getProps();
				int quality = Vegetable.getQuality(temp);
				if(i == 0)
				{
					veg1.setAtlasRegion(Vegetable.getVeg(temp[1], quality), 0.65f);
				} else
				{
					veg3.setAtlasRegion(Vegetable.getVeg(temp[1], quality), 0.65f);
				}
			}
			veg1.setVisible(true);
			veg2.setVisible(false);
			veg3.setVisible(true);
		} else
		{
			// Three or more fill the slots in order, with later ones overwriting veg3; with none,
			// nothing is assigned but all three slots are made visible with their previous images.
			for(int i = 0; i < vegs.size(); i++)
			{
				Vegetable veg = vegs.get(i);
				int[] temp = veg.getProps();
				int quality = Vegetable.getQuality(temp);
				if(i == 0)
				{
					veg1.setAtlasRegion(Vegetable.getVeg(temp[1], quality), 0.65f);
				} else if(i == 1)
				{
					veg2.setAtlasRegion(Vegetable.getVeg(temp[1], quality), 0.65f);
				} else
				{
					veg3.setAtlasRegion(Vegetable.getVeg(temp[1], quality), 0.65f);
				}
			}
			veg2.setVisible(true);
			veg1.setVisible(true);
			veg3.setVisible(true);
		}
	}

	public ArrayList<Vegetable> getCurVegetables(int[] player)
	{
		ArrayList<Vegetable> vegs = new ArrayList<Vegetable>();
		for(int i = 0; i < player.length; i++)
		{
			// Negative entries mark empty player slots; e.g. {5, -1, 2} yields two vegetables,
			// kept in slot order.
			if(player[i] > -1)
			{
				Vegetable vegetable = new Vegetable();
				// Each vegetable is initialized against this module with the player entry.
				vegetable.initialize(this, player[i]);
				vegs.add(vegetable);
			}
		}
		return vegs;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg)
	{
		// 4: back key
		if(keyCode == 4)
		{
			if (!Jiaoxue.instance().isjiaoxue()){
			// With isRestart set, back goes through GameManager.ResetToRunModule with a new
			// WorldMap(10001); otherwise it calls ChangeModule(null).
			if(isRestart)
			{
				GameManager.ResetToRunModule(new WorldMap(10001));
			} else
			{
				GameManager.ChangeModule(null);
			}
		}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event)
	{
		if(event.isUiACTION_UP(ui, "Button_play"))
		{
			System.out.println("开始按钮");
		} else if(event.isUiACTION_UP(ui, "arming_button_change"))
		{
			System.out.println("更换这阵营");
			GameManager.forbidModule(new UI_EquipMent_Player(null));
		} else if(event.isUiACTION_UP(ui, UIStr.json_arming_button_back02))
		{
			// Mirrors the back-key branch, but without the tutorial check.
			if(isRestart)
			{
				GameManager.ResetToRunModule(new WorldMap(10001));
			} else
			{
				GameManager.ChangeModule(null);
			}
		}
	}

}

/*
 * Shows a reward panel and credits one reward bundle to the player's saved data, chosen by a
 * numeric string given at construction. loadAssetManager loads the JSON layout and two extra
 * atlases. initialize then finds five icon/label slot pairs, hides them all and calls init(index).
 * init picks the matching table, fills the slots through the matching initRewardN, grants every
 * row through GameData and saves. paint draws a stretched background under the layout, a touch-up
 * on "np_close01" calls GameManager.ChangeModule(null), and release unloads what loadAssetManager
 * loaded.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_tequanjiangli extends com.fentera.GameEngine.Module{
	/**
	 * Layout tree loaded in loadAssetManager; initialize, paint and the touch methods all use it,
	 * so loadAssetManager must run first.
	 */
	Component ui;
	/**
	 * Looked up in initialize and drawn scaled behind the layout in paint.
	 */
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Five icon slots npicon01 to npicon05, indexed 0 to 4; they stay hidden unless an initRewardN
	 * shows them.
	 */
	private CCImageView [] img;
	/**
	 * Count labels npnum01 to npnum05, paired by index with img, so num[i] shows the count for
	 * img[i].
	 */
	private CCLabelAtlas [] num;
	/**
	 * Each row is {id, count}. Row i is shown in slot i and passed to GameData, so a table can
	 * hold at most five rows, one per slot.
	 */
	int [][] reword1 = {{6,1},{0,5},{3,5},{4,10}};
	int [][] reword2 = {{5,5},{1,10},{3,5},{4,15}};
	int [][] reword3 = {{5,3},{2,1},{4,10}};
	int [][] reword4 = {{5,1},{3,5},{4,10}};
	int [][] reword5 = {{6,1}};
	int [][] reword6 = {{6,1},{0,5},{2,1},{4,15}};
	int [][] reword7 = {{5,2},{2,1},{1,5},{4,10}};
	int [][] reword8 = {{3,5},{5,2},{4,10},{0,2}};
	/**
	 * A first value of 1001 marks a row granted through GameData.addgem with only its count; the
	 * loops in init start at row 1 to skip it.
	 */
	int [][] reword9 = {{1001,100},{5,5},{2,1},{3,5}};
	int [][] reword10 = {{1001,200},{6,1},{2,3}};
	int [][] reword11 = {{1001,200}};
	/**
	 * The five rows fill every slot; declaring it before reword12 changes nothing.
	 */
	int [][] reword13 = {{1001,2888},{0,20},{2,10},{1,20},{6,1}};
	int [][] reword12 = {{1001,1280},{0,10},{2,5},{6,1}};
	/**
	 * Kept from the constructor until initialize passes it to init.
	 */
	private String index;
	public UI_tequanjiangli(String index) {
		this.index = index;
	}
	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_newpackage01_json));
		// Loads the atlases the layout refers to; release undoes this with unLoadAllTextureAtlas.
		ui.loadAllTextureAtlas(false);
		// The dazhe atlas holds the reward icons and the share atlas holds the background; both
		// are unloaded in release.
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_dazheTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public boolean initialize() {
		ui.init();
		// Routes touches on layout components to onUITouchEvent.
		ui.addUITouchListener(this);
		img = new CCImageView[5];
		num = new CCLabelAtlas[5];
		 backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		for (int i = 0; i < img.length; i++) {
			// Names are built as "npicon0" + (i+1), which gives npicon01..npicon05; this scheme
			// holds only up to nine slots.
			img[i] =(CCImageView)ui.getComponent("npicon0"+(i+1));
			num[i] = (CCLabelAtlas) ui.getComponent("npnum0"+(i+1));
			// Hiding every slot first means an initRewardN only needs to show the slots its table
			// fills.
			img[i].setVisible(false);
		}
		// init both shows and grants, so each call to initialize credits the bundle once and
		// saves.
		init(index);
		return false;
	}
	
	/**
	 * Parses the index and runs one case. For example, "9" runs initReward9, calls addgem(100,
	 * false) and then addItem for rows 1 to 3 of reword9. A number outside 1 to 13 reaches
	 * default: nothing is shown or granted, but save still runs.
	 */
	public void init(String index){
		try {
			// Integer.valueOf throws NumberFormatException on null or non-digit text. The empty
			// catch below then skips every grant and the save, and all slots stay hidden.
			int temp = Integer.valueOf(index);
			switch (temp) {
			case 1:
				initReward1();
				for (int i = 0; i < reword1.length; i++) {
					GameData.addItem(reword1[i][0],reword1[i][1],false);
				}
				break;
			case 2:
				initReward2();
				for (int i = 0; i < reword2.length; i++) {
					GameData.addItem(reword2[i][0],reword2[i][1],false);
				}
				break;
			case 3:
				initReward3();
				for (int i = 0; i < reword3.length; i++) {
					GameData.addItem(reword3[i][0],reword3[i][1],false);
				}
				break;
			case 4:
				initReward4();
				for (int i = 0; i < reword4.length; i++) {
					GameData.addItem(reword4[i][0],reword4[i][1],false);
				}
				break;
			case 5:
				initReward5();
				// This is the only case that calls the two-argument addItem. It grants a single
				// row without a loop because reword5 has just one.
				GameData.addItem(reword5[0][0],reword5[0][1]);
				break;
			case 6:
				initReward6();
				for (int i = 0; i < reword6.length; i++) {
					GameData.addItem(reword6[i][0],reword6[i][1],false);
				}
				break;
			case 7:
				initReward7();
				for (int i = 0; i < reword7.length; i++) {
					GameData.addItem(reword7[i][0],reword7[i][1],false);
				}
				break;
			case 8:
				initReward8();
				for (int i = 0; i < reword8.length; i++) {
					GameData.addItem(reword8[i][0],reword8[i][1],false);
				}
				break;
			case 9:
				initReward9();
				// Row 0 of reword9 is the 1001 row, so only its count of 100 goes to addgem.
				GameData.addgem(reword9[0][1],false);
				for (int i = 1; i < reword9.length; i++) {
					GameData.addItem(reword9[i][0],reword9[i][1],false);
				}
				break;
			case 10:
				initReward10();
				GameData.addgem(reword10[0][1],false);
				for (int i = 1; i < reword10.length; i++) {
					GameData.addItem(reword10[i][0],reword10[i][1],false);
				}
				break;
			case 11:
				initReward11();
				GameData.addgem(reword11[0][1],false);
				break;
			case 12:
				initReward12();
				GameData.addgem(reword12[0][1],false);
				for (int i = 1; i < reword12.length; i++) {
					GameData.addItem(reword12[i][0],reword12[i][1],false);
				}
				break;
			case 13:
				initReward13();
				GameData.addgem(reword13[0][1],false);
				for (int i = 1; i < reword13.length; i++) {
					GameData.addItem(reword13[i][0],reword13[i][1],false);
				}
				break;
			
			default:
				break;
			}
			// This runs after any case, default included, but only when nothing above threw.
			GameData.getInstance().save();
			
		} catch (Exception e) {
		}
		
	}

	/**
	 * Every initRewardN follows this pattern: it shows as many slots as its table has rows, gives
	 * each slot a fixed icon and sets the label to that row's count. The icons are hard-coded per
	 * row, so reordering a table's rows also needs the icon lines reordered.
	 */
	public void initReward1(){
		for (int i = 0; i < 4; i++) {
			img[i].setVisible(true);
		}
		// Slot 0 shows row 0's count, 1.
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_03_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword1[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_01_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword1[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_02_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword1[2][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_01_png);
		img[3].setAtlasRegion(atlasRegion);
		num[3].setNumber(String.valueOf(reword1[3][1]));
	}
	
	public void initReward2(){
		for (int i = 0; i < 4; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_02_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword2[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_04_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword2[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_02_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword2[2][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_01_png);
		img[3].setAtlasRegion(atlasRegion);
		num[3].setNumber(String.valueOf(reword2[3][1]));
	}
	
	public void initReward3(){
		// Three slots for reword3's three rows; slots 3 and 4 stay hidden.
		for (int i = 0; i < 3; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_02_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword3[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_03_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword3[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_01_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword3[2][1]));
		
	}
	
	public void initReward4(){
		for (int i = 0; i < 3; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_02_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword4[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_02_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword4[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_01_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword4[2][1]));
	}
	/**
	 * One slot for reword5's single row.
	 */
	public void initReward5(){
		for (int i = 0; i < 1; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_03_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword5[0][1]));
	}
	
	public void initReward6(){
		for (int i = 0; i < 4; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_03_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword6[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_01_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword6[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_03_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword6[2][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_01_png);
		img[3].setAtlasRegion(atlasRegion);
		num[3].setNumber(String.valueOf(reword6[3][1]));
	}
	
	public void initReward7(){
		for (int i = 0; i < 4; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_02_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword7[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_03_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword7[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_04_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword7[2][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_01_png);
		img[3].setAtlasRegion(atlasRegion);
		num[3].setNumber(String.valueOf(reword7[3][1]));
	}
	
	public void initReward8(){
		for (int i = 0; i < 4; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_02_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword8[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_02_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword8[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_01_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword8[2][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_01_png);
		img[3].setAtlasRegion(atlasRegion);
		num[3].setNumber(String.valueOf(reword8[3][1]));
	}
	
	public void initReward9(){
		for (int i = 0; i < 4; i++) {
			img[i].setVisible(true);
		}
		// The 1001 row uses the bankdiamond06 icon, and the same holds for tables 10 to 13.
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_bankdiamond06_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword9[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_02_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword9[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_03_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword9[2][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_02_png);
		img[3].setAtlasRegion(atlasRegion);
		num[3].setNumber(String.valueOf(reword9[3][1]));
	}
	
	public void initReward10(){
		// Three slots match reword10's three rows.
		for (int i = 0; i < 3; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_bankdiamond06_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword10[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_03_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword10[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_03_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword10[2][1]));
		
	}
	
	public void initReward11(){
		for (int i = 0; i < 1; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_bankdiamond06_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword11[0][1]));
	}
	
	public void initReward13(){
		// The only method that shows all five slots, since reword13 has five rows.
		for (int i = 0; i < 5; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_bankdiamond06_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword13[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_01_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword13[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_03_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword13[2][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_04_png);
		img[3].setAtlasRegion(atlasRegion);
		num[3].setNumber(String.valueOf(reword13[3][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_03_png);
		img[4].setAtlasRegion(atlasRegion);
		num[4].setNumber(String.valueOf(reword13[4][1]));
	}

	public void initReward12(){
		// Four slots for reword12's four rows.
		for (int i = 0; i < 4; i++) {
			img[i].setVisible(true);
		}
		TextureAtlas.AtlasRegion atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_bankdiamond06_png);
		img[0].setAtlasRegion(atlasRegion);
		num[0].setNumber(String.valueOf(reword12[0][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_01_png);
		img[1].setAtlasRegion(atlasRegion);
		num[1].setNumber(String.valueOf(reword12[1][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dprop_03_png);
		img[2].setAtlasRegion(atlasRegion);
		num[2].setNumber(String.valueOf(reword12[2][1]));
		atlasRegion =  ResourceManager.getAtlasRegion(CocoUIDef.dazhe_dzseed_03_png);
		img[3].setAtlasRegion(atlasRegion);
		num[3].setNumber(String.valueOf(reword12[3][1]));
	}
	
	/**
	 * The panel has no per-frame logic; it changes only through touches.
	 */
	@Override
	public void run() {
		
	}

	@Override
	public void paint() {
		
		// It is offset by -30*f_zoom on both axes. The factors passed after the origin pair are
		// screen size over region size plus one; for example, SW 800 over a 100-pixel-wide region
		// gives 9. The float cast keeps fractions, so 800/300 gives about 3.67 rather than 2,
		// before adding one.
		DrawUtil.draw(backAtlasRegion,-30*GameConfig.f_zoom,-30*GameConfig.f_zoom,0,0,
				((float)GameConfig.SW/backAtlasRegion.getRegionWidth())+1,((float)GameConfig.SH/backAtlasRegion.getRegionHeight())+1,0,false,false);

		// The layout is painted after the background so it appears on top.
		ui.paint();
	}

	@Override
	public void release() {
		// Must mirror loadAssetManager; leaving out one of these keeps that atlas loaded after the
		// module is gone.
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_dazheTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Passes raw touches to the layout, which reports component hits back through
		// onUITouchEvent.
		ui.onTouchEvent( event );
	}
	
	@Override
	public void onUITouchEvent(Component ui,MotionEvent event){
		// Reacts only to a touch-up on the component named np_close01; touches on every other
		// component are ignored.
		if(event.isUiACTION_UP(ui, "np_close01")){
			GameManager.ChangeModule(null);
		}
		
	}

}

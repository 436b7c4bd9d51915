/*
 * Builds the backpack panel: one UI_packageItem for each item id the player holds, laid out in a
 * four-column grid across horizontal pages, with a dot button per page and a horizontal drag
 * tracked by a Tuodong instance. init creates the items, the page buttons and the Tuodong page
 * widths. updateUI rebuilds all of them when run sees the public static update flag set. paint
 * shifts each page's items by the Tuodong position. A tap on an item's bg-named component opens
 * UI_package_dialog for that id, and a page button moves Tuodong straight to its page.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

/**
 * 类说明：背包主面板
 */
public class UI_package extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	
	//列表
	ArrayList<UI_packageItem> packageItemList = new ArrayList<UI_packageItem>();
	
	//位置
	
	public static boolean update = false;
	/**
	 * Top-row baseline before scaling by f_zoomy; the page buttons sit five row heights below it.
	 */
	private int itemWorldY = 615;
	
	//页码
	ArrayList<CCButton> itemButtons = new ArrayList<CCButton>();
	public static String pageButtonStr = "pageButton";
	private TextureAtlas.AtlasRegion pageButtonRegion;
	
	private int curPage;
	private Tuodong tuodong = new Tuodong();
	
	//物品id
	private int items[] = {40,41,42,43,44,45,      //材料
								10,11,12,13,14,15,16,17,18,19,20,
								4,5,6,7,8,     //种子
								46			//金券
								};
	
	
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_sellTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_bag01_json));
		ui.loadAllTextureAtlas(false);
		
	}

	@Override
	public boolean initialize() {
		ui.init();
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.addUITouchListener(this);
		
		init();
		
		return false;
	}
	
	
	
	public void init(){
		// temp counts only the items the player holds, so slots stay packed when ids with a zero
		// count are skipped.
		int temp = 0;
		float x, y,offY=0f;
		int columnNum = 4;  //每行个数
		for( int i = 0; i < items.length; i++ ){
			y = itemWorldY * GameConfig.f_zoomy;
			if( GameData.getItemNum(items[i]) <= 0 )continue;
			temp++;
			UI_packageItem item = new UI_packageItem(items[i]);
			offY = item.getHeight() + 10*GameConfig.f_zoomy;
			// Slots past 20 go one screen width to the right. For temp 21, (21/20-1)/4 is 0, so y
			// stays on the top row and x uses column 0 plus SW; with the 23 ids in items this term
			// is always 0.
			if( temp > 20 ){
				y -= (temp/20-1) / columnNum * offY;
				x = (((temp - 1) % columnNum) * (item.getWidth() + 30 * GameConfig.f_zoomx )) + 30 * GameConfig.f_zoomx + GameConfig.SW ;
			}else {
				// First page: temp 6 gives row 1 and column 1, so the item sits one row height
				// below the top and one item width plus 30 zoomed units past the left margin.
				y -= ((temp - 1) / columnNum) * offY;
				x = (((temp - 1) % columnNum) * (item.getWidth() + 30 * GameConfig.f_zoomx )) + 30 * GameConfig.f_zoomx ;
			}
			item.initialize(this, x, y);
			item.setIcon(getAtlasRegionById(items[i]));
			item.setNum(getNumById(items[i]));
			
			packageItemList.add(item);
		}
		
		//底部按钮
		pageButtonRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_farm_dot_png);
		// Page count by integer division: 20 items give 1 and 21 give 2, while none gives
		// (-1)/20+1 = 1 because Java truncates toward zero. Dot buttons are made only for two or
		// more pages.
		int t = (temp-1)/20+1;
		if (t > 1) {
			for (int i = 0; i < t; i++) {
				CCButton button = new CCButton(pageButtonStr+i,pageButtonRegion);
				// offY comes from the last item built; buttons exist only when at least 21 items
				// were made, so here it is never the initial 0.
				float by1 = itemWorldY*GameConfig.f_zoomy-5*offY;
				// With two pages the dots sit at SW/2 minus one button width and at SW/2.
				button.setX(GameConfig.SW / 2 - (t / 2 - i) * button.getWidth());
				button.setY(by1);
				button.addUITouchListener(this);
				itemButtons.add(button);
			}
		}
		
		//拖动
		int pagewidth[]  = new int[t];
		for(int i = 0 ; i < pagewidth.length; i++)
			pagewidth[i] = (int) (GameConfig.SW-10*GameConfig.f_zoom);
		// Every page gets the same width, SW-10*f_zoom, the same step paint adds for each page.
		tuodong.init((int) (5*GameConfig.f_zoom),pagewidth);
		setPage(0);
		
	}
	
	public void setPage(int page){

		// With no page buttons the upper bound is -1, so any page, 0 included, becomes -1 and no
		// dot is dimmed.
		if (page < 0)
			page = 0;
		else if (page > itemButtons.size() - 1)
			page = itemButtons.size() - 1;
		
		curPage = page;
		
		for(int i = 0; i < itemButtons.size();i++){
			if (i != page) {
				itemButtons.get(i).setAlpha(0.5f);
			} else {
				itemButtons.get(i).setAlpha(1.0f);
			}
		}
	}

	@Override
	public void run() {
		tuodong.run();
		
		// update is public and static, so a rebuild can be requested from outside; it is cleared
		// only after updateUI has run.
		if(update == true){
			updateUI();
			update = false;
		}
	}
	
	public void updateUI(){
		// Both lists are cleared first because init only appends to them.
		packageItemList.clear();
		itemButtons.clear();
		init();
	}

	@Override
	public void paint() {
		
		DrawUtil.draw(backAtlasRegion, -30f * GameConfig.f_zoom, -30f * GameConfig.f_zoom, 0, 0, (float) GameConfig.SW
				/ backAtlasRegion.getRegionWidth()+1, (float) GameConfig.SH
				/ backAtlasRegion.getRegionHeight()+1, 0, false, false);
		
		ui.paint();
		
		int tempw = 0;
		// Page i draws items i*20 to i*20+19. Subtracting SW*i removes the one-screen shift built
		// into items past slot 20, so placement comes from tuodong.x plus jiange*i plus the page
		// widths summed in tempw.
		for (int i = 0, length = tuodong.jiedian.length; i < length; i++) {
			int tempx = tuodong.x + (tuodong.jiange * i + tempw);
			UI_packageItem item = null;
			for(int j = 0;j < 20; j++ ){
				int index = i*20+j;
				if(index>= packageItemList.size()) break;
				item = packageItemList.get(index);
				item.paint(tempx-GameConfig.SW*i, 0);
			}
			tempw += (int)( GameConfig.SW-10*GameConfig.f_zoom);
		}
		
		for (int i = 0; i < itemButtons.size(); i++) {
			itemButtons.get(i).paint();
		}
		
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_sellTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);
		
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	//点击事件
	@Override
	public void onTouchEvent(MotionEvent event) {
		
		ui.onTouchEvent(event);
		
		// Drag tracking runs only when getPointerCount() is 0; the layout, the items and the page
		// buttons still get every event.
		if (event.getPointerCount() == 0) {
			//第一根手指的事件
			if (event.getAction() == 0) {
				//手指按下
				tuodong.onDown((int)event.getX());
			} else if (event.getAction() == 1) {
				//手指抬起
				tuodong.onUP((int)event.getX());
				setPage(tuodong.page);
			} else if (event.getAction() == 2) {
				//手指移动
				tuodong.onMove((int)event.getX());
				// Moving clears every item's pressed state, so a drag does not leave an item
				// pressed.
				for (int i = 0; i < packageItemList.size(); i++)
					packageItemList.get(i).setPressing(false,event);
			}
		}
		
		for(int i = 0; i < packageItemList.size(); i++ ){
			UI_packageItem item = packageItemList.get(i);
			item.onTouchEvent(event);
		}
		
		for (int i = 0; i < itemButtons.size(); i++)
			itemButtons.get(i).onTouchEvent(event);
		
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		//返回
		if( event.isUiACTION_UP(ui, "bag01_button_back")){
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}else if (event.startWithUiACTION_UP(ui, "bg")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Item components are named bg plus the item id, so bg42 yields 42, which is passed
			// with its held count to build the dialog.
			int item = Integer.parseInt(ui.getName().substring("bg".length()));
			System.out.println("背包：item=="+item);
			UI_package_dialog dialog = new UI_package_dialog(item,GameData.getItemNum(item));
			GameManager.forbidModule(dialog);
		}else if(event.startWithUiACTION_UP(ui, pageButtonStr)){
			//底部按钮
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Names are pageButton plus the index, so pageButton1 gives 1; tuodong.x then snaps to
			// that page's jiedian entry without a drag.
			int page = Integer.parseInt(ui.getName().substring(pageButtonStr.length()));
			tuodong.page = page;
			tuodong.x = tuodong.jiedian[tuodong.page];
			setPage(tuodong.page);
		}
	}

	/**
	 * Every id in items has a case here; any other id returns null.
	 */
	private TextureAtlas.AtlasRegion getAtlasRegionById(int id){
		TextureAtlas.AtlasRegion re  = null;
		switch (id){
		case 40://木材
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_branch_png);
			break;
		case 41://麻绳
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_hemp_png);
			break;
		case 42:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_chips_png);
			break;
		case 43://石头
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_stones_png);
			break;
		case 44://铁块
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_iron_png);
			break;
		case 45://水晶
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_spar_png);
			break;
		case 46://金券
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_godticket01_png);
			break;
		case 10:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece01_png);
			break;
		case 11:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece02_png);
			break;
		case 12:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece03_png);
			break;
		case 13:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece04_png);
			break;
		case 14:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece05_png);
			break;
		case 15:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece06_png);
			break;
		case 16:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece07_png);
			break;
		case 17:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece08_png);
			break;
		case 18:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece09_png);
			break;
		case 19:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece10_png);
			break;
		case 20:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece11_png);
			break;
		case 4:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_01_png);
			break;
		case 5:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_02_png);
			break;
		case 6:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_03_png);
			break;
		case 7:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_04_png);
			break;
		case 8:
			re = ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_05_png);
			break;
		default:
			break;
		}
		return re;
	}
	
	private int getNumById(int id){
		int num = GameData.getItemNum(id);
		
		return num;
	}
}

/*
 * Shows a scrollable four-column gallery that switches between vegetable and enemy entries and
 * marks the last chosen entry with a particle effect. loadAssetManager registers sounds, the
 * particle and the atlases and loads the UI layout. initialize then wires up that layout and
 * builds both entry lists with their drag trackers. Each frame, run advances only the tracker of
 * the visible list, and paint lays the grid out from that tracker's offset inside a clip band.
 * Touches go to the layout first, then to every entry of the visible list, then to its tracker; a
 * tap on an unlocked entry stores it in a static index and opens UI_Game_tujian for it.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class UI_illustration extends com.fentera.GameEngine.Module {
	
	/**
	 * Layout loaded in loadAssetManager; it must exist before initialize calls init on it and
	 * looks up the named components.
	 */
	private Component ui;
	private CCImageView imgName;
	private CCImageView imgIntro;
	private CCImageView btnVegButton;
	private CCImageView btnEnemyButton;
	/**
	 * Taken from the particle pool in initialize; paint and run skip it while it is null.
	 */
	private ParticleEffect particleEffect ;
	
	/**
	 * True while the enemy grid is shown; paint, run and onTouchEvent each branch on it, and only
	 * setButton changes it.
	 */
	private boolean isEnemy ;
	
	/**
	 * Static, so the last chosen entry stays highlighted when this module is opened again; it
	 * indexes allVegs, as choice_enemy_id indexes allEnemy.
	 */
	private static int choice_vegs_id;
	private static int choice_enemy_id;
	
	private static final int CHENGSHU = 0;
	private static final int VEGETABLE = 1;
	private static final int SKILL1=5;
	private static final int SKILL2=7;
	private static final int SKILL3=9;
	private CCButton clostButton;
	
	private ArrayList<Vegetable> allVegs = new ArrayList<Vegetable>();
	private ArrayList<Enemy> allEnemy = new ArrayList<Enemy>();
	
	int typeKind[][]={{0, 4}, {4, 3}, {7, 3}, {9, 4}, {14, 4}, {19, 3}, {23, 2}, 
			{26, 1}, {28, 1}, {30, 1}, {32, 1}, {36, 1}, {39, 1}, {41, 1}, {44, 1}};
	
	
	@Override
	public void loadAssetManager() {
		
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addParticle(ParticleDef.particle_SL_CombatChoice_00_p);
		
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_enemyTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_illustrations_json));
		ui.loadAllTextureAtlas(false);
		
	}

	@Override
	public boolean initialize() {
		ad5 = Ad5.getAd5(6);
		ui.init();
		ui.addUITouchListener(this);
		clostButton = (CCButton) ui.getComponent(UIStr.json_illustration_button_close);
		imgName= (CCImageView) ui.getComponent(UIStr.json_illustration_name);
		imgIntro= (CCImageView) ui.getComponent(UIStr.json_illustration_intro);
		btnVegButton= (CCImageView) ui.getComponent(UIStr.json_illustration_button_veg);
		btnEnemyButton = (CCImageView) ui.getComponent(UIStr.json_illustration_button_enemy);
		
		// Starts on the vegetable grid, with btnVegButton shown and btnEnemyButton hidden.
		setButton(false);
		clostButton.setVisible(true);

		vegY = 500 * GameConfig.f_zoomy;
		getVegs();
		getEnemy();
		// Needs getVegs to have run, since allVegs.get(0) fails on an empty list; it uses the same
		// centring term as paint.
		vegX = GameConfig.SW/2 - (allVegs.get(0).getWidth() - 125* GameConfig.f_zoomx)*4 /2;
		particleEffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_CombatChoice_00_p);
		return false;
	}

	private void setButton(boolean _isEnemy) {
		isEnemy=_isEnemy;
	
		if (!isEnemy) {
			btnVegButton.setVisible(true);
			btnEnemyButton.setVisible(false);
		}else{
			btnVegButton.setVisible(false);
			btnEnemyButton.setVisible(true);	
		}
	}
	
	
	/**
	 * Builds a 44-row table in memory, turns each row into a Vegetable, then sizes the drag
	 * tracker with one spacing per grid row. Rows come in groups of four: j=0..3 get kind 1000,
	 * j=4..7 get 1001, and so on up to j=40..43 with 1010, because temp rises at each multiple of
	 * four after the first.
	 */
	public void getVegs() {
		// columns 5, 7 and 9 mark the unlocked skills, column 1 holds the kind
		int i = 0;
		int[][] players = new int[44][11];
		int temp = 0;
		for (int j = 0; j < 44; j++) {
			players[j][5] =-1;
			players[j][7] =-1;
			players[j][9] =-1;
			// Position in the group sets how many skill columns are filled: 0 leaves all three at
			// -1, 1 sets column 5, 2 adds column 7, 3 adds column 9.
			int randm = j%4;
			if(randm==0){
				if(j>=4){
					temp++;
				}
			}else if(randm== 1){
				
				players[j][5] =1;
			}else if(randm== 2){
				players[j][5] =1;
				players[j][7] =1;
			}else if(randm== 3){
				players[j][5] =1;
				players[j][7] =1;
				players[j][9] =1;
			}
			
			players[j][1] = 1000 + temp;
		}
		
		// Cleared so that a second call does not append duplicates.
		allVegs.clear();
		
		for (i = 0; i < players.length; i++) {
			Vegetable vege = new Vegetable();
			vege.initialize(this, i, players);
			allVegs.add(vege);
		}

		// Ceiling of size over four: 44 entries give 11 rows.
		int row = 0;
		if (allVegs.size() % 4 == 0){
			row = allVegs.size() / 4;
		}else{
			row = allVegs.size() / 4 + 1;
		}
		int jiange[] = new int[row];
		for(i=0;i<row;i++){
			jiange[i] =(int) (101* GameConfig.f_zoomy);
		}
		// A new tracker is made on each call, so any scroll offset is lost.
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), jiange);
	}
	
	/**
	 * Builds 23 Enemy entries by index, with their own tracker; 23 over four rounds up to 6 rows,
	 * and the last row holds 3 entries.
	 */
	public void getEnemy(){
		
		allEnemy.clear();
		Enemy enemy=null;
		for (int i=0;i<23;i++) {
			enemy = new Enemy();
			enemy.initialize(this, i);
			allEnemy.add(enemy);
		}
		
		int row = 0;
		if (allEnemy.size() % 4 == 0){
			row = allEnemy.size() / 4;
		}else{
			row = allEnemy.size() / 4 + 1;
		}
		int jiange[] = new int[row];
		for(int i=0;i<row;i++){
			jiange[i] =(int) (101* GameConfig.f_zoomy);
		}
		tuodong2 = new Tuodong();
		tuodong2.init((int) (20 * GameConfig.f_zoom), jiange);
		
	}

	
	@Override
	public void paint() {
		ui.paint();

		// Ends the batch after the layout is drawn and before the clip band starts.
		DrawUtil.batchEnd();
		
		if(!isEnemy){
			
			int wors=4;
			int rorw= allVegs.size() / wors;
			if (allVegs.size() % wors != 0) {
				rorw += 1;
			}
			// Clip band runs from 130 to 600 in scaled height, so entries scrolled outside it are
			// cut off.
			float clipy = 130 * GameConfig.f_zoomy;
			boolean clip  = DrawUtil.clipBegin(0, clipy,
					(float) (GameConfig.SW), (float) (600 * GameConfig.f_zoomy - clipy));
			for (int i = 0; i < rorw; i++) {
				for (int j = 0; j < wors; j++) {
					int index = i * wors + j;
					if (index < allVegs.size()) {
						// ///////////绘制模型
						Vegetable veg = allVegs
								.get(index);
						// Same layout as the enemy branch, except the entry's own width takes the
						// place of the fixed 210.
						float tempx = (GameConfig.SW) / 2 - (veg.getWidth() - 125* GameConfig.f_zoomx)*4 /2 + j * (veg.getWidth() - 100* GameConfig.f_zoomx);
						// Row offset grows by the tracker's spacing plus 121 scaled units per row
						// and is subtracted from vegY, so later rows sit lower; tuodong.x shifts
						// the whole grid as the tracker moves.
						float tempy = tuodong.x + tuodong.jiange * i + i * (121 * GameConfig.f_zoomx);
						// The highlight is drawn before the entry so that it sits beneath it.
						if(index==choice_vegs_id && particleEffect!=null){
							particleEffect.setPosition(tempx, vegY  -tempy);
							ParticleUtil.draw(particleEffect);
						}
						
						veg.paint(tempx, vegY- tempy ,0.6f);
						
					}
				}
			}
			if (clip)
				DrawUtil.clipEnd();
		}else{
			
			int wors=4;
			int rorw = allEnemy.size() / wors;
			if (allEnemy.size() % wors != 0) {
				rorw += 1;
			}
			float clipy = 130 * GameConfig.f_zoomy;
			boolean clip  = DrawUtil.clipBegin(0, clipy,
					(float) (GameConfig.SW), (float) (600 * GameConfig.f_zoomy - clipy));
			for (int i = 0; i < rorw; i++) {
				for (int j = 0; j < wors; j++) {
					int index = i * wors + j;
					if (index < allEnemy.size()) {
						// ///////////绘制模型
						Enemy enemy = allEnemy
								.get(index);
						
						// With zoom 1 this gives x = SW/2 - 170 + 110*j, because (210-125)*4/2 is
						// 170 and 210-100 leaves 110 between columns.
						float tempw=210*GameConfig.f_zoomx;
						float tempx = (GameConfig.SW) / 2 - (tempw- 125* GameConfig.f_zoomx)*4 /2 + j * (tempw- 100* GameConfig.f_zoomx);
						// Also measured from vegY, so both grids start at the same height.
						float tempy = tuodong2.x + tuodong2.jiange * i + i * (121 * GameConfig.f_zoomx);
						if(index==choice_enemy_id && particleEffect!=null){
							particleEffect.setPosition(tempx, vegY  -tempy);
							ParticleUtil.draw(particleEffect);
						}
						
						enemy.paint(tempx, vegY- tempy ,0.6f);
						
					}
				}
			}
			if (clip)
				DrawUtil.clipEnd();
			}
	}

	@Override
	public void run() {
		ad5.show();
		
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
		// Only the tracker of the visible grid advances, so the hidden grid keeps its offset.
		if(!isEnemy){
			tuodong.run();
		}else{
			tuodong2.run();
		}
		if(particleEffect!=null){
			ParticleUtil.update(particleEffect);
		}
	}

	@Override
	public void release() {
		// Unloads the same assets that loadAssetManager registered.
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(ParticleDef.particle_SL_CombatChoice_00_p );
		ResourceManager.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_enemyTexture_atlas);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			ad5.reset();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// isReturn is cleared on each touch; onUITouchEvent sets it again when a tab button or an
		// entry handles the release.
		ad5.reset();
		isReturn = false;
		// The layout gets the event before the entries and the tracker.
		ui.onTouchEvent(event);
		
		// Each entry in the visible list receives the event, in index order from 0 to size-1.
		if(!isEnemy){
			int wors=4;
			int rorw= 0;
			if (allVegs.size() % wors == 0){
				rorw = allVegs.size() / wors;
			}else{
				rorw = allVegs.size() / wors + 1;
			}
			for (int i = 0; i < rorw; i++) {
				for (int j = 0; j < wors; j++) {
					int index = i * wors + j;
					if (index < allVegs.size()) {
						Vegetable veg = allVegs
								.get(index);
						veg.onTouchEvent(event);
						
					}
				}
			}
		}else{
			int wors=4;
			int rorw= 0;
			if (allEnemy.size() % wors == 0){
				rorw = allEnemy.size() / wors;
			}else{
				rorw = allEnemy.size() / wors + 1;
			}
			for (int i = 0; i < rorw; i++) {
				for (int j = 0; j < wors; j++) {
					int index = i * wors + j;
					if (index < allEnemy.size()) {
						Enemy enemy = allEnemy
								.get(index);
						enemy.onTouchEvent(event);
						
					}
				}
			}
		}
		

		// actions: 0 down, 1 up, 2 move
		if(!isEnemy){
			
			// Screen y is flipped against SH before it reaches the tracker.
			int tuodongY = GameConfig.SH - (int) event.getY();
			// The tracker is fed input only when getPointerCount() returns 0.
			if (event.getPointerCount() == 0) {
					if (event.getAction() == 0) {
						tuodong.onDown(tuodongY);
					} else if (event.getAction() == 1) {
						tuodong.onUP(tuodongY);
					} else if (event.getAction() == 2) {
						tuodong.onMove(tuodongY);
					}
			}
		}else{
				int tuodongY = GameConfig.SH - (int) event.getY();
				if (event.getPointerCount() == 0) {
					if (event.getAction() == 0) {
						tuodong2.onDown(tuodongY);
					} else if (event.getAction() == 1) {
						tuodong2.onUP(tuodongY);
					} else if (event.getAction() == 2) {
						tuodong2.onMove(tuodongY);
					}
				}
			
		}
	}


	
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		System.out.println("onUITouchEvent");
		if (event.isUiACTION_UP(ui, UIStr.json_illustration_button_close)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}else if(event.isUiACTION_UP(ui, UIStr.json_illustration_button_veg01)){
			isReturn = true;
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			setButton(false);

		}else if(event.isUiACTION_UP(ui, UIStr.json_illustration_button_enemy01)){
			isReturn = true;
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			setButton(true);

			
		}else if (event.startWithUiACTION_UP(ui, "vegButton")) {
			isReturn = true;
			
			int index= Integer.parseInt(ui.getName().substring(9));
			// An entry whose GameData.player_vegs slot is 0 ignores the tap and leaves the
			// selection unchanged.
			if(GameData.player_vegs[index]!=0){
				choice_vegs_id = index;
				Vegetable veg = allVegs.get(index);
				// Quality -1 to -4 maps to vegtype 0 to 3; any other value keeps 0.
				int vegtype=0;
				if (Vegetable.getQuality(veg.getProps()) == -1) {
					vegtype=0;
				}
				if (Vegetable.getQuality(veg.getProps()) == -2) {
					vegtype=1;
				}
				if (Vegetable.getQuality(veg.getProps()) == -3) {
					vegtype=2;
				}
				if (Vegetable.getQuality(veg.getProps()) == -4) {
					vegtype=3;
				}
				GameManager.forbidModule(new UI_Game_tujian(veg.getProps()[1], false, vegtype));
				
			}
		}else if(event.startWithUiACTION_UP(ui, "enemyButton")){
			isReturn = true;
			int index=Integer.parseInt(ui.getName().substring(11));
			// Only enemies with a positive value in column 1 of GameData.Emeny open the detail
			// view.
			if(GameData.Emeny[index][1]>0){
				choice_enemy_id = index;
				Enemy enemy = allEnemy.get(index);
				GameManager.forbidModule(new UI_Game_tujian(enemy.getEnemyKind(), false, 0));
			}
		}
	}
	
	/**
	 * Loads the name and intro images for the selected vegetable from its kind modulo 1000: kind
	 * 1003 gives id 3 and the regions it3_1.png and it3_2.png.
	 */
	public void updateTextOfVegs() {
		
		Vegetable veg = allVegs.get(choice_vegs_id);
		
		int id = (veg.getProps()[1] % 1000);
		TextureAtlas.AtlasRegion nameVegsRegion = ResourceManager.getAtlasRegion("cocoUI/illutext/it" + id
				+ "_1.png");
		TextureAtlas.AtlasRegion introVegsRegion = ResourceManager.getAtlasRegion("cocoUI/illutext/it" + id
				+ "_2.png");
		imgName.setAtlasRegion(nameVegsRegion, 1.0f);
		imgIntro.setAtlasRegion(introVegsRegion, 1.0f);
	}
	
	/**
	 * The name image comes from the enemy kind, and the intro image from its type mapped through
	 * d: type 5 maps to 21, giving ite21_1.png. getEnemyType must return 0 to 14, or the lookup
	 * throws.
	 */
	public void updateTextOfEnemy(){
		
		Enemy enemy = allEnemy.get(choice_enemy_id);
		
		int id = enemy.getEnemyKind();
		
		TextureAtlas.AtlasRegion nameEnemyRegion = ResourceManager.getAtlasRegion("cocoUI/illutext/ite" + id
				+ ".png");
		int[] d = { 0, 4, 7, 9, 14, 21, 23, 26, 28, 0, 0, 34, 0, 0, 44 };
		 id = enemy.getEnemyType();
		 
		TextureAtlas.AtlasRegion introEnemyRegion = ResourceManager
				.getAtlasRegion("cocoUI/illutext/ite" + d[id] + "_1.png");
		

		imgName.setAtlasRegion(nameEnemyRegion, 1.0f);
		imgIntro.setAtlasRegion(introEnemyRegion, 1.0f);
	
	}
	
	/**
	 * Left edge of the first column, computed in initialize.
	 */
	float vegX;
	
	/**
	 * Base y of the grid, set to 500 scaled units in initialize.
	 */
	float vegY;
	/**
	 * Drag trackers for the vegetable and enemy grids, rebuilt by getVegs and getEnemy.
	 */
	Tuodong tuodong;
	Tuodong tuodong2;
	Ad5 ad5;
	boolean isReturn;


}

/*
 * Runs one seed lottery draw chosen by index: indexes 1 and 3 draw ten seeds, indexes 2 and 3 cost
 * diamonds, and indexes 0 and 1 cost coins. The constructor fixes size and type. initialize rolls
 * the seeds with Library2.throwDice, adds each seed to the bag, builds a background and a seed
 * image per draw, then deducts the price. run flies each image from its start to its slot while
 * growing it to full scale, and sets finish once all have arrived. A touch release after that
 * clears the farm's reward and showBlack.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;

import java.util.ArrayList;
import java.util.List;

public class UI_farmSeedReward extends com.fentera.GameEngine.Module {
	/**
	 * 种子抽奖:概率{p1,p2...}
	 */
	private int[] probability1 = new int[] { 40, 35, 25 ,0};
	/**
	 * Tier weights for diamond draws. The coin table above gives the top tier 0, and this one
	 * gives the lowest tier 0.
	 */
	private int[] probability2 = new int[] { 0, 55, 35 ,10};
	/**
	 * Cost per index: 2800 and 25000 coins for indexes 0 and 1, and 280 and 2500 diamonds for
	 * indexes 2 and 3.
	 */
	private int[] price = new int[] { 2800, 25000 ,280,2500};
	/**
	 * Item ids added to the bag; each draw result picks one of these four.
	 */
	private int[] seeds = new int[] { 4, 5, 6 ,7};// 种子编号
	private int size = 1;// 数量
	private List<CCImageView> prizeSeed = new ArrayList<CCImageView>();
	private List<CCImageView> prizeBg = new ArrayList<CCImageView>();
	private static float speed = 10;// 飞行速度
	private float time = 0;
	/**
	 * dw and dh are the slot spacing, 9/8 of a background's scaled size. They are set in setPrize
	 * and used by run.
	 */
	private float dw;
	private float dh;
	/**
	 * True only after a run call in which every image reached its slot; it gates the closing
	 * touch.
	 */
	private boolean finish = false;
	private float bgScale = .75f;//背景缩放
	private float seed1Scale = 1.5f;//单个种子缩放
	private static int COIN = 1;
	private static int DIAMOND = 2;
	private int type = -1;
	private boolean isTen;
	private TextureAtlas.AtlasRegion gridAtlasRegion;
	private int index;//0金币单抽，1金币10连抽，2钻石单抽，3钻石10连抽
	UI_Farm farm;
	public UI_farmSeedReward(int index,UI_Farm farm) {
		this.index=index;
		this.farm=farm;
		if (index == 1 || index == 3) {
			size = 10;
			isTen=true;
		} else {
			size = 1;
			isTen=false;
		}
		if (index == 2 || index == 3) {
			type = DIAMOND;
		} else {
			type = COIN;
		}
		// Each index passes its own code and label to GameData.mandi.
		switch (index) {
		case 0:
			GameData.mandi(23,"Coin_Lottery_1_Time");
			break;
		case 1:
			GameData.mandi(24,"Coin_Lottery_10_Time");
			break;
		case 2:
			GameData.mandi(25,"Gem_Lottery_1_Time");
			break;
		case 3:
			GameData.mandi(26,"Gem_Lottery_10_Time");
			break;
		default:
			break;
		}
	}

	@Override
	public void loadAssetManager() {
	}

	@Override
	public boolean initialize() {
		
		gridAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.sell_grid01_png);
		if (index == 2 || index == 3) {
			// 钻石
			setPrize(probability2);
		} else {
			// 金币
			setPrize(probability1);
		}
		updateGamedata();
		return false;
	}

	/**
	 * 更新数据
	 */
	private void updateGamedata() {
		// Indexes 2 and 3 deduct diamonds and indexes 0 and 1 deduct coins. setPrize has already
		// added the seeds by the time this runs.
		if (index>1) {
			//钻石
			GameData.addgem(-price[index]);
		}else {
			GameData.addmoney(-price[index]);
		}
		
	}

	/**
	 * 根据概率抽取种子
	 */
	private void setPrize(int[] arrays){
		int temp=0;
		for (int i = 0; i < size; i++) {
			// The result indexes seeds and the image lookup, so it must lie in 0..3.
			int index = Library2.throwDice(arrays);//投骰子
			//钻石10连抽，保底一个最高档种子
			if (type==DIAMOND&&isTen) {
				// temp counts top-tier results. If the tenth draw arrives with temp still 0 it is
				// forced to tier 3, so a diamond ten-draw always yields at least one seed 7; for
				// example, nine draws of tiers 0-2 turn the last one into seed 7.
				if (index==3) {
					temp++;
				}
				if (i==size-1&&temp==0) {
					index=3;
				}
				
			}
			GameData.addItem(seeds[index], 1, false); // 加入背包
			TextureAtlas.AtlasRegion atlasRegion = getAtlasRegionByArray(index);
			CCImageView bg = new CCImageView("bg" + i, gridAtlasRegion);
			CCImageView seed = new CCImageView("seed" + i, atlasRegion);
			float tempSeedScale=1;
			// A single draw is enlarged by seed1Scale, making its background 0.75*1.5=1.125 of
			// normal size. Ten draws keep seeds at scale 1 and backgrounds at 0.75.
			if (size==1) {
				tempSeedScale=seed1Scale;
			}
			seed.setScaleX(tempSeedScale*seed.getScaleX());
			seed.setScaleY(tempSeedScale*seed.getScaleY());
			
			bg.setScaleX(bgScale*tempSeedScale);
			bg.setScaleY(bgScale*tempSeedScale);
			
			// Every background starts centred horizontally at y SH/2+SH/20, for example 396 for an
			// SH of 720.
			bg.setX(GameConfig.SW / 2 - bg.getWidth() / 2);
			bg.setY(GameConfig.SH / 2 + GameConfig.SH / 20);
			dw = bg.getWidth() * 9 / 8;
			dh = bg.getHeight() * 9 / 8;
			seed.setX(bg.getX()+ (bg.getWidth() - seed.getWidth()) / 2);
			seed.setY(bg.getY()+ (bg.getHeight() - seed.getHeight()) / 2);
			if (size==1) {
				
			}
			prizeSeed.add(seed);
			prizeBg.add(bg);
		}
	}
	/**
	 * 根据编号取图集
	 */
	private TextureAtlas.AtlasRegion getAtlasRegionByArray(int index) {
		// Replaces "1" in the asset name with the seed id minus 3, so seed 4 uses "1", seed 5 uses
		// "2" and seed 7 uses "4".
		return ResourceManager.getAtlasRegion(CocoUIDef.farm_seed_01_png
				.replace("1", "" + (seeds[index] - 3)));
	}

	@Override
	public void run() {
			// time counts run calls, so the distance flown grows by speed*f_zoom each frame.
			time += 1;
			finish = true;
			for (int i = 0; i < size; i++) {
				CCImageView bg = prizeBg.get(i);
				float oldx = bg.getX() - bg.getWorldX();
				float oldy = bg.getY() - bg.getWorldY();
				float dx = oldx;
				float tempSeedScale=1;
				if (size==1) {
					tempSeedScale=seed1Scale;
				}
				// A single seed's slot lies dh*2.5/1.5 straight down from its start.
				float dy = oldy - dh * 2.5f/tempSeedScale;
				if (size == 10) {
					// Ten seeds fill a 5x2 grid. The column offset i%5-2 runs from -2 to 2 dw, and
					// rows sit 2.5 dh or 1.5 dh down; for example, i=7 gives dx=oldx and
					// dy=oldy-1.5dh.
					dx = oldx - dw * (i % 5 - 2);
					dy = oldy - dh * (2.5f - (i / 5));
				}
				double d = speed * time * GameConfig.f_zoom;// 当前飞过距
				double md = Math.sqrt((dy - oldy) * (dy - oldy) + (dx - oldx)
						* (dx - oldx));
				// Scale is the fraction of the path covered, capped at 1. With md=200 and
				// f_zoom=1, the images are at half scale at time 10 and arrive at time 20.
				float scale = (float) (d / md);
				if (scale > 1) {
					scale = 1;
				}
				bg.getScaleX();
				float nx;
				float ny;
				// An item moves along the direction until it reaches its target, then snaps to it.
				// finish stays true only when every item has reached its target.
				if (d < md) {
					// The item is placed d along the direction from its start. Once d reaches md
					// it snaps to the exact offset, so calDir is only called with a nonzero
					// distance.
					float dir = calDir(oldx, oldy, dx, dy);
					nx = getDirX(dir, speed * time * GameConfig.f_zoom);
					ny = getDirY(dir, speed * time * GameConfig.f_zoom);
					finish=false;
				} else {
					nx = dx - oldx;
					ny = dy - oldy;
				}
				// The background and seed are rescaled every frame, and the seed is then
				// re-centred on the background.
				bg.setScaleX(scale*bgScale*tempSeedScale);
				bg.setScaleY(scale*bgScale*tempSeedScale);
				bg.setWorldXY(nx - (scale - bgScale) / 2 * dw, ny - (scale - bgScale) / 2
						* dh);
				CCImageView seed = prizeSeed.get(i);
				seed.setScaleX(scale*tempSeedScale);
				seed.setScaleY(scale*tempSeedScale);
				seed.setX(bg.getX()+ (bg.getWidth() - seed.getWidth()) / 2);
				seed.setY(bg.getY()+ (bg.getHeight() - seed.getHeight()) / 2);
			}
	}

	@Override
	public void paint() {
		// Backgrounds are painted first so every seed is drawn above them.
		for (int i = 0; i < size; i++) {
			CCImageView image = prizeBg.get(i);
			image.paint();
		}
		for (int i = 0; i < size; i++) {
			CCImageView image = prizeSeed.get(i);
			image.paint();
		}
	}

	@Override
	public void release() {
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// 1: up
		if (event.getAction() == 1&&finish) {
			farm.reward=null;
			farm.showBlack=false;
		}
	}

	/**
	 * 计算从(x,y)指向(dx,dy)的方向角（度）
	 */
	public static float calDir(float x, float y, float dx, float dy) {
		// Dividing the atan result by 3.14f gives degrees. Adding 180 or 360 by quadrant turns it
		// into a full-circle angle; for example, from (0,0) to (-1,-1) atan gives 45 and the
		// third-quadrant branch returns 225.
		float mx = dx - x;
		float my = dy - y;
		double d = Math.atan(my / mx) / 3.14f * 180;
		if (my >= 0 && mx >= 0) {
			// 第一象限，不变
		} else if (mx < 0 && my >= 0) {
			d = 180 + d;
		} else if (mx < 0 && my < 0) {
			d = 180 + d;
		} else if (mx >= 0 && my < 0) {
			d = 360 + d;
		}
		return (float) d;
	}

	public static float getDirX(float deg, float distance) {
		// Uses libGDX degree-based cosine and sine, so getDirX and getDirY give the x and y parts
		// of a move of the given distance along deg.
		return MathUtils.cosDeg(deg) * distance;
	}

	public static float getDirY(float deg, float distance) {
		return MathUtils.sinDeg(deg) * distance;
	}
}

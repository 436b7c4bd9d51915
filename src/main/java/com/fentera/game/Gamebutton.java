/*
 * Draws an item button and tests touches against it. paint centres the background on x, y at size
 * times GameBegin.temp_zoom2. For kinds 0 to 3 it overlays the matching GameBegin.ar_item icon and
 * a count badge from GameData.getItemNum, and while GameBegin.daojuCD is positive it adds a
 * cooldown dial. CollisionTest uses the same centred rectangle.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.DrawUtil;

public class Gamebutton {
	
	public static final int button00 = 0;
	public static final int button01 = 1;
	public static final int button02 = 2;
	public static final int button03 = 3;
	public static final int button10 = 10;
	
	
	/**
	 * kind selects the icon, the GameData count and the cooldown slots; only 0 to 3 have an icon,
	 * so button10 draws just the background.
	 */
	int kind = -1;
	
	public boolean isanxia = false;
	public boolean isshow = true;
	
	public float x;
	public float y;
	
	public TextureAtlas.AtlasRegion  ar_image;
	public float size;

	public Gamebutton(TextureAtlas.AtlasRegion  ar_image,int kind,float x,float y){
		this.ar_image = ar_image;
		this.x = x;
		this.y = y;
		this.isanxia = false;
		this.size = 1.0f;
		this.kind = kind;
	}
	
	public void paint(){
		if(isshow){
			DrawUtil.draw(ar_image
					, x-ar_image.getRegionWidth()*size*GameBegin.temp_zoom2/2, y-ar_image.getRegionHeight()*size*GameBegin.temp_zoom2/2
					, 0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
			TextureAtlas.AtlasRegion ar_temp = null;
			switch(kind){
			case button00:{
				ar_temp = GameBegin.ar_item[0];
				break;
			}
			case button01:{
				ar_temp = GameBegin.ar_item[1];
				break;
			}
			case button02:{
				ar_temp = GameBegin.ar_item[2];
				break;
			}
			case button03:{
				ar_temp = GameBegin.ar_item[3];
				break;
			}
			}
			
			// Only kinds 0 to 3 reach this branch, so kind is always 0 to 3 when it indexes
			// daojuCD and daojuCD_max below.
			if(ar_temp!=null){
				DrawUtil.draw(ar_temp
						, x-ar_temp.getRegionWidth()*size*GameBegin.temp_zoom2/2, y-ar_temp.getRegionHeight()*size*GameBegin.temp_zoom2/2
						, 0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
				
				int num = GameData.getItemNum(kind);
				float tempx = x+40*GameBegin.temp_zoom2;
				float tempy = y-30*GameBegin.temp_zoom2;
				
				DrawUtil.draw(GameBegin.ar_item_bg
						, tempx-GameBegin.ar_item_bg.getRegionWidth()*size*GameBegin.temp_zoom2/2, tempy-GameBegin.ar_item_bg.getRegionHeight()*size*GameBegin.temp_zoom2/2
						, 0, 0, size*GameBegin.temp_zoom2, size*GameBegin.temp_zoom2, 0, false, false);
				// ar_Number03 is split into numbers1.length glyphs, so one digit is its width
				// divided by that length; the text shifts left by half of digit count times that
				// width, so two digits sit centred on tempx.
				DrawUtil.drawImageText(GameBegin.ar_Number03, GameData.numbers1, ""+num
						, tempx-(""+num).length()*GameBegin.ar_Number03.getRegionWidth()*GameBegin.temp_zoom2/GameData.numbers1.length/2
						, tempy - GameBegin.ar_Number03.getRegionHeight()*GameBegin.temp_zoom2/2
						, 0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2, 0, false, false);
			
				if(GameBegin.daojuCD[kind]>0){
					// The dial moves half an ar_cd width left of the badge centre, and the integer
					// division happens before scaling.
					tempx -= GameBegin.ar_cd.getRegionWidth()/2*GameBegin.temp_zoom2;
					
					DrawUtil.draw(GameBegin.ar_cd
							, tempx-GameBegin.ar_cd.getRegionWidth()*GameBegin.temp_zoom2/2, tempy
							, 0, 0, GameBegin.temp_zoom2, GameBegin.temp_zoom2, 0, false, false);
					
					
					float originX = GameBegin.ar_cd2.getRegionWidth()/2,originY = GameBegin.ar_cd2.getRegionHeight()/2;
					// ar_cd2 rotates about its own centre while the other draws use origin 0; the
					// (1 - temp_zoom2) * origin terms adjust x2 and y2 for that origin.
					float x2 = tempx - (1.0f-GameBegin.temp_zoom2)*originX - GameBegin.ar_cd2.getRegionWidth()*GameBegin.temp_zoom2/2;
					float y2 = tempy - (1.0f-GameBegin.temp_zoom2)*originY;
					// The rotation follows elapsed cooldown: with daojuCD_max 10 and daojuCD 2.5
					// the dial turns -360 * 7.5 / 10 = -270 degrees.
					DrawUtil.draw(GameBegin.ar_cd2
							, x2, y2
							, originX, originY, GameBegin.temp_zoom2, GameBegin.temp_zoom2, -360*(GameBegin.daojuCD_max[kind]-GameBegin.daojuCD[kind])/GameBegin.daojuCD_max[kind], false, false);
					
				}
				
			}
			
		}
		
	}

	
	/**
	 * A hidden button returns false; otherwise the point is tested against the scaled background
	 * rectangle that paint draws.
	 */
	public boolean CollisionTest(int anX,int anY){
		if(!this.isshow){
			return false;
		}
		return Library2.CollisionTest(
				anX, anY, 
				x-ar_image.getRegionWidth()*size*GameBegin.temp_zoom2/2
				, y-ar_image.getRegionHeight()*size*GameBegin.temp_zoom2/2
				, x+ar_image.getRegionWidth()*size*GameBegin.temp_zoom2/2
				, y+ar_image.getRegionHeight()*size*GameBegin.temp_zoom2/2);
	}
}

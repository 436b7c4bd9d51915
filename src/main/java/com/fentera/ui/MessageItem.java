/*
 * Wraps one row of a message list built from the message bar UI layout, showing a friend's
 * portrait, nickname and a claim button. loadAssetManager must run first because it creates the ui
 * tree that every other method uses. initialize hides the heart and date parts, names the claim
 * button from the item id and hands touches to the owning module. The owning module sets the id
 * and nickname before initialize, then places the row each frame through paint.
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

public class MessageItem {


    /**
     * Claim buttons are named this prefix plus the item id, so the owning module can tell which
     * row was touched.
     */
    static String btnName = "getItems";
    
    int code;
	String state;
	String fbID;//facebook id
	int id;
	String nickName;//用户名称
	Component ui;

	CCImageView imgHead;
	CCLabel fname;

	CCButton btnGet;
	
	public MessageItem(){
		
	}
	
	public void setCode(int index){
		
		code=index;
	}
	public int getCode(){
		return code;
	}
	public void setID(int index){
		id=index;
	}
	public void setState(String s){
		state=s;
	}
	public String getState()
	{
		return state;
	}
	public void setFBid(String id){
		fbID=id;
	}
	
	public void setNickName(String name){
		nickName=name;
	}
	
	public void loadAssetManager() {
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_message_bar_json));
		ui.loadAllTextureAtlas(false);
	}
	
	/**
	 * Always returns false; the module receives button touches through the listener added here.
	 */
	public boolean initialize(com.fentera.GameEngine.Module m) {
        ui.init();
        ui.addUITouchListener(m);
        
        ui.getComponent("Button_heart").setVisible(false);
        
        btnGet = (CCButton)ui.getComponent("Button_claim");
        btnGet.setVisible(true);
        // The name uses id as it is now, so setBtnName must be called again if setID runs
        // afterwards.
        btnGet.setName(btnName+id);
        
        imgHead = (CCImageView)ui.getComponent("portrait01");
        ui.getComponent("text_heart").setVisible(false);
        ui.getComponent("text_datetime").setVisible(false);
        initUI();
        
        return false;
    }
	
	public void setBtnName(){
		btnGet.setName(btnName+id);
	}
	
	/**
	 * An id of -1 skips the nickname; otherwise the layout's name label is hidden and replaced by
	 * a centred label attached to the portrait at the same position.
	 */
	public void initUI(){
		if(id!=-1){	
            CCLabel namelabel = (CCLabel)ui.getComponent("text_name");
            namelabel.setVisible(false);
            fname = new CCLabel("name", nickName, TextBox.HCENTER, 1, ui.getWidth(), GameConfig.SH, -1);
            fname.setText(nickName, TextBox.HCENTER);
			fname.setX(namelabel.getX());
			fname.setY(namelabel.getY());
			
			imgHead.add(fname);
		}
	}
	
	public void setButtonUI(){
		
		
	}
	
	/**
	 * Resizes the given region to the portrait's size, changing the caller's region too, before
	 * showing it in the portrait.
	 */
	public  void updateIcon(TextureAtlas.AtlasRegion at){
		
		float w=imgHead.getWidth();
		float h=imgHead.getHeight();
		at.setRegionWidth((int)w);
        at.setRegionHeight((int)h);
		CCImageView img = new CCImageView(""+id, at);
		imgHead.setAtlasRegion(img.getAtlasRegion());
	}
	
	public void run(){
		setButtonUI();
	}
	
	public void setButtonVisible(boolean b){
		btnGet.setVisible(b);
		
	}
	
	 public void release(){
		 ui.unLoadAllTextureAtlas();
	 }
	 
	
	 /**
	  * Moves the whole component tree, children included, from its current position to X, Y.
	  */
	 public  void setXY(float X,float Y){
		 ui.setXYWithChilds(X, Y, ui.getX(), ui.getY());
	 }

	public  void paint(float x,float y) {
		setXY(x, y);
        ui.paint();
    }

	 public void onTouchEvent(MotionEvent event) {
        ui.onTouchEvent(event);
    }
	 
	 public float getWidth(){
		return  ui.getWidth();
	 }
	 
	 public float getHeight(){
		return  ui.getHeight();
	 }
	 
	 public float getY(){
		return ui.getY();
	 }
	 
	 public float getX(){
		return ui.getX();
	 }
}

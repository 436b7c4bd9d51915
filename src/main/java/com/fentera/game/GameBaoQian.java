/*
 * Spreads a burst of enemy drops over time. Callers fill the drop tables, position, box size and
 * baonum, then set youxiao. Each run tick counts baotime down, and at each expiry it calls
 * Emenydiaoluo and rearms the timer with baotimeMax.
 */
package com.fentera.game;

public class GameBaoQian {
	GameBegin gameBegin;

	public boolean youxiao=false;
	
	public int[] diaobaolv=null;
	public int[] diaobaolv2=null;
	public int[][] dropItems=null;
	
	public float baotime=0.0f;
	public float baotimeMax=0.2f;
	public int baonum=0;
	
	public float x=0.0f;
	public float y=0.0f;
	public int w=0;
	public int h=0;
	
	public GameBaoQian(GameBegin gameBegin) {
		this.gameBegin = gameBegin;
		this.youxiao = false;
	}
	public void run(float time){
		if(youxiao){
			this.baotime -= time;
			if(this.baotime<=0.0f){
				// Once baonum has reached zero, the main tables drop at the exact point and the
				// burst ends. With baonum 2, two scattered drops come first, so there are three
				// calls in all.
				if(this.baonum<=0){
					gameBegin.Emenydiaoluo(diaobaolv,dropItems,this.x,this.y);
					youxiao = false;
				}else{
					// The scattered point is x plus throwDice(0, w) minus w / 2, which centres the
					// random box on x; y works the same way.
					gameBegin.Emenydiaoluo(diaobaolv2,null,this.x+Library2.throwDice(0, this.w)-this.w/2,this.y+Library2.throwDice(0, this.h)-this.h/2);
				}
				this.baonum --;
				this.baotime=this.baotimeMax;
			}
		}
	}
	
}

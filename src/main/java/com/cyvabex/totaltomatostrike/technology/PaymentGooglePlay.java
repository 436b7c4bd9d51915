/*
 * Google Play in-app billing for the game's consumable items. The constructor starts asynchronous
 * IabHelper setup, and iap_is_ok turns true only when that setup succeeds; until then pay only
 * shows a toast. pay maps a numeric item ID to a product ID and price, launches the purchase flow,
 * and after a successful purchase consumes it before reporting the outcome through
 * PaymentListener. The purchase result comes back through onActivityResult, which the host must
 * forward here.
 */
package com.cyvabex.totaltomatostrike.technology;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.cyvabex.totaltomatostrike.android.google.util.IabHelper;
import com.cyvabex.totaltomatostrike.android.google.util.IabResult;
import com.cyvabex.totaltomatostrike.android.google.util.Purchase;
import com.fentera.support.pay.PaymentListener;

public class PaymentGooglePlay {
    // 是否免费购买
    public static final boolean BuyFree = false;

	// SKUs for the in-app products
	public static final String PAY_60000_COIN="tts_coin_xsmall";	
	/**
	 * Each product ID is picked by one case in pay and listed again in both SKU checks inside the
	 * purchase and consume callbacks, so adding a product means changing all three places.
	 */
	public static final String PAY_130000_COIN="tts_coin_small";	
	public static final String PAY_360000_COIN="tts_coin_medium";	
	public static final String PAY_900000_COIN="tts_coin_large";
	public static final String PAY_BEGINNER_PACK="tts_pack_beginner";
	public static final String PAY_VALUE_PACK="tts_pack_value";
	public static final String PAY_LUXURY_GIFT="tts_gift_luxury";
	public static final String PAY_600_GEM="tts_gem_xsmall";	
	public static final String PAY_1200_GEM="tts_gem_small";
	public static final String PAY_3000_GEM="tts_gem_medium";	
	public static final String PAY_9000_GEM="tts_gem_large";
	public static final String PAY_MECH_DINO="tts_mech_dino";	
	public static final String PAY_OPEN_SCENE="tts_open_scene";
	public static final String PAY_UPGRADE_MAX_SLING="tts_upgrade_max_sling";
	public static final String PAY_LEVEL_50="tts_level_50";	
	public static final String PAY_HARVEST_ALL="tts_harvest_all";
	public static final String PAY_REVIVE_NOW="tts_revive_now";
	public static final String PAY_UPGRADE_MAX_DEFENSE="tts_upgrade_max_defense";

	
	// The helper object
	private IabHelper mHelper;
	/**
	 * Overwritten by each pay call and read only when a billing callback fires, so callbacks
	 * report to the listener of the most recent call.
	 */
	private PaymentListener paymentListener;
	
	private Activity mActivity;
	
	/**
	 * Set by pay to the chosen item's price; it stays 0 when the item ID matches no case.
	 */
	double Price;
	
	/**
	 * Written from the setup callback; it stays false while setup is pending or after it fails.
	 */
	private boolean iap_is_ok=false;
	
	public PaymentGooglePlay(Activity activity){
		mActivity=activity;
		
		// Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(mActivity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        
        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);
        
     	// Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                System.out.println( "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    System.out.println("Problem setting up in-app billing: " + result);
                    return;
                }

                // Only a successful setup enables pay; a failed result returns above, and setup is
                // started only in the constructor, so purchases stay off for this object.
                iap_is_ok=true;
                
                System.out.println( "Setup successful. Querying inventory.");
            }
        });        
        System.out.println("init");
	}

	/**
	 * 支付函数
	 */
	public void pay(int itemID,String orderID,PaymentListener paymentListener){
		
    	if(iap_is_ok){
    		this.paymentListener=paymentListener;
    		// Reset first so the default case leaves Price at 0.
    		Price=0;
    		String strGoods = null;
    		// Item IDs 1 to 18 each select one product and price, e.g. 1 gives tts_coin_xsmall at
    		// 0.99 and 11 gives tts_pack_beginner at 0.99, while 5 selects the value pack.
    		switch(itemID){
    		case 1:
    			strGoods=PAY_60000_COIN;
    			Price=0.99;
    			break;
    		case 2:
    			strGoods=PAY_130000_COIN;
    			Price=1.99;
    			break;
    		case 3:
    			strGoods=PAY_360000_COIN;
    			Price=4.99;
    			break;
    		case 4:
    			strGoods=PAY_900000_COIN;
    			Price=9.99;
    			break;
    		case 5:
    			strGoods=PAY_VALUE_PACK;
    			Price=1.99;
    			break;
    		case 6:
    			strGoods=PAY_LUXURY_GIFT;
    			Price=4.99;
    			break;
    		case 7:
    			strGoods=PAY_600_GEM;
    			Price=0.99;
    			break;
    		case 8:
    			strGoods=PAY_1200_GEM;
    			Price=1.99;
    			break;
    		case 9:
    			strGoods=PAY_3000_GEM;
    			Price=4.99;
    			break;
    		case 10:
    			strGoods=PAY_9000_GEM;
    			Price=9.99;
    			break;
    		case 11:
    			strGoods=PAY_BEGINNER_PACK;
    			Price=0.99;
    			break;
    		case 12:
    			strGoods=PAY_MECH_DINO;
    			Price=0.99;
    			break;
    		case 13:
    			strGoods=PAY_OPEN_SCENE;
    			Price=1.99;
    			break;
    		case 14:
    			strGoods=PAY_UPGRADE_MAX_SLING;
    			Price=1.99;
    			break;
    		case 15:
    			strGoods=PAY_LEVEL_50;
    			Price=2.99;
    			break;
    		case 16:
    			strGoods=PAY_HARVEST_ALL;
    			Price=2.99;
    			break;
    		case 17:
    			strGoods=PAY_UPGRADE_MAX_DEFENSE;
    			Price=4.99;
    			break;
    		case 18:
    			strGoods=PAY_REVIVE_NOW;
    			Price=0.99;
    			break;
    		default:
    			// Any other ID, including 0 and negatives, fails at once through the listener
    			// passed in, before any billing call.
    			paymentListener.payNotify(false,orderID);
    			return;		
    		}
	
    		if (Config.bTongji){
    			System.out.println("计费预备orderID="+orderID);
    		}
			
    		// RC_REQUEST tags the launched purchase screen so IabHelper can match the result when
    		// onActivityResult hands it to handleActivityResult.
    		mHelper.launchPurchaseFlow(mActivity, strGoods, RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {
				public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
					System.out.println("Purchase finished: " + result + ", purchase: " + purchase);
	                // Is it a failure?
					if (result.isFailure()) {
						// A cancelled or failed purchase ends here with a false result and no
						// consume step.
						System.out.println("Error purchasing: " + result);
						PaymentGooglePlay.this.paymentListener.payNotify(false,orderID);
						return;
					}	                
					// Consuming a purchase is what lets Google Play sell the same product again,
					// so each listed SKU is consumed before any success is reported.
					System.out.println( "Purchase successful.");
					
	                if (purchase.getSku().equals(PAY_60000_COIN) || purchase.getSku().equals(PAY_130000_COIN) 
	                		|| purchase.getSku().equals(PAY_360000_COIN) || purchase.getSku().equals(PAY_900000_COIN)
	                		|| purchase.getSku().equals(PAY_VALUE_PACK) || purchase.getSku().equals(PAY_LUXURY_GIFT) 
	                		|| purchase.getSku().equals(PAY_600_GEM) || purchase.getSku().equals(PAY_1200_GEM) 
	                		|| purchase.getSku().equals(PAY_3000_GEM) || purchase.getSku().equals(PAY_9000_GEM)
	                		|| purchase.getSku().equals(PAY_BEGINNER_PACK) || purchase.getSku().equals(PAY_MECH_DINO) 
	                		|| purchase.getSku().equals(PAY_OPEN_SCENE) || purchase.getSku().equals(PAY_UPGRADE_MAX_SLING)
	                		|| purchase.getSku().equals(PAY_LEVEL_50) || purchase.getSku().equals(PAY_HARVEST_ALL) 
	                		|| purchase.getSku().equals(PAY_UPGRADE_MAX_DEFENSE) || purchase.getSku().equals(PAY_REVIVE_NOW)) {
	                	
							   // 消费物品
							mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener(){
								@Override
								public void onConsumeFinished(Purchase purchase,IabResult result) {

									  System.out.println("Consumption finished. Purchase: " + purchase + ", result: " + result);

						               // Success needs both a successful consume and a listed SKU;
						               // a failed consume reports false even though the purchase
						               // itself went through.
						               if (result.isSuccess()) {
						            	   if (purchase.getSku().equals(PAY_60000_COIN) || purchase.getSku().equals(PAY_130000_COIN) 
						 	                		|| purchase.getSku().equals(PAY_360000_COIN) || purchase.getSku().equals(PAY_900000_COIN)
						 	                		|| purchase.getSku().equals(PAY_VALUE_PACK) || purchase.getSku().equals(PAY_LUXURY_GIFT) 
						 	                		|| purchase.getSku().equals(PAY_600_GEM) || purchase.getSku().equals(PAY_1200_GEM) 
						 	                		|| purchase.getSku().equals(PAY_3000_GEM) || purchase.getSku().equals(PAY_9000_GEM)
						 	                		|| purchase.getSku().equals(PAY_BEGINNER_PACK) || purchase.getSku().equals(PAY_MECH_DINO) 
						 	                		|| purchase.getSku().equals(PAY_OPEN_SCENE) || purchase.getSku().equals(PAY_UPGRADE_MAX_SLING)
						 	                		|| purchase.getSku().equals(PAY_LEVEL_50) || purchase.getSku().equals(PAY_HARVEST_ALL) 
						 	                		|| purchase.getSku().equals(PAY_UPGRADE_MAX_DEFENSE) || purchase.getSku().equals(PAY_REVIVE_NOW)){
						            		      
						               System.out.println("支付成功");
						               PaymentGooglePlay.this.paymentListener.payNotify(true,orderID);
						            	   } else{
								       		PaymentGooglePlay.this.paymentListener.payNotify(false,orderID);
						               }
						               } else {
						       		   System.out.println("Error while consuming: " + result);
							       		PaymentGooglePlay.this.paymentListener.payNotify(false,orderID);
						               }
								}
							}); //end of onCosumeFinished     				
	                }
	            }
				}); // end of launchPurchaseFlow
    	}else{
    		// The toast is posted through runOnUiThread so it shows on the UI thread whatever
    		// thread calls pay.
    		mActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					Toast.makeText(mActivity, "Notice: Google Play initiation failed, payment unavailable. Please make sure your country/region supports Google Play payment, or restart the game and try again. ", Toast.LENGTH_SHORT).show();				
				}
    		});
    	}
	}
	
    public void onDestroy() {
       // Disposing ends the helper's billing work; the null check lets onDestroy run more than
       // once without disposing twice.
       if (mHelper != null) mHelper.dispose();
       mHelper = null;
    }	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // handleActivityResult returns true for the purchase flow's request code; a false return
	    // means the result belonged to another request, and nothing more happens here.
	    System.out.println("onActivityResult(" + requestCode + "," + resultCode + "," + data);
	        // Pass on the activity result to the helper for handling
	        if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        	System.out.println("onActivityResult handled by IABUtil.");
	        }
	    }
	// request code for the purchase flow
    private static final int RC_REQUEST = 10001;

	
	
}

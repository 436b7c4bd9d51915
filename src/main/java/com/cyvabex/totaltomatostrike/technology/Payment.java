/*
 * Front end for in-app payment. pay records the order, marks a payment as running and hands the
 * item to PaymentGooglePlay with a wrapping listener that clears that mark before reporting back.
 * onDestroy and onActivityResult pass straight through to the same PaymentGooglePlay instance,
 * which needs the activity result for the purchase flow to complete.
 */
package com.cyvabex.totaltomatostrike.technology;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyvabex.totaltomatostrike.MainActivity;
import com.fentera.support.pay.PaymentListener;

public class Payment {
	Activity activity;
	PaymentGooglePlay paymentGooglePlay;
	private int payID;
	public static String orderID;
	/**
	 * Static and shared by every Payment instance; pay sets it, and the constructor and the
	 * wrapping listener clear it.
	 */
	public static boolean bPay=false;			// 是否正在支付
    /**
     * A Handler built without a Looper argument binds to the thread that constructs this Payment,
     * so showPrompt's toast runs on that thread.
     */
    private Handler toastHandler = new Handler( ) {
        @Override
        public void handleMessage( Message msg ) {
    		Toast.makeText(MainActivity.getActivity(),(String)msg.obj,Toast.LENGTH_SHORT).show();
        } 
    };
    public PaymentListener paymentListener;

	/**
	 * Creating PaymentGooglePlay here starts billing setup at once, but setup is asynchronous, so
	 * a pay call made right after construction can find billing not ready.
	 */
	public Payment(Activity activity) {
		this.activity = activity;
		initPayMethod();
		bPay=false;
		paymentGooglePlay = new PaymentGooglePlay(activity);
	}

	private void initPayMethod() {
	}
	public void resume(){

	}
	
	/**
	 * 支付函数
	 */
	public void pay(int itemID,String orderID,int price,PaymentListener paymentListener){
		// A call made while a payment is still marked running returns without notifying its
		// listener.
		if(bPay)
			return;
		this.paymentListener=paymentListener;
		Payment.orderID=orderID;
		this.payID=itemID;
		bPay=true;
		// The wrapper ignores orderStr and reports the static Payment.orderID set above.
		PaymentListener payPaymentListener = new PaymentListener() {
			
			@Override
			public void payNotify(boolean result, String orderStr) {
				bPay=false;
				Payment.this.paymentListener.payNotify(result, Payment.orderID);
			}
		};
		paymentGooglePlay.pay(itemID, orderID, payPaymentListener);	
	}
	/**
	 * Goes through toastHandler rather than Toast directly, so callers on any thread reach the
	 * Handler's thread.
	 */
	private void showPrompt(String text){
		Message msg = new Message();
        msg.obj = text;
        toastHandler.sendMessage(msg);		
	}
	public void onDestroy() {
		paymentGooglePlay.onDestroy();
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		paymentGooglePlay.onActivityResult(requestCode, resultCode, data);
	}

	
}

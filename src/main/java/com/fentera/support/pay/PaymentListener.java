package com.fentera.support.pay;

/**
 * Result of a payment or a rewarded video. order is the order id of the purchase ("" for a video).
 */
public interface PaymentListener {
	public void payNotify(boolean success, String order);
}

package com.fentera.support.pay;

import java.util.UUID;

/**
 * Makes the order id passed with each purchase.
 */
public class PayID {
	/** A new id for every call, so each purchase has its own order. */
	public static String getOrderID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}

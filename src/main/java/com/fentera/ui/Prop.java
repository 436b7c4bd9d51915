package com.fentera.ui;

/**
 * One entry of the shop's props tab: the item id (= bar index) with its price, paid in gems for
 * items 1 and 2 and in coins otherwise, as UI_Shop_daoju shows them.
 */
public class Prop {
	int id;
	int price;
	boolean gem;

	public void initialize(UI_Shop_daoju shop, int id) {
		this.id = id;
		price = shop.getPriceOfProp(id);
		gem = id == 1 || id == 2;
	}
}

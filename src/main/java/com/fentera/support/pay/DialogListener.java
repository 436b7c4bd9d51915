package com.fentera.support.pay;

/**
 * Answer of a confirm dialog shown by the platform, e.g. the channel exit dialog.
 */
public interface DialogListener {
	public void confirm();
	public void cancel();
}

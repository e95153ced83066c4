/*
 * Changes SelectCheckAdapter only in which row gets the tick; the rows come from items as given.
 */
package com.renvetro.audio.kacbr1;

import android.content.Context;

import java.util.List;

/**
 * Rows of the connect list, laid out like SelectCheckAdapter; the tick follows
 * control.connectSelectedIndex (row 0 is the default entry, device i is row i + 1).
 */
public class DeviceSelectAdapter extends SelectCheckAdapter {

	public DeviceSelectAdapter(final MainControl control,
			Context context, int resource, List items) {
		super(control, context, resource, items);
	}

	/**
	 * Returns the field itself rather than a stored copy, so the value at redraw time decides the
	 * tick.
	 */
	@Override
	int checkedRow() {
		return this.control.connectSelectedIndex;
	}
}

/*
 * Each getView call inflates a fresh row, puts the item label in it, ticks the box when
 * checkedRow() equals the position, then sizes the row, text, padding and check box from
 * settings.scale. The selection is read from control at draw time, so a changed
 * searchSelectedIndex shows only once rows are rebuilt.
 */
package com.renvetro.audio.kacbr1;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * This has the same row layout as CheckItemAdapter, but the tick follows
 * control.searchSelectedIndex, so the two selections are held separately.
 */
public class SelectCheckAdapter extends ArrayAdapter {
	private Context context = null;
	private List items = null;
	private final int layoutId;
	final MainControl control;
	/**
	 * Points to the label of the last row built; each call overwrites it.
	 */
	TextView itemText;

	public SelectCheckAdapter(final MainControl control,
			Context context, int resource, List items) {
		super(context, resource, items);
		this.control = control;
		this.context = context;
		this.items = items;
		this.layoutId = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId, null);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
		itemText = (TextView) view.findViewById(R.id.dialog_default_item);
		itemText.setText((CharSequence) this.items.get(position));
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
		// A searchSelectedIndex that matches no position leaves every box clear.
		if (checkedRow() == position) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		// Example at scale 1.25: row 83 px (83.75), text 35 px, check box 32 px square (32.5) with
		// a 13 px right margin (13.75).
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (67 * this.control.settings.scale )));
		itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28 * this.control.settings.scale));
		itemText.setPadding((int) (9 * this.control.settings.scale ), 0, (int) (40 * this.control.settings.scale ), 0);
		// Pinned to the right edge and vertically centred; its 26 px width plus 11 px margin is
		// less than the label's 40 px right padding, before scaling.
		RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
				(int) (26 * this.control.settings.scale), (int) (26 * this.control.settings.scale));
		checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
		checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		checkParams.rightMargin = (int) (11 * this.control.settings.scale );
		checkBox.setLayoutParams(checkParams);
		itemText.setTypeface(this.control.settings.typeface);
		return view;
	}

	/** The ticked row: the search list's searchSelectedIndex. */
	int checkedRow() {
		return this.control.searchSelectedIndex;
	}
}

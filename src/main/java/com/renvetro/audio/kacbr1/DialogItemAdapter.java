/*
 * Builds the rows of a dialog list. Each call inflates a new row, titles it from items, checks the
 * box only at control.selectedPosition and grays the rows that control.enabledItems marks off.
 * Sizes, padding and typeface come from control.settings, in the same way as the alarm list rows.
 */
package com.renvetro.audio.kacbr1;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Single-choice list adapter: only the row equal to control.selectedPosition is checked.
 * control.enabledItems needs an entry for every position.
 */
public class DialogItemAdapter extends ArrayAdapter {
	final MainControl control;

	private Context context = null;
	private List items = null;
	private final int layoutRes;

	/**
	 * Holds the label of the most recently bound row and is overwritten on every getView.
	 */
	TextView itemLabel;

	public DialogItemAdapter(MainControl control, Context context, int layoutRes, List items) {
		super(context, layoutRes, items);
		this.control = control;
		this.context = context;
		this.items = items;
		this.layoutRes = layoutRes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(layoutRes, null);
		RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.layout);
		itemLabel = (TextView) view.findViewById(R.id.dialog_default_item);
		itemLabel.setText((CharSequence) items.get(position));
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox1);

		// A disabled row is drawn gray and set not enabled. Marking the view clickable makes it
		// consume its own touches, so the list reports no item click for it.
		if (!control.enabledItems[position]) {
			itemLabel.setTextColor(Color.GRAY);
			view.setClickable(true);
			view.setEnabled(false);
		}
		// Only one position can equal selectedPosition, so at most one box is checked; a value
		// outside the list leaves every box clear.
		if (control.selectedPosition == position) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

		// Row height is 67 design units times scale, e.g. 134 px at scale 2.0.
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				(int) (67.0 * control.settings.scale)));

		itemLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28.0 * control.settings.scale));

		itemLabel.setPadding((int) (9.0 * control.settings.scale), 0,
				(int) (11.0 * control.settings.scale), 0);
		itemLabel.setText((CharSequence) items.get(position));

		// A 26 * scale square, right-aligned with an 11 * scale margin, the same geometry as the
		// alarm list's checkbox.
		RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
				(int) (26.0 * control.settings.scale), (int) (26.0 * control.settings.scale));
		checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
		checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		checkParams.rightMargin = (int) (11.0 * control.settings.scale);
		checkBox.setLayoutParams(checkParams);

		itemLabel.setTypeface(control.settings.typeface);

		return view;
	}
}

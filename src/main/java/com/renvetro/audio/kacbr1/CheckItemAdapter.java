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
 * Single-choice list rows: a label and a check box that is ticked only at control.selectedPosition.
 */
public class CheckItemAdapter extends ArrayAdapter {
	private Context context = null;
	private List items = null;
	private final int layoutId;
	final MainControl control;
	TextView itemText;

	public CheckItemAdapter(final MainControl control,
			Context context, int resource, List items) {
		super(context, resource, items);
		this.control = control;
		this.context = context;
		this.items = items;
		this.layoutId = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated each call and convertView is unused, so no tick or style carries
		// over from another position.
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId, null);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
		itemText = (TextView) view.findViewById(R.id.dialog_default_item);		
		itemText.setText((CharSequence) this.items.get(position));
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
		if (this.control.selectedPosition == position) {
			checkBox.setChecked(true);
		}else {
			checkBox.setChecked(false);
		}
		// Every size is scaled by settings.scale and truncated. For example, scale 0.75 gives
		// a 50 px row (67 * 0.75 = 50.25) and 21 px text.
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (67 * this.control.settings.scale)));
		itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28 * this.control.settings.scale));
		itemText.setPadding((int) (9 * this.control.settings.scale), 0, (int) (40 * this.control.settings.scale), 0);
		// The check box is a square pinned to the right edge. Its 11-unit margin plus 26-unit
		// width is 37, which fits inside the label's 40-unit right padding, so text never runs
		// under it.
		RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
				(int) (26 * this.control.settings.scale), (int) (26 * this.control.settings.scale));
		checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
		checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		checkParams.rightMargin = (int) (11 * this.control.settings.scale);
		checkBox.setLayoutParams(checkParams);
		itemText.setTypeface(this.control.settings.typeface);
		return view;
	}
}

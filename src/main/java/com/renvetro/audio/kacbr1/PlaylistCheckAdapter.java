/*
 * Builds a playlist picker row: the label from items, a check box ticked when the row equals
 * control.selectedPosition, and tinted text when the row is the current playlist. To find that
 * row, getView scans control.playlistNames through the shared field control.playlistIndex, which
 * it resets to 0 and leaves at playlistCount. Other code reading that field sees it changed after
 * any row is drawn.
 */
package com.renvetro.audio.kacbr1;

import android.content.Context;
import android.graphics.Color;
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

public class PlaylistCheckAdapter extends ArrayAdapter {
	private Context context = null;
	private List items = null;
	private final int layoutId;
	final MainControl control;
	/**
	 * Holds the label of the most recently built row; the tint is applied through it.
	 */
	TextView itemText;

	public PlaylistCheckAdapter(final MainControl control,
			Context context, int resource, List items) {
		super(context, resource, items);
		this.control = control;
		this.context = context;
		this.items = items;
		this.layoutId = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so the colour and tick
		// only ever need setting, never clearing.
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId, null);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
		itemText = (TextView) view.findViewById(R.id.dialog_default_item);
		itemText.setText((CharSequence) this.items.get(position));
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
		if (this.control.selectedPosition == position) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		this.control.playlistIndex = 0;
		// row of the current playlist (list rows are offset by one)
		int currentRow = -1;
		// The exit test is at the top, so the sizing code inside it runs exactly once, after every
		// name has been compared; with playlistCount 0 it runs at once and nothing is tinted.
		while (true) {
			if (this.control.playlistIndex >= this.control.playlistCount) {
				if (position == currentRow) {
					this.itemText.setTextColor(Color.rgb(58, 245, 234));
				}
				// Sizes are design pixels times scale, truncated. For example, scale 1.5 gives a
				// 100 px row (67 * 1.5 = 100.5).
				layout.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, (int) (67 * this.control.settings.scale )));
				itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28 * this.control.settings.scale));
				itemText.setPadding((int) (9 * this.control.settings.scale ), 0, (int) (40 * this.control.settings.scale ), 0);
				RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
						(int) (26 * this.control.settings.scale), (int) (26 * this.control.settings.scale));
				checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
				checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				checkParams.rightMargin = (int) (11 * this.control.settings.scale );
				checkBox.setLayoutParams(checkParams);
				itemText.setTypeface(this.control.settings.typeface);
				break;
			}
			// Later matches overwrite earlier ones, so with duplicate names the last wins.
			// Example: names A, B, C with current B give currentRow 2, so row 2 is tinted.
			if (this.control.currentPlaylistName.equals(this.control.playlistNames
					.get(this.control.playlistIndex))) {
				currentRow = this.control.playlistIndex + 1;
			}
			this.control.playlistIndex = this.control.playlistIndex + 1;
		}
		return view;
	}
}

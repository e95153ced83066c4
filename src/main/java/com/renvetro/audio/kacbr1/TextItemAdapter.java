/*
 * Builds rows like the song list without any highlight: a freshly inflated row, text set only when
 * position is within items, and height, text size, left padding and typeface from settings.
 */
package com.renvetro.audio.kacbr1;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class TextItemAdapter extends ArrayAdapter {
	private Context context = null;
	private List items = null;
	private final int layoutId;
	final MainControl control;
	/**
	 * Refers to the text view of the most recently built row.
	 */
	TextView songText;

	public TextItemAdapter(final MainControl control,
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
		songText = (TextView) view.findViewById(R.id.song_item_layout);
		// A position at or past items.size() keeps the layout's text but is still sized.
		if (this.items.size() > position) {
			songText.setText((CharSequence) this.items.get(position));
		}

		// Sizes follow scale and are truncated. For example, scale 2 gives a 134 px row and 56
		// px text.
		songText.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (67 * this.control.settings.scale )));
		songText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28 * this.control.settings.scale));
		// Only the left edge is padded, 9 design pixels, e.g. 18 px at scale 2.
		songText.setPadding((int) (9 * this.control.settings.scale ), 0, 0, 0);
		songText.setTypeface(this.control.settings.typeface);
		return view;
	}
}

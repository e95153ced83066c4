/*
 * Each getView inflates a fresh row, fills the text only for positions inside items, tints it when
 * the matching songIds entry equals currentSongId, and applies sizes from settings.scale.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Song list rows. The row whose id matches settings.currentSongId is tinted.
 */
public class SongListAdapter extends ArrayAdapter {
	private Context context = null;
	private List items = null;
	private final int layoutId;
	final MainControl control;
	/**
	 * Holds the text view of the last row built.
	 */
	TextView songText;

	public SongListAdapter(final MainControl control,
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
		// Positions at or past items.size() skip text and tint but are still sized.
		if (this.items.size() > position) {
			songText.setText((CharSequence) this.items.get(position));
			// highlight the song that is currently playing
			if (Integer.parseInt(control.settings.songIds.get(position)) == control.settings.currentSongId) {
				this.songText.setTextColor(Color.rgb(58, 245, 234));
			}
		}

		songText.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (67 * this.control.settings.scale )));
		songText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28 * this.control.settings.scale));
		// Left padding only, unlike the check-box rows that reserve right space.
		songText.setPadding((int) (9 * this.control.settings.scale ), 0, 0, 0);
		songText.setTypeface(this.control.settings.typeface);
		return view;
	}
}

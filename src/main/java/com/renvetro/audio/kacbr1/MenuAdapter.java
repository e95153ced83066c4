/*
 * Builds each settings menu row from a newly inflated layout, first applying sizes scaled by
 * settings.scale and then overriding text, visibility and opacity by position. Labels come from
 * static MainControl string arrays indexed by deviceSettings[1], and row state reads static
 * AppState fields such as connectState, isConnected, restricted and resizing. Dimmed rows use
 * alpha 100 out of 255 on text and arrow, and isEnabled makes matching rows untappable. Positions
 * with no case keep the defaults set before the switches.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Settings menu rows. What a row shows depends on its position and on settings.displayRatio. When
 * displayRatio is above 1, an extra row appears at 4 and the later rows move down by one. getView and
 * isEnabled must use the same numbering.
 */
public class MenuAdapter extends ArrayAdapter {
	private Context context = null;
	private List items = null;
	private final int layoutId;
	/**
	 * Source of scale, typeface, displayRatio, sleepTimerEnabled and infoText, and of the inflater
	 * used in getView.
	 */
	final MainControl control;

	public MenuAdapter(final MainControl control,
			Context context, int resource, List items) {
		super(context, resource, items);
		this.control = control;
		this.context = context;
		this.items = items;
		this.layoutId = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater comes from control, not the stored context; convertView is ignored, so
		// every default below lands on a clean row.
		View view = ((LayoutInflater) control.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId, null);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
		// Base row height is 47 design pixels; at scale 1.5 that is 70 px (70.5 truncated). Row 2
		// replaces it with a taller height.
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (47 * this.control.settings.scale )));
		TextView mastertitle = (TextView) view.findViewById(R.id.master_string);
		mastertitle.setText((CharSequence) this.items.get(position));
		mastertitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28 *	this.control.settings.scale));
		mastertitle.setPadding((int) (9 *	this.control.settings.scale ), 0, (int) (9 * this.control.settings.scale ), 0);
		mastertitle.setTypeface(this.control.settings.typeface);
		// Opaque off-white is the default; the position switches drop the alpha to 100 for dimmed
		// rows.
		mastertitle.setTextColor(Color.rgb(243, 243, 243));

		TextView subtitle =  (TextView) view.findViewById(R.id.sub_string);
		subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20 *
				this.control.settings.scale));
		subtitle.setPadding(0, 0, (int) (45 * this.control.settings.scale ), 0);
		subtitle.setTypeface(this.control.settings.typeface);
		subtitle.setTextColor(Color.rgb(243, 243, 243));

		ImageView arrow=(ImageView) view.findViewById(R.id.arrow);
		RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
				(int) (32 * this.control.settings.scale), (int) (32 * this.control.settings.scale));
		arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowParams.rightMargin = (int) (10 * this.control.settings.scale );
		arrow.setLayoutParams(arrowParams);
		// Positions 0 to 3 mean the same rows in both layouts; the displayRatio split further down
		// handles the rest.
		switch (position){
		// Status row: subtitle from AppState.statusText, dimmed while connectState is 0.
		case 0:
			if (AppState.connectState == 0) {
				mastertitle.setTextColor(Color.argb(100, 243, 243, 243));
				subtitle.setTextColor(Color.argb(100, 243, 243, 243));
				arrow.setAlpha(100);
			} else {
				mastertitle.setTextColor(Color.argb(255, 243, 243, 243));
				subtitle.setTextColor(Color.argb(255, 243, 243, 243));
				arrow.setAlpha(255);
			}
			subtitle.setText(AppState.statusText);
			break;
		case 1:
			// The title array is chosen by connectState while the dimming below follows
			// isConnected, so changing either flag affects this row differently.
			if (AppState.connectState == 0){
				// deviceSettings[1] is used as an index into every label array
				// below. Each array needs an entry for every value it can hold, or this throws
				// ArrayIndexOutOfBoundsException.
				mastertitle.setText(MainControl.disconnectedTitles[MainControl.deviceSettings[1]]);
			}else {
				mastertitle.setText(MainControl.connectedTitles[MainControl.deviceSettings[1]]);
			}
			if (AppState.isConnected) {
				mastertitle.setTextColor(Color.argb(255, 243, 243, 243));
				arrow.setAlpha(255);
			} else {
				mastertitle.setTextColor(Color.argb(100, 243, 243, 243));
				arrow.setAlpha(100);
			}
			subtitle.setVisibility(View.GONE);
			break;
		// Note row: no subtitle or arrow, 20 px text before scaling, and a height of 86 instead of
		// 47 design pixels, e.g. 129 px at scale 1.5; isEnabled always disables it.
		case 2:
			mastertitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20 * this.control.settings.scale ));
			subtitle.setVisibility(View.GONE);
			arrow.setVisibility(View.GONE);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (86 * this.control.settings.scale)));
			if (AppState.connectState == 0){
				mastertitle.setText(MainControl.disconnectedNotes[MainControl.deviceSettings[1]]);
				mastertitle.setTextColor(Color.argb(100, 243, 243, 243));
			}else {
				mastertitle.setText(MainControl.connectedNotes[MainControl.deviceSettings[1]]);
				mastertitle.setTextColor(Color.argb(255, 243, 243, 243));
			}
			break;
		case 3:
			// Subtitle picks from the on or off label array by sleepTimerEnabled.
			if (control.settings.sleepTimerEnabled){
				subtitle.setText(MainControl.settingOnLabels[MainControl.deviceSettings[1]]);
			}else {
				subtitle.setText(MainControl.settingOffLabels[MainControl.deviceSettings[1]]);
			}
			if (AppState.connectState == 0) {
				mastertitle.setTextColor(Color.argb(100, 243, 243, 243));
				subtitle.setTextColor(Color.argb(100, 243, 243, 243));
				arrow.setAlpha(100);
			} else {
				mastertitle.setTextColor(Color.argb(255, 243, 243, 243));
				subtitle.setTextColor(Color.argb(255, 243, 243, 243));
				arrow.setAlpha(255);
			}
			break;
		default: 
			break;
		}
		// wider screens show one more menu row
		if (control.settings.displayRatio > 1){
			// Wide layout: 4 is the display On/Off row (AppState.resizing, dialog 18), 5 shows
			// the item text, and 6 is the info row.
			// The narrow layout below lacks the feature row.
			switch (position){
			case 4:
				if (AppState.resizing){
					subtitle.setText(MainControl.featureOnLabels[MainControl.deviceSettings[1]]);
				}else {
					subtitle.setText(MainControl.featureOffLabels[MainControl.deviceSettings[1]]);
				}
				if (AppState.connectState == 0) {
					mastertitle.setTextColor(Color.argb(100, 243, 243, 243));
					subtitle.setTextColor(Color.argb(100, 243, 243, 243));
					arrow.setAlpha(100);
				} else {
					mastertitle.setTextColor(Color.argb(255, 243, 243, 243));
					subtitle.setTextColor(Color.argb(255, 243, 243, 243));
					arrow.setAlpha(255);
				}
				break;
			case 5:
				// The item text goes into the subtitle, which is then hidden, so only the title
				// from items shows.
				subtitle.setText((CharSequence) this.items.get(position));
				subtitle.setVisibility(View.GONE);
				if (AppState.connectState == 0) {
					mastertitle.setTextColor(Color.argb(100, 243, 243, 243));
					arrow.setAlpha(100);
				} else {
					mastertitle.setTextColor(Color.argb(255, 243, 243, 243));
					arrow.setAlpha(255);
				}
				break;
			case 6:
				// Info row: subtitle shows settings.infoText and the arrow is hidden; isEnabled
				// never enables this row.
				subtitle.setText(control.settings.infoText);
				arrow.setVisibility(View.GONE);
				if (AppState.connectState == 0) {
					mastertitle.setTextColor(Color.argb(100, 243, 243, 243));
					subtitle.setTextColor(Color.argb(100, 243, 243, 243));
				} else {
					mastertitle.setTextColor(Color.argb(255, 243, 243, 243));
					subtitle.setTextColor(Color.argb(255, 243, 243, 243));
				}
				break;
			default: 
				break;}
		}else {
			switch (position){
			// Handled exactly like wide row 5.
			case 4:
				subtitle.setText((CharSequence) this.items.get(position));
				subtitle.setVisibility(View.GONE);
				if (AppState.connectState == 0) {
					mastertitle.setTextColor(Color.argb(100, 243, 243, 243));
					arrow.setAlpha(100);
				} else {
					mastertitle.setTextColor(Color.argb(255, 243, 243, 243));
					arrow.setAlpha(255);
				}
				break;
			// Handled exactly like wide row 6.
			case 5:
				subtitle.setText(control.settings.infoText);
				arrow.setVisibility(View.GONE);
				if (AppState.connectState == 0) {
					mastertitle.setTextColor(Color.argb(100, 243, 243, 243));
					subtitle.setTextColor(Color.argb(100, 243, 243, 243));
				} else {
					mastertitle.setTextColor(Color.argb(255, 243, 243, 243));
					subtitle.setTextColor(Color.argb(255, 243, 243, 243));
				}
				break;
			default: 
				break;}
		}

		return view;
	}



	@Override
	public boolean isEnabled(int position) {
		// This first switch covers rows shared by both layouts; returning false ends the call,
		// while break falls through to the layout-specific checks.
		switch (position){
		case 0:		
			if (AppState.connectState == 0) return false;
			break;
		case 1:
			if (!AppState.isConnected) return false;
			break;
		case 2:
			return false;
		case 3:
			// Row 3 is disabled only when restricted and disconnected together; getView dims it on
			// connectState 0 alone, so with restricted false a dimmed row still responds.
			if (AppState.restricted && (AppState.connectState == 0)) return false;
			break;
		default: 
			break;}
		// This must split on displayRatio exactly as getView does, so positions mean the same row in
		// both.
		if (control.settings.displayRatio > 1) {
			switch (position) {
			case 4:
				// Wide row 4 follows the same restricted rule as row 3.
				if (AppState.restricted && (AppState.connectState == 0)) return false;
				break;
			case 5:
				if (AppState.connectState == 0) return false;
				break;
			case 6:
				return false;
			default: 
				break;}
		} else {
			switch (position) {
			case 4:
				if (AppState.connectState == 0) return false;
				break;
			case 5:
				return false;
			default: 
				break;}
		}
		// Anything not ruled out above falls back to ArrayAdapter's default.
		return super.isEnabled(position);
	}


}

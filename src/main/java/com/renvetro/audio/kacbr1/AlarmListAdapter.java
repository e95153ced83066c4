/*
 * Builds each row of the alarm settings list for the alarm chosen by AppState.slot. The slot's
 * parity picks evenAlarms or oddAlarms, and slot / 2 picks the entry. getView inflates every
 * widget in the row layout and sizes them from settings.scale. The position switch then hides the
 * widgets a row does not use, and draws the rest full or faded by the test (powered or ready) and
 * mode == 1. Rows 2 and 5 attach ToggleClickListener and VolumeSeekListener, which read alarmIndex
 * back from this adapter and write to the same alarm entry; isEnabled decides from the same
 * AppState flags which rows take clicks.
 */
package com.renvetro.audio.kacbr1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for the alarm settings list. Each position is a fixed row kind (see the table in
 * getView). Items supply only the row titles; everything else is read from the static
 * AppState fields each time a row is bound.
 */
public class AlarmListAdapter extends ArrayAdapter {
	/**
	 * control supplies the scale, typeface, density ratio table, language index and system
	 * services; the listeners also reach it through this adapter.
	 */
	final MainControl control;
	private Context context = null;
	/**
	 * Row titles indexed by position; getView casts each entry to CharSequence, so every entry
	 * must be text.
	 */
	private List items = null;
	private final int layoutRes;
	
	/**
	 * Rewritten on every getView as slot / 2, and package-visible so the click and seek listeners
	 * resolve the same alarm entry; it holds 0 until a row has been bound.
	 */
	int alarmIndex;
	
	public AlarmListAdapter(MainControl control, Context context, int layoutRes, List items) {
		super(context, layoutRes, items);
		this.control = control;
		this.context = context;
		this.items = items;
		this.layoutRes = layoutRes;
	}

	/**
	 * Each call inflates a new row from layoutRes and applies the shared sizing to every widget
	 * before the switch decides which of them the row shows.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		/*
		 * 	ITEM 0 = Main Enable
		 * 	ITEM 1 = Alarm Pattern
		 * 	ITEM 2 = Alarm Enable subItem 
		 * 	ITEM 3 = Alarm Time subItem
		 * 	ITEM 4 = Source subItem
		 *  ITEM 5 = Volume subItem
		 *  ITEM 6 = Snooze Enable
		 *  ITEM 7 = Snooze Time
		 */
		
		LayoutInflater inflater = (LayoutInflater) control.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the layout params of the XML root, which is why the
		// row and background heights are set explicitly below.
		View view = inflater.inflate(layoutRes, null);
		
		// Worked example: slot 5 gives alarmIndex 2 with odd parity, so the row reads
		// oddAlarms[2]; slot 4 reads evenAlarms[2].
		alarmIndex = AppState.slot / 2;
		
		RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.layout);
		// Row height is 47 design units times scale; at scale 2.0 that is 94 px.
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(47.0 * control.settings.scale)));

		ImageView background = (ImageView) view.findViewById(R.id.background);
		// The background gets the same 47 * scale height as the row so it fills it exactly.
		background.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(47.0 * control.settings.scale)));
		
		TextView masterString = (TextView) view.findViewById(R.id.master_string);
		masterString.setText((CharSequence) items.get(position));
		// COMPLEX_UNIT_PX with a scale-based value keeps the text size independent of the
		// user's font scale setting; 28 at scale 1.5 gives 42 px.
		masterString.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * control.settings.scale));
		// At scale 2.0 the title gets 18 px of left padding and 80 px of right padding, keeping it
		// clear of the widgets pinned to the right edge.
		masterString.setPadding((int)(9.0 * control.settings.scale), 0, (int)(40.0 * control.settings.scale), 0);
		masterString.setTypeface(control.settings.typeface);
		masterString.setTextColor(Color.BLACK);

		// on/off

		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
		// A 26 * scale square pinned to the right edge with an 11 * scale margin; only row 2
		// leaves it visible.
		RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams((int)(26.0 * control.settings.scale), 
				(int)(26.0 * control.settings.scale));
		checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
		checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		checkParams.rightMargin = (int) (11.0 * control.settings.scale);
		checkBox.setLayoutParams(checkParams);
		
		// volumeBar 
		
		SeekBar volumeBar = (SeekBar) view.findViewById(R.id.volume_bar);
		// 298 * scale wide and right-aligned, e.g. 596 px at scale 2.0; only row 5 leaves it
		// visible.
		RelativeLayout.LayoutParams volumeBarParams = new RelativeLayout.LayoutParams((int)(298.0 * control.settings.scale), 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		volumeBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
		volumeBarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		volumeBar.setLayoutParams(volumeBarParams);
		
		
		// The maximum is read from the alarm entry even when alarmsSet is false, so evenAlarms and
		// oddAlarms must already hold an entry at alarmIndex before the list is drawn.
		if (AppState.slot % 2 == 0) {
			volumeBar.setMax(AppState.evenAlarms[alarmIndex].getMaxVolume());
		} else {
			volumeBar.setMax(AppState.oddAlarms[alarmIndex].getMaxVolume());
		}
			
		// Progress is set before row 5 attaches VolumeSeekListener, so binding the stored volume
		// does not write it back; without alarms set the bar shows 0.
		if (AppState.alarmsSet) {
			if (AppState.slot % 2 == 0) {
				volumeBar.setProgress(AppState.evenAlarms[alarmIndex].getVolume());
			} else {
				volumeBar.setProgress(AppState.oddAlarms[alarmIndex].getVolume());
			}
		} else {
			volumeBar.setProgress(0);
		}
		
    	// create thumb handler image

		Bitmap thumbBitmap = BitmapFactory.decodeResource(control.getResources(), R.drawable.alarm_vol_control_handler);
		// The thumb edge is 30 * scale / ratioTable[densityIndex] pixels; scale 2.0 with a ratio of
		// 1.0 gives a 60 px square thumb.
		Bitmap scaledThumb = Bitmap.createScaledBitmap(
				thumbBitmap, 
				(int)(30.0*control.settings.scale/control.ratioTable[control.densityIndex]), 
				(int)(30.0*control.settings.scale/control.ratioTable[control.densityIndex]), 
				true);
		volumeBar.setThumb(new BitmapDrawable(scaledThumb));
		// By De Morgan this equals (powered or ready) and mode == 1, the same active test the
		// switch uses for full or faded colours; the bar is disabled whenever the test fails.
		if (((!AppState.powered && !control.settings.ready) || AppState.mode != 1) == false)
			volumeBar.setEnabled(true);
		else
			volumeBar.setEnabled(false);
			
		
		// on - hhmm am

		TextView onString = (TextView) view.findViewById(R.id.on_string);
		// The On and Off labels are fixed text; row 3 is the only row that shows them, and it
		// changes only their colours.
		onString.setText("On ");
		onString.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(20.0 * control.settings.scale));
		onString.setTypeface(control.settings.typeface);
		onString.setTextColor(Color.BLACK);
		
		// Receives the formatted on time in row 3 and is hidden in every other row.
		TextView ontimeString = (TextView) view.findViewById(R.id.ontime_string);
		ontimeString.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(20.0 * control.settings.scale));
		ontimeString.setTypeface(control.settings.typeface);
		ontimeString.setTextColor(Color.rgb(180, 37, 88));

		// off - hhmm am
		
		TextView offString = (TextView) view.findViewById(R.id.off_string);
		offString.setText(" /Off ");
		offString.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(20.0 * control.settings.scale));
		offString.setTypeface(control.settings.typeface);
		offString.setTextColor(Color.BLACK);
		
		// Shared by several rows: it shows the slot name in row 1, the off time in row 3, the
		// source name in row 4 and the snooze text in row 7. Its 45 * scale right padding clears
		// the arrow, which takes 32 * scale plus a 10 * scale margin, 42 * scale in all.
		TextView subString = (TextView) view.findViewById(R.id.sub_string);
		subString.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(20.0 * control.settings.scale));
		subString.setPadding(0, 0, (int)(45.0 * control.settings.scale), 0);
		subString.setTypeface(control.settings.typeface);
		subString.setTextColor(Color.BLACK);
		
		ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
	 	// A 32 * scale square with a 10 * scale right margin; rows 1, 3, 4 and 7 keep it visible.
	 	RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams((int)(32.0 * control.settings.scale), 
				(int)(32.0 * control.settings.scale));
		arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowParams.rightMargin = (int) (10.0 * control.settings.scale);
		arrow.setLayoutParams(arrowParams);
		
		// Each case sets the widgets its row does not use to GONE, so they take no space in the
		// row.
		switch (position) {
			
			// Row 0 is a header that keeps the background image and shows only the orange title;
			// when the active test fails, the background alpha and the title alpha drop to 100 of
			// 255.
			case 0:
				checkBox.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				subString.setVisibility(View.GONE);
				arrow.setVisibility(View.GONE);
				if (((AppState.powered || control.settings.ready) && AppState.mode == 1) == true) {
					background.setAlpha(255);
					masterString.setTextColor(Color.argb(255, 234, 109, 20));
				} else {
					background.setAlpha(100);
					masterString.setTextColor(Color.argb(100, 234, 109, 20));
				}
				
				break;
				
			 // Row 1 shows the current slot name with a 1-based number beside the arrow.
			 case 1:
				checkBox.setVisibility(View.GONE);
				background.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				if (((AppState.powered || control.settings.ready) && AppState.mode == 1) == false) {
					masterString.setTextColor(Color.argb(100, 243, 243, 243));
					subString.setTextColor(Color.argb(100, 243, 243, 243));
					arrow.setAlpha(100);
				} else {
					masterString.setTextColor(Color.argb(255, 243, 243, 243));
					subString.setTextColor(Color.argb(255, 243, 243, 243));
					arrow.setAlpha(255);
				}
				
					if (AppState.slot % 2 == 0) {
						// Worked example: slot 4 is even, so the text is
						// evenSlotNames[languageIndex] followed by " 3", since 4 / 2 + 1 = 3.
						subString.setText(MainControl.evenSlotNames[control.languageIndex] + " " + (AppState.slot / 2 + 1));
					} else {
						subString.setText(MainControl.oddSlotNames[control.languageIndex] + " " + (AppState.slot / 2 + 1));
					}
				
				break;

				
			// Row 2 shows only the title and the checkbox, which is checked from the alarm's on
			// flag; without alarms set it is unchecked.
			case 2:
				background.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				subString.setVisibility(View.GONE);
				arrow.setVisibility(View.GONE);
				
				if (AppState.alarmsSet) {
					if (AppState.slot % 2 == 0) {
						if (AppState.evenAlarms[alarmIndex].isOn()) {
							checkBox.setChecked(true);
						} else {
							checkBox.setChecked(false);
						}	
					} else {
						if (AppState.oddAlarms[alarmIndex].isOn()) {
							checkBox.setChecked(true);
						} else {
							checkBox.setChecked(false);
						}	
					}

				} else {
					checkBox.setChecked(false);
				}
				
				// When inactive, the checkbox stays visible but is neither focusable nor
				// clickable, and no listener is attached. When active, each bind attaches a new
				// ToggleClickListener tied to this adapter.
				if (((AppState.powered || control.settings.ready) && AppState.mode == 1) == false) {
					masterString.setTextColor(Color.argb(100, 243, 243, 243));
					
					checkBox.setFocusable(false);
					checkBox.setClickable(false);
					
				} else {
					masterString.setTextColor(Color.argb(255, 243, 243, 243));
					
					checkBox.setFocusable(true);
					checkBox.setClickable(true);					
					
					checkBox.setOnClickListener(new ToggleClickListener(this));

				}
				
				break;
				
			// Row 3 shows both times in 12-hour form with an AM or PM prefix: ontimeString gets
			// the on time and subString the off time.
			case 3:
				
				checkBox.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				background.setVisibility(View.GONE);
				
				if (AppState.alarmsSet) {
					if(AppState.slot % 2 == 0) {
						// Hour 0 shows as AM 12, 1 to 9 as AM 0h, 10 and 11 as AM hh, 12 as PM 12,
						// 13 to 21 as PM 0h after subtracting 12, and 22 and 23 as PM 10 and PM
						// 11. Minutes below 10 get a leading 0, so hour 13 and minute 5 give "PM
						// 01:05".
						if(AppState.evenAlarms[alarmIndex].getOnHour() > 11) {
							if(AppState.evenAlarms[alarmIndex].getOnHour() == 12) { // PM 12:mm
								if(AppState.evenAlarms[alarmIndex].getOnMinute() < 10) {
									ontimeString.setText("PM " + "12:0" + AppState.evenAlarms[alarmIndex].getOnMinute());
								} else {
									ontimeString.setText("PM " + "12:" + AppState.evenAlarms[alarmIndex].getOnMinute());
								}

							} else if(AppState.evenAlarms[alarmIndex].getOnHour() - 12 < 10) { // PM 0h:mm
								if(AppState.evenAlarms[alarmIndex].getOnMinute() < 10) {
									ontimeString.setText("PM " + "0" + (AppState.evenAlarms[alarmIndex].getOnHour() - 12) + ":0" + AppState.evenAlarms[alarmIndex].getOnMinute());
								} else {
									ontimeString.setText("PM " + "0" + (AppState.evenAlarms[alarmIndex].getOnHour() - 12) + ":" + AppState.evenAlarms[alarmIndex].getOnMinute());
								}
							} else { // PM hh:mm
								if(AppState.evenAlarms[alarmIndex].getOnMinute() < 10) {
									ontimeString.setText("PM " + (AppState.evenAlarms[alarmIndex].getOnHour() - 12) + ":0" + AppState.evenAlarms[alarmIndex].getOnMinute());
								} else {
									ontimeString.setText("PM " + (AppState.evenAlarms[alarmIndex].getOnHour() - 12) + ":" + AppState.evenAlarms[alarmIndex].getOnMinute());
								}
							}
						} else if(AppState.evenAlarms[alarmIndex].getOnHour() == 0) {
							if(AppState.evenAlarms[alarmIndex].getOnMinute() < 10) {
								ontimeString.setText("AM " + "12:0" + AppState.evenAlarms[alarmIndex].getOnMinute());
							} else {
								ontimeString.setText("AM " + "12:" + AppState.evenAlarms[alarmIndex].getOnMinute());
							}
						} else if(AppState.evenAlarms[alarmIndex].getOnHour() < 10) { 
							if(AppState.evenAlarms[alarmIndex].getOnMinute() < 10) {
								ontimeString.setText("AM " + "0" + (AppState.evenAlarms[alarmIndex].getOnHour()) + ":0" + AppState.evenAlarms[alarmIndex].getOnMinute());
							} else {
								ontimeString.setText("AM " + "0" + (AppState.evenAlarms[alarmIndex].getOnHour()) + ":" + AppState.evenAlarms[alarmIndex].getOnMinute());
							}
						} else {
							if(AppState.evenAlarms[alarmIndex].getOnMinute() < 10) {
								ontimeString.setText("AM " + (AppState.evenAlarms[alarmIndex].getOnHour()) + ":0" + AppState.evenAlarms[alarmIndex].getOnMinute());
							} else {
								ontimeString.setText("AM " + (AppState.evenAlarms[alarmIndex].getOnHour()) + ":" + AppState.evenAlarms[alarmIndex].getOnMinute());
							}
						}
						
						// The off time goes through the same branches using getOffHour and
						// getOffMinute, and is written to subString.
						if(AppState.evenAlarms[alarmIndex].getOffHour() > 11) {
							if(AppState.evenAlarms[alarmIndex].getOffHour() == 12) { // PM 12:mm
								if(AppState.evenAlarms[alarmIndex].getOffMinute() < 10) {
									subString.setText("PM " + "12:0" + AppState.evenAlarms[alarmIndex].getOffMinute());
								} else {
									subString.setText("PM " + "12:" + AppState.evenAlarms[alarmIndex].getOffMinute());
								}

							} else if(AppState.evenAlarms[alarmIndex].getOffHour() - 12 < 10) { // PM 0h:mm
								if(AppState.evenAlarms[alarmIndex].getOffMinute() < 10) {
									subString.setText("PM " + "0" + (AppState.evenAlarms[alarmIndex].getOffHour() - 12) + ":0" + AppState.evenAlarms[alarmIndex].getOffMinute());
								} else {
									subString.setText("PM " + "0" + (AppState.evenAlarms[alarmIndex].getOffHour() - 12) + ":" + AppState.evenAlarms[alarmIndex].getOffMinute());
								}
							} else { // PM hh:mm
								if(AppState.evenAlarms[alarmIndex].getOffMinute() < 10) {
									subString.setText("PM " + (AppState.evenAlarms[alarmIndex].getOffHour() - 12) + ":0" + AppState.evenAlarms[alarmIndex].getOffMinute());
								} else {
									subString.setText("PM " + (AppState.evenAlarms[alarmIndex].getOffHour() - 12) + ":" + AppState.evenAlarms[alarmIndex].getOffMinute());
								}
							}
						} else if(AppState.evenAlarms[alarmIndex].getOffHour() == 0) {
							if(AppState.evenAlarms[alarmIndex].getOffMinute() < 10) {
								subString.setText("AM " + "12:0" + AppState.evenAlarms[alarmIndex].getOffMinute());
							} else {
								subString.setText("AM " + "12:" + AppState.evenAlarms[alarmIndex].getOffMinute());
							}
						} else if(AppState.evenAlarms[alarmIndex].getOffHour() < 10) { 
							if(AppState.evenAlarms[alarmIndex].getOffMinute() < 10) {
								subString.setText("AM " + "0" + (AppState.evenAlarms[alarmIndex].getOffHour()) + ":0" + AppState.evenAlarms[alarmIndex].getOffMinute());
							} else {
								subString.setText("AM " + "0" + (AppState.evenAlarms[alarmIndex].getOffHour()) + ":" + AppState.evenAlarms[alarmIndex].getOffMinute());
							}
						} else {
							if(AppState.evenAlarms[alarmIndex].getOffMinute() < 10) {
								subString.setText("AM " + (AppState.evenAlarms[alarmIndex].getOffHour()) + ":0" + AppState.evenAlarms[alarmIndex].getOffMinute());
							} else {
								subString.setText("AM " + (AppState.evenAlarms[alarmIndex].getOffHour()) + ":" + AppState.evenAlarms[alarmIndex].getOffMinute());
							}
						}
						
					} else {
						// The odd-slot branch repeats the even-slot formatting on
						// oddAlarms[alarmIndex].
						if(AppState.oddAlarms[alarmIndex].getOnHour() > 11) {
							if(AppState.oddAlarms[alarmIndex].getOnHour() == 12) { // PM 12:mm
								if(AppState.oddAlarms[alarmIndex].getOnMinute() < 10) {
									ontimeString.setText("PM " + "12:0" + AppState.oddAlarms[alarmIndex].getOnMinute());
								} else {
									ontimeString.setText("PM " + "12:" + AppState.oddAlarms[alarmIndex].getOnMinute());
								}

							} else if(AppState.oddAlarms[alarmIndex].getOnHour() - 12 < 10) { // PM 0h:mm
								if(AppState.oddAlarms[alarmIndex].getOnMinute() < 10) {
									ontimeString.setText("PM " + "0" + (AppState.oddAlarms[alarmIndex].getOnHour() - 12) + ":0" + AppState.oddAlarms[alarmIndex].getOnMinute());
								} else {
									ontimeString.setText("PM " + "0" + (AppState.oddAlarms[alarmIndex].getOnHour() - 12) + ":" + AppState.oddAlarms[alarmIndex].getOnMinute());
								}
							} else { // PM hh:mm
								if(AppState.oddAlarms[alarmIndex].getOnMinute() < 10) {
									ontimeString.setText("PM " + (AppState.oddAlarms[alarmIndex].getOnHour() - 12) + ":0" + AppState.oddAlarms[alarmIndex].getOnMinute());
								} else {
									ontimeString.setText("PM " + (AppState.oddAlarms[alarmIndex].getOnHour() - 12) + ":" + AppState.oddAlarms[alarmIndex].getOnMinute());
								}
							}
						} else if(AppState.oddAlarms[alarmIndex].getOnHour() == 0) {
							if(AppState.oddAlarms[alarmIndex].getOnMinute() < 10) {
								ontimeString.setText("AM " + "12:0" + AppState.oddAlarms[alarmIndex].getOnMinute());
							} else {
								ontimeString.setText("AM " + "12:" + AppState.oddAlarms[alarmIndex].getOnMinute());
							}
						} else if(AppState.oddAlarms[alarmIndex].getOnHour() < 10) { 
							if(AppState.oddAlarms[alarmIndex].getOnMinute() < 10) {
								ontimeString.setText("AM " + "0" + (AppState.oddAlarms[alarmIndex].getOnHour()) + ":0" + AppState.oddAlarms[alarmIndex].getOnMinute());
							} else {
								ontimeString.setText("AM " + "0" + (AppState.oddAlarms[alarmIndex].getOnHour()) + ":" + AppState.oddAlarms[alarmIndex].getOnMinute());
							}
						} else {
							if(AppState.oddAlarms[alarmIndex].getOnMinute() < 10) {
								ontimeString.setText("AM " + (AppState.oddAlarms[alarmIndex].getOnHour()) + ":0" + AppState.oddAlarms[alarmIndex].getOnMinute());
							} else {
								ontimeString.setText("AM " + (AppState.oddAlarms[alarmIndex].getOnHour()) + ":" + AppState.oddAlarms[alarmIndex].getOnMinute());
							}
						}
						
						if(AppState.oddAlarms[alarmIndex].getOffHour() > 11) {
							if(AppState.oddAlarms[alarmIndex].getOffHour() == 12) { // PM 12:mm
								if(AppState.oddAlarms[alarmIndex].getOffMinute() < 10) {
									subString.setText("PM " + "12:0" + AppState.oddAlarms[alarmIndex].getOffMinute());
								} else {
									subString.setText("PM " + "12:" + AppState.oddAlarms[alarmIndex].getOffMinute());
								}

							} else if(AppState.oddAlarms[alarmIndex].getOffHour() - 12 < 10) { // PM 0h:mm
								if(AppState.oddAlarms[alarmIndex].getOffMinute() < 10) {
									subString.setText("PM " + "0" + (AppState.oddAlarms[alarmIndex].getOffHour() - 12) + ":0" + AppState.oddAlarms[alarmIndex].getOffMinute());
								} else {
									subString.setText("PM " + "0" + (AppState.oddAlarms[alarmIndex].getOffHour() - 12) + ":" + AppState.oddAlarms[alarmIndex].getOffMinute());
								}
							} else { // PM hh:mm
								if(AppState.oddAlarms[alarmIndex].getOffMinute() < 10) {
									subString.setText("PM " + (AppState.oddAlarms[alarmIndex].getOffHour() - 12) + ":0" + AppState.oddAlarms[alarmIndex].getOffMinute());
								} else {
									subString.setText("PM " + (AppState.oddAlarms[alarmIndex].getOffHour() - 12) + ":" + AppState.oddAlarms[alarmIndex].getOffMinute());
								}
							}
						} else if(AppState.oddAlarms[alarmIndex].getOffHour() == 0) {
							if(AppState.oddAlarms[alarmIndex].getOffMinute() < 10) {
								subString.setText("AM " + "12:0" + AppState.oddAlarms[alarmIndex].getOffMinute());
							} else {
								subString.setText("AM " + "12:" + AppState.oddAlarms[alarmIndex].getOffMinute());
							}
						} else if(AppState.oddAlarms[alarmIndex].getOffHour() < 10) { 
							if(AppState.oddAlarms[alarmIndex].getOffMinute() < 10) {
								subString.setText("AM " + "0" + (AppState.oddAlarms[alarmIndex].getOffHour()) + ":0" + AppState.oddAlarms[alarmIndex].getOffMinute());
							} else {
								subString.setText("AM " + "0" + (AppState.oddAlarms[alarmIndex].getOffHour()) + ":" + AppState.oddAlarms[alarmIndex].getOffMinute());
							}
						} else {
							if(AppState.oddAlarms[alarmIndex].getOffMinute() < 10) {
								subString.setText("AM " + (AppState.oddAlarms[alarmIndex].getOffHour()) + ":0" + AppState.oddAlarms[alarmIndex].getOffMinute());
							} else {
								subString.setText("AM " + (AppState.oddAlarms[alarmIndex].getOffHour()) + ":" + AppState.oddAlarms[alarmIndex].getOffMinute());
							}
						}
					}
					
				} else {
					// With no alarms set, fixed placeholder times are shown.
					ontimeString.setText("PM " + "12:00");
					subString.setText("PM " + "12:01");
				}
				
				// When inactive, every text fades to alpha 100; the On and Off labels keep their
				// orange tone while the times stay light.
				if (((AppState.powered || control.settings.ready) && AppState.mode == 1) == false) {
					masterString.setTextColor(Color.argb(100, 243, 243, 243));
					onString.setTextColor(Color.argb(100, 234, 109, 20));
					ontimeString.setTextColor(Color.argb(100, 243, 243, 243));
					offString.setTextColor(Color.argb(100, 234, 109, 20));
					subString.setTextColor(Color.argb(100, 243, 243, 243));
					arrow.setAlpha(100);
				} else {
					masterString.setTextColor(Color.argb(255, 243, 243, 243));
					onString.setTextColor(Color.argb(255, 234, 109, 20));
					ontimeString.setTextColor(Color.argb(255, 243, 243, 243));
					offString.setTextColor(Color.argb(255, 234, 109, 20));
					subString.setTextColor(Color.argb(255, 243, 243, 243));
					arrow.setAlpha(255);
				}

				break;
				
			// Row 4 shows the alarm's source name, or "USB" when alarms are not set.
			case 4:
				
				background.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				if (AppState.alarmsSet) {
					if (AppState.slot % 2 == 0) {
						subString.setText(AppState.evenAlarms[alarmIndex].getSourceName());
					} else {
						subString.setText(AppState.oddAlarms[alarmIndex].getSourceName());
					}
				} else {
					subString.setText("USB");
				}
				
				if (((AppState.powered || control.settings.ready) && AppState.mode == 1) == false) {
					masterString.setTextColor(Color.argb(100, 243, 243, 243));
					subString.setTextColor(Color.argb(100, 243, 243, 243));
					arrow.setAlpha(100);
				} else {
					masterString.setTextColor(Color.argb(255, 243, 243, 243));
					subString.setTextColor(Color.argb(255, 243, 243, 243));
					arrow.setAlpha(255);
				}
				
				break;
				
			// Row 5 shows the title and the volume bar. The seek listener is attached only when
			// the row is active; in the inactive case the bar was already disabled above.
			case 5:
				
				checkBox.setVisibility(View.GONE);
				background.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				subString.setVisibility(View.GONE);
				arrow.setVisibility(View.GONE);
				
				if (((AppState.powered || control.settings.ready) && AppState.mode == 1) == false) {
					masterString.setTextColor(Color.argb(100, 243, 243, 243));
				} else {
					masterString.setTextColor(Color.argb(255, 243, 243, 243));
					volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
				}				
				
				break;
				
			// Row 6 is a header like row 0, but its full or faded look follows isConnected and
			// mode == 1 rather than the powered or ready flags.
			case 6:

				checkBox.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				subString.setVisibility(View.GONE);
				arrow.setVisibility(View.GONE);
				if ((AppState.isConnected && AppState.mode == 1)) {
					background.setAlpha(255);
					masterString.setTextColor(Color.argb(255, 234, 109, 20));
				} else {
					background.setAlpha(100);
					masterString.setTextColor(Color.argb(100, 234, 109, 20));
				}
				
				break;

			// Row 7 shows the snooze length, or "Off" when snoozeOn is false, and uses the same
			// isConnected test as row 6 for its colours.
			case 7:

				checkBox.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				background.setVisibility(View.GONE);

				// For example, with snoozeOn set and snoozeMinutes 10, the text starts with "- 10
				// " and is followed by the label.
				if (control.settings.snoozeOn) {
					// The suffix is the minuteLabels entry at the index held in deviceSettings[1].
					subString.setText("- " + control.settings.snoozeMinutes + " " + 
							MainControl.minuteLabels[MainControl.deviceSettings[1]]);
				} else {
					subString.setText("Off");
				}

				if ((AppState.isConnected && AppState.mode == 1)) {
					masterString.setTextColor(Color.argb(255, 243, 243, 243));
					subString.setTextColor(Color.argb(255, 243, 243, 243));
					arrow.setAlpha(255);
				} else {
					masterString.setTextColor(Color.argb(100, 243, 243, 243));
					subString.setTextColor(Color.argb(100, 243, 243, 243));
					arrow.setAlpha(100);
				}
				
				break;
				
		}
		// Positions above 7 match no case and come back with only the shared setup applied.
		return view;
		
	}	
	
	/**
	 * Rows 0 and 6 never accept clicks. Rows 1 to 5 refuse them when neither powered nor ready, or
	 * when mode is 0. Row 7 refuses them when not connected or when mode is 0. Every other case
	 * falls back to ArrayAdapter's default.
	 */
	@Override
	public boolean isEnabled(int position) {
		switch (position) {
		case 0:
			return false;

		case 7:
			if (!AppState.isConnected || AppState.mode == 0) {
				return false;
			}
			break;
		case 1:
		case 3:
		case 4:
		case 2:
		case 5:
			if ((!AppState.powered && !control.settings.ready) || (AppState.mode == 0)) {
				return false;
			}
			break;

		case 6:
			return false;
			
		}
		return super.isEnabled(position);

	}
}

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
 * AlarmSettings state each time a row is bound.
 */
public class AlarmListAdapter extends ArrayAdapter {
	final MainControl control;
	private Context context = null;
	private List items = null;
	private final int layoutRes;
	
	/**
	 * Index into evenAlarms or oddAlarms, rewritten on every getView call. The click and seek
	 * listeners read it when they fire, so they act on the alarm chosen by the most recent bind.
	 */
	int alarmIndex;
	
	public AlarmListAdapter(MainControl control, Context context, int layoutRes, List items) {
		super(context, layoutRes, items);
		this.control = control;
		this.context = context;
		this.items = items;
		this.layoutRes = layoutRes;
	}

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
		// convertView is never reused and each call inflates a fresh row, so the visibility
		// changes made per position below cannot carry over to another position. Inflating without
		// a parent drops the XML root's layout params, which is why sizes are set in code.
		View view = inflater.inflate(layoutRes, null);
		
		// Slot parity picks the array and slot / 2 picks the index. Example: slot 5 selects
		// oddAlarms[2], slot 4 selects evenAlarms[2].
		alarmIndex = AlarmSettings.slot / 2;
		
		RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.layout);
		// Row height is 47 dp converted to pixels; at density 2.0 that is 94 px.
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(47.0 * control.display.density)));

		ImageView background = (ImageView) view.findViewById(R.id.background);
		background.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(47.0 * control.display.density)));
		
		TextView masterString = (TextView) view.findViewById(R.id.master_string);
		masterString.setText((CharSequence) items.get(position));
		// COMPLEX_UNIT_PX with a density-scaled value keeps the text size independent of the
		// user's font scale setting; 28 at density 1.5 gives 42 px.
		masterString.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * control.display.density));
		masterString.setPadding((int)(9.0 * control.display.density), 0, (int)(40.0 * control.display.density), 0);
		masterString.setTypeface(control.display.typeface);
		masterString.setTextColor(Color.BLACK);

		// on/off

		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
		RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams((int)(26.0 * control.display.density), 
				(int)(26.0 * control.display.density));
		checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
		checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		checkParams.rightMargin = (int) (11.0 * control.display.density);
		checkBox.setLayoutParams(checkParams);
		
		// volumeBar 
		
		SeekBar volumeBar = (SeekBar) view.findViewById(R.id.volume_bar);
		RelativeLayout.LayoutParams volumeBarParams = new RelativeLayout.LayoutParams((int)(298.0 * control.display.density), 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		volumeBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
		volumeBarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		volumeBar.setLayoutParams(volumeBarParams);
		
		
		// The maximum is set before the progress because SeekBar clamps progress to the current
		// max. Setting progress first could cut a volume above the default max of 100.
		if (AlarmSettings.slot % 2 == 0) {
			volumeBar.setMax(AlarmSettings.evenAlarms[alarmIndex].getMaxVolume());
		} else {
			volumeBar.setMax(AlarmSettings.oddAlarms[alarmIndex].getMaxVolume());
		}
			
		// With no alarms loaded the bar shows 0 instead of reading the arrays.
		if (AlarmSettings.alarmsSet) {
			if (AlarmSettings.slot % 2 == 0) {
				volumeBar.setProgress(AlarmSettings.evenAlarms[alarmIndex].getVolume());
			} else {
				volumeBar.setProgress(AlarmSettings.oddAlarms[alarmIndex].getVolume());
			}
		} else {
			volumeBar.setProgress(0);
		}
		
    	// create thumb handler image

		Bitmap thumbHandler = BitmapFactory.decodeResource(control.getResources(), R.drawable.alarm_vol_control_handler);
		// The thumb edge is 30 * density / scales[scaleIndex] pixels; density 2.0 with a scale of
		// 1.0 gives a 60 px square thumb.
		Bitmap thumbHandlerResizeMaster = Bitmap.createScaledBitmap(
				thumbHandler, 
				(int)(30.0*control.display.density/control.scales[control.scaleIndex]), 
				(int)(30.0*control.display.density/control.scales[control.scaleIndex]), 
				true);
		volumeBar.setThumb(new BitmapDrawable(thumbHandlerResizeMaster));
		// By De Morgan this enables the bar exactly when (powered || ready) && mode == 1. The rows
		// below use the same "active" test to pick full or dimmed colours.
		if (((!AlarmSettings.powered && !control.display.ready) || AlarmSettings.mode != 1) == false)
			volumeBar.setEnabled(true);
		else
			volumeBar.setEnabled(false);
			
		
		// on - hhmm am

		TextView onString = (TextView) view.findViewById(R.id.on_string);
		onString.setText("On ");
		onString.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(20.0 * control.display.density));
		onString.setTypeface(control.display.typeface);
		onString.setTextColor(Color.BLACK);
		
		TextView ontimeString = (TextView) view.findViewById(R.id.ontime_string);
		ontimeString.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(20.0 * control.display.density));
		ontimeString.setTypeface(control.display.typeface);
		ontimeString.setTextColor(Color.rgb(180, 37, 88));

		// off - hhmm am
		
		TextView offString = (TextView) view.findViewById(R.id.off_string);
		offString.setText(" /Off ");
		offString.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(20.0 * control.display.density));
		offString.setTypeface(control.display.typeface);
		offString.setTextColor(Color.BLACK);
		
		TextView subString = (TextView) view.findViewById(R.id.sub_string);
		subString.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(20.0 * control.display.density));
		subString.setPadding(0, 0, (int)(45.0 * control.display.density), 0);
		subString.setTypeface(control.display.typeface);
		subString.setTextColor(Color.BLACK);
		
		ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
	 	RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams((int)(32.0 * control.display.density), 
				(int)(32.0 * control.display.density));
		arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowParams.rightMargin = (int) (10.0 * control.display.density);
		arrow.setLayoutParams(arrowParams);
		
		// Every case hides the widgets its row kind does not use. Positions above 7 match no case
		// and keep all widgets visible with default content.
		switch (position) {
			
			case 0:
				checkBox.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				subString.setVisibility(View.GONE);
				arrow.setVisibility(View.GONE);
				// Header row: full opacity when active, alpha 100 of 255 when not.
				if (((AlarmSettings.powered || control.display.ready) && AlarmSettings.mode == 1) == true) {
					background.setAlpha(255);
					masterString.setTextColor(Color.argb(255, 234, 109, 20));
				} else {
					background.setAlpha(100);
					masterString.setTextColor(Color.argb(100, 234, 109, 20));
				}
				
				break;
				
			 case 1:
				checkBox.setVisibility(View.GONE);
				background.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				if (((AlarmSettings.powered || control.display.ready) && AlarmSettings.mode == 1) == false) {
					masterString.setTextColor(Color.argb(100, 243, 243, 243));
					subString.setTextColor(Color.argb(100, 243, 243, 243));
					arrow.setAlpha(100);
				} else {
					masterString.setTextColor(Color.argb(255, 243, 243, 243));
					subString.setTextColor(Color.argb(255, 243, 243, 243));
					arrow.setAlpha(255);
				}
				
					if (AlarmSettings.slot % 2 == 0) {
						// The shown number is 1-based: slot 4 gives the evenSlotNames entry
						// followed by " 3".
						subString.setText(MainControl.evenSlotNames[control.slotNameIndex] + " " + (AlarmSettings.slot / 2 + 1));
					} else {
						subString.setText(MainControl.oddSlotNames[control.slotNameIndex] + " " + (AlarmSettings.slot / 2 + 1));
					}
				
				break;

				
			case 2:
				background.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				subString.setVisibility(View.GONE);
				arrow.setVisibility(View.GONE);
				
				// The checkbox mirrors isOn() only when alarms are loaded; otherwise it shows
				// unchecked.
				if (AlarmSettings.alarmsSet) {
					if (AlarmSettings.slot % 2 == 0) {
						if (AlarmSettings.evenAlarms[alarmIndex].isOn()) {
							checkBox.setChecked(true);
						} else {
							checkBox.setChecked(false);
						}	
					} else {
						if (AlarmSettings.oddAlarms[alarmIndex].isOn()) {
							checkBox.setChecked(true);
						} else {
							checkBox.setChecked(false);
						}	
					}

				} else {
					checkBox.setChecked(false);
				}
				
				if (((AlarmSettings.powered || control.display.ready) && AlarmSettings.mode == 1) == false) {
					masterString.setTextColor(Color.argb(100, 243, 243, 243));
					
					checkBox.setFocusable(false);
					checkBox.setClickable(false);
					
				} else {
					masterString.setTextColor(Color.argb(255, 243, 243, 243));
					
					checkBox.setFocusable(true);
					checkBox.setClickable(true);					
					
					// The toggle listener is attached only while active; in the inactive branch
					// the box is made non-clickable and gets no listener.
					checkBox.setOnClickListener(new ToggleClickListener(this));

				}
				
				break;
				
			case 3:
				
				checkBox.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				background.setVisibility(View.GONE);
				
				// Start time goes to ontimeString and end time to subString, both converted from
				// 24-hour to 12-hour form with hour and minute padded to two digits. Hour 0
				// becomes "AM 12", 12 becomes "PM 12", 13 to 21 become "PM 01" to "PM 09", and 22
				// and 23 become "PM 10" and "PM 11". Examples: 21:05 shows "PM 09:05", 0:30 shows
				// "AM 12:30", 10:07 shows "AM 10:07".
				if (AlarmSettings.alarmsSet) {
					if(AlarmSettings.slot % 2 == 0) {
						if(AlarmSettings.evenAlarms[alarmIndex].getStartHour() > 11) {
							// Hour 12 must be tested before the hour - 12 < 10 branch, which would
							// otherwise print "PM 00".
							if(AlarmSettings.evenAlarms[alarmIndex].getStartHour() == 12) { // PM 12:mm
								if(AlarmSettings.evenAlarms[alarmIndex].getStartMinute() < 10) {
									ontimeString.setText("PM " + "12:0" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
								} else {
									ontimeString.setText("PM " + "12:" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
								}

							} else if(AlarmSettings.evenAlarms[alarmIndex].getStartHour() - 12 < 10) { // PM 0h:mm
								if(AlarmSettings.evenAlarms[alarmIndex].getStartMinute() < 10) {
									ontimeString.setText("PM " + "0" + (AlarmSettings.evenAlarms[alarmIndex].getStartHour() - 12) + ":0" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
								} else {
									ontimeString.setText("PM " + "0" + (AlarmSettings.evenAlarms[alarmIndex].getStartHour() - 12) + ":" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
								}
							} else { // PM hh:mm
								if(AlarmSettings.evenAlarms[alarmIndex].getStartMinute() < 10) {
									ontimeString.setText("PM " + (AlarmSettings.evenAlarms[alarmIndex].getStartHour() - 12) + ":0" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
								} else {
									ontimeString.setText("PM " + (AlarmSettings.evenAlarms[alarmIndex].getStartHour() - 12) + ":" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
								}
							}
						} else if(AlarmSettings.evenAlarms[alarmIndex].getStartHour() == 0) {
							if(AlarmSettings.evenAlarms[alarmIndex].getStartMinute() < 10) {
								ontimeString.setText("AM " + "12:0" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
							} else {
								ontimeString.setText("AM " + "12:" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
							}
						} else if(AlarmSettings.evenAlarms[alarmIndex].getStartHour() < 10) { 
							if(AlarmSettings.evenAlarms[alarmIndex].getStartMinute() < 10) {
								ontimeString.setText("AM " + "0" + (AlarmSettings.evenAlarms[alarmIndex].getStartHour()) + ":0" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
							} else {
								ontimeString.setText("AM " + "0" + (AlarmSettings.evenAlarms[alarmIndex].getStartHour()) + ":" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
							}
						} else {
							if(AlarmSettings.evenAlarms[alarmIndex].getStartMinute() < 10) {
								ontimeString.setText("AM " + (AlarmSettings.evenAlarms[alarmIndex].getStartHour()) + ":0" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
							} else {
								ontimeString.setText("AM " + (AlarmSettings.evenAlarms[alarmIndex].getStartHour()) + ":" + AlarmSettings.evenAlarms[alarmIndex].getStartMinute());
							}
						}
						
						if(AlarmSettings.evenAlarms[alarmIndex].getEndHour() > 11) {
							if(AlarmSettings.evenAlarms[alarmIndex].getEndHour() == 12) { // PM 12:mm
								if(AlarmSettings.evenAlarms[alarmIndex].getEndMinute() < 10) {
									subString.setText("PM " + "12:0" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
								} else {
									subString.setText("PM " + "12:" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
								}

							} else if(AlarmSettings.evenAlarms[alarmIndex].getEndHour() - 12 < 10) { // PM 0h:mm
								if(AlarmSettings.evenAlarms[alarmIndex].getEndMinute() < 10) {
									subString.setText("PM " + "0" + (AlarmSettings.evenAlarms[alarmIndex].getEndHour() - 12) + ":0" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
								} else {
									subString.setText("PM " + "0" + (AlarmSettings.evenAlarms[alarmIndex].getEndHour() - 12) + ":" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
								}
							} else { // PM hh:mm
								if(AlarmSettings.evenAlarms[alarmIndex].getEndMinute() < 10) {
									subString.setText("PM " + (AlarmSettings.evenAlarms[alarmIndex].getEndHour() - 12) + ":0" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
								} else {
									subString.setText("PM " + (AlarmSettings.evenAlarms[alarmIndex].getEndHour() - 12) + ":" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
								}
							}
						} else if(AlarmSettings.evenAlarms[alarmIndex].getEndHour() == 0) {
							if(AlarmSettings.evenAlarms[alarmIndex].getEndMinute() < 10) {
								subString.setText("AM " + "12:0" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
							} else {
								subString.setText("AM " + "12:" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
							}
						} else if(AlarmSettings.evenAlarms[alarmIndex].getEndHour() < 10) { 
							if(AlarmSettings.evenAlarms[alarmIndex].getEndMinute() < 10) {
								subString.setText("AM " + "0" + (AlarmSettings.evenAlarms[alarmIndex].getEndHour()) + ":0" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
							} else {
								subString.setText("AM " + "0" + (AlarmSettings.evenAlarms[alarmIndex].getEndHour()) + ":" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
							}
						} else {
							if(AlarmSettings.evenAlarms[alarmIndex].getEndMinute() < 10) {
								subString.setText("AM " + (AlarmSettings.evenAlarms[alarmIndex].getEndHour()) + ":0" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
							} else {
								subString.setText("AM " + (AlarmSettings.evenAlarms[alarmIndex].getEndHour()) + ":" + AlarmSettings.evenAlarms[alarmIndex].getEndMinute());
							}
						}
						
					} else {
						if(AlarmSettings.oddAlarms[alarmIndex].getStartHour() > 11) {
							if(AlarmSettings.oddAlarms[alarmIndex].getStartHour() == 12) { // PM 12:mm
								if(AlarmSettings.oddAlarms[alarmIndex].getStartMinute() < 10) {
									ontimeString.setText("PM " + "12:0" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
								} else {
									ontimeString.setText("PM " + "12:" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
								}

							} else if(AlarmSettings.oddAlarms[alarmIndex].getStartHour() - 12 < 10) { // PM 0h:mm
								if(AlarmSettings.oddAlarms[alarmIndex].getStartMinute() < 10) {
									ontimeString.setText("PM " + "0" + (AlarmSettings.oddAlarms[alarmIndex].getStartHour() - 12) + ":0" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
								} else {
									ontimeString.setText("PM " + "0" + (AlarmSettings.oddAlarms[alarmIndex].getStartHour() - 12) + ":" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
								}
							} else { // PM hh:mm
								if(AlarmSettings.oddAlarms[alarmIndex].getStartMinute() < 10) {
									ontimeString.setText("PM " + (AlarmSettings.oddAlarms[alarmIndex].getStartHour() - 12) + ":0" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
								} else {
									ontimeString.setText("PM " + (AlarmSettings.oddAlarms[alarmIndex].getStartHour() - 12) + ":" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
								}
							}
						} else if(AlarmSettings.oddAlarms[alarmIndex].getStartHour() == 0) {
							if(AlarmSettings.oddAlarms[alarmIndex].getStartMinute() < 10) {
								ontimeString.setText("AM " + "12:0" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
							} else {
								ontimeString.setText("AM " + "12:" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
							}
						} else if(AlarmSettings.oddAlarms[alarmIndex].getStartHour() < 10) { 
							if(AlarmSettings.oddAlarms[alarmIndex].getStartMinute() < 10) {
								ontimeString.setText("AM " + "0" + (AlarmSettings.oddAlarms[alarmIndex].getStartHour()) + ":0" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
							} else {
								ontimeString.setText("AM " + "0" + (AlarmSettings.oddAlarms[alarmIndex].getStartHour()) + ":" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
							}
						} else {
							if(AlarmSettings.oddAlarms[alarmIndex].getStartMinute() < 10) {
								ontimeString.setText("AM " + (AlarmSettings.oddAlarms[alarmIndex].getStartHour()) + ":0" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
							} else {
								ontimeString.setText("AM " + (AlarmSettings.oddAlarms[alarmIndex].getStartHour()) + ":" + AlarmSettings.oddAlarms[alarmIndex].getStartMinute());
							}
						}
						
						if(AlarmSettings.oddAlarms[alarmIndex].getEndHour() > 11) {
							if(AlarmSettings.oddAlarms[alarmIndex].getEndHour() == 12) { // PM 12:mm
								if(AlarmSettings.oddAlarms[alarmIndex].getEndMinute() < 10) {
									subString.setText("PM " + "12:0" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
								} else {
									subString.setText("PM " + "12:" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
								}

							} else if(AlarmSettings.oddAlarms[alarmIndex].getEndHour() - 12 < 10) { // PM 0h:mm
								if(AlarmSettings.oddAlarms[alarmIndex].getEndMinute() < 10) {
									subString.setText("PM " + "0" + (AlarmSettings.oddAlarms[alarmIndex].getEndHour() - 12) + ":0" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
								} else {
									subString.setText("PM " + "0" + (AlarmSettings.oddAlarms[alarmIndex].getEndHour() - 12) + ":" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
								}
							} else { // PM hh:mm
								if(AlarmSettings.oddAlarms[alarmIndex].getEndMinute() < 10) {
									subString.setText("PM " + (AlarmSettings.oddAlarms[alarmIndex].getEndHour() - 12) + ":0" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
								} else {
									subString.setText("PM " + (AlarmSettings.oddAlarms[alarmIndex].getEndHour() - 12) + ":" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
								}
							}
						} else if(AlarmSettings.oddAlarms[alarmIndex].getEndHour() == 0) {
							if(AlarmSettings.oddAlarms[alarmIndex].getEndMinute() < 10) {
								subString.setText("AM " + "12:0" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
							} else {
								subString.setText("AM " + "12:" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
							}
						} else if(AlarmSettings.oddAlarms[alarmIndex].getEndHour() < 10) { 
							if(AlarmSettings.oddAlarms[alarmIndex].getEndMinute() < 10) {
								subString.setText("AM " + "0" + (AlarmSettings.oddAlarms[alarmIndex].getEndHour()) + ":0" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
							} else {
								subString.setText("AM " + "0" + (AlarmSettings.oddAlarms[alarmIndex].getEndHour()) + ":" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
							}
						} else {
							if(AlarmSettings.oddAlarms[alarmIndex].getEndMinute() < 10) {
								subString.setText("AM " + (AlarmSettings.oddAlarms[alarmIndex].getEndHour()) + ":0" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
							} else {
								subString.setText("AM " + (AlarmSettings.oddAlarms[alarmIndex].getEndHour()) + ":" + AlarmSettings.oddAlarms[alarmIndex].getEndMinute());
							}
						}
					}
					
				} else {
					// Placeholder times shown until alarms are loaded.
					ontimeString.setText("PM " + "12:00");
					subString.setText("PM " + "12:01");
				}
				
				if (((AlarmSettings.powered || control.display.ready) && AlarmSettings.mode == 1) == false) {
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
				
			case 4:
				
				background.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				if (AlarmSettings.alarmsSet) {
					if (AlarmSettings.slot % 2 == 0) {
						subString.setText(AlarmSettings.evenAlarms[alarmIndex].getLabel());
					} else {
						subString.setText(AlarmSettings.oddAlarms[alarmIndex].getLabel());
					}
				} else {
					// "USB" is shown as the source label until alarms are loaded.
					subString.setText("USB");
				}
				
				if (((AlarmSettings.powered || control.display.ready) && AlarmSettings.mode == 1) == false) {
					masterString.setTextColor(Color.argb(100, 243, 243, 243));
					subString.setTextColor(Color.argb(100, 243, 243, 243));
					arrow.setAlpha(100);
				} else {
					masterString.setTextColor(Color.argb(255, 243, 243, 243));
					subString.setTextColor(Color.argb(255, 243, 243, 243));
					arrow.setAlpha(255);
				}
				
				break;
				
			case 5:
				
				checkBox.setVisibility(View.GONE);
				background.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				subString.setVisibility(View.GONE);
				arrow.setVisibility(View.GONE);
				
				if (((AlarmSettings.powered || control.display.ready) && AlarmSettings.mode == 1) == false) {
					masterString.setTextColor(Color.argb(100, 243, 243, 243));
				} else {
					masterString.setTextColor(Color.argb(255, 243, 243, 243));
					// The seek listener is attached only when active. The bar stays visible in
					// both states, and when inactive it is also disabled by the test near the top
					// of this method.
					volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
				}				
				
				break;
				
			case 6:

				checkBox.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				subString.setVisibility(View.GONE);
				arrow.setVisibility(View.GONE);
				// Snooze rows depend on connected and mode == 1, not on powered or ready like the
				// alarm rows.
				if ((AlarmSettings.connected && AlarmSettings.mode == 1)) {
					background.setAlpha(255);
					masterString.setTextColor(Color.argb(255, 234, 109, 20));
				} else {
					background.setAlpha(100);
					masterString.setTextColor(Color.argb(100, 234, 109, 20));
				}
				
				break;

			case 7:

				checkBox.setVisibility(View.GONE);
				volumeBar.setVisibility(View.GONE);
				onString.setVisibility(View.GONE);
				ontimeString.setVisibility(View.GONE);
				offString.setVisibility(View.GONE);
				background.setVisibility(View.GONE);

				if (control.display.hasSource) {
					// The suffix is the sourceLabels entry at the index held in sourceValues[1],
					// truncated to int.
					subString.setText("- " + control.display.sourceName + " " + 
							MainControl.sourceLabels[(int) MainControl.sourceValues[1]]);
				} else {
					subString.setText("Off");
				}

				if ((AlarmSettings.connected && AlarmSettings.mode == 1)) {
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
		return view;
		
	}	
	
	@Override
	public boolean isEnabled(int position) {
		// Headers 0 and 6 are never selectable. Row 7 needs connected and a nonzero mode. Rows 1
		// to 5 need powered or ready, and a nonzero mode. Other positions fall back to
		// ArrayAdapter.
		switch (position) {
		case 0:
			return false;

		case 7:
			if (!AlarmSettings.connected || AlarmSettings.mode == 0) {
				return false;
			}
			break;
		case 1:
		case 3:
		case 4:
		case 2:
		case 5:
			if ((!AlarmSettings.powered && !control.display.ready) || (AlarmSettings.mode == 0)) {
				return false;
			}
			break;

		case 6:
			return false;
			
		}
		return super.isEnabled(position);

	}
}

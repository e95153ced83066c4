package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that builds the media copy dialogs (select, progress and complete) and sends the copy
 * command to the unit.
 */
public class MainControl extends Activity implements View.OnClickListener, ControlCallback
{
	// command payload sent to the unit
	static byte[] byteBuffer = new byte[4];
	
	int layoutMode = 0;
	
	AppState settings;
	
	//copy select dialog
	AlertDialog copySelectDialog;
	
	//copying dialog
	AlertDialog copyingDialog;
	
	//progress bar
	ProgressBar progressBar;
	
	//file number text
	TextView bottomText;
	
	DialogItemAdapter copyListAdapter;
	
	//copy complete dialog
	AlertDialog copyCompleteDialog;
	
	/**
	 * Pushes increment stackTop before writing, so slot 0 is never written by these methods, and a
	 * tenth push without a pop throws ArrayIndexOutOfBoundsException.
	 */
	int[] dialogStack = new int[10];
	int stackTop = 0;
	
	/**
	 * While true, the next progress dialog starts its bar at 0 instead of lastScanCount.
	 */
	boolean selectionPending = true;
	
	int selectedIndex = 0;
	
	List itemListJ = new ArrayList<>();
	boolean[] checkedItems;
	int itemIndex;
	
	/**
	 * Index into the per-language label arrays used by the dialogs. It starts at entry 1.
	 */
	int languageIndex = 1;
	
	int lastScanCount = 0;
	
	/**
	 * Offers the copy target media. The whole method does nothing while the select dialog is
	 * already showing, so repeated calls do not stack dialogs.
	 */
	final void showCopySelectDialog()
	{
		if(copySelectDialog==null || !copySelectDialog.isShowing())
		{
			String[] itemList = getResources().getStringArray(R.array.Media_Mode_List);
			
			itemListJ.clear();
			// Only slots 1, 2 and 8 of mediaAvailable and Media_Mode_List are offered, and the
			// list keeps that order.
			if(AppState.mediaAvailable[1]==true)
				itemListJ.add(itemList[1]);
			if(AppState.mediaAvailable[2]==true)
				itemListJ.add(itemList[2]);
			if(AppState.mediaAvailable[8]==true)
				itemListJ.add(itemList[8]);
			// With exactly one medium there is no dialog, and the copy command is sent at once.
			// With none, nothing is shown or sent.
			if(itemListJ.size()==1)
			{
				// Byte 2 is set only for sourceType 0 (16) or 1 (64). Any other source type leaves
				// the value from the previous command.
				switch(AppState.sourceType)
				{
					case 0:
						byteBuffer[2] = 16;
						break;
					case 1:
						byteBuffer[2] = 64;
						break;
					default:
						break;
				}
				// Byte 3 is chosen by comparing the displayed label text. A label that matches
				// none of these leaves byte 3 at whatever the previous command wrote.
				if(((String)itemListJ.get(0)).equals("USB1"))
					byteBuffer[3] = 64;
				else if(((String)itemListJ.get(0)).equals("USB2"))
					byteBuffer[3] = 65;
				else if(((String)itemListJ.get(0)).equals("SD"))
					byteBuffer[3] = 48;
				// Byte 0 is always 1 here. The whole 4-byte buffer goes out with command 17.
				byteBuffer[0] = 1;
				sendPacketWithData(0, 17, 4, byteBuffer);
			}
			else if(itemListJ.size()>1)
			{
				copySelectDialog = new AlertDialog.Builder(this).create();		
				// The content view is set only after show(), because AlertDialog installs its own
				// layout when it is first shown and would replace a view set earlier.
				copySelectDialog.show();
				copySelectDialog.setContentView(R.layout.copy_dialog);
				
				LinearLayout copy_dialog = (LinearLayout)copySelectDialog.findViewById(R.id.copy_dialog);
				LinearLayout title_area = (LinearLayout)copySelectDialog.findViewById(R.id.title_area);
				ImageView dialog_icon = (ImageView)copySelectDialog.findViewById(R.id.dialog_icon);
				TextView title = (TextView)copySelectDialog.findViewById(R.id.title);
				title.setText(copySelectTitles[languageIndex]);
				title.setTextColor(Color.rgb(234, 109, 20));
				title.setTypeface(settings.typeface);
				LinearLayout title_line = (LinearLayout)copySelectDialog.findViewById(R.id.title_line);
				ListView copy_list = (ListView)copySelectDialog.findViewById(R.id.copy_list);
				// One flag per list entry, in list order. An entry is flagged when its media state
				// is 2 or higher: USB1 reads slot 2, USB2 slot 3, SD slot 1.
				checkedItems = new boolean[itemListJ.size()];
				for(itemIndex=0; itemIndex<itemListJ.size(); itemIndex++)
				{
					if(((String)itemListJ.get(itemIndex)).equals("USB1"))
					{
						if(AppState.mediaState[2]>=2)
							checkedItems[itemIndex] = true;
						else
							checkedItems[itemIndex] = false;
					}
					else if(((String)itemListJ.get(itemIndex)).equals("USB2"))
					{
						if(AppState.mediaState[3]>=2)
							checkedItems[itemIndex] = true;
						else
							checkedItems[itemIndex] = false;
					}
					else if(((String)itemListJ.get(itemIndex)).equals("SD"))
					{
						if(AppState.mediaState[1]>=2)
							checkedItems[itemIndex] = true;
						else
							checkedItems[itemIndex] = false;
					}
				}
				// When only one of USB1 and USB2 is available, that entry is shown as plain "USB".
				// This runs after checkedItems is filled, because that loop matches the original
				// names. Removing and re-adding at the same index keeps positions aligned with
				// checkedItems.
				if(AppState.mediaAvailable[1]==false || AppState.mediaAvailable[2]==false)
				{
					for(itemIndex=0; itemIndex<itemListJ.size(); itemIndex++)
					{
						if(((String)itemListJ.get(itemIndex)).equals("USB1") || ((String)itemListJ.get(itemIndex)).equals("USB2"))
						{
							itemListJ.remove(itemIndex);
							itemListJ.add(itemIndex, "USB");
						}
					}
				}
				copyListAdapter = new DialogItemAdapter(MainControl.this, this, R.layout.dialog_default_item, itemListJ);
				copy_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				copy_list.setAdapter(copyListAdapter);
				selectedIndex = 0;
				// The first entry is preselected, matching the reset of selectedIndex.
				copy_list.setItemChecked(selectedIndex, true);
				copy_list.setOnItemClickListener(new ListItemClickListener(this));
				RelativeLayout bottom_area = (RelativeLayout)copySelectDialog.findViewById(R.id.bottom_area);
				TextView text_ok = (TextView)copySelectDialog.findViewById(R.id.text_ok);
				text_ok.setText(okLabels[languageIndex]);
				text_ok.setTypeface(settings.typeface);
				Button bt_ok = (Button)copySelectDialog.findViewById(R.id.bt_ok);
				bt_ok.setOnClickListener(new OkClickListener(this));
				
				FrameLayout.LayoutParams frameParams;
				LinearLayout.LayoutParams linearParams;
				RelativeLayout.LayoutParams relParams;
				
				// Every size is a design value times settings.scale, truncated to int. For
				// example, at scale 1.5 the width 453 becomes 679. Mode 1 differs from the other
				// branch only in dialog height, background and list height (202 against 270).
				if(layoutMode==1)
				{
					frameParams = new FrameLayout.LayoutParams((int)(453*settings.scale), (int)(380*settings.scale));
					copy_dialog.setLayoutParams(frameParams);
					copy_dialog.setBackgroundResource(R.drawable.popup_bg_02);
					
					linearParams = new LinearLayout.LayoutParams
			 				(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92*settings.scale));
					linearParams.leftMargin = (int)(39*settings.scale);
					title_area.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
					(
							(int)(50*settings.scale),
							(int)(50*settings.scale)
					);
					linearParams.topMargin = (int)(33*settings.scale);
					dialog_icon.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
			 		(
			 				LinearLayout.LayoutParams.WRAP_CONTENT, 
			 				LinearLayout.LayoutParams.WRAP_CONTENT
			 		);
					linearParams.setMargins((int)(10*settings.scale),(int)(43*settings.scale),0,0);
					
					title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34*settings.scale));
					title.setLayoutParams(linearParams);
					// The negative top padding pulls the title text up by 7 scaled units against
					// its 43-unit top margin.
					title.setPadding(0, (int)(-7*settings.scale), 0, 0);
					
					// The divider height is a raw 1 pixel and is not scaled, so it stays one pixel
					// thick at any scale.
					linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
					title_line.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(202*settings.scale));
					linearParams.setMargins((int)(45*settings.scale), 0, (int)(46*settings.scale), 0);
					copy_list.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
			 		(
			 				LinearLayout.LayoutParams.MATCH_PARENT, 
			 				LinearLayout.LayoutParams.WRAP_CONTENT
			 		);
					linearParams.setMargins((int)(25*settings.scale), (int)(8*settings.scale), (int)(26*settings.scale), 0);
					bottom_area.setLayoutParams(linearParams);
					
					relParams = new RelativeLayout.LayoutParams
			 		(
			 				RelativeLayout.LayoutParams.WRAP_CONTENT, 
			 				RelativeLayout.LayoutParams.WRAP_CONTENT
			 		);
					relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL);
					text_ok.setLayoutParams(relParams);
					text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*settings.scale));
					
					relParams = new RelativeLayout.LayoutParams
					(
							(int)(198*settings.scale),
							(int)(49*settings.scale)
					);
					relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL);
					bt_ok.setLayoutParams(relParams);
				}
				else
				{
					frameParams = new FrameLayout.LayoutParams((int)(452*settings.scale), (int)(442*settings.scale));
					copy_dialog.setLayoutParams(frameParams);
					copy_dialog.setBackgroundResource(R.drawable.popup_bg_01_ls);
					
					linearParams = new LinearLayout.LayoutParams
			 				(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92*settings.scale));
					linearParams.leftMargin = (int)(39*settings.scale);
					title_area.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
					(
							(int)(50*settings.scale),
							(int)(50*settings.scale)
					);
					linearParams.topMargin = (int)(33*settings.scale);
					dialog_icon.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
			 		(
			 				LinearLayout.LayoutParams.WRAP_CONTENT, 
			 				LinearLayout.LayoutParams.WRAP_CONTENT
			 		);
					linearParams.setMargins((int)(10*settings.scale),(int)(43*settings.scale),0,0);
					
					title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34*settings.scale));
					title.setLayoutParams(linearParams);
					title.setPadding(0, (int)(-7*settings.scale), 0, 0);
					
					linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
					title_line.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(270*settings.scale));
					linearParams.setMargins((int)(45*settings.scale), 0, (int)(46*settings.scale), 0);
					copy_list.setLayoutParams(linearParams);
					
					linearParams = new LinearLayout.LayoutParams
			 		(
			 				LinearLayout.LayoutParams.MATCH_PARENT, 
			 				LinearLayout.LayoutParams.WRAP_CONTENT
			 		);
					linearParams.setMargins((int)(25*settings.scale), (int)(8*settings.scale), (int)(26*settings.scale), 0);
					bottom_area.setLayoutParams(linearParams);
					
					relParams = new RelativeLayout.LayoutParams
			 		(
			 				RelativeLayout.LayoutParams.WRAP_CONTENT, 
			 				RelativeLayout.LayoutParams.WRAP_CONTENT
			 		);
					relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL);
					text_ok.setLayoutParams(relParams);
					text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*settings.scale));
					
					relParams = new RelativeLayout.LayoutParams
					(
							(int)(198*settings.scale),
							(int)(49*settings.scale)
					);
					relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL);
					bt_ok.setLayoutParams(relParams);
				}
			}
		}
	}
	
	/**
	 * Builds the progress dialog and pushes 12 on dialogStack. It is skipped while the dialog is
	 * already showing, so no second push happens then.
	 */
	final void showCopyingDialog()
	{
		if(copyingDialog==null || !copyingDialog.isShowing())
		{
			copyingDialog = new AlertDialog.Builder(this).create();		
			copyingDialog.show();
			copyingDialog.setContentView(R.layout.copying_dialog);
			stackTop++;
			dialogStack[stackTop] = 12;
			LinearLayout copying_dialog = (LinearLayout)copyingDialog.findViewById(R.id.copying_dialog);
			LinearLayout title_area = (LinearLayout)copyingDialog.findViewById(R.id.title_area);
			ImageView dialog_icon = (ImageView)copyingDialog.findViewById(R.id.dialog_icon);
			TextView title = (TextView)copyingDialog.findViewById(R.id.title);
			title.setText(copyTitles[languageIndex]);
			title.setTextColor(Color.rgb(234, 109, 20));
			title.setTypeface(settings.typeface);
			LinearLayout title_line = (LinearLayout)copyingDialog.findViewById(R.id.title_line);
			LinearLayout body_area = (LinearLayout)copyingDialog.findViewById(R.id.body_area);
			TextView text_copying = (TextView)copyingDialog.findViewById(R.id.text_copying);
			text_copying.setText(copyingMessages[languageIndex]);
			text_copying.setTextColor(Color.rgb(243, 243, 243));
			text_copying.setTypeface(settings.typeface);
			
			// A pending selection starts the bar at 0. Otherwise the last count is kept for this
			// one rebuild, and the flag is set back so the next rebuild starts from 0 again.
			if(selectionPending==true)
				lastScanCount = 0;
			else
				selectionPending = true;
			// progressBar and bottomText are kept in fields rather than locals, so other methods
			// can reach them while the dialog is open.
			progressBar = (ProgressBar)copyingDialog.findViewById(R.id.progressBar1);
			// The bar runs from 0 to 100. ProgressBar clamps any larger count to 100.
			progressBar.setMax(100);
			progressBar.setProgress(lastScanCount);
			bottomText = (TextView)copyingDialog.findViewById(R.id.file_number);
			RelativeLayout bottom_area = (RelativeLayout)copyingDialog.findViewById(R.id.bottom_area);
			TextView text_cancel = (TextView)copyingDialog.findViewById(R.id.text_cancel);
			text_cancel.setText(cancelLabels[languageIndex]);
			text_cancel.setTypeface(settings.typeface);
			Button bt_cancel = (Button)copyingDialog.findViewById(R.id.bt_cancel);
			bt_cancel.setOnClickListener(new CancelClickListener(this));
			
			// The key and dismiss listeners receive this activity, so closing the dialog is routed
			// back here.
			copyingDialog.setOnKeyListener(new DialogKeyListener(this));
			copyingDialog.setOnDismissListener(new CopyingDismissListener(this));
			
			FrameLayout.LayoutParams frameParams;
			LinearLayout.LayoutParams linearParams;
			RelativeLayout.LayoutParams relParams;
			
			// The progress dialog has one fixed size, 453 by 313 design units, whatever the
			// layoutMode.
			frameParams = new FrameLayout.LayoutParams((int)(453*settings.scale), (int)(313*settings.scale));
			copying_dialog.setLayoutParams(frameParams);
			
			linearParams = new LinearLayout.LayoutParams
	 				(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92*settings.scale));
			linearParams.leftMargin = (int)(39*settings.scale);
			title_area.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
			(
					(int)(50*settings.scale),
					(int)(50*settings.scale)
			);
			linearParams.topMargin = (int)(33*settings.scale);
			dialog_icon.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
	 		(
	 				LinearLayout.LayoutParams.WRAP_CONTENT, 
	 				LinearLayout.LayoutParams.WRAP_CONTENT
	 		);
			linearParams.setMargins((int)(10*settings.scale),(int)(43*settings.scale),0,0);
			
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34*settings.scale));
			title.setLayoutParams(linearParams);
			title.setText(copyTitles[languageIndex]);
			title.setPadding(0, (int)(-7*settings.scale), 0, 0);
			
			linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
			title_line.setLayoutParams(linearParams);
			
			// The body band is 136 units high and holds the message, progress bar and file number
			// in turn.
			linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(136*settings.scale));
			linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
			body_area.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
			(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			linearParams.topMargin = (int)(13*settings.scale);
			linearParams.gravity = Gravity.CENTER;
			text_copying.setLayoutParams(linearParams);
			text_copying.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*settings.scale));
	
			linearParams = new LinearLayout.LayoutParams
			(
					(int)(364*settings.scale),
					(int)(13*settings.scale)
			);
			linearParams.topMargin = (int)(15*settings.scale);
			linearParams.gravity = Gravity.CENTER;
			progressBar.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
			(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			linearParams.topMargin = (int)(18*settings.scale);
			linearParams.gravity = Gravity.CENTER;
			bottomText.setLayoutParams(linearParams);
			bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(18*settings.scale));
			
			linearParams = new LinearLayout.LayoutParams
	 		(
	 				LinearLayout.LayoutParams.MATCH_PARENT, 
	 				LinearLayout.LayoutParams.WRAP_CONTENT
	 		);
			linearParams.setMargins((int)(25*settings.scale), (int)(8*settings.scale), (int)(26*settings.scale), 0);
			bottom_area.setLayoutParams(linearParams);
			
			relParams = new RelativeLayout.LayoutParams
	 		(
	 				RelativeLayout.LayoutParams.WRAP_CONTENT, 
	 				RelativeLayout.LayoutParams.WRAP_CONTENT
	 		);
			relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relParams.addRule(RelativeLayout.CENTER_VERTICAL);
			text_cancel.setLayoutParams(relParams);
			text_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*settings.scale));
			
			relParams = new RelativeLayout.LayoutParams
			(
					(int)(198*settings.scale),
					(int)(49*settings.scale)
			);
			relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relParams.addRule(RelativeLayout.CENTER_VERTICAL);
			bt_cancel.setLayoutParams(relParams);
		}
	}
	
	/**
	 * Builds the completion dialog and pushes 13 on dialogStack. It is skipped while the dialog is
	 * already showing.
	 */
	final void showCopyCompleteDialog()
	{
		if(copyCompleteDialog==null || !copyCompleteDialog.isShowing())
		{
			copyCompleteDialog = new AlertDialog.Builder(this).create();		
			copyCompleteDialog.show();
			copyCompleteDialog.setContentView(R.layout.copy_complete_dialog);
			stackTop++;
			dialogStack[stackTop] = 13;
			// The timer is started before the views are filled in, with 2000 ms for both of its
			// arguments.
			CopyCompleteTimer timer = new CopyCompleteTimer(this,2000L,2000L);
			timer.start();
			LinearLayout copy_complete_dialog = (LinearLayout)copyCompleteDialog.findViewById(R.id.copy_complete_dialog);
			LinearLayout title_area = (LinearLayout)copyCompleteDialog.findViewById(R.id.title_area);
			ImageView dialog_icon = (ImageView)copyCompleteDialog.findViewById(R.id.dialog_icon);
			TextView title = (TextView)copyCompleteDialog.findViewById(R.id.title);
			title.setText(copyTitles[languageIndex]);
			title.setTextColor(Color.rgb(234, 109, 20));
			title.setTypeface(settings.typeface);
			LinearLayout title_line = (LinearLayout)copyCompleteDialog.findViewById(R.id.title_line);
			LinearLayout body_area = (LinearLayout)copyCompleteDialog.findViewById(R.id.body_area);
			TextView body = (TextView)copyCompleteDialog.findViewById(R.id.body);
			body.setText(completeMessages[languageIndex]);
			body.setTypeface(settings.typeface);
			TextView text_close = (TextView)copyCompleteDialog.findViewById(R.id.text_close);
			text_close.setText(closeLabels[languageIndex]);
			text_close.setTypeface(settings.typeface);
			Button bt_close = (Button)copyCompleteDialog.findViewById(R.id.bt_close);
			bt_close.setOnClickListener(new CloseClickListener(this));
			
			copyCompleteDialog.setOnDismissListener(new CopyCompleteDismissListener(this));
			
			FrameLayout.LayoutParams frameParams;
			LinearLayout.LayoutParams linearParams;
			RelativeLayout.LayoutParams relParams;
			
			// Same frame and title geometry as the progress dialog, so both dialogs line up when
			// one replaces the other.
			frameParams = new FrameLayout.LayoutParams((int)(453*settings.scale), (int)(313*settings.scale));
			copy_complete_dialog.setLayoutParams(frameParams);
			
			linearParams = new LinearLayout.LayoutParams
	 				(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92*settings.scale));
			linearParams.leftMargin = (int)(39*settings.scale);
			title_area.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
			(
					(int)(50*settings.scale),
					(int)(50*settings.scale)
			);
			linearParams.topMargin = (int)(33*settings.scale);
			dialog_icon.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
	 		(
	 				LinearLayout.LayoutParams.WRAP_CONTENT, 
	 				LinearLayout.LayoutParams.WRAP_CONTENT
	 		);
			linearParams.setMargins((int)(10*settings.scale),(int)(43*settings.scale),0,0);
			
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34*settings.scale));
			title.setLayoutParams(linearParams);
			title.setText(copyTitles[languageIndex]);
			title.setPadding(0, (int)(-7*settings.scale), 0, 0);
			
			linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
			title_line.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(136*settings.scale));
			linearParams.setMargins((int)(25*settings.scale), 0, (int)(26*settings.scale), 0);
			body_area.setLayoutParams(linearParams);
			
			linearParams = new LinearLayout.LayoutParams
			(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT
			);
			linearParams.gravity = Gravity.CENTER;
			body.setLayoutParams(linearParams);
			body.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28*settings.scale));
			
			relParams = new RelativeLayout.LayoutParams
	 		(
	 				RelativeLayout.LayoutParams.WRAP_CONTENT, 
	 				RelativeLayout.LayoutParams.WRAP_CONTENT
	 		);
			relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relParams.addRule(RelativeLayout.CENTER_VERTICAL);
			text_close.setLayoutParams(relParams);
			text_close.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*settings.scale));
			
			relParams = new RelativeLayout.LayoutParams
			(
					(int)(198*settings.scale),
					(int)(49*settings.scale)
			);
			relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relParams.addRule(RelativeLayout.CENTER_VERTICAL);
			bt_close.setLayoutParams(relParams);
		}
	}
	
}

package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that opens the file-list and preset-list dialogs. Each dialog is sized from
 * settings.scale, and the layout depends on layoutMode.
 */
public class MainControl extends Activity
	implements android.view.View.OnClickListener, ControlCallback
{

	AlarmSettings settings;
	AlertDialog dialogP;
	AlertDialog dialogQ;
	SongListAdapter fileListAdapter;
	TextItemAdapter deviceView;
	int layoutMode = 0;
	int[] dialogStack = new int[10];
	int stackTop = 0;
	boolean selectionPending = true;
	int counterJ = 0;
	int languageIndex = 1;
	List fileItems = new ArrayList<>();
	List cachedItems = new ArrayList<>();
	String logTag = "MCS_LOGIC";
	boolean debugLog = false;
	Controller connector;

	final void showFileListDialog() {
		// A new dialog is built only when none is visible. A repeat call while it is showing does
		// nothing and pushes nothing onto dialogStack.
		if(dialogP == null || !dialogP.isShowing()) {
			dialogP = (new android.app.AlertDialog.Builder(this)).create();
			dialogP.show();
			// The custom layout is set only after show(). The dialog installs its own content when
			// first shown, which would replace a layout set earlier. All findViewById lookups
			// below depend on this call.
			dialogP.setContentView(R.layout.file_list_dialog);
			if(settings != null) {
				settings.fileListDialogShown = true;
			}
			// Remember which dialog is on top (7 = file list)
			stackTop++;
			dialogStack[stackTop] = 7;

			LinearLayout llFileListView 	= (LinearLayout)dialogP.findViewById(R.id.file_list_dialog);
	      	LinearLayout llFileListTitleView = (LinearLayout)dialogP.findViewById(R.id.title_area);
	      	ImageView ivFileListIcon		= (ImageView)dialogP.findViewById(R.id.dialog_icon);
	      	TextView tvFileListTitle 	= (TextView)dialogP.findViewById(R.id.title);
	      	tvFileListTitle.setText(FILE_LIST_TITLES[languageIndex]);
	      	tvFileListTitle.setTextColor(Color.rgb(234, 109, 20));
	      	tvFileListTitle.setTypeface(settings.typeface);
	      	LinearLayout llFileListDivider 	= (LinearLayout)dialogP.findViewById(R.id.title_line);
	      	ListView lvFileListView 	= (ListView)dialogP.findViewById(R.id.file_list);
	      	// When true, the three lists are emptied and the position is reset before a fresh list
	      	// is requested. This way the dialog never shows the previous opening's entries.
	      	if(selectionPending) {
	      		AlarmSettings.fileListData.clear();
	      		settings.fileListItems.clear();
	      		fileItems.clear();
	      		sendByteCommand(settings.getTargetId(), 21, 3);
	      		AlarmSettings.fileListPosition = 0;
	      	} else {
	      		selectionPending = true;
	      	}
	      	// The adapter is built over fileItems after any clearing above, and it is kept in
	      	// fileListAdapter.
	      	SongListAdapter adapter = new SongListAdapter(this, this, R.layout.song_item, fileItems);
	      	fileListAdapter = adapter;
	      	adapter.notifyDataSetChanged();
	      	lvFileListView.setAdapter(adapter);
	      	lvFileListView.setOnItemClickListener(new FileItemClickListener(this));
	      	dialogP.setOnDismissListener(new FileDismissListener(this));
	      	// layoutMode 1 uses a 480x762 base panel with popup_list_bg_01. Any other value uses
	      	// 800x442 with the _ls background. Every size is multiplied by settings.scale and
	      	// truncated by the int cast. For example, at scale 1.5 the panel is 720x1143, and the
	      	// 77 title height becomes 115.
	      	if(layoutMode == 1) {
	      		llFileListView.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int)(settings.scale * 480D), (int)(settings.scale * 762D)));
	      		llFileListView.setBackgroundResource(R.drawable.popup_list_bg_01);
	      		llFileListTitleView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, (int)(settings.scale * 77D)));
	      		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams((int)(settings.scale * 50D), (int)(settings.scale * 50D));
	      		params.setMargins((int)(settings.scale * 25D), (int)(settings.scale * 20D), 0, 0);
	      		ivFileListIcon.setLayoutParams(params);
	      		android.widget.LinearLayout.LayoutParams params_001 = new android.widget.LinearLayout.LayoutParams(-2, -2);
	      		params_001.setMargins((int)(settings.scale * 10D), (int)(settings.scale * 28D), 0, 0);
	      		tvFileListTitle.setLayoutParams(params_001);
	      		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is raw pixels that are already
	      		// scaled. At scale 1.5 the 34 becomes 51 px.
	      		tvFileListTitle.setTextSize(0, (int)(settings.scale * 34D));
	      		// The negative top padding lifts the title text. The cast truncates toward zero,
	      		// so -7 at scale 1.5 gives -10.
	      		tvFileListTitle.setPadding(0, (int)(settings.scale * -7D), 0, 0);
	      		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The divider height of 1 is not
	      		// scaled, so it stays one pixel at any scale.
	      		android.widget.LinearLayout.LayoutParams params_003 = new android.widget.LinearLayout.LayoutParams(-1, 1);
	      		params_003.setMargins((int)(settings.scale * 10D), 0, (int)(settings.scale * 10D), 0);
	      		llFileListDivider.setLayoutParams(params_003);
	      		android.widget.LinearLayout.LayoutParams params_004 = new android.widget.LinearLayout.LayoutParams(-1, -2);
	      		params_004.setMargins((int)(settings.scale * 30D), 0, (int)(settings.scale * 30D), (int)(settings.scale * 12D));
	      		lvFileListView.setLayoutParams(params_004);
	      	} else {
	      		llFileListView.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int)(settings.scale * 800D), (int)(settings.scale * 442D)));
	      		llFileListView.setBackgroundResource(R.drawable.popup_list_bg_01_ls);
	      		llFileListTitleView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, (int)(settings.scale * 77D)));
	      		android.widget.LinearLayout.LayoutParams params_005 = new android.widget.LinearLayout.LayoutParams((int)(settings.scale * 50D), (int)(settings.scale * 50D));
	      		params_005.setMargins((int)(settings.scale * 25D), (int)(settings.scale * 20D), 0, 0);
	      		ivFileListIcon.setLayoutParams(params_005);
	      		android.widget.LinearLayout.LayoutParams params_006 = new android.widget.LinearLayout.LayoutParams(-2, -2);
	      		params_006.setMargins((int)(settings.scale * 10D), (int)(settings.scale * 28D), 0, 0);
	      		tvFileListTitle.setLayoutParams(params_006);
	      		tvFileListTitle.setTextSize(0, (int)(settings.scale * 34D));
	      		tvFileListTitle.setPadding(0, (int)(settings.scale * -7D), 0, 0);
	      		android.widget.LinearLayout.LayoutParams params_008 = new android.widget.LinearLayout.LayoutParams(-1, 1);
	      		params_008.setMargins((int)(settings.scale * 10D), 0, (int)(settings.scale * 10D), 0);
	      		llFileListDivider.setLayoutParams(params_008);
	      		android.widget.LinearLayout.LayoutParams params_009 = new android.widget.LinearLayout.LayoutParams(-1, -2);
	      		// In this layout the list keeps only a 4 bottom margin, against 12 in layoutMode
	      		// 1.
	      		params_009.setMargins((int)(settings.scale * 30D), 0, (int)(settings.scale * 30D), (int)(4D * settings.scale));
	      		lvFileListView.setLayoutParams(params_009);
	      	}
		}
	}

	final void showPresetListDialog() {
		if(dialogQ == null || !dialogQ.isShowing()) {
			dialogQ = (new android.app.AlertDialog.Builder(this)).create();
			dialogQ.show();
			dialogQ.setContentView(R.layout.preset_list_dialog);
			if(settings != null) {
				settings.presetListDialogShown = true;
			}
			// Remember which dialog is on top (29 = preset list)
			stackTop++;
			dialogStack[stackTop] = 29;
			LinearLayout llPresetListView 	= (LinearLayout)dialogQ.findViewById(R.id.preset_list_dialog);
			LinearLayout llPresetTitleView 	= (LinearLayout)dialogQ.findViewById(R.id.title_area);
			ImageView ivPresetListIcon 		= (ImageView)dialogQ.findViewById(R.id.dialog_icon);
			TextView tvPresetListTitle  	= (TextView)dialogQ.findViewById(R.id.title);
			tvPresetListTitle.setText(PRESET_LIST_TITLES[languageIndex]);
			tvPresetListTitle.setTextColor(Color.rgb(234, 109, 20));
			tvPresetListTitle.setTypeface(settings.typeface);
			LinearLayout llPresetListDivider = (LinearLayout)dialogQ.findViewById(R.id.title_line);
			ListView lvPresetListView 		= (ListView)dialogQ.findViewById(R.id.file_list);

			// Same refresh rule as the file list, but it clears the preset lists and cachedItems
			// and sends command 50 with argument 1.
			if(selectionPending) {
				AlarmSettings.presetListData.clear();
				settings.presetListItems.clear();
				cachedItems.clear();
				sendByteCommand(settings.getTargetId(), 50, 1);
				if(debugLog) {
					Log.i(logTag, "Send Preset List Req. ");
				}
				AlarmSettings.presetListPosition = 0;
			} else {
				selectionPending = true;
			}
			TextItemAdapter textItemAdapter = new TextItemAdapter(this, this, R.layout.song_item, cachedItems);
			deviceView = textItemAdapter;
			textItemAdapter.notifyDataSetChanged();
			lvPresetListView.setAdapter(textItemAdapter);
			lvPresetListView.setOnItemClickListener(new PresetItemClickListener(this));
			dialogQ.setOnDismissListener(new PresetDismissListener(this));
			if(layoutMode == 1) {
				llPresetListView.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int)(settings.scale * 480D), (int)(settings.scale * 762D)));
				llPresetListView.setBackgroundResource(R.drawable.popup_list_bg_01);
				llPresetTitleView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, (int)(settings.scale * 77D)));
				// The preset icon is 45 square with a 30 left margin, whereas the file-list icon
				// is 50 square with a 25 left margin.
				android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams((int)(settings.scale * 45D), (int)(settings.scale * 45D));
				params.setMargins((int)(settings.scale * 30D), (int)(settings.scale * 20D), 0, 0);
				ivPresetListIcon.setLayoutParams(params);
				android.widget.LinearLayout.LayoutParams params_001 = new android.widget.LinearLayout.LayoutParams(-2, -2);
				params_001.setMargins((int)(settings.scale * 10D), (int)(settings.scale * 28D), 0, 0);
				tvPresetListTitle.setLayoutParams(params_001);
				tvPresetListTitle.setTextSize(0, (int)(settings.scale * 34D));
				tvPresetListTitle.setPadding(0, (int)(settings.scale * -7D), 0, 0);
				android.widget.LinearLayout.LayoutParams params_003 = new android.widget.LinearLayout.LayoutParams(-1, 1);
				params_003.setMargins((int)(settings.scale * 10D), 0, (int)(settings.scale * 10D), 0);
				llPresetListDivider.setLayoutParams(params_003);
				android.widget.LinearLayout.LayoutParams params_004 = new android.widget.LinearLayout.LayoutParams(-1, -2);
				params_004.setMargins((int)(settings.scale * 30D), 0, (int)(settings.scale * 30D), (int)(settings.scale * 12D));
				lvPresetListView.setLayoutParams(params_004);
			} else {
				llPresetListView.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int)(settings.scale * 800D), (int)(settings.scale * 442D)));
				llPresetListView.setBackgroundResource(R.drawable.popup_list_bg_01_ls);
				llPresetTitleView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-2, (int)(settings.scale * 77D)));
				android.widget.LinearLayout.LayoutParams params_005 = new android.widget.LinearLayout.LayoutParams((int)(settings.scale * 45D), (int)(settings.scale * 45D));
				params_005.setMargins((int)(settings.scale * 30D), (int)(settings.scale * 20D), 0, 0);
				ivPresetListIcon.setLayoutParams(params_005);
				android.widget.LinearLayout.LayoutParams params_006 = new android.widget.LinearLayout.LayoutParams(-2, -2);
				params_006.setMargins((int)(settings.scale * 10D), (int)(settings.scale * 28D), 0, 0);
				tvPresetListTitle.setLayoutParams(params_006);
				tvPresetListTitle.setTextSize(0, (int)(settings.scale * 34D));
				tvPresetListTitle.setPadding(0, (int)(settings.scale * -7D), 0, 0);
				android.widget.LinearLayout.LayoutParams params_008 = new android.widget.LinearLayout.LayoutParams(-1, 1);
				params_008.setMargins((int)(settings.scale * 10D), 0, (int)(settings.scale * 10D), 0);
				llPresetListDivider.setLayoutParams(params_008);
				android.widget.LinearLayout.LayoutParams params_009 = new android.widget.LinearLayout.LayoutParams(-1, -2);
				params_009.setMargins((int)(settings.scale * 30D), 0, (int)(settings.scale * 30D), (int)(settings.scale * 4D));
				lvPresetListView.setLayoutParams(params_009);
			}
		}
	}

}

package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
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
 * Activity that builds the device search and connect dialogs afresh on each opening, sized for
 * layoutMode and scaled by settings.dpScale.
 */
public class MainControl extends Activity implements View.OnClickListener, ControlCallback {
	
	/**
	 * Static, so the device lists outlive any single instance of this activity. An entry in
	 * deviceNames pairs with the entry at the same index in deviceAddresses.
	 */
	public static List deviceAddresses = new ArrayList<>();
	public static List deviceNames = new ArrayList<>();
	
	/**
	 * Static, so the flag keeps its value when the activity is recreated.
	 */
	static boolean isActivityResultPending = false;
		
	static byte[] byteBuffer = new byte[4];
	
	AlertDialog alertDialogA;
	AlertDialog alertDialogB;
	
	ArrayAdapter arrayAdapty;
	
	TextView connectOkLabel;
	Button connectOkButton;
	
	ListView lv;
	
	ProgressBar progressBarO;
	
	int connectState;
	
	DisplaySettings settings;
	
	Controller controller;
	
	int layoutMode = 0;
	
	/**
	 * Codes of opened dialogs. The pushes in this class leave slot 0 unused.
	 */
	int[] dialogStack = new int[10];
	int dialogStackPointer = 0;
	
	// when true, the dialog list is rebuilt from the device lists
	boolean selectionPending = true;
	
	String deviceInfo = null;
	String currentDevice = "";
	BluetoothAdapter btAdapter = null;
	
	/**
	 * Number of leading entries of deviceNames that are shown; it must not exceed the size of
	 * either device list.
	 */
	int deviceCount = 0;
	int connectSelectedIndex = 0;
	int pendingSleepIndex = 0;
	
	List cachedItems = new ArrayList<>();
	
	int languageIndex = 1;
	
	List searchResults = new ArrayList<>();
	int searchCounter = 0;
	int searchCounterSaved = 0;
	
	final Handler mHandler = new MainHandler(this);
	
	
	/**
	 * Opens the search dialog unless it is already showing. The list comes from the device lists,
	 * or from the previous list when selectionPending is false.
	 */
	final void showSearchDialog() {
		// Reopening while the search dialog is already showing does nothing, so repeated taps
		// neither stack a second dialog nor push a second entry onto dialogStack.
		if ((this.alertDialogA == null) || (!this.alertDialogA.isShowing())) {
			// The connect dialog is closed first so only one of the two shows. Its dismiss
			// listener, set in showConnectDialog, runs before the search dialog exists.
			if (this.alertDialogB != null && this.alertDialogB.isShowing())
				this.alertDialogB.dismiss();
			this.alertDialogA = new AlertDialog.Builder(this).create();
			// The content view is set only after show(), because an AlertDialog installs its own
			// layout when first shown and that layout would replace one set earlier; every
			// findViewById below depends on this order.
			this.alertDialogA.show();
			this.alertDialogA.setContentView(R.layout.search_dialog);
			// The pointer is incremented before the write, so these pushes never use slot 0 and
			// the pointer must stay below 10, the array length. Code 4 marks the search dialog.
			this.dialogStackPointer++;
			this.dialogStack[this.dialogStackPointer] = 4;
			LinearLayout localLinearLayout1 = (LinearLayout)this.alertDialogA.findViewById(R.id.search_dialog);
			LinearLayout localLinearLayout2 = (LinearLayout)this.alertDialogA.findViewById(R.id.title_area);
			ImageView localImageView = (ImageView)this.alertDialogA.findViewById(R.id.dialog_icon);
			TextView localTextView1 = (TextView)this.alertDialogA.findViewById(R.id.title);
			// Every label array read with languageIndex must have an entry at that index;
			// languageIndex starts at 1.
			localTextView1.setText(this.searchTitles[this.languageIndex]);
			localTextView1.setTextColor(Color.rgb(234, 109, 20));
			localTextView1.setTypeface(this.settings.font);
			// progressBarO, lv and arrayAdapty are shared by both dialogs, so they always point at
			// the views of whichever dialog was opened last.
			this.progressBarO = ((ProgressBar)this.alertDialogA.findViewById(R.id.scan_progress));
			// 0 is View.VISIBLE. The search dialog shows its progress spinner as soon as it opens.
			this.progressBarO.setVisibility(0);
			LinearLayout localLinearLayout3 = (LinearLayout)this.alertDialogA.findViewById(R.id.title_line);
			this.lv = ((ListView)this.alertDialogA.findViewById(R.id.search_list));
			// When false, the previous cachedItems are shown unchanged and the flag is set back to
			// true, so the skip lasts for one opening only.
			if (this.selectionPending) {
				this.cachedItems.clear();
				// deviceCount must not exceed deviceNames.size(), or get(i) throws.
				for (int i = 0; i < this.deviceCount; i++)
					this.cachedItems.add((String)deviceNames.get(i));
				// -1 is set whenever the list is rebuilt; the kept-list branch leaves the old
				// value.
				this.pendingSleepIndex = -1;
			}
			else {
				this.selectionPending = true;
			}
			// The adapter wraps cachedItems itself, so a later rebuild of that list changes what
			// this adapter holds.
			this.arrayAdapty = new SelectCheckAdapter(this, this, R.layout.dialog_default_item, this.cachedItems);
			// 1 is ListView.CHOICE_MODE_SINGLE, so at most one row is checked at a time.
			this.lv.setChoiceMode(1);
			this.lv.setAdapter(this.arrayAdapty);
			this.lv.setOnItemClickListener(new FifthListItemClickListener(this));
			RelativeLayout localRelativeLayout = (RelativeLayout)this.alertDialogA.findViewById(R.id.bottom_area);
			TextView localTextView2 = (TextView)this.alertDialogA.findViewById(R.id.text_rescan);
			localTextView2.setText(this.rescanLabels[this.languageIndex]);
			localTextView2.setTypeface(this.settings.font);
			TextView localTextView3 = (TextView)this.alertDialogA.findViewById(R.id.text_ok);
			localTextView3.setText(this.okLabels[this.languageIndex]);
			localTextView3.setTypeface(this.settings.font);
			TextView localTextView4 = (TextView)this.alertDialogA.findViewById(R.id.text_cancel);
			localTextView4.setText(this.cancelLabels[this.languageIndex]);
			localTextView4.setTypeface(this.settings.font);
			Button localButton1 = (Button)this.alertDialogA.findViewById(R.id.bt_rescan);
			localButton1.setOnClickListener(new ScanButtonClickListener(this));
			Button localButton2 = (Button)this.alertDialogA.findViewById(R.id.bt_ok);
			localButton2.setOnClickListener(new SearchOkClickListener(this));
			Button localButton3 = (Button)this.alertDialogA.findViewById(R.id.bt_cancel);
			localButton3.setOnClickListener(new SearchCancelClickListener(this));
			this.alertDialogA.setOnDismissListener(new SearchDismissListener(this));
			// portrait layout; the other branch uses the landscape ("_ls") background
			if (this.layoutMode == 1) {
				// Every size is a design value times dpScale, truncated by the int cast. With
				// dpScale 1.5, 453 x 515 becomes 679 x 772, and the -7 padding becomes -10, since
				// truncation goes toward zero.
				localLinearLayout1.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * this.settings.dpScale), (int)(515.0D * this.settings.dpScale)));
				localLinearLayout1.setBackgroundResource(R.drawable.popup_bg_01);
				LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-2, (int)(92.0D * this.settings.dpScale));
				localLayoutParams1.leftMargin = (int)(39.0D * this.settings.dpScale);
				localLinearLayout2.setLayoutParams(localLayoutParams1);
				LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams((int)(50.0D * this.settings.dpScale), (int)(50.0D * this.settings.dpScale));
				localLayoutParams2.topMargin = (int)(33.0D * this.settings.dpScale);
				localImageView.setLayoutParams(localLayoutParams2);
				LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
				localLayoutParams3.setMargins((int)(10.0D * this.settings.dpScale), (int)(43.0D * this.settings.dpScale), 0, 0);
				// Unit 0 is COMPLEX_UNIT_PX. The value is already scaled, so a density-aware unit
				// would scale it twice.
				localTextView1.setTextSize(0, (int)(33.0D * this.settings.dpScale));
				localTextView1.setLayoutParams(localLayoutParams3);
				localTextView1.setPadding(0, (int)(-7.0D * this.settings.dpScale), 0, 0);
				LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams((int)(45.0D * this.settings.dpScale), (int)(45.0D * this.settings.dpScale));
				localLayoutParams4.setMargins((int)(30.0D * this.settings.dpScale), (int)(35.0D * this.settings.dpScale), 0, 0);
				this.progressBarO.setLayoutParams(localLayoutParams4);
				// -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The divider height of 1 is not
				// scaled, so it stays one pixel on every density.
				LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(-1, 1);
				localLayoutParams5.setMargins((int)(25.0D * this.settings.dpScale), 0, (int)(26.0D * this.settings.dpScale), 0);
				localLinearLayout3.setLayoutParams(localLayoutParams5);
				LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(-1, (int)(339.0D * this.settings.dpScale));
				localLayoutParams6.setMargins((int)(33.0D * this.settings.dpScale), 0, (int)(36.0D * this.settings.dpScale), 0);
				this.lv.setLayoutParams(localLayoutParams6);
				LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(-1, -2);
				localLayoutParams7.setMargins((int)(25.0D * this.settings.dpScale), (int)(8.0D * this.settings.dpScale), (int)(26.0D * this.settings.dpScale), 0);
				localRelativeLayout.setLayoutParams(localLayoutParams7);
				localTextView2.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale)));
				localTextView2.setTextSize(0, (int)(25.0D * this.settings.dpScale));
				LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams8.setMargins((int)(6.0D * this.settings.dpScale), 0, (int)(6.0D * this.settings.dpScale), 0);
				localTextView3.setLayoutParams(localLayoutParams8);
				localTextView3.setTextSize(0, (int)(25.0D * this.settings.dpScale));
				localTextView4.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale)));
				localTextView4.setTextSize(0, (int)(25.0D * this.settings.dpScale));
				localButton1.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale)));
				LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams9.setMargins((int)(6.0D * this.settings.dpScale), 0, (int)(6.0D * this.settings.dpScale), 0);
				localButton2.setLayoutParams(localLayoutParams9);
				localButton3.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale)));
			}
			else {
				// Same structure as the portrait branch, with a shorter dialog (442 against 515)
				// and a shorter list (265 against 339).
				localLinearLayout1.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0D * this.settings.dpScale), (int)(442.0D * this.settings.dpScale)));
				localLinearLayout1.setBackgroundResource(R.drawable.popup_bg_01_ls);
				LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-2, (int)(92.0D * this.settings.dpScale));
				localLayoutParams1.leftMargin = (int)(39.0D * this.settings.dpScale);
				localLinearLayout2.setLayoutParams(localLayoutParams1);
				LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams((int)(50.0D * this.settings.dpScale), (int)(50.0D * this.settings.dpScale));
				localLayoutParams2.topMargin = (int)(33.0D * this.settings.dpScale);
				localImageView.setLayoutParams(localLayoutParams2);
				LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
				localLayoutParams3.setMargins((int)(10.0D * this.settings.dpScale), (int)(43.0D * this.settings.dpScale), 0, 0);
				localTextView1.setTextSize(0, (int)(33.0D * this.settings.dpScale));
				localTextView1.setLayoutParams(localLayoutParams3);
				localTextView1.setPadding(0, (int)(-7.0D * this.settings.dpScale), 0, 0);
				LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams((int)(45.0D * this.settings.dpScale), (int)(45.0D * this.settings.dpScale));
				localLayoutParams4.setMargins((int)(30.0D * this.settings.dpScale), (int)(35.0D * this.settings.dpScale), 0, 0);
				this.progressBarO.setLayoutParams(localLayoutParams4);
				LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(-1, 1);
				localLayoutParams5.setMargins((int)(25.0D * this.settings.dpScale), 0, (int)(25.0D * this.settings.dpScale), 0);
				localLinearLayout3.setLayoutParams(localLayoutParams5);
				LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(-1, (int)(265.0D * this.settings.dpScale));
				localLayoutParams6.setMargins((int)(44.0D * this.settings.dpScale), 0, (int)(44.0D * this.settings.dpScale), 0);
				this.lv.setLayoutParams(localLayoutParams6);
				LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(-1, -2);
				localLayoutParams7.setMargins((int)(25.0D * this.settings.dpScale), (int)(8.0D * this.settings.dpScale), (int)(25.0D * this.settings.dpScale), 0);
				localRelativeLayout.setLayoutParams(localLayoutParams7);
				localTextView2.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale)));
				localTextView2.setTextSize(0, (int)(25.0D * this.settings.dpScale));
				LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams8.setMargins((int)(6.0D * this.settings.dpScale), 0, (int)(6.0D * this.settings.dpScale), 0);
				localTextView3.setLayoutParams(localLayoutParams8);
				localTextView3.setTextSize(0, (int)(25.0D * this.settings.dpScale));
				localTextView4.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale)));
				localTextView4.setTextSize(0, (int)(25.0D * this.settings.dpScale));
				localButton1.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale)));
				LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams9.setMargins((int)(6.0D * this.settings.dpScale), 0, (int)(6.0D * this.settings.dpScale), 0);
				localButton2.setLayoutParams(localLayoutParams9);
				localButton3.setLayoutParams(new LinearLayout.LayoutParams((int)(130.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale)));
			}
		}
	}
	
	
	/**
	 * Opens the connect dialog unless it is already showing. It lists a default row followed by
	 * the known devices and checks the row that matches currentDevice.
	 */
	final void showConnectDialog() {
		// Unlike showSearchDialog, this does not dismiss an open search dialog.
		if ((this.alertDialogB == null) || (!this.alertDialogB.isShowing())) {
			this.alertDialogB = new AlertDialog.Builder(this).create();
			this.alertDialogB.show();
			this.alertDialogB.setContentView(R.layout.connect_dialog);
			// Same push as in showSearchDialog, with code 1 for the connect dialog; the pointer
			// must stay below 10.
			this.dialogStackPointer++;
			this.dialogStack[this.dialogStackPointer] = 1;
			LinearLayout localLinearLayout1 = (LinearLayout)this.alertDialogB.findViewById(R.id.connect_dialog);
			LinearLayout localLinearLayout2 = (LinearLayout)this.alertDialogB.findViewById(R.id.title_area);
			ImageView localImageView = (ImageView)this.alertDialogB.findViewById(R.id.dialog_icon);
			TextView localTextView1 = (TextView)this.alertDialogB.findViewById(R.id.title);
			localTextView1.setText(this.connectTitles[this.languageIndex]);
			localTextView1.setTextColor(Color.rgb(234, 109, 20));
			localTextView1.setTypeface(this.settings.font);
			this.progressBarO = ((ProgressBar)this.alertDialogB.findViewById(R.id.scan_progress));
			// 8 is View.GONE. The connect dialog hides the spinner and frees its space in the
			// title row.
			this.progressBarO.setVisibility(8);
			LinearLayout localLinearLayout3 = (LinearLayout)this.alertDialogB.findViewById(R.id.title_line);
			this.lv = ((ListView)this.alertDialogB.findViewById(R.id.body_list));
			if (this.selectionPending) {
				this.cachedItems.clear();
				// Row 0 is always the language's default entry. connectSelectedIndex is reset so
				// that row stays checked when currentDevice matches no address.
				this.cachedItems.add(this.defaultItems[this.languageIndex]);
				this.connectSelectedIndex = 0;
				for (int i = 0; i < this.deviceCount; i++) {
					// deviceNames and deviceAddresses are read by the same index, so both lists
					// must stay in the same order; if several addresses match, the last match
					// wins.
					this.cachedItems.add((String)deviceNames.get(i));
					// the first list row is the default entry, so devices start at 1
					if (this.currentDevice.equals(deviceAddresses.get(i)))
						this.connectSelectedIndex = i + 1;
				}
			}
			else {
				this.selectionPending = true;
			}
			this.arrayAdapty = new DeviceSelectAdapter(this, this, R.layout.dialog_default_item, this.cachedItems);
			this.arrayAdapty.notifyDataSetChanged();
			this.lv.setChoiceMode(1);
			this.lv.setAdapter(this.arrayAdapty);
			// The check is set after setAdapter so it applies to this adapter's rows. When the
			// list was kept, the previous connectSelectedIndex is reused with it.
			this.lv.setItemChecked(this.connectSelectedIndex, true);
			this.lv.setOnItemClickListener(new ConnectItemClickListener(this));
			RelativeLayout localRelativeLayout = (RelativeLayout)this.alertDialogB.findViewById(R.id.bottom_area);
			TextView localTextView2 = (TextView)this.alertDialogB.findViewById(R.id.text_scan);
			localTextView2.setText(this.scanLabels[this.languageIndex]);
			localTextView2.setTypeface(this.settings.font);
			// The OK label and button are kept in fields rather than locals, so they refer to the
			// most recently opened connect dialog.
			this.connectOkLabel = (TextView)this.alertDialogB.findViewById(R.id.text_ok);
			this.connectOkLabel.setText(this.okLabels[this.languageIndex]);
			this.connectOkLabel.setTypeface(this.settings.font);
			Button localButton1 = (Button)this.alertDialogB.findViewById(R.id.bt_scan);
			localButton1.setOnClickListener(new ConnectScanClickListener(this));
			this.connectOkButton = (Button)this.alertDialogB.findViewById(R.id.bt_ok);
			// While the static flag is set, OK opens disabled and its label is drawn at alpha 100
			// of 255, about 39% opacity; otherwise it is enabled at full opacity.
			if (isActivityResultPending) {
				this.connectOkButton.setEnabled(false);
				this.connectOkLabel.setTextColor(Color.argb(100, 40, 40, 40));
			}
			else {
				this.connectOkButton.setEnabled(true);
				this.connectOkLabel.setTextColor(Color.argb(255, 40, 40, 40));
			}
			this.connectOkButton.setOnClickListener(new ConnectOkClickListener(this));
			this.alertDialogB.setOnDismissListener(new ConnectDismissListener(this));
			// portrait layout; the other branch uses the landscape ("_ls") background
			if (this.layoutMode == 1) {
				localLinearLayout1.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * this.settings.dpScale), (int)(380.0D * this.settings.dpScale)));
				localLinearLayout1.setBackgroundResource(R.drawable.popup_bg_02);
				LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-2, (int)(92.0D * this.settings.dpScale));
				localLayoutParams1.leftMargin = (int)(39.0D * this.settings.dpScale);
				localLinearLayout2.setLayoutParams(localLayoutParams1);
				LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams((int)(50.0D * this.settings.dpScale), (int)(50.0D * this.settings.dpScale));
				localLayoutParams2.topMargin = (int)(33.0D * this.settings.dpScale);
				localImageView.setLayoutParams(localLayoutParams2);
				LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
				localLayoutParams3.setMargins((int)(10.0D * this.settings.dpScale), (int)(43.0D * this.settings.dpScale), 0, 0);
				localTextView1.setTextSize(0, (int)(34.0D * this.settings.dpScale));
				localTextView1.setLayoutParams(localLayoutParams3);
				localTextView1.setPadding(0, (int)(-7.0D * this.settings.dpScale), 0, 0);
				LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams((int)(45.0D * this.settings.dpScale), (int)(45.0D * this.settings.dpScale));
				localLayoutParams4.setMargins((int)(110.0D * this.settings.dpScale), (int)(35.0D * this.settings.dpScale), 0, 0);
				this.progressBarO.setLayoutParams(localLayoutParams4);
				LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(-1, 1);
				localLayoutParams5.setMargins((int)(25.0D * this.settings.dpScale), 0, (int)(26.0D * this.settings.dpScale), 0);
				localLinearLayout3.setLayoutParams(localLayoutParams5);
				LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(-1, (int)(202.0D * this.settings.dpScale));
				localLayoutParams6.setMargins((int)(45.0D * this.settings.dpScale), 0, (int)(46.0D * this.settings.dpScale), 0);
				this.lv.setLayoutParams(localLayoutParams6);
				LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(-1, (int)(49.0D * this.settings.dpScale));
				localLayoutParams7.setMargins((int)(25.0D * this.settings.dpScale), (int)(8.0D * this.settings.dpScale), (int)(26.0D * this.settings.dpScale), 0);
				localRelativeLayout.setLayoutParams(localLayoutParams7);
				LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams((int)(198.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				// 16 is Gravity.CENTER_VERTICAL, which centres the scan and OK controls within the
				// 49-unit bottom row.
				localLayoutParams8.gravity = 16;
				localTextView2.setLayoutParams(localLayoutParams8);
				localTextView2.setTextSize(0, (int)(25.0D * this.settings.dpScale));
				LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams((int)(198.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams9.gravity = 16;
				localLayoutParams9.leftMargin = (int)(6.0D * this.settings.dpScale);
				this.connectOkLabel.setLayoutParams(localLayoutParams9);
				this.connectOkLabel.setTextSize(0, (int)(25.0D * this.settings.dpScale));
				LinearLayout.LayoutParams localLayoutParams10 = new LinearLayout.LayoutParams((int)(198.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams10.gravity = 16;
				localButton1.setLayoutParams(localLayoutParams10);
				LinearLayout.LayoutParams localLayoutParams11 = new LinearLayout.LayoutParams((int)(198.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams11.gravity = 16;
				localLayoutParams11.leftMargin = (int)(6.0D * this.settings.dpScale);
				this.connectOkButton.setLayoutParams(localLayoutParams11);
			}
			else {
				localLinearLayout1.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0D * this.settings.dpScale), (int)(381.0D * this.settings.dpScale)));
				localLinearLayout1.setBackgroundResource(R.drawable.popup_bg_02_ls);
				LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-2, (int)(92.0D * this.settings.dpScale));
				localLayoutParams1.leftMargin = (int)(39.0D * this.settings.dpScale);
				localLinearLayout2.setLayoutParams(localLayoutParams1);
				LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams((int)(50.0D * this.settings.dpScale), (int)(50.0D * this.settings.dpScale));
				localLayoutParams2.topMargin = (int)(33.0D * this.settings.dpScale);
				localImageView.setLayoutParams(localLayoutParams2);
				LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
				localLayoutParams3.setMargins((int)(10.0D * this.settings.dpScale), (int)(43.0D * this.settings.dpScale), 0, 0);
				localTextView1.setTextSize(0, (int)(34.0D * this.settings.dpScale));
				localTextView1.setLayoutParams(localLayoutParams3);
				localTextView1.setPadding(0, (int)(-7.0D * this.settings.dpScale), 0, 0);
				LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams((int)(45.0D * this.settings.dpScale), (int)(45.0D * this.settings.dpScale));
				localLayoutParams4.setMargins((int)(110.0D * this.settings.dpScale), (int)(35.0D * this.settings.dpScale), 0, 0);
				this.progressBarO.setLayoutParams(localLayoutParams4);
				LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(-1, 1);
				localLayoutParams5.setMargins((int)(25.0D * this.settings.dpScale), 0, (int)(26.0D * this.settings.dpScale), 0);
				localLinearLayout3.setLayoutParams(localLayoutParams5);
				LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(-1, (int)(203.0D * this.settings.dpScale));
				localLayoutParams6.setMargins((int)(45.0D * this.settings.dpScale), 0, (int)(46.0D * this.settings.dpScale), 0);
				this.lv.setLayoutParams(localLayoutParams6);
				LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(-1, (int)(49.0D * this.settings.dpScale));
				localLayoutParams7.setMargins((int)(25.0D * this.settings.dpScale), (int)(8.0D * this.settings.dpScale), (int)(26.0D * this.settings.dpScale), 0);
				localRelativeLayout.setLayoutParams(localLayoutParams7);
				LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams((int)(198.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams8.gravity = 16;
				localTextView2.setLayoutParams(localLayoutParams8);
				localTextView2.setTextSize(0, (int)(25.0D * this.settings.dpScale));
				LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams((int)(198.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams9.gravity = 16;
				localLayoutParams9.leftMargin = (int)(7.0D * this.settings.dpScale);
				this.connectOkLabel.setLayoutParams(localLayoutParams9);
				this.connectOkLabel.setTextSize(0, (int)(25.0D * this.settings.dpScale));
				LinearLayout.LayoutParams localLayoutParams10 = new LinearLayout.LayoutParams((int)(198.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams10.gravity = 16;
				localButton1.setLayoutParams(localLayoutParams10);
				LinearLayout.LayoutParams localLayoutParams11 = new LinearLayout.LayoutParams((int)(198.0D * this.settings.dpScale), (int)(49.0D * this.settings.dpScale));
				localLayoutParams11.gravity = 16;
				localLayoutParams11.leftMargin = (int)(7.0D * this.settings.dpScale);
				this.connectOkButton.setLayoutParams(localLayoutParams11);
			}
		}
	}
}

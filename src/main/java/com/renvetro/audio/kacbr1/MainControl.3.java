package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that builds the vibration, display and help dialogs in code and sizes every part of
 * them from settings.scale.
 */
public class MainControl extends Activity implements View.OnClickListener, ControlCallback
{
	/**
	 * Static, so the list is shared by every instance of this activity and outlives any one of
	 * them.
	 */
	public static List deviceNames = new ArrayList();

	public static PlayListControl playListControl = new PlayListControl();
	
	/**
	 * Adapter behind the vibration list, kept in a field after the dialog is built.
	 */
	CheckItemAdapter menuItem3 = null;
	int layoutMode = 0; // 1 = portrait layout, otherwise landscape
	/**
	 * Codes of the open dialogs. stackTop is incremented before each write, so slot 0 is never
	 * written here and at most 9 codes fit; a tenth push without a pop would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	int[] dialogStack = new int[10];
	int stackTop = 0;
	
	/**
	 * When true, showing a dialog reloads selectedIndex from AppState. When false, the current
	 * selectedIndex is kept for one showing and the flag goes back to true.
	 */
	boolean selectionPending = true;
	/**
	 * Row to check in the list being shown. Its meaning depends on the dialog, because the
	 * vibration and display lists put on and off in opposite orders.
	 */
	int selectedIndex = 0;
	
	/**
	 * Index into every label array used below, so each array needs an entry at this index. Help
	 * images use the Japanese set only when this is 2.
	 */
	int languageIndex = 1;
	
	AppState settings;
	
	TelephonyManager telephonyManager;
    
    //--- Vibration Dialog
    
    AlertDialog deleteDialog = null;
    
    /**
     * Builds and shows the vibration on/off picker and pushes code 17 onto dialogStack. The call
     * does nothing while the dialog is already showing.
     */
    final void showVibrationDialog()
    {	
    	// A second call while the dialog is visible returns without building anything or pushing a
    	// code.
    	if(deleteDialog == null || deleteDialog.isShowing() == false){
    	
	    	// show() must come before setContentView. AlertDialog fills in its own content on
	    	// first show, and that would replace a layout set earlier.
	    	deleteDialog = new AlertDialog.Builder(this).create();
	    	deleteDialog.show();
	    	deleteDialog.setContentView(R.layout.vibration_dialog);
	    	stackTop++;
	    	dialogStack[stackTop] = 17;
	
	    	// These lookups only work after setContentView has put the layout in place.
	    	LinearLayout dialog_container = (LinearLayout)deleteDialog.findViewById(R.id.vibration_dialog);
	    	LinearLayout title_container = (LinearLayout)deleteDialog.findViewById(R.id.title_area);
	    	ImageView icon = (ImageView)deleteDialog.findViewById(R.id.dialog_icon);
	    	TextView title = (TextView)deleteDialog.findViewById(R.id.title);
	    	title.setText(vibrationTitles[languageIndex]);
	    	title.setTextColor(Color.rgb(234, 109, 20));
	    	title.setTypeface(settings.typeface);
	    	LinearLayout title_line = (LinearLayout)deleteDialog.findViewById(R.id.title_line);
	    	
	    	List<String> items = new ArrayList<String>();      
	    	items.add(vibrationOnLabels[languageIndex]);
	    	items.add(vibrationOffLabels[languageIndex]);
	    	
	    	ListView list = (ListView)deleteDialog.findViewById(R.id.vibration_list);
	    	menuItem3 = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
	    	
	    	// Only a pending selection is read from AppState, so a choice the user has not
	    	// confirmed survives a rebuild of the dialog.
	    	if(selectionPending == true){
	    		// Row 0 is "on" and row 1 is "off", matching the order the items were added in.
	    		if(AppState.vibrationOn == true)
	    			selectedIndex = 0;
	    		else
	    			selectedIndex = 1;
	    	}
	    	else
	    		selectionPending = true;
	    	
	    	// setItemChecked has no effect unless a choice mode is set, so this line has to come
	    	// first.
	    	list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    	list.setAdapter(menuItem3);
	    	
	    	list.setItemChecked(selectedIndex, true);
	    	list.setOnItemClickListener(new VibrationItemClickListener(this));
	    	
	    	RelativeLayout bottom_container = (RelativeLayout)deleteDialog.findViewById(R.id.bottom_area);
	    	TextView ok_text = (TextView)deleteDialog.findViewById(R.id.text_ok);
	    	ok_text.setText(okLabels[languageIndex]);
	    	ok_text.setTypeface(settings.typeface);
	    	Button btn_ok = (Button)deleteDialog.findViewById(R.id.bt_ok);
	    	btn_ok.setOnClickListener(new VibrationOkClickListener(this));
	    	deleteDialog.setOnDismissListener(new VibrationDismissListener(this));
	    	
	    	// Both branches use the same sizes, so a change to either one must be made in both.
	    	if(layoutMode == 1){
	    		
		    	// Sizes are in design units times settings.scale, and the cast truncates. With
		    	// scale 1.5 the dialog is 679 x 469 px (679.5 and 469.5 truncated).
		    	FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (453.0 * settings.scale), 
		    			(int) (313.0 * settings.scale));
		    	
		    	dialog_container.setLayoutParams(dialog_params);
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
		    	title_area_params.leftMargin = (int)(39.0 * settings.scale);
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.topMargin = (int) (33.0 * settings.scale);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
	
		    	// The size is given in raw pixels, so it is scaled here by hand; nothing adjusts
		    	// it for screen density.
		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (33.0 * settings.scale));
		    	// Negative top padding pulls the title text up. With scale 1.5, -10.5 truncates
		    	// toward zero to -10.
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	title.setLayoutParams(title_label_params);
		    	
		    	// The divider is 1 px tall in every mode and is not scaled.
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			(int)(136.0 * settings.scale));
		    	
		    	list_param.setMargins((int)(44.0 * settings.scale), 0, 
    					(int)(45.0 * settings.scale), 0);
		    	
		    	list.setLayoutParams(list_param);
		    	
		    	LinearLayout.LayoutParams bottom_container_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(49.0 * settings.scale));
		    	bottom_container_param.setMargins((int)(25.0 * settings.scale), (int) (8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
		    	bottom_container.setLayoutParams(bottom_container_param);
		    	
		    	// RelativeLayout params are used because bottom_area is a RelativeLayout. The
		    	// params class must match the parent's layout type.
		    	RelativeLayout.LayoutParams ok_txt_param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	ok_text.setLayoutParams(ok_txt_param);
		    	ok_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
		    	
		    	RelativeLayout.LayoutParams ok_param = new RelativeLayout.LayoutParams((int) (198.0 * settings.scale), (int) (49.0 * settings.scale));
		    	ok_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	btn_ok.setLayoutParams(ok_param);
	    	}
	    	else
	    	{
	    		FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (453.0 * settings.scale), 
		    			(int) (313.0 * settings.scale));
		    	        
		    	dialog_container.setLayoutParams(dialog_params);
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
		    	title_area_params.leftMargin = (int)(39.0 * settings.scale);
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.topMargin = (int) (33.0 * settings.scale);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
	
		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (33.0 * settings.scale));
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	title.setLayoutParams(title_label_params);
		    	
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			(int)(136.0 * settings.scale));
		    	
		    	list_param.setMargins((int)(44.0 * settings.scale), 0, 
    					(int)(45.0 * settings.scale), 0);
		    	
		    	list.setLayoutParams(list_param);
		    	
		    	LinearLayout.LayoutParams bottom_container_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(49.0 * settings.scale));
		    	bottom_container_param.setMargins((int)(25.0 * settings.scale), (int) (8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
		    	bottom_container.setLayoutParams(bottom_container_param);
		    	
		    	RelativeLayout.LayoutParams ok_txt_param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	ok_text.setLayoutParams(ok_txt_param);
		    	ok_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
		    	
		    	RelativeLayout.LayoutParams ok_param = new RelativeLayout.LayoutParams((int) (198.0 * settings.scale), (int) (49.0 * settings.scale));
		    	ok_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	btn_ok.setLayoutParams(ok_param);
	    	}
    	}
    }
    
    //--- Display Dialog
    
    AlertDialog displayDialog = null;
    CheckItemAdapter displayAdapter = null;
       
    /**
     * Builds and shows the display on/off picker and pushes code 18. It follows the same order and
     * guard as the vibration dialog.
     */
    final void showDisplayDialog()
    {
    	if(displayDialog == null || displayDialog.isShowing() == false){
	    	displayDialog = new AlertDialog.Builder(this).create();
	    	displayDialog.show();
	    	displayDialog.setContentView(R.layout.display_dialog);
	    	stackTop++;
	    	// Code 18 marks the display dialog on dialogStack.
	    	dialogStack[stackTop] = 18;
	
	    	LinearLayout dialog_container = (LinearLayout)displayDialog.findViewById(R.id.display_dialog);
	    	LinearLayout title_container = (LinearLayout)displayDialog.findViewById(R.id.title_area);
	    	ImageView icon = (ImageView)displayDialog.findViewById(R.id.dialog_icon);
	    	TextView title = (TextView)displayDialog.findViewById(R.id.title);
	    	title.setText(displayTitles[languageIndex]);
	    	title.setTextColor(Color.rgb(234, 109, 20));
	    	title.setTypeface(settings.typeface);
	    	LinearLayout title_line = (LinearLayout)displayDialog.findViewById(R.id.title_line);
	    	
	    	List<String> items = new ArrayList<String>();      
	    	// Here "off" is row 0 and "on" is row 1, the reverse of the vibration list.
	    	items.add(displayOffLabels[languageIndex]);
	    	items.add(displayOnLabels[languageIndex]);
	    	
	    	// display_dialog must reuse the vibration_list id for its ListView, or this lookup
	    	// returns null.
	    	ListView list = (ListView)displayDialog.findViewById(R.id.vibration_list);
	    	displayAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
	    	
	    	if(selectionPending == true){
	    		// displayFlag true checks row 1, which is "on" in this list.
	    		if(AppState.displayFlag == true)
	    			selectedIndex = 1;
	    		else
	    			selectedIndex = 0;
	    	}
	    	else
	    		selectionPending = true;
	    		
	    	list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    	list.setAdapter(displayAdapter);
	    	
	    	list.setItemChecked(selectedIndex, true);
	    	list.setOnItemClickListener(new DisplayItemClickListener(this));
	    	
	    	RelativeLayout bottom_container = (RelativeLayout)displayDialog.findViewById(R.id.bottom_area);
	    	TextView ok_text = (TextView)displayDialog.findViewById(R.id.text_ok);
	    	ok_text.setText(okLabels[languageIndex]);
	    	ok_text.setTypeface(settings.typeface);
	    	Button btn_ok = (Button)displayDialog.findViewById(R.id.bt_ok);
	    	btn_ok.setOnClickListener(new DisplayOkClickListener(this));
	    	displayDialog.setOnDismissListener(new DisplayDismissListener(this));
	    	
	    	if(layoutMode == 1){
	    		
		    	FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (453.0 * settings.scale), 
		    			(int) (313.0 * settings.scale));
		    	
		    	dialog_container.setLayoutParams(dialog_params);
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
		    	title_area_params.leftMargin = (int)(39.0 * settings.scale);
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.topMargin = (int) (33.0 * settings.scale);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
	
		    	// The title here is 34 units, one larger than in the vibration dialog.
		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * settings.scale));
		    	title.setLayoutParams(title_label_params);
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			(int)(136.0 * settings.scale));
		    	
		    	list_param.setMargins((int)(44.0 * settings.scale), 0, 
    					(int)(45.0 * settings.scale), 0);
		    	
		    	list.setLayoutParams(list_param);
		    	
		    	LinearLayout.LayoutParams bottom_container_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(49.0 * settings.scale));
		    	bottom_container_param.setMargins((int)(25.0 * settings.scale), (int) (8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
		    	bottom_container.setLayoutParams(bottom_container_param);
		    	
		    	RelativeLayout.LayoutParams ok_txt_param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	ok_text.setLayoutParams(ok_txt_param);
		    	ok_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
		    	
		    	RelativeLayout.LayoutParams ok_param = new RelativeLayout.LayoutParams((int) (198.0 * settings.scale), (int) (49.0 * settings.scale));
		    	ok_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	btn_ok.setLayoutParams(ok_param);
	    	}
	    	else
	    	{
	    		FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (453.0 * settings.scale), 
		    			(int) (313.0 * settings.scale));
		    	        
		    	dialog_container.setLayoutParams(dialog_params);
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
		    	title_area_params.leftMargin = (int)(39.0 * settings.scale);
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.topMargin = (int) (33.0 * settings.scale);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
	
		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * settings.scale));
		    	title.setLayoutParams(title_label_params);
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			(int)(136.0 * settings.scale));
		    	
		    	list_param.setMargins((int)(44.0 * settings.scale), 0, 
    					(int)(45.0 * settings.scale), 0);
		    	
		    	list.setLayoutParams(list_param);
		    	
		    	LinearLayout.LayoutParams bottom_container_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(49.0 * settings.scale));
		    	bottom_container_param.setMargins((int)(25.0 * settings.scale), (int) (8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
		    	bottom_container.setLayoutParams(bottom_container_param);
		    	
		    	RelativeLayout.LayoutParams ok_txt_param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_txt_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	ok_text.setLayoutParams(ok_txt_param);
		    	ok_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));
		    	
		    	RelativeLayout.LayoutParams ok_param = new RelativeLayout.LayoutParams((int) (198.0 * settings.scale), (int) (49.0 * settings.scale));
		    	ok_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		    	ok_param.addRule(RelativeLayout.CENTER_VERTICAL);
		    	btn_ok.setLayoutParams(ok_param);
	    	}
    	}
    }
    
    //--- Help Dialog
    
    AlertDialog helpDialog = null;

    /**
     * Builds and shows the help dialog and pushes code 19. It has no list or OK button, so closing
     * it goes only through the dismiss listener.
     */
    final void showHelpDialog()
    {
    	if(helpDialog == null || helpDialog.isShowing() == false){
	    
	    	helpDialog = new AlertDialog.Builder(this).create();
	    	helpDialog.show();
	    	helpDialog.setContentView(R.layout.help_dialog);
	    	
	    	stackTop++;
	    	// Code 19 marks the help dialog on dialogStack.
	    	dialogStack[stackTop] = 19;
	    	
	    	LinearLayout dialog_container = (LinearLayout)helpDialog.findViewById(R.id.help_dialog);
	    	LinearLayout title_container = (LinearLayout)helpDialog.findViewById(R.id.title_area);
	    	ImageView icon = (ImageView)helpDialog.findViewById(R.id.dialog_icon);
	    	TextView title = (TextView)helpDialog.findViewById(R.id.title);
	    	title.setText(helpTitles[languageIndex]);
	    	title.setTextColor(Color.rgb(234, 109, 20));
	    	title.setTypeface(settings.typeface);
	    	LinearLayout title_line = (LinearLayout)helpDialog.findViewById(R.id.title_line);
	    	ScrollView scroll_container = (ScrollView)helpDialog.findViewById(R.id.scroll_area);
	    	ImageView help_img1 = (ImageView)helpDialog.findViewById(R.id.help_img1);
	    	ImageView help_img2 = (ImageView)helpDialog.findViewById(R.id.help_img2);
	    	ImageView help_img3 = (ImageView)helpDialog.findViewById(R.id.help_img3);
	    	// Only languageIndex 2 gets the Japanese images; every other index gets the English
	    	// set.
	    	if(languageIndex == 2)
	    	{
	    		// 日本語の場合
	    		help_img1.setImageResource(R.drawable.help_jap1);
	    		help_img2.setImageResource(R.drawable.help_jap2);
	    		help_img3.setImageResource(R.drawable.help_jap3);
	    	}
	    	else
	    	{
	    		// 日本語以外の場合
		    	help_img1.setImageResource(R.drawable.help_eng1);
		    	help_img2.setImageResource(R.drawable.help_eng2);
		    	help_img3.setImageResource(R.drawable.help_eng3);
	    	}
	    	// This is the only listener the help dialog gets.
	    	helpDialog.setOnDismissListener(new HelpDismissListener(this));
	    	
	    	if(layoutMode == 1){
	    		
		    	// Portrait uses a tall 480 x 762 frame. With scale 1.5 that becomes 720 x 1143 px.
		    	FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (480.0 * settings.scale), 
		    			(int) (762.0 * settings.scale));
		    	
		    	dialog_container.setLayoutParams(dialog_params);
		    	// Portrait and landscape use different backgrounds to match their different frame
		    	// sizes.
		    	dialog_container.setBackgroundResource(R.drawable.popup_list_bg_01);
		    	
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(77.0 * settings.scale));
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.setMargins((int)(25.0 * settings.scale), (int)(20.0 * settings.scale), 0, 0);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(28.0 * settings.scale), 0, 0);
	
		    	title.setLayoutParams(title_label_params);
		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * settings.scale));
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(10.0 * settings.scale), 0, (int)(10.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			LinearLayout.LayoutParams.FILL_PARENT);
		    	
		    	list_param.setMargins((int)(10.0 * settings.scale), 0, 
    					(int)(10.0 * settings.scale), (int)(10.0 * settings.scale));
		    	
		    	// The ScrollView takes LinearLayout params because its parent is the dialog's
		    	// LinearLayout. It fills the space left under the title.
		    	scroll_container.setLayoutParams(list_param);
		    	
		    	// One params object is shared by images 1 and 2, so changing it later changes
		    	// both. Image 3 gets its own shorter height.
		    	LinearLayout.LayoutParams help_img_param = new LinearLayout.LayoutParams((int)(472.0 * settings.scale),
		    			(int)(2048.0 * settings.scale));
		    	
		    	help_img_param.gravity = Gravity.CENTER_HORIZONTAL;
		    	help_img1.setLayoutParams(help_img_param);
		    	help_img2.setLayoutParams(help_img_param);
		    	
		    	LinearLayout.LayoutParams help_img_param_2 = new LinearLayout.LayoutParams((int)(472.0 * settings.scale),
		    			(int)(655.0 * settings.scale));
		    	
		    	help_img_param_2.gravity = Gravity.CENTER_HORIZONTAL;
		    	help_img3.setLayoutParams(help_img_param_2);
		    	
	    	}
	    	else
	    	{
	    		// Landscape uses an 800 x 442 frame, as wide as the landscape help image below.
	    		FrameLayout.LayoutParams dialog_params = new FrameLayout.LayoutParams((int) (800.0 * settings.scale), 
		    			(int) (442.0 * settings.scale));
		    	        
		    	dialog_container.setLayoutParams(dialog_params);
		    	dialog_container.setBackgroundResource(R.drawable.popup_list_bg_01_ls);
		    	
		    	LinearLayout.LayoutParams title_area_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(77.0 * settings.scale));
		    	
		    	title_container.setLayoutParams(title_area_params);
		    	
		    	LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
		    	icon_params.setMargins((int)(25.0 * settings.scale), (int)(20.0 * settings.scale), 0, 0);
		    	
		    	icon.setLayoutParams(icon_params);
		    	
		    	LinearLayout.LayoutParams title_label_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	title_label_params.setMargins((int)(10.0 * settings.scale), (int)(28.0 * settings.scale), 0, 0);
	
		    	title.setLayoutParams(title_label_params);

		    	title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * settings.scale));
		    	title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
		    	
		    	LinearLayout.LayoutParams title_line_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		    	title_line_param.setMargins((int)(10.0 * settings.scale), 0, (int)(10.0 * settings.scale), 0);
		    	
		    	title_line.setLayoutParams(title_line_param);	    	
		    	
		    	LinearLayout.LayoutParams list_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,  
		    			LinearLayout.LayoutParams.FILL_PARENT);
		    	
		    	list_param.setMargins((int)(9.0 * settings.scale), 0, 
    					(int)(9.0 * settings.scale), (int)(10.0 * settings.scale));
		    	
		    	scroll_container.setLayoutParams(list_param);
		    	
		    	// Only image 1 is sized in landscape. Images 2 and 3 keep whatever size the layout
		    	// file gives them.
		    	LinearLayout.LayoutParams help_img_param = new LinearLayout.LayoutParams((int)(800.0 * settings.scale),
		    			(int)(527.0 * settings.scale));
		    	
		    	help_img_param.gravity = Gravity.CENTER_HORIZONTAL;
		    	help_img1.setLayoutParams(help_img_param);
	    	}
    	}
    }
    	
}

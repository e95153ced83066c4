package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Activity that builds the scan and copy-destination dialogs in code and sizes every view from
 * settings.scale and layoutMode. Each opened dialog records its id on dialogStack.
 */
public class MainControl extends Activity implements View.OnClickListener, ControlCallback {
    
    AlertDialog scanDialog;
    CheckItemAdapter scanAdapter;
    CheckItemAdapter copyAdapter;
    
    /**
     * 1 selects the first set of dialog sizes; any other value selects the second set.
     */
    int layoutMode = 0;
    
    /**
     * Ids of the opened dialogs, 10 for scan and 11 for copy, indexed by stackTop.
     */
    int[] dialogStack = new int[10];
    int stackTop = 0;
    
    /**
     * One-shot flag shared by both dialogs: when false, the next dialog keeps selectedIndex and
     * sets the flag back to true.
     */
    boolean selectionPending = true;
    AlarmSettings settings;
    AlertDialog copyDialog;
    int selectedIndex = 0;
    /**
     * Index into every per-language text array; it starts at 1.
     */
    int languageIndex = 1;

    /**
     * Toast requests from showCopyDialog are posted to this handler.
     */
    final Handler handler = new MainHandler(this);

    //--------------------------------------------------------------
	// Scan acquisition screen／スキャン取得画面 (dialog id 10)
    //--------------------------------------------------------------
	
    final void showScanDialog()
    {
        // A dialog that is still showing is left as it is, so repeated calls neither stack a
        // second window nor push id 10 twice.
        if(scanDialog == null || scanDialog.isShowing() == false) {
        	
        	// false keeps the current selection once; true resets it
        	if(selectionPending != true) {
        		selectionPending = true;
        	} else {
        		// -1 marks no scan item as chosen; the copy screen resets to 0 instead.
        		selectedIndex = -1;
        	}
        	
            scanDialog = new AlertDialog.Builder(this).create();
            // The content view is set only after show(), so the dialog's own layout setup during
            // show() does not replace it; every findViewById below depends on this order.
            scanDialog.show();
            scanDialog.setContentView(R.layout.dab_scan_dialog);
            // stackTop is incremented before the store, so slot 0 is never written here and the
            // first dialog lands in slot 1; with ten slots, nine pushes fill the array and a tenth
            // would index past its end.
            stackTop ++;
            dialogStack[stackTop] = 10;
            LinearLayout scanLayout = (LinearLayout)scanDialog.findViewById(R.id.dab_scan_dialog);//main background
            LinearLayout titleArea = (LinearLayout)scanDialog.findViewById(R.id.title_area);
            ImageView dialogIcon = (ImageView)scanDialog.findViewById(R.id.dialog_icon);//icon
            TextView titleView = (TextView)scanDialog.findViewById(R.id.title);//title
            // languageIndex selects the entry in each text array, so it must be a valid index into
            // scanTitles, scanItemOne, scanItemTwo and okTexts.
            titleView.setText(scanTitles[languageIndex]);
            titleView.setTextColor(Color.rgb(234, 109, 20));
            // settings must be non-null before this method runs; it is read here and in every size
            // calculation below with no check.
            titleView.setTypeface(settings.typeface);
            LinearLayout titleLine = (LinearLayout)scanDialog.findViewById(R.id.title_line);//orange line  
            
            ArrayList items = new ArrayList();
            items.add(scanItemOne[languageIndex]);
            items.add(scanItemTwo[languageIndex]);
            
            ListView modeList = (ListView)scanDialog.findViewById(R.id.mode_list);
            this.scanAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
            modeList.setAdapter(this.scanAdapter);
            // 1 is CHOICE_MODE_SINGLE, so only one of the two rows can be checked.
            modeList.setChoiceMode(1);
            modeList.setItemChecked(0, true);
            modeList.setOnItemClickListener(new ScanItemClickListener(this));
            RelativeLayout bottomArea = (RelativeLayout)scanDialog.findViewById(R.id.bottom_area);//orange bg
            TextView okText = (TextView)scanDialog.findViewById(R.id.bt_text);//text
            okText.setText(okTexts[languageIndex]);
            okText.setTypeface(settings.typeface);
            Button okButton = (Button)scanDialog.findViewById(R.id.bt_ok);
            okButton.setOnClickListener(new ScanOkClickListener(this));
            
            scanDialog.setOnDismissListener(new ScanDismissListener(this));
            if(layoutMode == 1) {
	            // Every size is a base pixel value times settings.scale, cast with (int), which
	            // truncates toward zero; with scale 1.5, 453 becomes 679 and 313 becomes 469.
	            scanLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * settings.scale), (int)(313.0D * settings.scale)));
	            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * settings.scale));
	            params.leftMargin = (int)(39.0D * settings.scale);
	            titleArea.setLayoutParams(params);
	            params = new android.widget.LinearLayout.LayoutParams((int)(50.0D * settings.scale), (int)(50.0D * settings.scale));
	            params.topMargin = (int)(33.0D * settings.scale);
	            dialogIcon.setLayoutParams(params);
	            android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	            titleParams.setMargins((int)(10.0D * settings.scale), (int)(43.0D * settings.scale), 0, 0);
	            // Unit 0 is COMPLEX_UNIT_PX, so the already-scaled value is used as raw pixels and
	            // is not scaled again by display density.
	            titleView.setTextSize(0, (int)(34.0D * settings.scale));
	            titleView.setLayoutParams(titleParams);
	            // The negative top padding lifts the title text; with scale 1.5, -7 becomes -10,
	            // not -11, because the cast truncates toward zero.
	            titleView.setPadding(0, (int)(-7.0D * settings.scale), 0, 0);
	            // The divider height stays at 1 pixel at every scale; only its side margins are
	            // scaled.
	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	            params.setMargins((int)(25.0D * settings.scale), 0, (int)(26.0D * settings.scale), 0);
	            titleLine.setLayoutParams(params);
	            
	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(135.0D * settings.scale));
	            params.setMargins((int)(45.0D * settings.scale), 0, (int)(46.0D * settings.scale), 0);
	            modeList.setLayoutParams(params);
	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	            params.setMargins((int)(25.0D * settings.scale), (int)(8.0D * settings.scale), (int)(26.0D * settings.scale), 0);
	            bottomArea.setLayoutParams(params);
	            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	            // 14 and 15 are CENTER_HORIZONTAL and CENTER_VERTICAL, so the text and the button
	            // are centred on each other in the bottom area.
	            relativeParams.addRule(14);
	            relativeParams.addRule(15);
	            okText.setLayoutParams(relativeParams);
	            okText.setTextSize(0, (int)(26.0D * settings.scale));
	            relativeParams = new RelativeLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
	            relativeParams.addRule(14);
	            relativeParams.addRule(15);
	            okButton.setLayoutParams(relativeParams);
            } else {
            	 scanLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * settings.scale), (int)(313.0D * settings.scale)));
 	            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * settings.scale));
 	            params.leftMargin = (int)(39.0D * settings.scale);
 	            titleArea.setLayoutParams(params);
 	            params = new android.widget.LinearLayout.LayoutParams((int)(50.0D * settings.scale), (int)(50.0D * settings.scale));
 	            params.topMargin = (int)(33.0D * settings.scale);
 	            dialogIcon.setLayoutParams(params);
 	            android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
 	            titleParams.setMargins((int)(10.0D * settings.scale), (int)(43.0D * settings.scale), 0, 0);
 	            titleView.setTextSize(0, (int)(34.0D * settings.scale));
 	            titleView.setLayoutParams(titleParams);
 	            titleView.setPadding(0, (int)(-7.0D * settings.scale), 0, 0);
 	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
 	            params.setMargins((int)(25.0D * settings.scale), 0, (int)(26.0D * settings.scale), 0);
 	            titleLine.setLayoutParams(params);
 	            
 	            // This branch differs from the layoutMode 1 branch only in the list height, 136
 	            // instead of 135.
 	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(136.0D * settings.scale));
 	            params.setMargins((int)(45.0D * settings.scale), 0, (int)(46.0D * settings.scale), 0);
 	            modeList.setLayoutParams(params);
 	            params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
 	            params.setMargins((int)(25.0D * settings.scale), (int)(8.0D * settings.scale), (int)(26.0D * settings.scale), 0);
 	            bottomArea.setLayoutParams(params);
 	            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
 	            relativeParams.addRule(14);
 	            relativeParams.addRule(15);
 	            okText.setLayoutParams(relativeParams);
 	            okText.setTextSize(0, (int)(26.0D * settings.scale));
 	            relativeParams = new RelativeLayout.LayoutParams((int)(198.0D * settings.scale), (int)(49.0D * settings.scale));
 	            relativeParams.addRule(14);
 	            relativeParams.addRule(15);
 	            okButton.setLayoutParams(relativeParams);
            	
            }
            
            
        }
    }
    
    //--------------------------------------------------------------
	// Select copy destination screen／コピー先選択画面 (dialog id 11)
    //--------------------------------------------------------------
    
    final void showCopyDialog()
    {
        // The copy screen opens only when values[2] is at least 2 and settings exists, since the
        // layout code reads settings.typeface and settings.scale. Otherwise no dialog opens and
        // nothing is pushed onto dialogStack.
        if(this.settings != null && AlarmSettings.values[2] >= 2) {
            
        	// A dialog that is still showing is left as it is, so repeated calls never push id 11
        	// twice.
        	if(this.copyDialog == null || this.copyDialog.isShowing() == false) {
            
                this.copyDialog = (new AlertDialog.Builder(this)).create();//dialog
                this.copyDialog.show();
                this.copyDialog.setContentView(R.layout.copy_dialog);
                this.stackTop = this.stackTop + 1;
                this.dialogStack[this.stackTop] = 11;

                LinearLayout copyLayout = (LinearLayout)this.copyDialog.findViewById(R.id.copy_dialog);
                LinearLayout titleArea = (LinearLayout)this.copyDialog.findViewById(R.id.title_area);
                ImageView dialogIcon = (ImageView)this.copyDialog.findViewById(R.id.dialog_icon);
                TextView titleView = (TextView)this.copyDialog.findViewById(R.id.title);
                titleView.setText(copyTitles[languageIndex]);
                titleView.setTextColor(Color.rgb(234, 109, 20));
                titleView.setTypeface(settings.typeface);
                
                LinearLayout titleLine = (LinearLayout)this.copyDialog.findViewById(R.id.title_line);
                ArrayList items = new ArrayList();
                items.add(copyItemOne[languageIndex]);
                items.add(copyItemTwo[languageIndex]);
                items.add(copyItemThree[languageIndex]);
                ListView copyList = (ListView)this.copyDialog.findViewById(R.id.copy_list);
                this.copyAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
                // The choice mode is set before setItemChecked below, because ListView ignores
                // setItemChecked while its choice mode is none. 1 is CHOICE_MODE_SINGLE, so
                // checking one row clears any other.
                copyList.setChoiceMode(1);
                copyList.setAdapter(this.copyAdapter);
                // false keeps the current selection once; true resets it
                if(this.selectionPending != true) {
                    this.selectionPending = true;
                } else {
                    this.selectedIndex = 0;
                }

                // selectedIndex must be 0, 1 or 2 to match the three rows added above; after a
                // reset it is 0, the first row.
                copyList.setItemChecked(this.selectedIndex, true);
                copyList.setOnItemClickListener(new CopyItemClickListener(this));
                RelativeLayout bottomArea = (RelativeLayout)this.copyDialog.findViewById(R.id.bottom_area);
                TextView okText = (TextView)this.copyDialog.findViewById(R.id.text_ok);
                okText.setText(this.okTexts[this.languageIndex]);
                okText.setTypeface(settings.typeface);
                Button okButton = (Button)this.copyDialog.findViewById(R.id.bt_ok);
                okButton.setOnClickListener(new CopyOkClickListener(this));
                this.copyDialog.setOnDismissListener(new CopyDismissListener(this));
            
	            if(this.layoutMode == 1) {
	                // The two layout modes use different outer sizes and backgrounds: 453 by 380
	                // with popup_bg_02 here, and 452 by 442 with popup_bg_01_ls otherwise. The
	                // list heights, 202 and 270, fit within these.
	                copyLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * this.settings.scale), (int)(380.0D * this.settings.scale)));
	                copyLayout.setBackgroundResource(R.drawable.popup_bg_02);//background
	                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * this.settings.scale));
	                params.leftMargin = (int)(39.0D * this.settings.scale);
	                titleArea.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams((int)(50.0D * this.settings.scale), (int)(50.0D * this.settings.scale));
	                params.topMargin = (int)(33.0D * this.settings.scale);
	                dialogIcon.setLayoutParams(params);
	                android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                titleParams.setMargins((int)(10.0D * this.settings.scale), (int)(43.0D * this.settings.scale), 0, 0);
	                titleView.setTextSize(0, (int)(34.0D * this.settings.scale));
	                titleView.setLayoutParams(titleParams);
	                titleView.setPadding(0, (int)(-7.0D * this.settings.scale), 0, 0);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	                params.setMargins((int)(25.0D * this.settings.scale), 0, (int)(26.0D * this.settings.scale), 0);
	                titleLine.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(202.0D * this.settings.scale));
	                params.setMargins((int)(45.0D * this.settings.scale), 0, (int)(46.0D * this.settings.scale), 0);
	                copyList.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	                params.setMargins((int)(25.0D * this.settings.scale), (int)(8.0D * this.settings.scale), (int)(26.0D * this.settings.scale), 0);
	                bottomArea.setLayoutParams(params);
	                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                relativeParams.addRule(14);
	                relativeParams.addRule(15);
	                okText.setLayoutParams(relativeParams);
	                okText.setTextSize(0, (int)(26.0D * this.settings.scale));
	                relativeParams = new RelativeLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
	                relativeParams.addRule(14);
	                relativeParams.addRule(15);
	                okButton.setLayoutParams(relativeParams);
	            } else {
	            	copyLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0D * this.settings.scale), (int)(442.0D * this.settings.scale)));
	                copyLayout.setBackgroundResource(R.drawable.popup_bg_01_ls);
	                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(92.0D * this.settings.scale));
	                params.leftMargin = (int)(39.0D * this.settings.scale);
	                titleArea.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams((int)(50.0D * this.settings.scale), (int)(50.0D * this.settings.scale));
	                params.topMargin = (int)(33.0D * this.settings.scale);
	                dialogIcon.setLayoutParams(params);
	                android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                titleParams.setMargins((int)(10.0D * this.settings.scale), (int)(43.0D * this.settings.scale), 0, 0);
	                titleView.setTextSize(0, (int)(34.0D * this.settings.scale));
	                titleView.setLayoutParams(titleParams);
	                titleView.setPadding(0, (int)(-7.0D * this.settings.scale), 0, 0);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	                params.setMargins((int)(25.0D * this.settings.scale), 0, (int)(26.0D * this.settings.scale), 0);
	                titleLine.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(270.0D * this.settings.scale));
	                params.setMargins((int)(45.0D * this.settings.scale), 0, (int)(46.0D * this.settings.scale), 0);
	                copyList.setLayoutParams(params);
	                params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	                params.setMargins((int)(25.0D * this.settings.scale), (int)(8.0D * this.settings.scale), (int)(26.0D * this.settings.scale), 0);
	                bottomArea.setLayoutParams(params);
	                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                relativeParams.addRule(14);
	                relativeParams.addRule(15);
	                okText.setLayoutParams(relativeParams);
	                okText.setTextSize(0, (int)(26.0D * this.settings.scale));
	                relativeParams = new RelativeLayout.LayoutParams((int)(198.0D * this.settings.scale), (int)(49.0D * this.settings.scale));
	                relativeParams.addRule(14);
	                relativeParams.addRule(15);
	                okButton.setLayoutParams(relativeParams);
	            }
            }
        } else {
            // Message code 1 carries the text under the key "toast". It goes through the handler,
            // so the text is shown when the message is processed, not during this call.
            Message message = this.handler.obtainMessage(1);
            Bundle bundle = new Bundle();
            bundle.putString("toast", toastTexts[languageIndex]);
            message.setData(bundle);
            this.handler.sendMessage(message);
        }
    }
    
}

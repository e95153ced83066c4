package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that opens the stereo/mono and alarm mode selection dialogs and receives view clicks
 * and controller callbacks. Both dialogs share the dialog stack, selection state and language
 * index below.
 */
public class MainControl extends Activity implements View.OnClickListener, ControlCallback
{
   /**
    * Static, so one list is shared by every instance of this activity.
    */
   public static List deviceAddresses = new ArrayList();
   AlertDialog stereoMonoDialog;
   AlertDialog alarmModeDialog;
   CheckItemAdapter stereoMonoAdapter;
   CheckItemAdapter alarmModeAdapter;
   AlarmSettings settings;
   Controller connector;
   int layoutMode = 0;
   /**
    * Holds at most 9 dialog ids. Pushes pre-increment stackTop, so index 0 is never written by a
    * push, and a tenth push without matching pops throws ArrayIndexOutOfBoundsException.
    */
   int[] dialogStack = new int[10];
   int stackTop = 0;
   /**
    * When true, the next dialog takes its checked row from the stored settings. When false, it
    * reuses selectedIndex as it stands, and showing the dialog sets this back to true.
    */
   boolean selectionPending = true;
   int selectedIndex = 0;
   /**
    * Indexes every label array read here, so each of those arrays needs an entry at this position.
    */
   int languageIndex = 1;
   
        
   /**
    * Builds and shows the AUTO/MONO dialog unless one is already on screen. A dismissed dialog is
    * replaced by a fresh one on the next call.
    */
   final void showStereoMonoDialog()
   {
      if (this.stereoMonoDialog == null || !this.stereoMonoDialog.isShowing()) {
         this.stereoMonoDialog = new AlertDialog.Builder(this).create();
         // show() comes before setContentView() because an AlertDialog installs its own content
         // when first shown. Content set earlier would be replaced, and the findViewById calls
         // below would find nothing.
         this.stereoMonoDialog.show();
         this.stereoMonoDialog.setContentView(R.layout.set_stereomono_dialog);
         // push this dialog's id onto the dialog stack
         int stackTop = this.stackTop+1;
         this.stackTop = stackTop;
         this.dialogStack[stackTop] = 30;
         final LinearLayout stereomono_dialog
            = (LinearLayout)this.stereoMonoDialog.findViewById(R.id.set_stereomono_dialog);
         final LinearLayout title_area
            = (LinearLayout)this.stereoMonoDialog.findViewById(R.id.title_area);
         final ImageView dialog_icon
            = (ImageView)this.stereoMonoDialog.findViewById(R.id.dialog_icon);
         final TextView _title
            = (TextView)this.stereoMonoDialog.findViewById(R.id.title);
         _title.setText(MainControl.titleLabels[languageIndex]);
         _title.setTextColor(Color.rgb(234, 109, 20));
         _title.setTypeface(settings.typeface);
         final LinearLayout title_line
            = (LinearLayout)this.stereoMonoDialog.findViewById(R.id.title_line);
         List items = new ArrayList();
         items.add("AUTO");
         items.add("MONO");
         ListView mode_list
            = (ListView)this.stereoMonoDialog.findViewById(R.id.mode_list);
         this.stereoMonoAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
         // stereoMode 2 checks row 0 (AUTO) and 1 checks row 1 (MONO). Any other value leaves
         // selectedIndex at whatever it held before.
         if(selectionPending){
        	 if(settings.stereoMode == 2)
        		 selectedIndex = 0;
        	 else if(settings.stereoMode == 1)
        		 selectedIndex = 1;
         }else{
        	 selectionPending = true;
         }
         // 1 is ListView.CHOICE_MODE_SINGLE, so at most one row is checked at a time.
         mode_list.setChoiceMode(1);
         mode_list.setAdapter(this.stereoMonoAdapter);
         // Must follow setAdapter so the checked position refers to rows of this adapter.
         mode_list.setItemChecked(selectedIndex, true);
         mode_list.setOnItemClickListener(new StereoModeClickListener(this));
         final RelativeLayout bottom_area
            = (RelativeLayout)this.stereoMonoDialog.findViewById(R.id.bottom_area);
         final TextView text_ok
            = (TextView)this.stereoMonoDialog.findViewById(R.id.text_ok);
         text_ok.setText(MainControl.okLabels[languageIndex]);
         text_ok.setTypeface(settings.typeface);
         final Button bt_ok
            = (Button)this.stereoMonoDialog.findViewById(R.id.bt_ok);
         bt_ok.setOnClickListener(new StereoOkListener(this));
         this.stereoMonoDialog.setOnDismissListener(new StereoDismissListener(this));
         // All sizes are dp values scaled by density and truncated by the int cast. At density 2.0
         // the dialog is 906 x 626 px, and at 1.5 it is 679 x 469 px.
         if(layoutMode == 1) {
            FrameLayout.LayoutParams params
               = new FrameLayout.LayoutParams((int)(453.0 * settings.density), (int)(313.0 * settings.density));
            stereomono_dialog.setLayoutParams(params);
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT in the layout params below.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, (int)(92.0 * settings.density));
            params1.leftMargin = (int)(39.0 * settings.density);
            title_area.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)(50.0 * settings.density)
            , (int)(50.0 * settings.density));
            params2.topMargin = (int)(33.0 * settings.density);
            dialog_icon.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
            params3.setMargins((int)(10.0 * settings.density), (int)(43.0 * settings.density), 0, 0);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is used as raw pixels. Because it
            // is already multiplied by density, the system font scale does not enlarge it.
            _title.setTextSize(0, (int)(34.0 * settings.density));
            _title.setLayoutParams(params3);
            // Negative top padding shifts the title text upward by 7 dp.
            _title.setPadding(0, (int)(-7.0 * settings.density), 0, 0);
            // Height is a literal 1 px, not scaled by density, so the divider stays one pixel
            // thick on every screen.
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, 1);
            params4.setMargins((int)(25.0 * settings.density), 0, (int)(26.0 * settings.density), 0);
            title_line.setLayoutParams(params4);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-1, (int)(136.0 * settings.density));
            params5.setMargins((int)(44.0 * settings.density), 0, (int)(45.0 * settings.density), 0);
            mode_list.setLayoutParams(params5);
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(-1, (int)(49.0 * settings.density));
            params6.setMargins((int)(25.0 * settings.density)
            , (int)(8.0 * settings.density), (int)(26.0 * settings.density), 0);
            bottom_area.setLayoutParams(params6);
            RelativeLayout.LayoutParams _params
               = new RelativeLayout.LayoutParams(-2, -2);
            // 14 is RelativeLayout.CENTER_HORIZONTAL and 15 is CENTER_VERTICAL, so the label sits
            // centered over the button.
            _params.addRule(14);
            _params.addRule(15);
            text_ok.setLayoutParams(_params);
            text_ok.setTextSize(0, (int)(26.0 * settings.density));
            // Button height matches the 49 dp bottom_area, so the button fills the bar vertically.
            RelativeLayout.LayoutParams _params1
               = new RelativeLayout.LayoutParams((int)(198.0 * settings.density)
            , (int)(49.0 * settings.density));
            _params1.addRule(14);
            _params1.addRule(15);
            bt_ok.setLayoutParams(_params1);
         }else {
            FrameLayout.LayoutParams params
               = new FrameLayout.LayoutParams((int)(453.0 * settings.density), (int)(313.0 * settings.density));
            stereomono_dialog.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, (int)(92.0 * settings.density));
            params1.leftMargin = (int)(39.0 * settings.density);
            title_area.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)(50.0 * settings.density)
            , (int)(50.0 * settings.density));
            params2.topMargin = (int)(33.0 * settings.density);
            dialog_icon.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
            params3.setMargins((int)(10.0 * settings.density), (int)(43.0 * settings.density), 0, 0);
            _title.setTextSize(0, (int)(34.0 * settings.density));
            _title.setLayoutParams(params3);
            _title.setPadding(0, (int)(-7.0 * settings.density), 0, 0);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, 1);
            params4.setMargins((int)(25.0 * settings.density), 0, (int)(26.0 * settings.density), 0);
            title_line.setLayoutParams(params4);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-1, (int)(136.0 * settings.density));
            params5.setMargins((int)(44.0 * settings.density), 0, (int)(45.0 * settings.density), 0);
            mode_list.setLayoutParams(params5);
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(-1, (int)(49.0 * settings.density));
            params6.setMargins((int)(25.0 * settings.density)
            , (int)(8.0 * settings.density), (int)(26.0 * settings.density), 0);
            bottom_area.setLayoutParams(params6);
            RelativeLayout.LayoutParams _params
               = new RelativeLayout.LayoutParams(-2, -2);
            _params.addRule(14);
            _params.addRule(15);
            text_ok.setLayoutParams(_params);
            text_ok.setTextSize(0, (int)(26.0 * settings.density));
            RelativeLayout.LayoutParams _params1
               = new RelativeLayout.LayoutParams((int)(198.0 * settings.density), (int)(49.0 * settings.density));
            _params1.addRule(14);
            _params1.addRule(15);
            bt_ok.setLayoutParams(_params1);
         }
      }
   }

   /**
    * Builds and shows the alarm selection dialog unless one is already on screen. It follows the
    * same show, then content, then push order as the stereo dialog.
    */
   final void showAlarmModeDialog()
   {
      if (this.alarmModeDialog == null || !this.alarmModeDialog.isShowing()) {
         this.alarmModeDialog = new AlertDialog.Builder(this).create();
         this.alarmModeDialog.show();
         this.alarmModeDialog.setContentView(R.layout.alarm_mode_dialog);
         // push this dialog's id onto the dialog stack
         int stackTop = this.stackTop+1;
         this.stackTop = stackTop;
         this.dialogStack[stackTop] = 14;
         final LinearLayout alarm_mode_dialog
            = (LinearLayout)this.alarmModeDialog.findViewById(R.id.alarm_mode_dialog);
         final LinearLayout title_area = (LinearLayout)this.alarmModeDialog.findViewById(R.id.title_area);
         final ImageView dialog_icon
            = (ImageView)this.alarmModeDialog.findViewById(R.id.dialog_icon);
         final TextView _title
            = (TextView)this.alarmModeDialog.findViewById(R.id.title);
         _title.setText(MainControl.alarmModeTitles[languageIndex]);
         _title.setTextColor(Color.rgb(234, 109, 20));
         _title.setTypeface(settings.typeface);
         final LinearLayout title_line
            = (LinearLayout)this.alarmModeDialog.findViewById(R.id.title_line);
         List items = new ArrayList();
         // Rows are all first-group entries numbered from 1, then all second-group entries
         // numbered from 1. With counts 3 and 2 the rows are A1, A2, A3, B1, B2, where A and B are
         // the group labels. Row positions depend on this order.
         for (int i = 0; i < AlarmSettings.firstGroupCount ; ++i)
            items.add(MainControl.groupOneLabels[languageIndex] + " " + (i + 1));
         for (int j = 0; j < AlarmSettings.secondGroupCount ; ++j)
            items.add(MainControl.groupTwoLabels[languageIndex] + " " + (j + 1));
         ListView mode_list
            = (ListView)this.alarmModeDialog.findViewById(R.id.mode_list);
         this.alarmModeAdapter = new CheckItemAdapter(this, this, R.layout.dialog_default_item, items);
         if(selectionPending){
        	 // even alarm indices map to the first group, odd ones to the second
        	 if(AlarmSettings.selectedAlarmIndex % 2 == 0)
        		 selectedIndex = AlarmSettings.selectedAlarmIndex / 2;
        	 else 
        		 selectedIndex = ((AlarmSettings.selectedAlarmIndex+1) / 2) - 1 + AlarmSettings.firstGroupCount;
         }else{
        	 selectionPending = true;
         }
         // Single choice, checked after the adapter is set, as in the stereo dialog.
         mode_list.setChoiceMode(1);
         mode_list.setAdapter(this.alarmModeAdapter);
         mode_list.setItemChecked(selectedIndex, true);
         mode_list.setOnItemClickListener(new AlarmModeClickListener(this));
         final RelativeLayout bottom_area
            = (RelativeLayout)this.alarmModeDialog.findViewById(R.id.bottom_area);
         final TextView text_ok
            = (TextView)this.alarmModeDialog.findViewById(R.id.text_ok);
         text_ok.setText(MainControl.okLabels[languageIndex]);
         text_ok.setTypeface(settings.typeface);
         final Button bt_ok
            = (Button)this.alarmModeDialog.findViewById(R.id.bt_ok);
         bt_ok.setOnClickListener(new AlarmOkListener(this));
         this.alarmModeDialog.setOnDismissListener(new AlarmDismissListener(this));
         if (layoutMode == 1) {
            FrameLayout.LayoutParams params
               = new FrameLayout.LayoutParams((int)(453.0 * settings.density), (int)(313.0 * settings.density));
            alarm_mode_dialog.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, (int)(92.0 * settings.density));
            params1.leftMargin = (int)(39.0 * settings.density);
            title_area.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)(50.0 * settings.density)
            , (int)(50.0 * settings.density));
            params2.topMargin = (int)(33.0 * settings.density);
            dialog_icon.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
            params3.setMargins((int)(10.0 * settings.density), (int)(43.0 * settings.density), 0, 0);
            // The title here is 33 px-scaled units, one less than the stereo dialog title.
            _title.setTextSize(0, (int)(33.0 * settings.density));
            _title.setPadding(0, (int)(-7.0 * settings.density), 0, 0);
            _title.setLayoutParams(params3);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, 1);
            params4.setMargins((int)(25.0 * settings.density), 0, (int)(26.0 * settings.density), 0);
            title_line.setLayoutParams(params4);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-1, (int)(136.0 * settings.density));
            params5.setMargins((int)(44.0 * settings.density), 0, (int)(45.0 * settings.density), 0);
            mode_list.setLayoutParams(params5);
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(-1, (int)(49.0 * settings.density));
            params6.setMargins((int)(25.0 * settings.density)
            , (int)(8.0 * settings.density), (int)(26.0 * settings.density), 0);
            bottom_area.setLayoutParams(params6);
            RelativeLayout.LayoutParams _params
               = new RelativeLayout.LayoutParams(-2, -2);
            _params.addRule(14);
            _params.addRule(15);
            text_ok.setLayoutParams(_params);
            text_ok.setTextSize(0, (int)(26.0 * settings.density));
            RelativeLayout.LayoutParams _params1 = new RelativeLayout.LayoutParams((int)(198.0 * settings.density)
            , (int)(49.0 * settings.density));
            _params1.addRule(14);
            _params1.addRule(15);
            bt_ok.setLayoutParams(_params1);
         }else {
            FrameLayout.LayoutParams params
               = new FrameLayout.LayoutParams((int)(453.0 * settings.density), (int)(313.0 * settings.density));
            alarm_mode_dialog.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, (int)(92.0 * settings.density));
            params1.leftMargin = (int)(39.0 * settings.density);
            title_area.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)(50.0 * settings.density)
            , (int)(50.0 * settings.density));
            params2.topMargin = (int)(33.0 * settings.density);
            dialog_icon.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
            params3.setMargins((int)(10.0 * settings.density), (int)(43.0 * settings.density), 0, 0);
            _title.setTextSize(0, (int)(33.0 * settings.density));
            _title.setPadding(0, (int)(-7.0 * settings.density), 0, 0);
            _title.setLayoutParams(params3);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, 1);
            params4.setMargins((int)(25.0 * settings.density), 0, (int)(26.0 * settings.density), 0);
            title_line.setLayoutParams(params4);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-1, (int)(136.0 * settings.density));
            params5.setMargins((int)(44.0 * settings.density), 0, (int)(45.0 * settings.density), 0);
            mode_list.setLayoutParams(params5);
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(-1, (int)(49.0 * settings.density));
            params6.setMargins((int)(25.0 * settings.density)
            , (int)(8.0 * settings.density), (int)(26.0 * settings.density), 0);
            bottom_area.setLayoutParams(params6);
            RelativeLayout.LayoutParams _params
               = new RelativeLayout.LayoutParams(-2, -2);
            _params.addRule(14);
            _params.addRule(15);
            text_ok.setLayoutParams(_params);
            text_ok.setTextSize(0, (int)(26.0 * settings.density));
            RelativeLayout.LayoutParams _params1
               = new RelativeLayout.LayoutParams((int)(198.0 * settings.density), (int)(49.0 * settings.density));
            _params1.addRule(14);
            _params1.addRule(15);
            bt_ok.setLayoutParams(_params1);
         }
      }
   }
}

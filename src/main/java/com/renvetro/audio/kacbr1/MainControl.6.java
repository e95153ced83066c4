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
import java.util.Timer;

/**
 * Activity that hosts the alarm sound and sleep timer dialogs. Each dialog listener is constructed
 * with this activity.
 */
public class MainControl extends Activity
  implements
    View.OnClickListener,
    ControlCallback
{
  int layoutMode = 0;
  /**
   * Stack of open dialog ids. stackTop is pre-incremented on each push, so slot 0 stays unused.
   */
  int[] dialogStack = new int[10];
  int stackTop = 0;
  /**
   * While true, the next dialog opening recomputes selectedIndex from the stored state.
   */
  boolean selectionPending = true;
  /**
   * Sleep minutes. Only 0 to 90 in steps of 10, plus 120, 150 and 180, map to a row.
   */
  int count = 0;
  /**
   * Checked row of whichever dialog is open; it is -1 while a match is being searched.
   */
  int selectedIndex = 0;
  int pendingSleepIndex = 0;
  boolean isAmHour = false;
  boolean searchActive = false;
  List sourceList = new ArrayList();
  AlertDialog sleepDialog;
  CheckItemAdapter alarmSoundAdapter;
  CheckItemAdapter sleepListAdapter;
  AlertDialog auxiliaryDialog;
  AlertDialog alarmSoundDialog;
  AlertDialog connectingDialog;
  Timer sleepTimer;
  Timer alarmTimer;
  /**
   * Loop counter kept as a field and shared by every loop in both methods.
   */
  int itemIndex;

  AppState settings;
  /**
   * Index into every label array, so each of those arrays must have an entry at this index.
   */
  int languageIndex = 1;
  Controller connector;

  /**
   * Opens the source picker for AppState.alarmSlot. The slot's parity picks both the title and the
   * source array, and the source stored for that alarm is checked.
   */
  final void showAlarmSoundDialog()
  {
    // A dialog that is still showing is left untouched, and nothing is pushed on the stack.
    if ((alarmSoundDialog == null) || (!alarmSoundDialog.isShowing()))
    {
      alarmSoundDialog = new AlertDialog.Builder(this).create();
      // AlertDialog installs its own layout when first shown, so setContentView has to follow
      // show() or it is replaced. Every findViewById below depends on this order.
      alarmSoundDialog.show();
      alarmSoundDialog.setContentView(com.renvetro.audio.kacbr1.R.layout.alarm_sound_dialog);

      // The pre-increment leaves dialogStack[0] unused, so the 10-slot array holds nine entries. A
      // tenth push without a pop throws ArrayIndexOutOfBoundsException. The value 15 marks this
      // dialog on the stack.
      ++stackTop;
      dialogStack[stackTop] = 15;
      LinearLayout dialogLayout = (LinearLayout)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.alarm_sound_dialog);
      LinearLayout titleArea = (LinearLayout)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title_area);
      ImageView dialogIcon = (ImageView)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.dialog_icon);

      TextView titleText = (TextView)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title);

      if (AppState.alarmSlot % 2 == 0)
      {
        titleText.setText(evenSlotTitleLabels[languageIndex]);
      } else {
        titleText.setText(oddSlotTitleLabels[languageIndex]);
      }
      titleText.setTextColor(Color.rgb(234, 109, 20));
      titleText.setTypeface(settings.typeface);
      LinearLayout titleLine = (LinearLayout)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title_line);
      ListView copyList = (ListView)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.copy_list);
      getResources().getStringArray(com.renvetro.audio.kacbr1.R.array.Media_Mode_List);
      getResources().getStringArray(com.renvetro.audio.kacbr1.R.array.Radio_Mode_List);
      // sourceList is a field reused by every opening and handed to the adapter as is, so it is
      // cleared first.
      sourceList.clear();
      // Collect the names of the sources offered for the selected alarm slot
      if (AppState.alarmSlot % 2 == 0)
      {
        if (settings.evenSlotSources != null)
        {
          for (itemIndex = 0; itemIndex < settings.evenSlotSources.length; ++itemIndex) {
            switch (settings.evenSlotSources[itemIndex]) {
            case -126:
            case -125:
            case -128:
            case -127:
              // The four tuner codes collapse into one "TUNER" row. contains() keeps that row from
              // being added twice, and continue just moves on to the next code. Only TUNER is
              // de-duplicated, so any other code that repeats gives a repeated row. A code not
              // listed adds nothing.
              if (sourceList.contains("TUNER")) continue; sourceList.add("TUNER"); break;
            case 16:
              sourceList.add("CD"); break;
            case 48:
              sourceList.add("SD"); break;
            case 96:
              sourceList.add("PORTABLE"); break;
            case 64:
              sourceList.add("USB1"); break;
            case 65:
              sourceList.add("USB2"); break;
            case 32:
              sourceList.add("IPOD"); break;
            case 80:
              sourceList.add("AUDIO IN"); break;
            case 81:
              sourceList.add("AUX2"); break;
            case 82:
              sourceList.add("PC IN"); break;
            case 112:
              sourceList.add("TAPE");
            }

          }
        }
      }
      else if ((AppState.alarmSlot % 2 == 1) && 
        (settings.oddSlotSources != null))
      {
        for (itemIndex = 0; itemIndex < settings.oddSlotSources.length; ++itemIndex) {
          switch (settings.oddSlotSources[itemIndex]) {
          case -126:
          case -125:
          case -128:
          case -127:
            if (sourceList.contains("TUNER")) continue; sourceList.add("TUNER"); break;
          case 16:
            sourceList.add("CD"); break;
          case 48:
            sourceList.add("SD"); break;
          case 96:
            sourceList.add("PORTABLE"); break;
          case 64:
            sourceList.add("USB1"); break;
          case 65:
            sourceList.add("USB2"); break;
          case 32:
            sourceList.add("IPOD"); break;
          case 80:
            sourceList.add("AUDIO IN"); break;
          case 81:
            sourceList.add("AUX2"); break;
          case 82:
            sourceList.add("PC IN"); break;
          case 112:
            sourceList.add("TAPE");
          }

        }

      }

      // Without separate USB ports both entries are shown as a plain "USB"
      if (!AppState.capabilityFlags[2])
      {
        for (itemIndex = 0; itemIndex < sourceList.size(); ++itemIndex) {
          if (((String)sourceList.get(itemIndex)).equals("USB1") || ((String)sourceList.get(itemIndex)).equals("USB2"))
          {
            sourceList.remove(itemIndex);
            sourceList.add(itemIndex, "USB");
          }
        }
      }

      // The adapter wraps sourceList itself, so later changes to that list show up in this dialog.
      alarmSoundAdapter = new CheckItemAdapter(this, this, com.renvetro.audio.kacbr1.R.layout.dialog_default_item, sourceList);

      // A false flag keeps the current selectedIndex for this one opening and re-arms the flag, so
      // the next opening recomputes it from the stored alarm. The flag and selectedIndex are
      // shared with showSleepDialog.
      if (!selectionPending) {
        selectionPending = true;
      } else {
        selectedIndex = -1;
        // Slots alternate between the two alarm arrays. Slot 5 reads oddSlotAlarms[2] and slot 4
        // reads evenSlotAlarms[2].
        int index = AppState.alarmSlot / 2;

        // Names are compared against the list after the USB renaming. With duplicate names the
        // last matching row wins, and -1 remains when nothing matches.
        for (itemIndex = 0; itemIndex < sourceList.size(); ++itemIndex)
          if (AppState.alarmSlot % 2 == 0)
          {
            if (AppState.evenSlotAlarms[index].getSourceName().equals(sourceList.get(itemIndex))) {
              selectedIndex = itemIndex;
            }
          }
          else if (AppState.oddSlotAlarms[index].getSourceName().equals(sourceList.get(itemIndex)))
          {
            selectedIndex = itemIndex;
          }
      }

      // Mode 1 is single choice, so checking a row unchecks any other.
      copyList.setChoiceMode(1);
      copyList.setAdapter(alarmSoundAdapter);
      // When the stored source is not in the list, the first row is checked and selected.
      if (selectedIndex == -1) {
        copyList.setItemChecked(0, true);
        selectedIndex = 0;
      } else {
        copyList.setItemChecked(selectedIndex, true);
      }
      copyList.setOnItemClickListener(new SourceListItemClickListener(this));
      RelativeLayout bottomArea = (RelativeLayout)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.bottom_area);
      
      TextView okText = (TextView)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.text_ok);
      okText.setText(okLabels[languageIndex]);
      okText.setTypeface(settings.typeface);
      Button okButton = (Button)alarmSoundDialog.findViewById(com.renvetro.audio.kacbr1.R.id.bt_ok);
      okButton.setOnClickListener(new InputSourceApplyClickListener(this));
      alarmSoundDialog.setOnDismissListener(new ModeMenuDismissListener(this));

      // layoutMode 1 uses popup_bg_02. Any other value uses the _ls background with sizes one
      // pixel different: 452 x 381 overall and a list 203 high.
      if (layoutMode == 1)
      {
        // Sizes are design pixels times displayScale, truncated by the int cast. At scale 1.5 the
        // dialog is 679 x 570. The -7 padding below becomes -10, because the cast truncates toward
        // zero.
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * settings.displayScale), (int)(380.0D * settings.displayScale)));
        dialogLayout.setBackgroundResource(com.renvetro.audio.kacbr1.R.drawable.popup_bg_02);
        // In these layout params -2 is WRAP_CONTENT and -1 is MATCH_PARENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, (int)(92.0D * settings.displayScale));
        params.leftMargin = ((int)(39.0D * settings.displayScale));
        titleArea.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)(50.0D * settings.displayScale), (int)(50.0D * settings.displayScale));
        params1.topMargin = ((int)(33.0D * settings.displayScale));
        dialogIcon.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        params2.setMargins((int)(10.0D * settings.displayScale), (int)(43.0D * settings.displayScale), 0, 0);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the text size is the already scaled pixel
        // count, not sp.
        titleText.setTextSize(0, (int)(34.0D * settings.displayScale));
        titleText.setLayoutParams(params2);
        titleText.setPadding(0, (int)(-7.0D * settings.displayScale), 0, 0);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, 1);
        params3.setMargins((int)(25.0D * settings.displayScale), 0, (int)(26.0D * settings.displayScale), 0);
        titleLine.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, (int)(202.0D * settings.displayScale));
        params4.setMargins((int)(45.0D * settings.displayScale), 0, (int)(46.0D * settings.displayScale), 0);
        copyList.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-1, -2);
        params5.setMargins((int)(25.0D * settings.displayScale), (int)(8.0D * settings.displayScale), (int)(26.0D * settings.displayScale), 0);
        bottomArea.setLayoutParams(params5);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 14 and 15 center the view horizontally and vertically inside bottomArea.
        params6.addRule(14);
        params6.addRule(15);
        okText.setLayoutParams(params6);
        okText.setTextSize(0, (int)(26.0D * settings.displayScale));
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams((int)(198.0D * settings.displayScale), (int)(49.0D * settings.displayScale));
        params7.addRule(14);
        params7.addRule(15);
        okButton.setLayoutParams(params7);
      } else {
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0D * settings.displayScale), (int)(381.0D * settings.displayScale)));
        dialogLayout.setBackgroundResource(com.renvetro.audio.kacbr1.R.drawable.popup_bg_02_ls);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, (int)(92.0D * settings.displayScale));
        params.leftMargin = ((int)(39.0D * settings.displayScale));
        titleArea.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)(50.0D * settings.displayScale), (int)(50.0D * settings.displayScale));
        params1.topMargin = ((int)(33.0D * settings.displayScale));
        dialogIcon.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        params2.setMargins((int)(10.0D * settings.displayScale), (int)(43.0D * settings.displayScale), 0, 0);
        titleText.setTextSize(0, (int)(34.0D * settings.displayScale));
        titleText.setLayoutParams(params2);
        titleText.setPadding(0, (int)(-7.0D * settings.displayScale), 0, 0);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, 1);
        params3.setMargins((int)(25.0D * settings.displayScale), 0, (int)(26.0D * settings.displayScale), 0);
        titleLine.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, (int)(203.0D * settings.displayScale));
        params4.setMargins((int)(45.0D * settings.displayScale), 0, (int)(46.0D * settings.displayScale), 0);
        copyList.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-1, -2);
        params5.setMargins((int)(25.0D * settings.displayScale), (int)(8.0D * settings.displayScale), (int)(26.0D * settings.displayScale), 0);
        bottomArea.setLayoutParams(params5);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(-2, -2);
        params6.addRule(14);
        params6.addRule(15);
        okText.setLayoutParams(params6);
        okText.setTextSize(0, (int)(26.0D * settings.displayScale));
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams((int)(198.0D * settings.displayScale), (int)(49.0D * settings.displayScale));
        params7.addRule(14);
        params7.addRule(15);
        okButton.setLayoutParams(params7);
      }
    }
  }

  /**
   * Opens the sleep timer picker with 13 rows, from off to 180 minutes, and checks the row
   * matching count.
   */
  final void showSleepDialog()
  {
    // A sleep dialog that is still showing is left untouched, and nothing is pushed on the stack.
    if ((sleepDialog == null) || (!sleepDialog.isShowing()))
    {
      sleepDialog = new AlertDialog.Builder(this).create();
      sleepDialog.show();
      sleepDialog.setContentView(com.renvetro.audio.kacbr1.R.layout.sleep_dialog);

      ++stackTop;
      // The value 8 marks the sleep dialog on the same stack as the alarm sound dialog.
      dialogStack[stackTop] = 8;
      LinearLayout dialogLayout = (LinearLayout)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.sleep_dialog);
      LinearLayout titleArea = (LinearLayout)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title_area);
      ImageView dialogIcon = (ImageView)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.dialog_icon);
      TextView titleText = (TextView)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title);
      titleText.setText(sleepTitleLabels[languageIndex]);
      titleText.setTextColor(Color.rgb(234, 109, 20));
      titleText.setTypeface(settings.typeface);
      LinearLayout titleLine = (LinearLayout)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.title_line);
      // The row order here must match the minute-to-row switch below; for example, row 10 is 120
      // minutes.
      List list = new ArrayList();
      list.add(sleepOffLabels[languageIndex]);
      list.add(sleep10Labels[languageIndex]);
      list.add(sleep20Labels[languageIndex]);
      list.add(sleep30Labels[languageIndex]);
      list.add(sleep40Labels[languageIndex]);
      list.add(sleep50Labels[languageIndex]);
      list.add(sleep60Labels[languageIndex]);
      list.add(sleep70Labels[languageIndex]);
      list.add(sleep80Labels[languageIndex]);
      list.add(sleep90Labels[languageIndex]);
      list.add(sleep120Labels[languageIndex]);
      list.add(sleep150Labels[languageIndex]);
      list.add(sleep180Labels[languageIndex]);
      ListView sleepList = (ListView)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.sleep_list);
      sleepListAdapter = new CheckItemAdapter(this, this, com.renvetro.audio.kacbr1.R.layout.dialog_default_item, list);

      if (!selectionPending) {
        selectionPending = true;
      } else {
        // Map the sleep minutes to the row of the list
        switch (this.count)
        {
        case 0:
          selectedIndex = 0;
          break;
        case 10:
          selectedIndex = 1;
          break;
        case 20:
          selectedIndex = 2;
          break;
        case 30:
          selectedIndex = 3;
          break;
        case 40:
          selectedIndex = 4;
          break;
        case 50:
          selectedIndex = 5;
          break;
        case 60:
          selectedIndex = 6;
          break;
        case 70:
          selectedIndex = 7;
          break;
        case 80:
          selectedIndex = 8;
          break;
        case 90:
          selectedIndex = 9;
          break;
        case 120:
          selectedIndex = 10;
          break;
        case 150:
          selectedIndex = 11;
          break;
        case 180:
          selectedIndex = 12;
        }

      }

      sleepList.setChoiceMode(1);
      sleepList.setAdapter(sleepListAdapter);
      sleepList.setItemChecked(selectedIndex, true);

      sleepList.setOnItemClickListener(new SecondListItemClickListener(this));
      RelativeLayout bottomArea = (RelativeLayout)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.bottom_area);
      TextView okText = (TextView)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.text_ok);
      okText.setText(okLabels[languageIndex]);
      okText.setTypeface(settings.typeface);
      TextView cancelText = (TextView)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.text_cancel);
      cancelText.setText(cancelLabels[languageIndex]);
      cancelText.setTypeface(settings.typeface);
      Button okButton = (Button)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.bt_ok);
      okButton.setOnClickListener(new SleepTimerApplyClickListener(this));
      Button cancelButton = (Button)sleepDialog.findViewById(com.renvetro.audio.kacbr1.R.id.bt_cancel);
      cancelButton.setOnClickListener(new CancelDialogClickListener(this));
      sleepDialog.setOnDismissListener(new SleepTimerDismissListener(this));

      // layoutMode 1 gives a taller dialog (652 against 442) and a taller list (475 against 269).
      if (layoutMode == 1)
      {
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0D * settings.displayScale), (int)(652.0D * settings.displayScale)));
        dialogLayout.setBackgroundResource(com.renvetro.audio.kacbr1.R.drawable.popup_bg_08);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, (int)(92.0D * settings.displayScale));
        params.leftMargin = ((int)(39.0D * settings.displayScale));
        titleArea.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)(50.0D * settings.displayScale), (int)(50.0D * settings.displayScale));
        params1.topMargin = ((int)(33.0D * settings.displayScale));
        dialogIcon.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        params2.setMargins((int)(10.0D * settings.displayScale), (int)(43.0D * settings.displayScale), 0, 0);
        titleText.setTextSize(0, (int)(34.0D * settings.displayScale));
        titleText.setLayoutParams(params2);
        titleText.setPadding(0, (int)(-7.0D * settings.displayScale), 0, 0);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, 1);
        params3.setMargins((int)(25.0D * settings.displayScale), 0, (int)(26.0D * settings.displayScale), 0);
        titleLine.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, (int)(475.0D * settings.displayScale));
        params4.setMargins((int)(33.0D * settings.displayScale), 0, (int)(36.0D * settings.displayScale), 0);
        sleepList.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-1, (int)(49.0D * settings.displayScale));
        params5.setMargins((int)(25.0D * settings.displayScale), (int)(7.0D * settings.displayScale), (int)(26.0D * settings.displayScale), 0);
        bottomArea.setLayoutParams(params5);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams((int)(198.0D * settings.displayScale), (int)(49.0D * settings.displayScale));
        // Gravity 16 centers each text and button vertically in the bottom row.
        params6.gravity = 16;
        okText.setLayoutParams(params6);
        okText.setTextSize(0, (int)(26.0D * settings.displayScale));
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams((int)(198.0D * settings.displayScale), (int)(49.0D * settings.displayScale));
        params7.gravity = 16;
        params7.leftMargin = ((int)(6.0D * settings.displayScale));
        cancelText.setLayoutParams(params7);
        cancelText.setTextSize(0, (int)(26.0D * settings.displayScale));
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams((int)(198.0D * settings.displayScale), (int)(49.0D * settings.displayScale));
        params8.gravity = 16;
        okButton.setLayoutParams(params8);
        LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams((int)(198.0D * settings.displayScale), (int)(49.0D * settings.displayScale));
        params9.gravity = 16;
        params9.leftMargin = ((int)(6.0D * settings.displayScale));
        cancelButton.setLayoutParams(params9);
      } else {
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(452.0D * settings.displayScale), (int)(442.0D * settings.displayScale)));
        dialogLayout.setBackgroundResource(com.renvetro.audio.kacbr1.R.drawable.popup_bg_01_ls);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, (int)(92.0D * settings.displayScale));
        params.leftMargin = ((int)(39.0D * settings.displayScale));
        titleArea.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int)(50.0D * settings.displayScale), (int)(50.0D * settings.displayScale));
        params1.topMargin = ((int)(33.0D * settings.displayScale));
        dialogIcon.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        params2.setMargins((int)(10.0D * settings.displayScale), (int)(43.0D * settings.displayScale), 0, 0);
        titleText.setTextSize(0, (int)(34.0D * settings.displayScale));
        titleText.setLayoutParams(params2);
        titleText.setPadding(0, (int)(-7.0D * settings.displayScale), 0, 0);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, 1);
        params3.setMargins((int)(25.0D * settings.displayScale), 0, (int)(26.0D * settings.displayScale), 0);
        titleLine.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1, (int)(269.0D * settings.displayScale));
        params4.setMargins((int)(33.0D * settings.displayScale), 0, (int)(36.0D * settings.displayScale), 0);
        sleepList.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-1, (int)(49.0D * settings.displayScale));
        params5.setMargins((int)(25.0D * settings.displayScale), (int)(6.0D * settings.displayScale), (int)(26.0D * settings.displayScale), 0);
        bottomArea.setLayoutParams(params5);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams((int)(198.0D * settings.displayScale), (int)(49.0D * settings.displayScale));
        params6.gravity = 16;
        okText.setLayoutParams(params6);
        okText.setTextSize(0, (int)(26.0D * settings.displayScale));
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams((int)(198.0D * settings.displayScale), (int)(49.0D * settings.displayScale));
        params7.gravity = 16;
        params7.leftMargin = ((int)(6.0D * settings.displayScale));
        cancelText.setLayoutParams(params7);
        cancelText.setTextSize(0, (int)(26.0D * settings.displayScale));
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams((int)(198.0D * settings.displayScale), (int)(49.0D * settings.displayScale));
        params8.gravity = 16;
        okButton.setLayoutParams(params8);
        LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams((int)(198.0D * settings.displayScale), (int)(49.0D * settings.displayScale));
        params9.gravity = 16;
        params9.leftMargin = ((int)(6.0D * settings.displayScale));
        cancelButton.setLayoutParams(params9);
      }
    }
  }

}

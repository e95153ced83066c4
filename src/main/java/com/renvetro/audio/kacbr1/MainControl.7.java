package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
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
 * Activity that builds the media and radio source dialogs. Each dialog records its marker on
 * menuStack when it opens.
 */
public class MainControl extends Activity implements View.OnClickListener, ControlCallback {
    int selectedIndex;
    TextView bt_text;
    Button bt_ok;
    TextView okLabel;
    CheckItemAdapter menuItem7;
    CheckItemAdapter menuItem8;
    int layoutMode = 0;
    /**
     * Written at menuDepth after it is incremented; 5 is pushed by showModeDialog and 6 by
     * showRadioDialog.
     */
    int[] menuStack = new int[10];
    int menuDepth = 0;
    /**
     * Read and reset by both dialog methods; see showModeDialog.
     */
    boolean needPollUpdate = true;
    int pollIndex;
    AppState settings;
    AlertDialog dlg;
    List<String> itemListJ = new ArrayList<String>();
    int languageIndex = 1;
    Timer pollTimer;
    CountDownTimer countDownF;
    CountDownTimer countDownG;

    /**
     * Builds the media source dialog from the enabled media modes, checks the row for the current
     * mode, and sizes the dialog for layoutMode.
     */
    final void showModeDialog() {
        // A new dialog opens only when none is showing. Otherwise the call does nothing and
        // menuDepth is not changed.
        if(dlg == null || dlg.isShowing() == false) {
            dlg = new AlertDialog.Builder(this).create();
            // The dialog is shown before setContentView because an AlertDialog builds its own
            // content when first shown, which would replace a layout set earlier. Every
            // findViewById below depends on this layout being in place.
            dlg.show();
            dlg.setContentView(R.layout.mode_dialog);
            // menuDepth is incremented before the store, so slot 0 of menuStack is never written
            // here. With 10 slots, menuDepth must be at most 8 on entry or the store throws.
            menuDepth++;
            menuStack[menuDepth] = 5;

            LinearLayout includeLayout = (LinearLayout) dlg.findViewById(R.id.mode_dialog);
            LinearLayout linearlayout1 = (LinearLayout) dlg.findViewById(R.id.title_area);
            ImageView imageview1 = (ImageView) dlg.findViewById(R.id.dialog_icon);
            TextView textview1 = (TextView) dlg.findViewById(R.id.title);
            textview1.setText(mediaModeTitles[languageIndex]);
            textview1.setTextColor(Color.rgb(0xea, 0x6d, 0x14));
            textview1.setTypeface(settings.typeface);
            LinearLayout linearlayout = (LinearLayout) dlg.findViewById(R.id.title_line);
            ListView listview1 = (ListView) dlg.findViewById(R.id.mode_list);
            String[] items = getResources().getStringArray(R.array.Media_Mode_List);
            itemListJ.clear();
            // pollIndex is a field, not a local, so each loop here overwrites it. After this
            // method it holds the bound of the last loop that ran.
            for(pollIndex = 0; pollIndex < AppState.mediaModeEnabled.length; pollIndex++) {
                if(AppState.mediaModeEnabled[pollIndex]) {
                    // The enabled flags and Media_Mode_List are indexed by the same position, so
                    // the array must have at least as many entries as the flags. itemListJ keeps
                    // only enabled entries, so its positions can differ from the array positions.
                    itemListJ.add(items[pollIndex]);
                }
            }

            // needPollUpdate is a one-shot flag shared by both dialogs. When true, the checked row
            // is recomputed from AppState.mediaMode. When false, the selectedIndex left from
            // before is kept and the flag is reset, so only this one opening skips the recompute.
            if(needPollUpdate) {
                // This stays -1 when no listed label matches the current mode.
                selectedIndex = -1;
                // Matching runs on the raw labels, before the USB and AUX renaming below. The
                // renaming replaces entries in place, so selectedIndex still points at the same
                // row afterwards.
                for(pollIndex = 0; pollIndex < itemListJ.size(); pollIndex++) {
                    if(itemListJ.get(pollIndex).equals("CD")) {
                        if(AppState.mediaMode == 0) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("AUDIO IN")) {
                        if(AppState.mediaMode == 5) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("AUX2")) {
                        if(AppState.mediaMode == 6) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("PC IN")) {
                        if(AppState.mediaMode == 11) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("PORTABLE")) {
                        if(AppState.mediaMode == 4) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("IPOD")) {
                        if(AppState.mediaMode == 3) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("TAPE")) {
                        if(AppState.mediaMode == 7) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("USB1")) {
                        // Mode 3 matches both "IPOD" and "USB1". The loop keeps overwriting
                        // selectedIndex, so when both are listed, the one later in the list is
                        // checked.
                        if(AppState.mediaMode == 1 || AppState.mediaMode == 3) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("USB2")) {
                        if(AppState.mediaMode == 2) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("SD")) {
                        if(AppState.mediaMode == 8) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("AIRPLAY")) {
                        if(AppState.mediaMode == 9) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("DMR")) {
                        if(AppState.mediaMode == 10) {
                            selectedIndex = pollIndex;
                        }
                    }
                }
            } else {
                needPollUpdate = true;
            }

            // With only one USB port, show it as plain "USB"
            if(AppState.mediaModeEnabled[1] == false || AppState.mediaModeEnabled[2] == false) {
                for(pollIndex = 0 ; pollIndex < itemListJ.size(); pollIndex++) {
                    if(itemListJ.get(pollIndex).equals("USB1") || itemListJ.get(pollIndex).equals("USB2")) {
                        // Removing and reinserting at the same index keeps list order and
                        // positions. "USB" matches neither test, so the loop never renames it
                        // again.
                        itemListJ.remove(pollIndex);
                        itemListJ.add(pollIndex, "USB");
                    }
                }
            }
            // With only one AUX input, show it as plain "AUX"
            if(!(AppState.mediaModeEnabled[5] && AppState.mediaModeEnabled[6])) {
                for(pollIndex = 0 ; pollIndex < itemListJ.size(); pollIndex++) {
                    if(itemListJ.get(pollIndex).equals("AUX1") || itemListJ.get(pollIndex).equals("AUX2")) {
                        itemListJ.remove(pollIndex);
                        itemListJ.add(pollIndex, "AUX");
                    }
                }
            }
            menuItem7 = new CheckItemAdapter(this, this, R.layout.dialog_default_item, itemListJ);
            listview1.setAdapter(menuItem7);
            listview1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // This must follow setChoiceMode, because a ListView tracks checked rows only when a
            // choice mode is set.
            listview1.setItemChecked(selectedIndex, true);
            listview1.setOnItemClickListener(new ThirdListItemClickListener(this));

            final RelativeLayout relativelayout = (RelativeLayout) dlg.findViewById(R.id.bottom_area);
            TextView btText = (TextView) dlg.findViewById(R.id.bt_text);
            btText.setText(okButtonLabels[languageIndex]);
            btText.setTypeface(settings.typeface);
            Button btOk = (Button) dlg.findViewById(R.id.bt_ok);
            btOk.setOnClickListener(new SourceSelectApplyClickListener(this));
            dlg.setOnDismissListener(new SourceDialogDismissListener(this));
            // layoutMode 1 gives a taller dialog (380 vs 313) and a taller list (202 vs 136) on a
            // different background. All other sizes match. Sizes are design pixels times
            // settings.scale, truncated; at scale 1.5, 453 becomes 679 and 380 becomes 570.
            if(layoutMode == 1) {
                includeLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(380.0 * settings.scale)));
                includeLayout.setBackgroundResource(R.drawable.popup_bg_02);

                // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. Only the height and left margin are
                // fixed here.
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-2, (int)(92.0 * settings.scale));
                layoutparams.leftMargin = (int)(39.0 * settings.scale);
                linearlayout1.setLayoutParams(layoutparams);

                LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                layoutparams1.topMargin = (int)(33.0 * settings.scale);
                imageview1.setLayoutParams(layoutparams1);

                LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(-2, -2);
                layoutparams2.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                // The size is in raw pixels, so it follows settings.scale alone and ignores the
                // system font scale. At scale 1.5, 34 becomes 51 px.
                textview1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0 * settings.scale));
                textview1.setLayoutParams(layoutparams2);
                // The negative top padding pulls the title text up. The cast truncates toward
                // zero, so at scale 1.5, -10.5 becomes -10.
                textview1.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);

                // The divider height is 1 px and is not scaled, so it stays one pixel thick at any
                // scale.
                LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(-1, 1);
                layoutparams3.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                linearlayout.setLayoutParams(layoutparams3);

                LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(-1, (int)(202.0 * settings.scale));
                layoutparams4.setMargins((int)(45.0 * settings.scale), 0, (int)(46.0 * settings.scale), 0);
                listview1.setLayoutParams(layoutparams4);

                LinearLayout.LayoutParams layoutparams5 = new LinearLayout.LayoutParams(-1, -2);
                layoutparams5.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
                relativelayout.setLayoutParams(layoutparams5);

                RelativeLayout.LayoutParams relativelayoutparams = new RelativeLayout.LayoutParams(-2, -2);
                relativelayoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativelayoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
                btText.setLayoutParams(relativelayoutparams);
                btText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));

                // The button and its label are both centred in bottom_area, so the label is drawn
                // over the button.
                RelativeLayout.LayoutParams layoutparams12 = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                layoutparams12.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutparams12.addRule(RelativeLayout.CENTER_VERTICAL);
                btOk.setLayoutParams(layoutparams12);
            } else {
                // Same layout as the branch above, except for the outer height, the list height
                // and the background.
                includeLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(313.0 * settings.scale)));
                includeLayout.setBackgroundResource(R.drawable.popup_bg_04);

                LinearLayout.LayoutParams layoutparams0 = new LinearLayout.LayoutParams(-2, (int)(92.0 * settings.scale));
                layoutparams0.leftMargin = (int)(39.0 * settings.scale);
                linearlayout1.setLayoutParams(layoutparams0);

                LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                layoutparams1.topMargin = (int)(33.0 * settings.scale);
                imageview1.setLayoutParams(layoutparams1);

                LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(-2, -2);
                layoutparams2.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                textview1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34.0 * settings.scale));
                textview1.setLayoutParams(layoutparams2);
                textview1.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);

                LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(-1, 1);
                layoutparams3.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                linearlayout.setLayoutParams(layoutparams3);

                // The list is 136 design pixels tall here, against 202 in the taller layout.
                LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(-1, (int)(136.0 * settings.scale));
                layoutparams4.setMargins((int)(45.0 * settings.scale), 0, (int)(46.0 * settings.scale), 0);
                listview1.setLayoutParams(layoutparams4);

                LinearLayout.LayoutParams layoutparams5 = new LinearLayout.LayoutParams(-1, -2);
                layoutparams5.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
                relativelayout.setLayoutParams(layoutparams5);

                RelativeLayout.LayoutParams relativelayoutparams = new RelativeLayout.LayoutParams(-2, -2);
                relativelayoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativelayoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
                btText.setLayoutParams(relativelayoutparams);
                btText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));

                RelativeLayout.LayoutParams layoutparams12 = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                layoutparams12.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutparams12.addRule(RelativeLayout.CENTER_VERTICAL);
                btOk.setLayoutParams(layoutparams12);
            }
        }
    }

    /**
     * Same flow as showModeDialog, but for radio sources. It pushes 6 and selects from
     * AppState.radioMode.
     */
    final void showRadioDialog() {
        if(dlg == null || dlg.isShowing() == false) {
            dlg = new AlertDialog.Builder(this).create();
            dlg.show();
            dlg.setContentView(R.layout.mode_dialog);
            menuDepth++;
            menuStack[menuDepth] = 6;

            LinearLayout includeLayout = (LinearLayout) dlg.findViewById(R.id.mode_dialog);
            LinearLayout linearlayout1 = (LinearLayout) dlg.findViewById(R.id.title_area);
            ImageView imageview1 = (ImageView) dlg.findViewById(R.id.dialog_icon);
            TextView textview1 = (TextView) dlg.findViewById(R.id.title);
            textview1.setText(radioModeTitles[languageIndex]);
            textview1.setTextColor(Color.rgb(0xea, 0x6d, 0x14));
            textview1.setTypeface(settings.typeface);
            LinearLayout linearlayout = (LinearLayout) dlg.findViewById(R.id.title_line);
            ListView listview1 = (ListView) dlg.findViewById(R.id.mode_list);
            String[] items = getResources().getStringArray(R.array.Radio_Mode_List);
            itemListJ.clear();
            for(pollIndex = 0; pollIndex < AppState.radioModeEnabled.length; pollIndex++) {
                if(AppState.radioModeEnabled[pollIndex]) {
                    // Radio_Mode_List must have at least as many entries as radioModeEnabled,
                    // because both are read by the same index.
                    itemListJ.add(items[pollIndex]);
                }
            }

            // The same one-shot needPollUpdate rule as in showModeDialog applies here.
            if(needPollUpdate) {
                selectedIndex = -1;
                for(pollIndex = 0; pollIndex < itemListJ.size(); pollIndex++) {
                    if(itemListJ.get(pollIndex).equals("FM")) {
                        if(AppState.radioMode == 1) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("AM")) {
                        if(AppState.radioMode == 2) {
                            selectedIndex = pollIndex;
                        }
                    } else if(itemListJ.get(pollIndex).equals("DAB")) {
                        if(AppState.radioMode == 3) {
                            selectedIndex = pollIndex;
                        }
                    }
                }

            } else {
                needPollUpdate = true;
            }
            menuItem8 = new CheckItemAdapter(this, this, R.layout.dialog_default_item, itemListJ);
            listview1.setAdapter(menuItem8);
            listview1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listview1.setItemChecked(selectedIndex, true);
            listview1.setOnItemClickListener(new FourthListItemClickListener(this));

            final RelativeLayout relativelayout = (RelativeLayout) dlg.findViewById(R.id.bottom_area);
            TextView btText = (TextView) dlg.findViewById(R.id.bt_text);
            btText.setText(okButtonLabels[languageIndex]);
            btText.setTypeface(settings.typeface);
            Button btOk = (Button) dlg.findViewById(R.id.bt_ok);
            btOk.setOnClickListener(new RadioSourceApplyClickListener(this));
            dlg.setOnDismissListener(new PlaybackDialogDismissListener(this));
            if(layoutMode == 1) {
                includeLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(380.0 * settings.scale)));
                includeLayout.setBackgroundResource(R.drawable.popup_bg_02);

                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-2, (int)(92.0 * settings.scale));
                layoutparams.leftMargin = (int)(39.0 * settings.scale);
                linearlayout1.setLayoutParams(layoutparams);

                LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                layoutparams1.topMargin = (int)(33.0 * settings.scale);
                imageview1.setLayoutParams(layoutparams1);

                LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(-2, -2);
                layoutparams2.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                // The radio title is drawn at 33 design pixels, one less than the media mode
                // title.
                textview1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0 * settings.scale));
                textview1.setLayoutParams(layoutparams2);
                textview1.setText(radioModeTitles[languageIndex]);
                textview1.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);


                LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(-1, 1);
                layoutparams3.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                linearlayout.setLayoutParams(layoutparams3);

                LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(-1, (int)(202.0 * settings.scale));
                layoutparams4.setMargins((int)(45.0 * settings.scale), 0, (int)(46.0 * settings.scale), 0);
                listview1.setLayoutParams(layoutparams4);

                LinearLayout.LayoutParams layoutparams5 = new LinearLayout.LayoutParams(-1, -2);
                layoutparams5.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
                relativelayout.setLayoutParams(layoutparams5);

                RelativeLayout.LayoutParams relativelayoutparams = new RelativeLayout.LayoutParams(-2, -2);
                relativelayoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativelayoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
                btText.setLayoutParams(relativelayoutparams);
                btText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));

                RelativeLayout.LayoutParams layoutparams12 = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                layoutparams12.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutparams12.addRule(RelativeLayout.CENTER_VERTICAL);
                btOk.setLayoutParams(layoutparams12);
            } else {
                includeLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(313.0 * settings.scale)));
                includeLayout.setBackgroundResource(R.drawable.popup_bg_04);

                LinearLayout.LayoutParams layoutparams0 = new LinearLayout.LayoutParams(-2, (int)(92.0 * settings.scale));
                layoutparams0.leftMargin = (int)(39.0 * settings.scale);
                linearlayout1.setLayoutParams(layoutparams0);

                LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                layoutparams1.topMargin = (int)(33.0 * settings.scale);
                imageview1.setLayoutParams(layoutparams1);

                LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(-2, -2);
                layoutparams2.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                textview1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0 * settings.scale));
                textview1.setLayoutParams(layoutparams2);
                textview1.setText(radioModeTitles[languageIndex]);
                textview1.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);


                LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(-1, 1);
                layoutparams3.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                linearlayout.setLayoutParams(layoutparams3);

                LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(-1, (int)(136.0 * settings.scale));
                layoutparams4.setMargins((int)(45.0 * settings.scale), 0, (int)(46.0 * settings.scale), 0);
                listview1.setLayoutParams(layoutparams4);

                LinearLayout.LayoutParams layoutparams5 = new LinearLayout.LayoutParams(-1, -2);
                layoutparams5.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
                relativelayout.setLayoutParams(layoutparams5);

                RelativeLayout.LayoutParams relativelayoutparams = new RelativeLayout.LayoutParams(-2, -2);
                relativelayoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativelayoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
                btText.setLayoutParams(relativelayoutparams);
                btText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26.0 * settings.scale));

                RelativeLayout.LayoutParams layoutparams12 = new RelativeLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                layoutparams12.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutparams12.addRule(RelativeLayout.CENTER_VERTICAL);
                btOk.setLayoutParams(layoutparams12);
            }
        }
    }


}

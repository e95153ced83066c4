package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that builds the alarm setting dialog. It also receives view clicks and ControlCallback
 * calls.
 */
public class MainControl extends Activity implements View.OnClickListener,
			ControlCallback {

	/* 設定データ */
	AlarmSettings settings;
	/*リストビューのアダプタ*/
	ArrayAdapter listAdapter;
	/*アラーム設定用のダイアログ*/
	AlertDialog dialog;
	/**
	 * Starts as true for each new instance.
	 */
	boolean selectionPending = true;
	int count = 0;
	int stateValue = 0;

	/**
	 * Static, so every instance of this activity shares one list. It uses raw types, which is why
	 * the warnings are suppressed.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List deviceAddresses = new ArrayList();
	/**
	 * In showSettingDialog, 1 selects alarm_dialog, while 0 and every other value select
	 * alarm_dialog_ls.
	 */
	int layoutMode = 0;
	/**
	 * Filled by showSettingDialog. The push never writes slot 0 because stackTop is raised first,
	 * so with 10 slots stackTop must stay at 9 or below.
	 */
	int[] dialogStack = new int[10];
	/**
	 * Index of the last pushed dialogStack entry; 0 means nothing has been pushed.
	 */
	int stackTop = 0;

	/**
	 * Builds and shows the alarm time dialog. It sizes every view for the current scale and layout
	 * mode, fills in the stored on and off times and wires the buttons. Nothing happens while a
	 * dialog built here is still showing, so repeated calls never open a second one.
	 */
	final void showSettingDialog(){
		// A null dialog means none has been built yet. A built one that is no longer showing is
		// replaced by a new one, never reused.
		if (dialog == null || dialog.isShowing() == false) {
			dialog = new AlertDialog.Builder(this).create();
			// The content view is set after show(), so the custom layout replaces the default
			// AlertDialog content and the findViewById calls below search that layout.
			dialog.show();

			if (layoutMode == 1) {
				/* AlertDialogにレイアウトを指定 */
				dialog.setContentView(R.layout.alarm_dialog);
			} else {
				/* AlertDialogにレイアウトを指定 */
				dialog.setContentView(R.layout.alarm_dialog_ls);
			}

			/* ダイアログをスタックへプッシュ */
	        stackTop++;
	        // Each new dialog pushes 28 onto dialogStack. stackTop is raised before the store, so
	        // starting from 0 this writes slot 1 and leaves stackTop at 1.
	        dialogStack[stackTop] = 28;

			/* 使用するレイアウトの要素をIDから取得 */
	        /* 起動時刻/時エリアのデータを取得 */
			TextView text_ontime_hour = (TextView) dialog.findViewById(R.id.text_ontime_hour);
			// Both layouts must define every ID fetched here. A missing one returns null, and the
			// calls made on it later throw.
			TextView text_ontime_minute = (TextView) dialog.findViewById(R.id.text_ontime_minute);
			Button button_ontime_hour_up = (Button) dialog.findViewById(R.id.bt_ontime_hour_plus);
			Button button_ontime_hour_down = (Button) dialog.findViewById(R.id.bt_ontime_hour_minus);
			Button button_ontime_minute_up = (Button) dialog.findViewById(R.id.bt_ontime_minute_plus);
			Button button_ontime_minute_down = (Button) dialog.findViewById(R.id.bt_ontime_minute_minus);
			Button button_ontime_ampm = (Button) dialog.findViewById(R.id.bt_ontime_am_pm);

			/* 終了時刻/時エリアのデータを取得 */
			TextView text_offtime_hour = (TextView) dialog.findViewById(R.id.text_offtime_hour);
			TextView text_offtime_minute = (TextView) dialog.findViewById(R.id.text_offtime_minute);
			Button button_offtime_hour_up = (Button) dialog.findViewById(R.id.bt_offtime_hour_plus);
			Button button_offtime_hour_down = (Button) dialog.findViewById(R.id.bt_offtime_hour_minus);
			Button button_offtime_minute_up = (Button) dialog.findViewById(R.id.bt_offtime_minute_plus);
			Button button_offtime_minute_down = (Button) dialog.findViewById(R.id.bt_offtime_minute_minus);
			Button button_offtime_ampm = (Button) dialog.findViewById(R.id.bt_offtime_am_pm);

			// Every size below is a design pixel value times dy, cast to int, which truncates.
			// With dy 1.5 the dialog is 679 by 1047 pixels, from 453 by 698.
			double dy = settings.dy;
			if (layoutMode == 1) {
	            /* 表示エリアサイズを設定 */
				LinearLayout alarm_dialog = (LinearLayout) dialog.findViewById(R.id.alarm_dialog);
				alarm_dialog.setLayoutParams(new FrameLayout.LayoutParams((int)(dy * 453), (int)(dy * 698)));

				/* タイトル部 */
				LinearLayout title_area = (LinearLayout) dialog.findViewById(R.id.title_area);
				LinearLayout.LayoutParams title_area_layout_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(dy * 92));
				title_area_layout_params.leftMargin = (int)(dy * 39);
				title_area.setLayoutParams(title_area_layout_params);

				ImageView dialog_icon = (ImageView) dialog.findViewById(R.id.dialog_icon);
				LinearLayout.LayoutParams dialog_icon_layout_params = new
					LinearLayout.LayoutParams((int)(dy * 50), (int)(dy * 50));
				dialog_icon_layout_params.topMargin = (int)(dy * 33);
				dialog_icon.setLayoutParams(dialog_icon_layout_params);

				TextView title = (TextView) dialog.findViewById(R.id.title);
				LinearLayout.LayoutParams title_layout_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				title_layout_params.setMargins((int)(dy * 10), (int)(dy * 43), 0, 0);
				// COMPLEX_UNIT_PX sets raw pixels, so font sizes are scaled by dy here rather than
				// by screen density. With dy 1.5 the title is 51 px, from 34.
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34 * dy));
				title.setLayoutParams(title_layout_params);
				// The negative top padding pulls the text up by 7 design pixels, scaled by dy.
				title.setPadding(0, (int) (-7 * dy), 0, 0);
				// languageIndex must be a valid index into titleLabels, onLabels, offLabels and
				// okLabels.
				title.setText(titleLabels[languageIndex]);
				title.setTextColor(Color.rgb(234, 109, 20));
				title.setTypeface(settings.typeface);

				LinearLayout title_line = (LinearLayout) dialog.findViewById(R.id.title_line);
				// The height is a fixed 1 pixel for every dy; only the side margins scale.
				LinearLayout.LayoutParams title_line_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT, 1);
				title_line_params.setMargins((int)(dy * 25), 0, (int)(dy * 26), 0);
				title_line.setLayoutParams(title_line_params);

				/* 起動時刻 */
				TextView title_on = (TextView) dialog.findViewById(R.id.title_on);
				LinearLayout.LayoutParams title_on_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(66 * dy));
				title_on_params.leftMargin = (int)(50 * dy);
				title_on.setLayoutParams(title_on_params);
				title_on.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28 * dy));
				title_on.setPadding(0, (int) (-7 * dy), 0, 0);
				title_on.setText(onLabels[languageIndex]);
				title_on.setTypeface(settings.typeface);

				LinearLayout ontime_total_area = (LinearLayout) dialog.findViewById(R.id.ontime_total_area);
				LinearLayout.LayoutParams ontime_total_area_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(193 * dy));
				ontime_total_area_params.setMargins((int)(dy * 45), 0, 0, 0);
				ontime_total_area.setLayoutParams(ontime_total_area_params);

				Button bt_ontime_hour_plus = (Button) dialog.findViewById(R.id.bt_ontime_hour_plus);
				bt_ontime_hour_plus.setLayoutParams(new
						LinearLayout.LayoutParams((int)(dy * 142), (int)(dy * 47)));

				RelativeLayout ontime_hour_time_area = (RelativeLayout) dialog.findViewById(R.id.ontime_hour_time_area);
				ontime_hour_time_area.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * dy), (int)(77 * dy)));

				ImageView ontime_hour_bg = (ImageView) dialog.findViewById(R.id.ontime_hour_bg);
				RelativeLayout.LayoutParams ontime_hour_bg_params = new RelativeLayout.LayoutParams(((int)(142 * dy)), (int)(77 * dy));
				ontime_hour_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				ontime_hour_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				ontime_hour_bg.setLayoutParams(ontime_hour_bg_params);

				TextView text_on_time_hour = (TextView) dialog.findViewById(R.id.text_ontime_hour);
				RelativeLayout.LayoutParams text_on_time_hour_params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_on_time_hour_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_on_time_hour_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_on_time_hour.setLayoutParams(text_on_time_hour_params);
				text_on_time_hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * dy));
				text_on_time_hour.setTypeface(settings.typeface);

				Button bt_ontime_hour_minus = (Button) dialog.findViewById(R.id.bt_ontime_hour_minus);
				bt_ontime_hour_minus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * dy), (int)(47 * dy)));

				LinearLayout ontime_minute_area = (LinearLayout) dialog.findViewById(R.id.ontime_minute_area);
				LinearLayout.LayoutParams ontime_minute_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				ontime_minute_area_params.leftMargin = (int)(17 * dy);
				ontime_minute_area.setLayoutParams(ontime_minute_area_params);

				Button bt_ontime_minute_plus = (Button) dialog.findViewById(R.id.bt_ontime_minute_plus);
				bt_ontime_minute_plus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * dy), (int)(47 * dy)));

				RelativeLayout ontime_minute_time_area = (RelativeLayout) dialog.findViewById(R.id.ontime_minute_time_area);
				ontime_minute_time_area.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * dy), (int)(77 * dy)));

				ImageView ontime_minute_bg = (ImageView) dialog.findViewById(R.id.ontime_minute_bg);
				RelativeLayout.LayoutParams ontime_minute_bg_params = new RelativeLayout.LayoutParams((int)(142 * dy), (int)(77 * dy));
				ontime_minute_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				ontime_minute_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				ontime_minute_bg.setLayoutParams(ontime_minute_bg_params);

				text_ontime_minute = (TextView) dialog.findViewById(R.id.text_ontime_minute);
				RelativeLayout.LayoutParams text_ontime_minute_params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_ontime_minute_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_ontime_minute_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_ontime_minute.setLayoutParams(text_ontime_minute_params);
				text_ontime_minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * dy));
				text_ontime_minute.setTypeface(settings.typeface);

				Button bt_ontime_minute_minus = (Button) dialog.findViewById(R.id.bt_ontime_minute_minus);
				bt_ontime_minute_minus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * dy), (int)(47 * dy)));

				Button bt_ontime_am_pm = (Button) dialog.findViewById(R.id.bt_ontime_am_pm);
				LinearLayout.LayoutParams bt_ontime_am_pm_params = new
						LinearLayout.LayoutParams((int)(60 * dy), (int)(60 * dy));
				bt_ontime_am_pm_params.leftMargin = (int)(8 * dy);
				bt_ontime_am_pm_params.gravity = Gravity.CENTER;
				bt_ontime_am_pm.setLayoutParams(bt_ontime_am_pm_params);

				/* 停止時刻 */
				LinearLayout body_line = (LinearLayout) dialog.findViewById(R.id.body_line);
				// body_line is given the same LayoutParams object as title_line, so both get the
				// same margins. Any later change to those params applies to both lines.
				body_line.setLayoutParams(title_line_params);

				TextView title_off = (TextView) dialog.findViewById(R.id.title_off);
				LinearLayout.LayoutParams title_off_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(66 * dy));
				title_off_params.leftMargin = (int)(50 * dy);
				title_off.setLayoutParams(title_off_params);
				title_off.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28 * dy));
				title_off.setPadding(0, (int) (-7 * dy), 0, 0);
				title_off.setText(offLabels[languageIndex]);
				title_off.setTypeface(settings.typeface);

				LinearLayout offtime_total_area = (LinearLayout) dialog.findViewById(R.id.offtime_total_area);
				LinearLayout.LayoutParams offtime_total_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(193 * dy));
				offtime_total_area_params.setMargins((int)(dy * 45), 0, 0, 0);
				offtime_total_area.setLayoutParams(offtime_total_area_params);

				Button bt_offtime_hour_plus = (Button) dialog.findViewById(R.id.bt_offtime_hour_plus);
				bt_offtime_hour_plus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * dy), (int)(47 * dy)));

				RelativeLayout offtime_hour_time_area = (RelativeLayout) dialog.findViewById(R.id.offtime_hour_time_area);
				offtime_hour_time_area.setLayoutParams(new LinearLayout.LayoutParams(((int)(142 * dy)), (int)(77 * dy)));

				ImageView offtime_hour_bg = (ImageView) dialog.findViewById(R.id.offtime_hour_bg);
				RelativeLayout.LayoutParams offtime_hour_bg_params = new RelativeLayout.LayoutParams((int)(142 * dy), (int)(77 * dy));
				offtime_hour_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				offtime_hour_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				offtime_hour_bg.setLayoutParams(offtime_hour_bg_params);

				text_offtime_hour = (TextView) dialog.findViewById(R.id.text_offtime_hour);
				RelativeLayout.LayoutParams text_offtime_hour_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_offtime_hour_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_offtime_hour_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_offtime_hour.setLayoutParams(text_offtime_hour_params);
				text_offtime_hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * dy));
				// The value step further down always replaces this text with the stored off hour,
				// so this label never stays on screen.
				text_offtime_hour.setText(offLabels[languageIndex]);
				text_offtime_hour.setTypeface(settings.typeface);

				Button bt_offtime_hour_minus = (Button) dialog.findViewById(R.id.bt_offtime_hour_minus);
				bt_offtime_hour_minus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * dy), (int)(47 * dy)));

				LinearLayout offtime_minute_area = (LinearLayout) dialog.findViewById(R.id.offtime_minute_area);
				LinearLayout.LayoutParams offtime_minute_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				offtime_minute_area_params.leftMargin = (int)(17 * dy);
				offtime_minute_area.setLayoutParams(offtime_minute_area_params);

				Button bt_offtime_minute_plus = (Button) dialog.findViewById(R.id.bt_offtime_minute_plus);
				bt_offtime_minute_plus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * dy), (int)(47 * dy)));

				RelativeLayout offtime_minute_time_area = (RelativeLayout) dialog.findViewById(R.id.offtime_minute_time_area);
				offtime_minute_time_area.setLayoutParams(new LinearLayout.LayoutParams(((int)(142 * dy)), (int)(77 * dy)));

				ImageView offtime_minute_bg = (ImageView) dialog.findViewById(R.id.offtime_minute_bg);
				RelativeLayout.LayoutParams offtime_minute_bg_params = new RelativeLayout.LayoutParams(((int)(142 * dy)), (int)(77 * dy));
				offtime_minute_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				offtime_minute_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				offtime_minute_bg.setLayoutParams(offtime_minute_bg_params);

				text_offtime_minute = (TextView) dialog.findViewById(R.id.text_offtime_minute);
				RelativeLayout.LayoutParams text_offtime_minute_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_offtime_minute_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_offtime_minute_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_offtime_minute.setLayoutParams(text_offtime_minute_params);
				text_offtime_minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * dy));
				// Likewise replaced by the stored off minute in the value step below.
				text_offtime_minute.setText(offLabels[languageIndex]);
				text_offtime_minute.setTypeface(settings.typeface);

				Button bt_offtime_minute_minus = (Button) dialog.findViewById(R.id.bt_offtime_minute_minus);
				bt_offtime_minute_minus.setLayoutParams(new LinearLayout.LayoutParams((int)(142 * dy), (int)(47 * dy)));

				Button bt_offtime_am_pm = (Button) dialog.findViewById(R.id.bt_offtime_am_pm);
				LinearLayout.LayoutParams bt_offtime_am_pm_params = new LinearLayout.LayoutParams(((int)(60 * dy)), ((int)(60 * dy)));
				bt_offtime_am_pm_params.leftMargin = (int)(8 * dy);
				bt_offtime_am_pm_params.gravity = Gravity.CENTER;
				bt_offtime_am_pm.setLayoutParams(bt_offtime_am_pm_params);
			} else {
				/* 表示エリアサイズを設定 */
				LinearLayout alarm_dialog_ls = (LinearLayout) dialog.findViewById(R.id.alarm_dialog_ls);
				// This branch sizes alarm_dialog_ls at 800 by 442 design pixels, wider than it is
				// tall, against 453 by 698 for alarm_dialog.
				alarm_dialog_ls.setLayoutParams(new FrameLayout.LayoutParams((int)(dy * 800), (int)(dy * 442)));

				/* タイトル部 */
				LinearLayout title_area = (LinearLayout) dialog.findViewById(R.id.title_area);
				LinearLayout.LayoutParams title_area_layout_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(dy * 78));
				title_area_layout_params.leftMargin = (int)(dy * 25);
				title_area.setLayoutParams(title_area_layout_params);

				ImageView dialog_icon = (ImageView) dialog.findViewById(R.id.dialog_icon);
				LinearLayout.LayoutParams dialog_icon_layout_params = new
					LinearLayout.LayoutParams((int)(dy * 50), (int)(dy * 50));
				dialog_icon_layout_params.topMargin = (int)(dy * 20);
				dialog_icon.setLayoutParams(dialog_icon_layout_params);

				TextView title = (TextView) dialog.findViewById(R.id.title);
				LinearLayout.LayoutParams title_layout_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				title_layout_params.setMargins((int)(dy * 10), (int)(dy * 28), 0, 0);
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34 * dy));
				title.setLayoutParams(title_layout_params);
				title.setPadding(0, (int) (-7 * dy), 0, 0);
				title.setText(titleLabels[languageIndex]);
				title.setTextColor(Color.rgb(234, 109, 20));
				title.setTypeface(settings.typeface);

				LinearLayout title_line = (LinearLayout) dialog.findViewById(R.id.title_line);
				LinearLayout.LayoutParams title_line_params = new
					LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT, 1);
				title_line_params.setMargins((int)(dy * 10), 0, (int)(dy * 10), 0);
				title_line.setLayoutParams(title_line_params);

				/* 起動時刻 */
				TextView title_on = (TextView) dialog.findViewById(R.id.title_on);
				// In this layout the two titles are placed by margins alone. Both sit 40 design
				// pixels from the top, with title_on 46 and title_off 425 from the left.
				RelativeLayout.LayoutParams title_on_params = new
					RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				title_on_params.setMargins((int)(dy * 46), (int)(dy * 40), 0, 0);
				title_on.setLayoutParams(title_on_params);
				title_on.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28 * dy));
				title_on.setPadding(0, (int) (-7 * dy), 0, 0);
				title_on.setText(onLabels[languageIndex]);
				title_on.setTypeface(settings.typeface);

				/* 停止時刻 */
				TextView title_off = (TextView) dialog.findViewById(R.id.title_off);
				RelativeLayout.LayoutParams title_off_params = new
					RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				title_off_params.setMargins((int)(dy * 425), (int)(dy * 40), 0, 0);
				title_off.setLayoutParams(title_off_params);
				title_off.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28 * dy));
				title_off.setPadding(0, (int) (-7 * dy), 0, 0);
				title_off.setText(offLabels[languageIndex]);
				title_off.setTypeface(settings.typeface);

				/* ＋，－ボタン */
				LinearLayout body_button_area = (LinearLayout) dialog.findViewById(R.id.body_button_area);
				LinearLayout.LayoutParams body_button_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(dy * 224));
				body_button_area.setLayoutParams(body_button_area_params);

				Button bt_ontime_hour_plus = (Button) dialog.findViewById(R.id.bt_ontime_hour_plus);
				LinearLayout.LayoutParams bt_ontime_hour_plus_params = new
						LinearLayout.LayoutParams((int)(dy * 135), (int)(dy * 45));
				bt_ontime_hour_plus_params.setMargins((int)(dy * 38), (int)(dy * 14), 0, 0);
				bt_ontime_hour_plus.setLayoutParams(bt_ontime_hour_plus_params);

				RelativeLayout ontime_hour_time_area = (RelativeLayout) dialog.findViewById(R.id.ontime_hour_time_area);
				LinearLayout.LayoutParams ontime_hour_time_area_params = new
						LinearLayout.LayoutParams((int)(127 * dy), (int)(75 * dy));
				ontime_hour_time_area_params.leftMargin = (int)(42 * dy);
				ontime_hour_time_area.setLayoutParams(ontime_hour_time_area_params);

				ImageView ontime_hour_bg = (ImageView) dialog.findViewById(R.id.ontime_hour_bg);
				RelativeLayout.LayoutParams ontime_hour_bg_params = new RelativeLayout.LayoutParams((int)(127 * dy), (int)(75 * dy));
				ontime_hour_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				ontime_hour_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				ontime_hour_bg.setLayoutParams(ontime_hour_bg_params);

				TextView text_on_time_hour = (TextView) dialog.findViewById(R.id.text_ontime_hour);
				RelativeLayout.LayoutParams text_on_time_hour_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_on_time_hour_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_on_time_hour_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_on_time_hour.setLayoutParams(text_on_time_hour_params);
				text_on_time_hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * dy));
				text_on_time_hour.setTypeface(settings.typeface);

				Button bt_ontime_hour_minus = (Button) dialog.findViewById(R.id.bt_ontime_hour_minus);
				LinearLayout.LayoutParams bt_ontime_hour_minus_params = new
						LinearLayout.LayoutParams((int)(dy * 135), (int)(dy * 45));
				bt_ontime_hour_minus_params.setMargins((int)(dy * 38), 0, 0, 0);
				bt_ontime_hour_minus.setLayoutParams(bt_ontime_hour_minus_params);

				LinearLayout ontime_minute_area = (LinearLayout) dialog.findViewById(R.id.ontime_minute_area);
				LinearLayout.LayoutParams ontime_minute_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				ontime_minute_area_params.setMargins((int)(dy * 24), (int)(dy * 14), 0, 0);
				ontime_minute_area.setLayoutParams(ontime_minute_area_params);

				Button bt_ontime_minute_plus = (Button) dialog.findViewById(R.id.bt_ontime_minute_plus);
				LinearLayout.LayoutParams bt_ontime_minute_plus_params = new
						LinearLayout.LayoutParams((int)(dy * 135), (int)(dy * 45));
				bt_ontime_minute_plus.setLayoutParams(bt_ontime_minute_plus_params);

				RelativeLayout ontime_minute_time_area = (RelativeLayout) dialog.findViewById(R.id.ontime_minute_time_area);
				LinearLayout.LayoutParams ontime_minute_time_area_params = new
						LinearLayout.LayoutParams((int)(127 * dy), (int)(75 * dy));
				ontime_minute_time_area_params.leftMargin = (int)(4 * dy);
				ontime_minute_time_area.setLayoutParams(ontime_minute_time_area_params);

				ImageView ontime_minute_bg = (ImageView) dialog.findViewById(R.id.ontime_minute_bg);
				RelativeLayout.LayoutParams ontime_minute_bg_params = new RelativeLayout.LayoutParams((int)(127 * dy), (int)(75 * dy));
				ontime_minute_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				ontime_minute_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				ontime_minute_bg.setLayoutParams(ontime_minute_bg_params);

				text_ontime_minute = (TextView) dialog.findViewById(R.id.text_ontime_minute);
				RelativeLayout.LayoutParams text_ontime_minute_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_ontime_minute_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_ontime_minute_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_ontime_minute.setLayoutParams(text_ontime_minute_params);
				text_ontime_minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * dy));
				text_ontime_minute.setTypeface(settings.typeface);

				Button bt_ontime_minute_minus = (Button) dialog.findViewById(R.id.bt_ontime_minute_minus);
				LinearLayout.LayoutParams bt_ontime_minute_minus_params = new
						LinearLayout.LayoutParams((int)(dy * 135), (int)(dy * 45));
				bt_ontime_minute_minus.setLayoutParams(bt_ontime_minute_minus_params);

				Button bt_ontime_am_pm = (Button) dialog.findViewById(R.id.bt_ontime_am_pm);
				LinearLayout.LayoutParams bt_ontime_am_pm_params = new
						LinearLayout.LayoutParams((int)(57 * dy), (int)(57 * dy));
				bt_ontime_am_pm_params.setMargins((int)(dy * 7), (int)(dy * 66), 0, 0);
				bt_ontime_am_pm.setLayoutParams(bt_ontime_am_pm_params);

				Button bt_offtime_hour_plus = (Button) dialog.findViewById(R.id.bt_offtime_hour_plus);
				LinearLayout.LayoutParams bt_offtime_hour_plus_params = new
						LinearLayout.LayoutParams((int)(dy * 135), (int)(dy * 45));
				bt_offtime_hour_plus_params.setMargins((int)(dy * 25), (int)(dy * 14), 0, 0);
				bt_offtime_hour_plus.setLayoutParams(bt_offtime_hour_plus_params);

				RelativeLayout offtime_hour_time_area = (RelativeLayout) dialog.findViewById(R.id.offtime_hour_time_area);
				LinearLayout.LayoutParams offtime_hour_time_area_params = new
						LinearLayout.LayoutParams((int)(127 * dy), (int)(75 * dy));
				offtime_hour_time_area_params.leftMargin = (int)(29 * dy);
				offtime_hour_time_area.setLayoutParams(offtime_hour_time_area_params);

				ImageView offtime_hour_bg = (ImageView) dialog.findViewById(R.id.offtime_hour_bg);
				RelativeLayout.LayoutParams offtime_hour_bg_params = new RelativeLayout.LayoutParams((int)(127 * dy), (int)(75 * dy));
				offtime_hour_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				offtime_hour_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				offtime_hour_bg.setLayoutParams(offtime_hour_bg_params);

				text_offtime_hour = (TextView) dialog.findViewById(R.id.text_offtime_hour);
				RelativeLayout.LayoutParams text_offtime_hour_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_offtime_hour_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_offtime_hour_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_offtime_hour.setLayoutParams(text_offtime_hour_params);
				text_offtime_hour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * dy));
				// As in the other layout, the value step below replaces this text with the stored
				// off hour, and the minute text further on with the stored off minute.
				text_offtime_hour.setText(offLabels[languageIndex]);
				text_offtime_hour.setTypeface(settings.typeface);

				Button bt_offtime_hour_minus = (Button) dialog.findViewById(R.id.bt_offtime_hour_minus);
				LinearLayout.LayoutParams bt_offtime_hour_minus_params = new
						LinearLayout.LayoutParams((int)(dy * 135), (int)(dy * 45));
				bt_offtime_hour_minus_params.leftMargin = (int)(25 * dy);
				bt_offtime_hour_minus.setLayoutParams(bt_offtime_hour_minus_params);

				LinearLayout offtime_minute_area = (LinearLayout) dialog.findViewById(R.id.offtime_minute_area);
				LinearLayout.LayoutParams offtime_minute_area_params = new
						LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				offtime_minute_area_params.setMargins((int)(dy * 16), (int)(dy * 14), 0, 0);
				offtime_minute_area.setLayoutParams(offtime_minute_area_params);

				Button bt_offtime_minute_plus = (Button) dialog.findViewById(R.id.bt_offtime_minute_plus);
				LinearLayout.LayoutParams bt_offtime_minute_plus_params = new
						LinearLayout.LayoutParams((int)(dy * 135), (int)(dy * 45));
				bt_offtime_minute_plus.setLayoutParams(bt_offtime_minute_plus_params);

				RelativeLayout offtime_minute_time_area = (RelativeLayout) dialog.findViewById(R.id.offtime_minute_time_area);
				LinearLayout.LayoutParams offtime_minute_time_area_params = new
						LinearLayout.LayoutParams((int)(127 * dy), (int)(75 * dy));
				offtime_minute_time_area_params.leftMargin = (int)(4 * dy);
				offtime_minute_time_area.setLayoutParams(offtime_minute_time_area_params);

				ImageView offtime_minute_bg = (ImageView) dialog.findViewById(R.id.offtime_minute_bg);
				RelativeLayout.LayoutParams offtime_minute_bg_params = new RelativeLayout.LayoutParams((int)(127 * dy), (int)(75 * dy));
				offtime_minute_bg_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				offtime_minute_bg_params.addRule(RelativeLayout.CENTER_VERTICAL);
				offtime_minute_bg.setLayoutParams(offtime_minute_bg_params);

				text_offtime_minute = (TextView) dialog.findViewById(R.id.text_offtime_minute);
				RelativeLayout.LayoutParams text_offtime_minute_params = new RelativeLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				text_offtime_minute_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				text_offtime_minute_params.addRule(RelativeLayout.CENTER_VERTICAL);
				text_offtime_minute.setLayoutParams(text_offtime_minute_params);
				text_offtime_minute.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(55 * dy));
				text_offtime_minute.setText(offLabels[languageIndex]);
				text_offtime_minute.setTypeface(settings.typeface);

				Button bt_offtime_minute_minus = (Button) dialog.findViewById(R.id.bt_offtime_minute_minus);
				LinearLayout.LayoutParams bt_offtime_minute_minus_params = new
						LinearLayout.LayoutParams((int)(dy * 135), (int)(45 * dy));
				bt_offtime_minute_minus.setLayoutParams(bt_offtime_minute_minus_params);

				Button bt_offtime_am_pm = (Button) dialog.findViewById(R.id.bt_offtime_am_pm);
				LinearLayout.LayoutParams bt_offtime_am_pm_params = new
						LinearLayout.LayoutParams((int)(57 * dy), (int)(57 * dy));
				bt_offtime_am_pm_params.setMargins((int)(dy * 7), (int)(dy * 66), 0, 0);
				bt_offtime_am_pm.setLayoutParams(bt_offtime_am_pm_params);
			}

			/* 値表示 */
			// 現在設定されている値をテキストに反映する。
			int position = AlarmSettings.count / 2;
			// The AlarmSettings count picks the timer. Its parity chooses evenTimers or oddTimers,
			// and count / 2 is the index: count 5 reads oddTimers[2], count 4 reads evenTimers[2].
			// This local count hides the field of the same name.
			int count = AlarmSettings.count;
			// These four values and count are handed to the OK listener when it is built below, so
			// that listener holds the times as read when the dialog opened.
			int on_hour, on_minute, off_hour, off_minute;
			if (AlarmSettings.count % 2 == 0) {
				on_hour = AlarmSettings.evenTimers[position].getOnHour();
				on_minute = AlarmSettings.evenTimers[position].getOnMinute();
				off_hour = AlarmSettings.evenTimers[position].getOffHour();
				off_minute = AlarmSettings.evenTimers[position].getOffMinute();
			} else {
				on_hour = AlarmSettings.oddTimers[position].getOnHour();
				on_minute = AlarmSettings.oddTimers[position].getOnMinute();
				off_hour = AlarmSettings.oddTimers[position].getOffHour();
				off_minute = AlarmSettings.oddTimers[position].getOffMinute();
			}

			if (AlarmSettings.count % 2 == 0) {
				// Converts the 24-hour on hour for display. Hours 12 to 23 take the PM branch: 12
				// shows as "12" and 13 to 23 drop 12, so 15 shows "3". Every other value takes the
				// AM branch, where 0 shows "12" and anything else is shown unchanged.
				if (AlarmSettings.evenTimers[position].getOnHour() >= 12 && AlarmSettings.evenTimers[position].getOnHour() <= 23) {
					if (AlarmSettings.evenTimers[position].getOnHour() == 12) {
						text_ontime_hour.setText("" + AlarmSettings.evenTimers[position].getOnHour());
					} else {
						text_ontime_hour.setText("" + (AlarmSettings.evenTimers[position].getOnHour() - 12));
					}
					button_ontime_ampm.setBackgroundResource(R.drawable.pm_button);
					// isAmHour follows the on-time branch: false for PM, true for AM.
					isAmHour = false;
				} else {
					if (AlarmSettings.evenTimers[position].getOnHour() == 0) {
						text_ontime_hour.setText("12");
					} else {
						text_ontime_hour.setText("" + AlarmSettings.evenTimers[position].getOnHour());
					}

					button_ontime_ampm.setBackgroundResource(R.drawable.am_button);
					isAmHour = true;
				}
				// Minutes are shown without zero padding, so 5 appears as "5".
				text_ontime_minute.setText(AlarmSettings.evenTimers[position].getOnMinute() + "");

				if (AlarmSettings.evenTimers[position].getOffHour() >= 12 && AlarmSettings.evenTimers[position].getOffHour() <= 23) {
					if (AlarmSettings.evenTimers[position].getOffHour() == 12) {
						text_offtime_hour.setText("" + AlarmSettings.evenTimers[position].getOffHour());
					} else {
						text_offtime_hour.setText("" + (AlarmSettings.evenTimers[position].getOffHour() - 12));
					}
					button_offtime_ampm.setBackgroundResource(R.drawable.pm_button);
					// connectionBusy is set from the off-time branch: false for PM here, true for
					// AM below.
					connectionBusy = false;
				} else {
					// Unlike the on hour, an off hour of 24 also shows as "12" with the AM button.
					if (AlarmSettings.evenTimers[position].getOffHour() == 0 || AlarmSettings.evenTimers[position].getOffHour() == 24) {
						text_offtime_hour.setText("12");
					} else {
						text_offtime_hour.setText("" + AlarmSettings.evenTimers[position].getOffHour());
					}
					button_offtime_ampm.setBackgroundResource(R.drawable.am_button);
					connectionBusy = true;
				}
				text_offtime_minute.setText("" + AlarmSettings.evenTimers[position].getOffMinute());
			} else {
				// Same conversion as the even branch, reading oddTimers instead of evenTimers.
				if (AlarmSettings.oddTimers[position].getOnHour() >= 12 && AlarmSettings.oddTimers[position].getOnHour() <= 23) {
					if (AlarmSettings.oddTimers[position].getOnHour() == 12) {
						text_ontime_hour.setText("" + AlarmSettings.oddTimers[position].getOnHour());
					} else {
						text_ontime_hour.setText("" + (AlarmSettings.oddTimers[position].getOnHour() - 12));
					}
					button_ontime_ampm.setBackgroundResource(R.drawable.pm_button);
					isAmHour = false;
				} else {
					if (AlarmSettings.oddTimers[position].getOnHour() == 0) {
						text_ontime_hour.setText("12");
					} else {
						text_ontime_hour.setText("" + AlarmSettings.oddTimers[position].getOnHour());
					}
					button_ontime_ampm.setBackgroundResource(R.drawable.am_button);
					isAmHour = true;
				}
				text_ontime_minute.setText(AlarmSettings.oddTimers[position].getOnMinute() + "");

				if (AlarmSettings.oddTimers[position].getOffHour() >= 12 && AlarmSettings.oddTimers[position].getOffHour() <= 23) {
					if (AlarmSettings.oddTimers[position].getOffHour() == 12) {
						text_offtime_hour.setText("" + AlarmSettings.oddTimers[position].getOffHour());
					} else {
						text_offtime_hour.setText("" + (AlarmSettings.oddTimers[position].getOffHour() - 12));
					}
					button_offtime_ampm.setBackgroundResource(R.drawable.pm_button);
					connectionBusy = false;
				} else {
					if (AlarmSettings.oddTimers[position].getOffHour() == 0 || AlarmSettings.oddTimers[position].getOffHour() == 24) {
						text_offtime_hour.setText("12");
					} else {
						text_offtime_hour.setText("" + AlarmSettings.oddTimers[position].getOffHour());
					}
					button_offtime_ampm.setBackgroundResource(R.drawable.am_button);
					connectionBusy = true;
				}
				text_offtime_minute.setText("" + AlarmSettings.oddTimers[position].getOffMinute());
			}

			/* 起動時刻入力ボタン */
			button_ontime_hour_up.setOnClickListener(new OntimeHourPlusClickListener(this));
			// Taps and long presses go to separate listener instances, each holding this activity.
			// The AM/PM buttons get a tap listener only.
			button_ontime_hour_up.setOnLongClickListener(new OntimeHourPlusLongClickListener(this));
			button_ontime_hour_down.setOnClickListener(new OntimeHourMinusClickListener(this));
			button_ontime_hour_down.setOnLongClickListener(new OntimeHourMinusLongClickListener(this));
			button_ontime_minute_up.setOnClickListener(new OntimeMinutePlusClickListener(this));
			button_ontime_minute_up.setOnLongClickListener(new OntimeMinutePlusLongClickListener(this));
			button_ontime_minute_down.setOnClickListener(new OntimeMinuteMinusClickListener(this));
			button_ontime_minute_down.setOnLongClickListener(new OntimeMinuteMinusLongClickListener(this));
			button_ontime_ampm.setOnClickListener(new OntimeAmPmClickListener(this));

			/* 停止時刻入力ボタン */
			button_offtime_hour_up.setOnClickListener(new OfftimeHourPlusClickListener(this));
			button_offtime_hour_up.setOnLongClickListener(new OfftimeHourPlusLongClickListener(this));
			button_offtime_hour_down.setOnClickListener(new OfftimeHourMinusClickListener(this));
			button_offtime_hour_down.setOnLongClickListener(new OfftimeHourMinusLongClickListener(this));
			button_offtime_minute_up.setOnClickListener(new OfftimeMinutePlusClickListener(this));
			button_offtime_minute_up.setOnLongClickListener(new OfftimeMinutePlusLongClickListener(this));
			button_offtime_minute_down.setOnClickListener(new OfftimeMinuteMinusClickListener(this));
			button_offtime_minute_down.setOnLongClickListener(new OfftimeMinuteMinusLongClickListener(this));
			button_offtime_ampm.setOnClickListener(new OfftimeAmPmClickListener(this));

			/* OKボタン */
			RelativeLayout bottom_area = (RelativeLayout) dialog.findViewById(R.id.bottom_area);
			// The OK area is sized the same way in both layout modes.
			LinearLayout.LayoutParams bottom_area_params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (int)(dy * 49));
			bottom_area_params.setMargins((int)(dy * 25), (int)(dy * 8), (int)(dy * 26), 0);
			bottom_area.setLayoutParams(bottom_area_params);

			TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
			RelativeLayout.LayoutParams text_ok_params = new RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			text_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			text_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
			text_ok.setLayoutParams(text_ok_params);
			text_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26 * dy));
			text_ok.setText(okLabels[languageIndex]);
			text_ok.setTypeface(settings.typeface);

			Button bt_ok = (Button) dialog.findViewById(R.id.bt_ok);
			RelativeLayout.LayoutParams bt_ok_params = new RelativeLayout.LayoutParams((int)(dy * 198), (int)(dy * 49));
			bt_ok_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			bt_ok_params.addRule(RelativeLayout.CENTER_VERTICAL);
			bt_ok.setLayoutParams(bt_ok_params);

			/* 設定した時刻を確定する */
			bt_ok.setOnClickListener(new SetTimerClickListener(this, count, on_hour, on_minute, off_hour, off_minute));
			dialog.setOnDismissListener(new MainDismissListener(this));
		}
	}

	/**
	 * Set by showSettingDialog from the stored on hour: true when it is displayed as AM.
	 */
	boolean isAmHour = false;
	/**
	 * Set by showSettingDialog from the stored off hour: true when it is displayed as AM, false
	 * for PM.
	 */
	boolean connectionBusy = false;
	Controller connector;

	/**
	 * Starts at 1. Selects the entry read from each label array in showSettingDialog.
	 */
	int languageIndex = 1;
}

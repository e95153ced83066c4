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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that receives view clicks and ControlCallback calls, and shows dialogs sized from
 * AppState's scale and font.
 */
public class MainControl extends Activity implements View.OnClickListener, ControlCallback {

    /** 現在表示されているダイアログ */
    AlertDialog activeDialog;
    /** 接続失敗ダイアログ */
    AlertDialog cancelDialog;
    ProgressBar progressBar;
    /** フォントと画面倍率 */
    AppState settings;
    /** 画面の向き(1: 縦向き) */
    int orientation = 0;
    /** ポップアップのスタック */
    int[] popupStack = new int[10];
    /** ポップアップのスタック位置 */
    int popupStackIndex = 0;
    ControlState controlState = new ControlState();
    List itemList = new ArrayList<>();
    /** 表示言語のindex */
    int languageIndex = 1;

    /**
     * 接続失敗ダイアログ表示
     */
    final void showConnectFailDialog() {
        // The dialog is built only when no connect-fail dialog is already showing. A repeated call
        // while it is visible does nothing, so the popup stack is not pushed twice for one dialog.
        if ((cancelDialog == null) || !cancelDialog.isShowing()) {
            // 別のダイアログが上にあれば、閉じる
            if ((activeDialog != null) && activeDialog.isShowing()) {
                // Any other visible dialog is closed first, so only one dialog is on screen;
                // activeDialog itself is not reset here.
                activeDialog.dismiss();
            }

            // ダイアログを作成
            cancelDialog = new AlertDialog.Builder(this).create();
            // show() comes before setContentView() because showing an AlertDialog built with
            // create() installs its default alert layout, which would replace a view set earlier.
            // Every findViewById lookup below depends on this order, because each one runs against
            // the connect_fail_dialog layout.
            cancelDialog.show();
            cancelDialog.setContentView(R.layout.connect_fail_dialog);

            // 接続失敗ポップアップをスタックに積む
            popupStackIndex++;
            // 3 is the value this dialog pushes; any code that reads popupStack to identify this
            // popup must compare against the same number.
            popupStack[popupStackIndex] = 3;

            // Each cast must match the view type declared in connect_fail_dialog; a mismatch
            // throws ClassCastException.
            LinearLayout rootLayout = (LinearLayout) cancelDialog.findViewById(R.id.connect_fail_dialog);
            LinearLayout title_area_layout = (LinearLayout) cancelDialog.findViewById(R.id.title_area);
            ImageView dialog_icon = (ImageView) cancelDialog.findViewById(R.id.dialog_icon);
            TextView title = (TextView) cancelDialog.findViewById(R.id.title);
            // languageIndex must be a valid index into every text array used below, or the lookup
            // throws. settings must be set before this method runs, because its typeface and scale
            // are read throughout.
            title.setText(titleTexts[languageIndex]);
            // Colors are fixed RGB values and are not taken from a theme, so they are the same in
            // both orientations.
            title.setTextColor(Color.rgb(234, 109, 20));
            title.setTypeface(settings.typeface);
            LinearLayout title_line_layout = (LinearLayout) cancelDialog.findViewById(R.id.title_line);
            LinearLayout body_area_layout = (LinearLayout) cancelDialog.findViewById(R.id.body_area);

            TextView text1 = (TextView) cancelDialog.findViewById(R.id.text1);
            text1.setText(bodyTexts1[languageIndex]);
            text1.setTextColor(Color.rgb(243, 243, 243));
            text1.setTypeface(settings.typeface);
            TextView text2 = (TextView) cancelDialog.findViewById(R.id.text2);
            text2.setText(bodyTexts2[languageIndex]);
            text2.setTextColor(Color.rgb(243, 243, 243));
            text2.setTypeface(settings.typeface);
            TextView text3 = (TextView) cancelDialog.findViewById(R.id.text3);
            text3.setText(bodyTexts3[languageIndex]);
            text3.setTextColor(Color.rgb(243, 243, 243));
            text3.setTypeface(settings.typeface);

            RelativeLayout bottom_area_layout = (RelativeLayout) cancelDialog.findViewById(R.id.bottom_area);
            TextView retry_text_button = (TextView) cancelDialog.findViewById(R.id.text_retry);
            retry_text_button.setText(retryTexts[languageIndex]);
            retry_text_button.setTypeface(settings.typeface);
            TextView cancel_text_button = (TextView) cancelDialog.findViewById(R.id.text_cancel);
            cancel_text_button.setText(cancelTexts[languageIndex]);
            cancel_text_button.setTypeface(settings.typeface);

            Button retryButton = (Button) cancelDialog.findViewById(R.id.bt_retry);
            // The retry and cancel listeners and the dismiss listener each receive this activity.
            retryButton.setOnClickListener(new ConnectButtonClickListener(this));
            Button cancelButton = (Button) cancelDialog.findViewById(R.id.bt_cancel);
            cancelButton.setOnClickListener(new ConnectConfirmClickListener(this));
            cancelDialog.setOnDismissListener(new ConnectDialogDismissListener(this));

            // 縦向き以外は横向き用のレイアウト
            if (orientation != 1) {
                // build params
                FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams((int)(452.0 * settings.scale), (int)(442.0 * settings.scale));
                // set params
                rootLayout.setLayoutParams(rootLayoutParams);
                // set background
                rootLayout.setBackgroundResource(R.drawable.popup_bg_01_ls);
                // Every size below is a layout pixel value multiplied by settings.scale and
                // truncated by the int cast. For example, at scale 1.5 the root becomes 678 x 663
                // and the 33 title size becomes 49.
                LinearLayout.LayoutParams title_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
                title_area_layoutParams.leftMargin = (int)(39.0 * settings.scale);
                title_area_layout.setLayoutParams(title_area_layoutParams);
                LinearLayout.LayoutParams dialog_iconLayoutParams = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                dialog_iconLayoutParams.topMargin = (int)(33.0 * settings.scale);
                dialog_icon.setLayoutParams(dialog_iconLayoutParams);
                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                titleLayoutParams.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                // COMPLEX_UNIT_PX makes the text size a raw pixel value, so it follows
                // settings.scale the same way the view sizes do.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0 * settings.scale));
                title.setLayoutParams(titleLayoutParams);
                // The negative top padding shifts the text up. The cast truncates toward zero, so
                // at scale 1.5 the -10.5 becomes -10, not -11.
                title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                // The title line height is a fixed 1 pixel and is not multiplied by the scale.
                LinearLayout.LayoutParams titleLine_layout_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, 1);
                titleLine_layout_layoutParams.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                title_line_layout.setLayoutParams(titleLine_layout_layoutParams);
                LinearLayout.LayoutParams body_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, (int)(267.0 * settings.scale));
                body_area_layoutParams.setMargins((int)(25.0 * settings.scale), 0, (int)(24.0 * settings.scale), 0);
                body_area_layout.setLayoutParams(body_area_layoutParams);

                LinearLayout.LayoutParams text1_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text1_layoutParams.topMargin = (int)(69.0 * settings.scale);
                text1_layoutParams.gravity = Gravity.CENTER;
                text1.setLayoutParams(text1_layoutParams);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text1.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams text2_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text2_layoutParams.topMargin = (int)(32.0 * settings.scale);
                text2_layoutParams.gravity = Gravity.CENTER;
                text2.setLayoutParams(text2_layoutParams);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text2.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams text3_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text3_layoutParams.topMargin = (int)(12.0 * settings.scale);
                text3_layoutParams.gravity = Gravity.CENTER;
                text3.setLayoutParams(text3_layoutParams);
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text3.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams bottom_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bottom_area_layoutParams.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(24.0 * settings.scale), 0);
                bottom_area_layout.setLayoutParams(bottom_area_layoutParams);
                // Each text label and its Button get the same 198 x 49 size, and the cancel pair
                // shares the same left margin. In this code the two sizes and margins are always
                // set together.
                retry_text_button.setLayoutParams(new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale)));
                retry_text_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0 * settings.scale));
                LinearLayout.LayoutParams cancel_text_buttonLayoutParams = new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                cancel_text_buttonLayoutParams.leftMargin = (int)(7.0 * settings.scale);
                cancel_text_button.setLayoutParams(cancel_text_buttonLayoutParams);
                cancel_text_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0 * settings.scale));
                retryButton.setLayoutParams(new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale)));
                LinearLayout.LayoutParams cancelButtonLayoutParams = new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                cancelButtonLayoutParams.leftMargin = (int)(7.0 * settings.scale);
                cancelButton.setLayoutParams(cancelButtonLayoutParams);
            } else {
                // build params
                FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams((int)(453.0 * settings.scale), (int)(515.0 * settings.scale));
                // set params
                rootLayout.setLayoutParams(rootLayoutParams);
                // set background
                rootLayout.setBackgroundResource(R.drawable.popup_bg_01);
                // The portrait layout uses the same title and button metrics as landscape. It has
                // a taller root (453 x 515) and body area (340), 40 side margins on the body,
                // larger text spacing, and a 6 instead of 7 gap between the buttons.
                LinearLayout.LayoutParams title_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (int)(92.0 * settings.scale));
                title_area_layoutParams.leftMargin = (int)(39.0 * settings.scale);
                title_area_layout.setLayoutParams(title_area_layoutParams);
                LinearLayout.LayoutParams dialog_iconLayoutParams = new LinearLayout.LayoutParams((int)(50.0 * settings.scale), (int)(50.0 * settings.scale));
                dialog_iconLayoutParams.topMargin = (int)(33.0 * settings.scale);
                dialog_icon.setLayoutParams(dialog_iconLayoutParams);
                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                titleLayoutParams.setMargins((int)(10.0 * settings.scale), (int)(43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(33.0 * settings.scale));
                title.setLayoutParams(titleLayoutParams);
                title.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams titleLine_layout_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, 1);
                titleLine_layout_layoutParams.setMargins((int)(25.0 * settings.scale), 0, (int)(26.0 * settings.scale), 0);
                title_line_layout.setLayoutParams(titleLine_layout_layoutParams);
                LinearLayout.LayoutParams body_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, (int)(340.0 * settings.scale));
                body_area_layoutParams.setMargins((int)(40.0 * settings.scale), 0, (int)(40.0 * settings.scale), 0);
                body_area_layout.setLayoutParams(body_area_layoutParams);

                LinearLayout.LayoutParams text1_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text1_layoutParams.topMargin = (int)(96.0 * settings.scale);
                text1_layoutParams.gravity = Gravity.CENTER;
                text1.setLayoutParams(text1_layoutParams);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text1.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams text2_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text2_layoutParams.topMargin = (int)(21.0 * settings.scale);
                text2_layoutParams.gravity = Gravity.CENTER;
                text2.setLayoutParams(text2_layoutParams);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text2.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams text3_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text3_layoutParams.topMargin = (int)(21.0 * settings.scale);
                text3_layoutParams.gravity = Gravity.CENTER;
                text3.setLayoutParams(text3_layoutParams);
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(28.0 * settings.scale));
                text3.setPadding(0, (int)(-7.0 * settings.scale), 0, 0);
                LinearLayout.LayoutParams bottom_area_layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bottom_area_layoutParams.setMargins((int)(25.0 * settings.scale), (int)(8.0 * settings.scale), (int)(26.0 * settings.scale), 0);
                bottom_area_layout.setLayoutParams(bottom_area_layoutParams);
                retry_text_button.setLayoutParams(new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale)));
                retry_text_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0 * settings.scale));
                LinearLayout.LayoutParams cancel_text_buttonLayoutParams = new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                cancel_text_buttonLayoutParams.leftMargin = (int)(6.0 * settings.scale);
                cancel_text_button.setLayoutParams(cancel_text_buttonLayoutParams);
                cancel_text_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(25.0 * settings.scale));
                retryButton.setLayoutParams(new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale)));
                LinearLayout.LayoutParams cancelButtonLayoutParams = new LinearLayout.LayoutParams((int)(198.0 * settings.scale), (int)(49.0 * settings.scale));
                cancelButtonLayoutParams.leftMargin = (int)(6.0 * settings.scale);
                cancelButton.setLayoutParams(cancelButtonLayoutParams);
            }
        }
    }

}

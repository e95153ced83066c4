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

/**
 * Activity that builds its pop-up dialogs in code. Each dialog inflates a layout, then every size,
 * margin and text size is replaced here by a design value times settings.scale, so the XML sizes
 * do not survive.
 */
public class MainControl extends Activity implements View.OnClickListener, ControlCallback {
    /**
     * Must be set before any show method runs, because every dialog reads settings.scale and
     * settings.typeface while it is built.
     */
    AlarmSettings settings;

    AlertDialog powerOffDialog;
    AlertDialog copyCancelDialog;
    AlertDialog connectingDialog;

    ProgressBar progressBar;
    // ids of the dialogs opened so far, pushed on each show
    int[] dialogStack = new int[10];
    /**
     * Index of the most recent entry. 0 means nothing has been pushed, and these methods never
     * write slot 0.
     */
    int stackTop = 0;
    /**
     * Only the value 1 selects the first geometry in each dialog. Every other value, including
     * this default 0, takes the else branch.
     */
    int layoutMode = 0;
    /**
     * Index into every per-language string array read below, so it must be in range for all of
     * them.
     */
    int languageIndex = 1;

    /**
     * Builds and shows the copy-cancel dialog, pushing id 26. If that dialog is already visible,
     * the call does nothing, so nothing is pushed twice.
     */
    private void showCopyCancelDialog() {
        // A dismissed or never-built dialog is rebuilt from scratch, so its listeners and sizes
        // are set again on the new instance.
        if (copyCancelDialog == null || !copyCancelDialog.isShowing()) {
            copyCancelDialog = new AlertDialog.Builder(this).create();
            // show() must come before setContentView, because AlertDialog installs its own content
            // when first shown. That would replace a layout set earlier, and the findViewById
            // calls below would return null.
            copyCancelDialog.show();
            copyCancelDialog.setContentView(R.layout.copy_cancel_dialog);
            // Pre-increment: the entry for this dialog lands one above the previous top.
            stackTop++;
            dialogStack[stackTop] = 26;
            // A new timer starts on every build, with both arguments 2000. Nothing here keeps a
            // reference to it.
            new AutoCloseTimer(this, 2000L, 2000L).start();

            LinearLayout dialogLayout = (LinearLayout) copyCancelDialog.findViewById(R.id.copy_cancel_dialog);
            LinearLayout titleArea = (LinearLayout) copyCancelDialog.findViewById(R.id.title_area);
            ImageView img = (ImageView) copyCancelDialog.findViewById(R.id.dialog_icon);
            TextView title = (TextView) copyCancelDialog.findViewById(R.id.title);
            // The text comes from the array entry at languageIndex. The same index is used for
            // body and button text, so all arrays must share one ordering.
            title.setText(copyCancelTitles[languageIndex]);
            title.setTextColor(Color.rgb(234, 109, 20));
            title.setTypeface(settings.typeface);
            LinearLayout titleLineLayout = (LinearLayout) copyCancelDialog.findViewById(R.id.title_line);

            LinearLayout bodyArea = (LinearLayout) copyCancelDialog.findViewById(R.id.body_area);
            TextView body = (TextView) copyCancelDialog.findViewById(R.id.body);
            body.setText(copyCancelBodies[languageIndex]);
            body.setTypeface(settings.typeface);

            TextView textClose = (TextView) copyCancelDialog.findViewById(R.id.text_close);
            textClose.setText(copyCancelCloseTexts[languageIndex]);
            textClose.setTypeface(settings.typeface);
            Button btClose = (Button) copyCancelDialog.findViewById(R.id.bt_close);
            // Close and dismiss listeners are attached to this instance only. A later rebuild
            // attaches fresh ones.
            btClose.setOnClickListener(new CopyCancelCloseListener(this));
            copyCancelDialog.setOnDismissListener(new CopyCancelDismissListener(this));

            // Sizes are design values scaled and truncated toward zero. At scale 1.5, 453 by 313
            // becomes 679 by 469 px, since 679.5 and 469.5 both truncate.
            dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    (int) (453.0 * settings.scale), (int) (313.0 * settings.scale)));

            LinearLayout.LayoutParams titleAreaParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) (92.0 * settings.scale));
            titleAreaParams.leftMargin = (int) (39.0 * settings.scale);
            titleArea.setLayoutParams(titleAreaParams);

            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                    (int) (50.0 * settings.scale), (int) (50.0 * settings.scale));
            imgParams.topMargin = (int) (33.0 * settings.scale);
            img.setLayoutParams(imgParams);

            LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            titleTextParams.setMargins((int) (10.0 * settings.scale), (int) (43.0 * settings.scale), 0, 0);
            // COMPLEX_UNIT_PX means the size is raw pixels, so it must be scaled here. At scale
            // 1.5 the title is 51 px.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (34.0 * settings.scale));
            title.setLayoutParams(titleTextParams);
            title.setText(copyCancelTitles[languageIndex]);
            // The negative top padding pulls the text upward. Truncation toward zero gives -10 px
            // at scale 1.5, since -10.5 becomes -10.
            title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

            LinearLayout.LayoutParams titleLineParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            titleLineParams.setMargins((int) (25.0 * settings.scale), 0, (int) (26.0 * settings.scale), 0);
            titleLineLayout.setLayoutParams(titleLineParams);

            LinearLayout.LayoutParams bodyAreaParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (136.0 * settings.scale));
            bodyAreaParams.setMargins((int) (25.0 * settings.scale), 0, (int) (26.0 * settings.scale), 0);
            bodyArea.setLayoutParams(bodyAreaParams);

            LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            bodyParams.gravity = Gravity.CENTER;
            body.setLayoutParams(bodyParams);
            body.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28.0 * settings.scale));

            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Both the label and the button are centred in both directions of their RelativeLayout
            // parent, so the label sits over the button's centre. These params only take effect
            // under a RelativeLayout.
            closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textClose.setLayoutParams(closeParams);
            textClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26.0 * settings.scale));

            RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
                    (int) (198.0 * settings.scale), (int) (49.0 * settings.scale));
            closeButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            closeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            btClose.setLayoutParams(closeButtonParams);
        }
    }

    /**
     * Builds and shows the power-off dialog, pushing id 16. Title and both body lines pick between
     * two text sets, and the geometry depends on layoutMode.
     */
    final void showPowerOffDialog() {
        if (powerOffDialog == null || !powerOffDialog.isShowing()) {
            powerOffDialog = new AlertDialog.Builder(this).create();
            powerOffDialog.show();
            powerOffDialog.setContentView(R.layout.power_off_dialog);
            stackTop++;
            dialogStack[stackTop] = 16;

            LinearLayout dialogLayout = (LinearLayout) powerOffDialog
                    .findViewById(R.id.power_off_dialog);
            LinearLayout titleArea = (LinearLayout) powerOffDialog
                    .findViewById(R.id.title_area);
            ImageView img = (ImageView) powerOffDialog.findViewById(R.id.dialog_icon);
            TextView title = (TextView) powerOffDialog.findViewById(R.id.title);
            // Only textVariant 1 selects the On texts. Any other value selects the Off set. The
            // static is read once per build, so changing it does not update a dialog that is
            // already showing.
            if (AlarmSettings.textVariant == 1) {
                title.setText(powerOffTitleOn[languageIndex]);
            } else {
                title.setText(powerOffTitleOff[languageIndex]);
            }
            title.setTextColor(Color.rgb(234, 109, 20));
            title.setTypeface(settings.typeface);
            LinearLayout titleLineLayout = (LinearLayout) powerOffDialog
                    .findViewById(R.id.title_line);

            LinearLayout bodyAreaLayout = (LinearLayout) powerOffDialog
                    .findViewById(R.id.body_area);
            TextView body1 = (TextView) powerOffDialog.findViewById(R.id.body1);
            if (AlarmSettings.textVariant == 1) {
                body1.setText(powerOffBody1On[languageIndex]);
            } else {
                body1.setText(powerOffBody1Off[languageIndex]);
            }
            body1.setTypeface(settings.typeface);
            TextView body2 = (TextView) powerOffDialog.findViewById(R.id.body2);
            if (AlarmSettings.textVariant == 1) {
                body2.setText(powerOffBody2On[languageIndex]);
            } else {
                body2.setText(powerOffBody2Off[languageIndex]);
            }
            body2.setTypeface(settings.typeface);

            RelativeLayout bottomAreaLayout = (RelativeLayout) powerOffDialog
                    .findViewById(R.id.bottom_area);
            TextView textOk = (TextView) powerOffDialog.findViewById(R.id.text_ok);
            textOk.setText(powerOffOkTexts[languageIndex]);
            textOk.setTypeface(settings.typeface);
            TextView textCancel = (TextView) powerOffDialog
                    .findViewById(R.id.text_cancel);
            textCancel.setText(powerOffCancelTexts[languageIndex]);
            textCancel.setTypeface(settings.typeface);
            Button btOk = (Button) powerOffDialog.findViewById(R.id.bt_ok);
            // OK and Cancel each get their own listener. The dismiss listener also runs when the
            // dialog closes any other way.
            btOk.setOnClickListener(new PowerOffOkListener(this));
            Button btCancel = (Button) powerOffDialog.findViewById(R.id.bt_cancel);
            btCancel.setOnClickListener(new PowerOffCancelListener(this));
            powerOffDialog.setOnDismissListener(new PowerOffDismissListener(this));

            LinearLayout.LayoutParams titleAreaParams;
            LinearLayout.LayoutParams imgParams;
            LinearLayout.LayoutParams titleTextParams;
            LinearLayout.LayoutParams titleLineParams;
            LinearLayout.LayoutParams bodyAreaParams;
            LinearLayout.LayoutParams body1Params;
            LinearLayout.LayoutParams body2Params;
            LinearLayout.LayoutParams bottomAreaParams;
            LinearLayout.LayoutParams textOkParams;
            LinearLayout.LayoutParams btOkParams;
            LinearLayout.LayoutParams textCancelParams;
            LinearLayout.LayoutParams btCancelParams;

            // The branches differ only in a few numbers: 453 by 380 against 452 by 381, the body
            // margins, the OK/Cancel gap and the background drawable. Text sizes and title
            // geometry are the same in both.
            if (layoutMode == 1) {
                dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (453.0 * settings.scale), (int) (380.0 * settings.scale)));
                // The background is chosen per branch, so a new layoutMode value needs its own
                // drawable here.
                dialogLayout.setBackgroundResource(R.drawable.popup_bg_02);

                titleAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) (92.0 * settings.scale));
                titleAreaParams.leftMargin = (int) (39.0 * settings.scale);
                titleArea.setLayoutParams(titleAreaParams);

                imgParams = new LinearLayout.LayoutParams(
                        (int) (50.0 * settings.scale), (int) (50.0 * settings.scale));
                imgParams.topMargin = (int) (33.0 * settings.scale);
                img.setLayoutParams(imgParams);

                titleTextParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                titleTextParams.setMargins((int) (10.0 * settings.scale),
                        (int) (43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (34.0 * settings.scale));
                title.setLayoutParams(titleTextParams);
                title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                titleLineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                titleLineParams.setMargins((int) (25.0 * settings.scale), 0,
                        (int) (26.0 * settings.scale), 0);
                titleLineLayout.setLayoutParams(titleLineParams);

                bodyAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (202.0 * settings.scale));
                bodyAreaParams.setMargins((int) (45.0 * settings.scale), 0,
                        (int) (46.0 * settings.scale), 0);
                bodyAreaLayout.setLayoutParams(bodyAreaParams);

                body1Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                body1Params.topMargin = (int) (63.0 * settings.scale);
                body1Params.gravity = Gravity.CENTER;
                body1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));
                body1.setLayoutParams(body1Params);
                body1.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                body2Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                body2Params.topMargin = (int) (20.0 * settings.scale);
                body2Params.gravity = Gravity.CENTER;
                body2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));
                body2.setLayoutParams(body2Params);
                body2.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                bottomAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (49.0 * settings.scale));
                // Side margins 25 and 26 leave 453 - 25 - 26 = 402 units for the button row.
                bottomAreaParams.setMargins((int) (25.0 * settings.scale),
                        (int) (8.0 * settings.scale), (int) (26.0 * settings.scale), 0);
                bottomAreaLayout.setLayoutParams(bottomAreaParams);

                textOkParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                textOkParams.gravity = Gravity.CENTER_VERTICAL;
                textOk.setLayoutParams(textOkParams);
                textOk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (26.0 * settings.scale));

                btOkParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                btOkParams.gravity = Gravity.CENTER_VERTICAL;
                btOk.setLayoutParams(btOkParams);

                textCancelParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                textCancelParams.gravity = Gravity.CENTER_VERTICAL;
                // Two 198-wide buttons plus this 6 gap also total 402, the same as the row width
                // above. Because each term is truncated separately, the scaled sum can differ from
                // the scaled row width by a pixel.
                textCancelParams.leftMargin = (int) (6.0 * settings.scale);
                textCancel.setLayoutParams(textCancelParams);
                textCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (26.0 * settings.scale));

                btCancelParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                btCancelParams.gravity = Gravity.CENTER_VERTICAL;
                btCancelParams.leftMargin = (int) (6.0 * settings.scale);
                btCancel.setLayoutParams(btCancelParams);
            } else {
                // In this branch the body margins narrow to 25 and 24 from 45 and 46. The bottom
                // row keeps a 25 left margin, with 24 on the right.
                dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (452.0 * settings.scale), (int) (381.0 * settings.scale)));
                dialogLayout.setBackgroundResource(R.drawable.popup_bg_02_ls);

                titleAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) (92.0 * settings.scale));
                titleAreaParams.leftMargin = (int) (39.0 * settings.scale);
                titleArea.setLayoutParams(titleAreaParams);

                imgParams = new LinearLayout.LayoutParams(
                        (int) (50.0 * settings.scale), (int) (50.0 * settings.scale));
                imgParams.topMargin = (int) (33.0 * settings.scale);
                img.setLayoutParams(imgParams);

                titleTextParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                titleTextParams.setMargins((int) (10.0 * settings.scale),
                        (int) (43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (34.0 * settings.scale));
                title.setLayoutParams(titleTextParams);
                title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                titleLineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                titleLineParams.setMargins((int) (25.0 * settings.scale), 0,
                        (int) (26.0 * settings.scale), 0);
                titleLineLayout.setLayoutParams(titleLineParams);

                bodyAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (203.0 * settings.scale));
                bodyAreaParams.setMargins((int) (25.0 * settings.scale), 0,
                        (int) (24.0 * settings.scale), 0);
                bodyAreaLayout.setLayoutParams(bodyAreaParams);

                body1Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                body1Params.topMargin = (int) (63.0 * settings.scale);
                body1Params.gravity = Gravity.CENTER;
                body1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));
                body1.setLayoutParams(body1Params);
                body1.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                body2Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                body2Params.topMargin = (int) (20.0 * settings.scale);
                body2Params.gravity = Gravity.CENTER;
                body2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));
                body2.setLayoutParams(body2Params);
                body2.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);

                bottomAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (49.0 * settings.scale));
                // Here the row spans 452 - 25 - 24 = 403 units.
                bottomAreaParams.setMargins((int) (25.0 * settings.scale),
                        (int) (8.0 * settings.scale), (int) (24.0 * settings.scale), 0);
                bottomAreaLayout.setLayoutParams(bottomAreaParams);

                textOkParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                textOkParams.gravity = Gravity.CENTER_VERTICAL;
                textOk.setLayoutParams(textOkParams);
                textOk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (26.0 * settings.scale));

                btOkParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                btOkParams.gravity = Gravity.CENTER_VERTICAL;
                btOk.setLayoutParams(btOkParams);

                textCancelParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                textCancelParams.gravity = Gravity.CENTER_VERTICAL;
                // Gap 7 makes 198 + 7 + 198 = 403, again equal to the row width. Changing a button
                // width or the dialog width means rebalancing these together.
                textCancelParams.leftMargin = (int) (7.0 * settings.scale);
                textCancel.setLayoutParams(textCancelParams);
                textCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (26.0 * settings.scale));

                btCancelParams = new LinearLayout.LayoutParams(
                        (int) (198.0 * settings.scale),
                        (int) (49.0 * settings.scale));
                btCancelParams.gravity = Gravity.CENTER_VERTICAL;
                btCancelParams.leftMargin = (int) (7.0 * settings.scale);
                btCancel.setLayoutParams(btCancelParams);
            }
        }
    }

    /**
     * Builds and shows the connecting dialog, pushing id 2. It has no buttons, so the key and
     * dismiss listeners are the only handlers attached.
     */
    final void showConnectingDialog() {
        if (connectingDialog == null || !connectingDialog.isShowing()) {
            connectingDialog = new AlertDialog.Builder(this).create();
            connectingDialog.show();
            connectingDialog.setContentView(R.layout.connecting_dialog);
            stackTop++;
            // Pushed after setContentView and before any view lookup, the same order as the other
            // two dialogs.
            dialogStack[stackTop] = 2;

            LinearLayout dialogLayout = (LinearLayout) connectingDialog
                    .findViewById(R.id.connecting_dialog);
            LinearLayout titleArea = (LinearLayout) connectingDialog
                    .findViewById(R.id.title_area);
            ImageView img = (ImageView) connectingDialog.findViewById(R.id.dialog_icon);
            TextView title = (TextView) connectingDialog.findViewById(R.id.title);
            title.setText(connectingTitles[languageIndex]);
            title.setTextColor(Color.rgb(234, 109, 20));
            title.setTypeface(settings.typeface);
            LinearLayout titleLineLayout = (LinearLayout) connectingDialog
                    .findViewById(R.id.title_line);

            LinearLayout bodyAreaLayout = (LinearLayout) connectingDialog
                    .findViewById(R.id.body_area);
            TextView body = (TextView) connectingDialog.findViewById(R.id.body1);
            body.setText(connectingBodies[languageIndex]);
            body.setTypeface(settings.typeface);
            ProgressBar bar = (ProgressBar) connectingDialog
                    .findViewById(R.id.progressBar1);
            // Attached to this instance only. A rebuilt dialog gets a new listener.
            connectingDialog.setOnKeyListener(new ConnectingKeyListener(this));
            connectingDialog.setOnDismissListener(new ConnectingDismissListener(this));

            LinearLayout.LayoutParams btTitleAreaParams;
            LinearLayout.LayoutParams imgParams;
            LinearLayout.LayoutParams titleTextParams;
            LinearLayout.LayoutParams btLineParams;
            LinearLayout.LayoutParams btBodyAreaParams;
            LinearLayout.LayoutParams bodyParams;
            LinearLayout.LayoutParams prograssParams;

            // The two branches differ only in dialog width, 453 against 452. Everything else,
            // including the 302 height, is identical.
            if (layoutMode == 1) {
                dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (453.0 * settings.scale), (int) (302.0 * settings.scale)));

                btTitleAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) (92.0 * settings.scale));
                btTitleAreaParams.leftMargin = (int) (39.0 * settings.scale);
                titleArea.setLayoutParams(btTitleAreaParams);

                imgParams = new LinearLayout.LayoutParams(
                        (int) (50.0 * settings.scale), (int) (50.0 * settings.scale));
                imgParams.topMargin = (int) (33.0 * settings.scale);
                img.setLayoutParams(imgParams);

                titleTextParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                titleTextParams.setMargins((int) (10.0 * settings.scale),
                        (int) (43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (34.0 * settings.scale));
                title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
                title.setLayoutParams(titleTextParams);

                btLineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                btLineParams.setMargins((int) (25.0 * settings.scale), 0,
                        (int) (26.0 * settings.scale), 0);
                titleLineLayout.setLayoutParams(btLineParams);

                btBodyAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (203.0 * settings.scale));
                btBodyAreaParams.setMargins((int) (45.0 * settings.scale), 0,
                        (int) (46.0 * settings.scale), 0);
                bodyAreaLayout.setLayoutParams(btBodyAreaParams);

                // The body wraps its text, so gravity CENTER positions the text block inside the
                // body area rather than aligning lines within it.
                bodyParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bodyParams.topMargin = (int) (40.0 * settings.scale);
                bodyParams.gravity = Gravity.CENTER;
                body.setLayoutParams(bodyParams);
                body.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
                body.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));

                // The spinner is a fixed square, 70 by 70 units. At scale 1.5 that is 105 by 105
                // px, placed 60 px below the body.
                prograssParams = new LinearLayout.LayoutParams(
                        (int) (70.0 * settings.scale), (int) (70.0 * settings.scale));
                prograssParams.topMargin = (int) (40.0 * settings.scale);
                prograssParams.gravity = Gravity.CENTER;
                bar.setLayoutParams(prograssParams);
            } else {
                dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (452.0 * settings.scale), (int) (302.0 * settings.scale)));

                btTitleAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) (92.0 * settings.scale));
                btTitleAreaParams.leftMargin = (int) (39.0 * settings.scale);
                titleArea.setLayoutParams(btTitleAreaParams);

                imgParams = new LinearLayout.LayoutParams(
                        (int) (50.0 * settings.scale), (int) (50.0 * settings.scale));
                imgParams.topMargin = (int) (33.0 * settings.scale);
                img.setLayoutParams(imgParams);

                titleTextParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                titleTextParams.setMargins((int) (10.0 * settings.scale),
                        (int) (43.0 * settings.scale), 0, 0);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (34.0 * settings.scale));
                title.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
                title.setLayoutParams(titleTextParams);

                btLineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                btLineParams.setMargins((int) (25.0 * settings.scale), 0,
                        (int) (26.0 * settings.scale), 0);
                titleLineLayout.setLayoutParams(btLineParams);

                btBodyAreaParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (203.0 * settings.scale));
                btBodyAreaParams.setMargins((int) (45.0 * settings.scale), 0,
                        (int) (46.0 * settings.scale), 0);
                bodyAreaLayout.setLayoutParams(btBodyAreaParams);

                bodyParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bodyParams.topMargin = (int) (40.0 * settings.scale);
                bodyParams.gravity = Gravity.CENTER;
                body.setLayoutParams(bodyParams);
                body.setPadding(0, (int) (-7.0 * settings.scale), 0, 0);
                body.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (28.0 * settings.scale));

                prograssParams = new LinearLayout.LayoutParams(
                        (int) (70.0 * settings.scale), (int) (70.0 * settings.scale));
                prograssParams.topMargin = (int) (40.0 * settings.scale);
                prograssParams.gravity = Gravity.CENTER;
                bar.setLayoutParams(prograssParams);
            }
        }
    }
}

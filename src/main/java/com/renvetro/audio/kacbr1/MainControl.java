package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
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
import java.util.Timer;

/**
 * Main screen activity. It handles its own button clicks and receives callbacks from the control
 * link. The static fields are shared by every instance of this class in the process.
 */
public class MainControl extends Activity implements View.OnClickListener, ControlCallback {
    public static Context appContext;
    public static List deviceNames = new ArrayList();
    public static List deviceAddresses = new ArrayList();
    public static PlayListControl playListControl = new PlayListControl();
    static boolean activityResultPending = false;
    static byte[] byteBuffer = new byte[4];
    int itemIndex;
    AlertDialog dialogF;
    AlertDialog activeDialog;
    AlertDialog exitDialog;
    AlertDialog dialogI;
    AlertDialog alarmModeDialog;
    AlertDialog alarmSoundDialog;
    AlertDialog connectingDialog;
    AlertDialog copyCancelDialog;
    AlertDialog dialogN;
    AlertDialog dialogO;
    AlertDialog dialogP;
    AlertDialog dialogQ;
    AlertDialog copyCompleteDialog;
    AlertDialog copyDialog;
    AlertDialog copySelectDialog;
    AlertDialog hourDialog;
    AlertDialog confirmDialog;
    AlertDialog deviceListDialog;
    AlertDialog dialogX;
    AlertDialog deleteDialog;
    AlertDialog dialog;
    int densityIndex;
    ListView listView;
    ArrayAdapter listAdapter;
    CheckItemAdapter menuItem1;
    CheckItemAdapter alarmModeAdapter2;
    CheckItemAdapter menuItem3;
    CheckItemAdapter displayAdapter;
    CheckItemAdapter alarmSoundAdapter2;
    CheckItemAdapter menuItem6;
    CheckItemAdapter menuItem7;
    CheckItemAdapter menuItem8;
    CheckItemAdapter menuItem9;
    CheckItemAdapter copyAdapter2;
    DialogItemAdapter copyListAdapter;
    SongListAdapter fileListAdapter;
    MenuAdapter settingAdapter;
    AlarmListAdapter alarmAdapter;
    TextItemAdapter deviceView;
    AlertDialog dialogCA;
    AlertDialog noticeDialog;
    Timer pollTimer;
    Timer sleepTimer;
    Timer alarmTimer;
    CountDownTimer countDownF;
    CountDownTimer countDownG;
    TextView okLabel;
    Button okButton;
    boolean[] checkedItems;
    ListView deviceList;
    TextView bottomText;
    ProgressBar progressBar;
    ProgressBar progressBar2;
    int connectState;
    int dialogSelection;
    NotificationManager notificationManager;
    AppState settings;
    TelephonyManager telephonyManager;
    Controller connector;
    int layoutMode = 0;
    /**
     * Stack of open dialog IDs. Pushes pre-increment stackTop, so slot 0 is never written and at
     * most nine entries fit before an ArrayIndexOutOfBoundsException.
     */
    int[] dialogStack = new int[10];
    int stackTop = 0;
    boolean selectionPending = true;
    String pendingDevice = null;
    String deviceAddress = "";
    BluetoothAdapter bluetoothAdapter = null;
    BtControlService btControlService = null;
    int count = 0;
    int selectedIndex = 0;
    int pendingSleepIndex = 0;
    int retryCount = 0;
    boolean isAmHour = false;
    boolean connectionBusy = false;
    boolean searchActive = false;
    boolean stateA = false;
    boolean stateB = false;
    boolean stateC = false;
    List itemList = new ArrayList();
    PreferenceStore controlState = new PreferenceStore();
    List pendingItems = new ArrayList();
    int languageIndex = 1;
    List fileItems = new ArrayList();
    List cachedItems = new ArrayList();
    int scanCount = 0;
    int lastScanCount = 0;
    BroadcastReceiver mediaReceiver = null;
    BroadcastReceiver bluetoothReceiver = null;
    double[] ratioTable = new double[]{1.33, 1.0, 0.67, 0.5};
    String logTag = "MCS_LOGIC";
    String btPrefix = "bt";
    String versionCode = "20120806_00";
    boolean debugLog = false;
    /**
     * The handler keeps a reference to this activity for as long as it exists.
     */
    final Handler handler = new MainHandler(this);

    /**
     * Builds and shows the exit confirmation dialog, sized in pixels from settings.displayScale.
     * Does nothing if an exit dialog is already on screen, so repeated taps cannot stack copies or
     * push the dialog ID twice.
     */
    final void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new AlertDialog.Builder(this).create();
        // AlertDialog installs its own content while it is first shown, so the custom layout is
        // set after show(). Setting it earlier would have it replaced.
        exitDialog.show();
        exitDialog.setContentView(R.layout.exit_dialog);
        // Records this dialog (ID 20) on the dialog stack. This happens once per dialog actually
        // created, because of the early return above.
        stackTop++;
        dialogStack[stackTop] = 20;
        LinearLayout exitDialogLayout = (LinearLayout) exitDialog.findViewById(R.id.exit_dialog);
        LinearLayout titleLayout = (LinearLayout) exitDialog.findViewById(R.id.title_area);
        ImageView icon = (ImageView) exitDialog.findViewById(R.id.dialog_icon);
        TextView titleText = (TextView) exitDialog.findViewById(R.id.title);
        // Every text table is indexed by languageIndex (default 1), so each table needs an entry
        // at every index that languageIndex can take.
        titleText.setText(exitTitles[languageIndex]);
        titleText.setTextColor(Color.rgb(234, 109, 20));
        titleText.setTypeface(settings.typeface);
        LinearLayout titleLine = (LinearLayout) exitDialog.findViewById(R.id.title_line);
        LinearLayout bodyLayout = (LinearLayout) exitDialog.findViewById(R.id.body_area);
        TextView body1 = (TextView) exitDialog.findViewById(R.id.body1);
        body1.setText(exitBodies1[languageIndex]);
        body1.setTypeface(settings.typeface);
        TextView body2 = (TextView) exitDialog.findViewById(R.id.body2);
        body2.setText(exitBodies2[languageIndex]);
        body2.setTypeface(settings.typeface);
        TextView body3 = (TextView) exitDialog.findViewById(R.id.body3);
        body3.setText(exitBodies3[languageIndex]);
        body3.setTypeface(settings.typeface);
        RelativeLayout bottomLayout = (RelativeLayout) exitDialog.findViewById(R.id.bottom_area);
        TextView OkText = (TextView) exitDialog.findViewById(R.id.text_ok);
        OkText.setText(okTexts[languageIndex]);
        OkText.setTypeface(settings.typeface);
        TextView cancelText = (TextView) exitDialog.findViewById(R.id.text_cancel);
        cancelText.setText(cancelTexts[languageIndex]);
        cancelText.setTypeface(settings.typeface);
        Button OkButton = (Button) exitDialog.findViewById(R.id.bt_ok);
        OkButton.setOnClickListener(new ExitOkListener(this));
        Button CancelButton = (Button) exitDialog.findViewById(R.id.bt_cancel);
        CancelButton.setOnClickListener(new ExitCancelListener(this));
        exitDialog.setOnDismissListener(new ExitDismissListener(this));
        double scale = settings.displayScale;
        // The two branches differ only in some sizes, margins and the background image. A change
        // to one layout usually needs the same change in the other.
        if (layoutMode == 1) {
            // All sizes are design pixels times displayScale, truncated by the int cast. For
            // example, at scale 1.5 the dialog is 694 x 631 px, and at 0.67 the 26 px text becomes
            // 17 px.
            exitDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (463.0 * scale), (int) (421.0 * scale)));
            exitDialogLayout.setBackgroundResource(R.drawable.popup_bg_02_big);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, (int) (92.0 * scale));
            params.leftMargin = (int) (39.0 * scale);
            titleLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams((int) (50.0 * scale), (int) (50.0 * scale));
            params.topMargin = (int) (33.0 * scale);
            icon.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins((int) (10.0 * scale), (int) (43.0 * scale), 0, 0);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX. The size is already in raw pixels here, so it
            // must not be scaled again for density.
            titleText.setTextSize(0, (int) (34.0 * scale));
            // A negative top padding pulls the glyphs up to line up with the icon.
            titleText.setPadding(0, (int) (-7.0 * scale), 0, 0);
            titleText.setLayoutParams(params);
            // A height of 1 px draws the separator under the title. -1 is MATCH_PARENT and -2 is
            // WRAP_CONTENT.
            params = new LinearLayout.LayoutParams(-1, 1);
            params.setMargins((int) (25.0 * scale), 0, (int) (26.0 * scale), 0);
            titleLine.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(-1, (int) (243.0 * scale));
            params.setMargins((int) (34.0 * scale), 0, (int) (34.0 * scale), 0);
            bodyLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = (int) (40.0 * scale);
            body1.setLayoutParams(params);
            body1.setPadding(0, (int) (-6.0 * scale), 0, 0);
            // 17 is Gravity.CENTER and 16 is Gravity.CENTER_VERTICAL.
            body1.setGravity(17);
            body1.setTextSize(0, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = (int) (32.0 * scale);
            body2.setLayoutParams(params);
            body2.setPadding(0, (int) (-6.0 * scale), 0, 0);
            body2.setGravity(17);
            body2.setTextSize(0, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = (int) (12.0 * scale);
            body3.setLayoutParams(params);
            body3.setPadding(0, (int) (-7.0 * scale), 0, 0);
            body3.setGravity(17);
            body3.setTextSize(0, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(-1, (int) (49.0 * scale));
            params.setMargins((int) (25.0 * scale), (int) (8.0 * scale), (int) (26.0 * scale), 0);
            bottomLayout.setLayoutParams(params);
            // Both labels start at the same width with weight 1, so any extra space is split
            // evenly between them.
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), -1);
            params.weight = 1.0F;
            params.gravity = 16;
            OkText.setLayoutParams(params);
            OkText.setTextSize(0, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), -1);
            params.weight = 1.0F;
            params.gravity = 16;
            params.leftMargin = (int) (6.0 * scale);
            cancelText.setLayoutParams(params);
            cancelText.setTextSize(0, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), (int) (49.0 * scale));
            params.weight = 1.0F;
            params.gravity = 16;
            OkButton.setLayoutParams(params);
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), (int) (49.0 * scale));
            params.weight = 1.0F;
            params.gravity = 16;
            params.leftMargin = (int) (6.0 * scale);
            CancelButton.setLayoutParams(params);
        } else {
            exitDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (452.0 * scale), (int) (442.0 * scale)));
            exitDialogLayout.setBackgroundResource(R.drawable.popup_bg_01_ls);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, (int) (92.0 * scale));
            params.leftMargin = (int) (39.0 * scale);
            titleLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams((int) (50.0 * scale), (int) (50.0 * scale));
            params.topMargin = (int) (33.0 * scale);
            icon.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins((int) (10.0 * scale), (int) (43.0 * scale), 0, 0);
            titleText.setTextSize(0, (int) (34.0 * scale));
            titleText.setPadding(0, (int) (-7.0 * scale), 0, 0);
            titleText.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(-1, 1);
            params.setMargins((int) (25.0 * scale), 0, (int) (26.0 * scale), 0);
            titleLine.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(-1, (int) (266.0 * scale));
            params.setMargins((int) (25.0 * scale), 0, (int) (24.0 * scale), 0);
            bodyLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = (int) (69.0 * scale);
            body1.setLayoutParams(params);
            body1.setPadding(0, (int) (-6.0 * scale), 0, 0);
            body1.setGravity(17);
            body1.setTextSize(0, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = (int) (32.0 * scale);
            body2.setLayoutParams(params);
            body2.setPadding(0, (int) (-6.0 * scale), 0, 0);
            body2.setGravity(17);
            body2.setTextSize(0, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = (int) (12.0 * scale);
            body3.setLayoutParams(params);
            body3.setPadding(0, (int) (-7.0 * scale), 0, 0);
            body3.setGravity(17);
            body3.setTextSize(0, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams(-1, (int) (49.0 * scale));
            params.setMargins((int) (25.0 * scale), (int) (8.0 * scale), (int) (24.0 * scale), 0);
            bottomLayout.setLayoutParams(params);
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), -1);
            params.weight = 1.0F;
            params.gravity = 16;
            OkText.setLayoutParams(params);
            OkText.setTextSize(0, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), -1);
            params.weight = 1.0F;
            params.gravity = 16;
            params.leftMargin = (int) (7.0 * scale);
            cancelText.setLayoutParams(params);
            cancelText.setTextSize(0, (int) (26.0 * scale));
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), (int) (49.0 * scale));
            params.weight = 1.0F;
            params.gravity = 16;
            OkButton.setLayoutParams(params);
            params = new LinearLayout.LayoutParams((int) (198.0 * scale), (int) (49.0 * scale));
            params.weight = 1.0F;
            params.gravity = 16;
            params.leftMargin = (int) (7.0 * scale);
            CancelButton.setLayoutParams(params);
        }
    }

    final void vibrateFeedback() {
        // Gives a 50 ms pulse, and only when vibration is enabled in AppState.
        if (AppState.vibrateEnabled) {
            settings.vibrator.vibrate(50L);
        }
    }

    /**
     * Sends a command with an empty payload and a length field of 0. While disconnected the
     * command is dropped without any error.
     */
    final void sendPacket(int mainType, int subType) {
        byte[] bArr = new byte[0];
        if (AppState.isConnected) {
            btControlService.sendCommand(mainType, subType, 0, bArr);
        }
    }

    /**
     * The two fixed-size senders pass the payload length as value. Callers should keep value
     * matching data.length in the same way.
     */
    final void sendPacketWithData(int mainType, int subType, int value, byte[] data) {
        if (AppState.isConnected) {
            btControlService.sendCommand(mainType, subType, value, data);
        }
    }

    /**
     * Posts the ongoing status notification. iconType 1 reopens this screen, and any other value
     * opens PlayListControl.
     */
    final void showNotification(int iconType) {
        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;
        if (iconType == 1) {
            intent = new Intent(this, MainControl.class);
        } else {
            intent = new Intent(this, PlayListControl.class);
        }
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward
        // instead of stacking a new one. NEW_TASK allows the start from outside an activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
        );
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        DisplayMetrics metrics = new DisplayMetrics();
        // The density values are read here only for the debug log lines below.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dpi = metrics.densityDpi;
        if (debugLog) {
            Log.w(logTag, "deviceDpiType: " + densityIndex);
        }
        if (debugLog) {
            Log.w(logTag, "In Notifica: " + dpi);
        }
        int icon = R.drawable.icon_notification;
        String ticker = notificationTickers[languageIndex];
        long when = System.currentTimeMillis();
        Notification notification = new Notification(icon, ticker, when);
        String title = "Sample Audio Control BR1";
        String message = "";
        notification.setLatestEventInfo(this, title, message, pIntent);
        // 2 is Notification.FLAG_ONGOING_EVENT, so the user cannot swipe the notification away.
        notification.flags |= 2;
        // ID 0 is fixed, so each call replaces the earlier notification instead of adding another
        // one.
        notificationManager.notify(0, notification);
    }

    /**
     * Sends a one-byte payload with the length field set to 1. The cast keeps only the low 8 bits
     * of value, so 300 is sent as 44.
     */
    final void sendByteCommand(int mainType, int subType, int value) {
        byte[] bArr = new byte[1];
        bArr[0] = ((byte) value);
        if (AppState.isConnected) {
            btControlService.sendCommand(mainType, subType, 1, bArr);
        }
    }
}

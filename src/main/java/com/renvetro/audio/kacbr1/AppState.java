/*
 * Holds the app's shared state in statics and draws the main screen as a custom View. The
 * constructor measures the display, and applyRatio and resetLayout derive the scale and offsets
 * that controlRect, px and onDraw use to map the 480x800 or 800x480 design onto the screen.
 * Touches pass through onTouchEvent to controlAt and runControl, which drive the phone player,
 * open MainControl's dialogs or show the settings or alarm list. The player methods move
 * PlaylistState.songIndex, call playSong and report to the unit with sendState; update can be
 * called from any thread and redraws both the screen and the shown list.
 */
package com.renvetro.audio.kacbr1;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * The main screen and the app's state: the unit's reported state (statics), the design-px scale
 * every dialog uses, the link's raw send and init/keepalive timers, and the phone's own player.
 * The screen draws the link state, the source and the playing song, and a grid of labelled
 * controls (CONTROLS) that open the dialogs, the settings/alarm lists and the player.
 */
class AppState extends View {

    // ---- unit and app state (static) ----
    /** Selected alarm slot: slot / 2 indexes evenAlarms (even slot) or oddAlarms (odd slot). */
    static int slot = 0;
    /**
     * These are the row counts of the two alarm groups; AlarmOkListener maps rows below
     * evenAlarmCount to even slots and the rest to odd slots.
     */
    static int evenAlarmCount = 1;
    static int oddAlarmCount = 1;
    /**
     * evenAlarms[i] holds slot 2 * i and oddAlarms[i] holds slot 2 * i + 1; each array starts with
     * one entry, at slots 0 and 1.
     */
    static AlarmEntry[] evenAlarms = {new AlarmEntry(0)};
    static AlarmEntry[] oddAlarms = {new AlarmEntry(1)};
    static boolean alarmsSet = false;
    /** Alarm rows are active only when 1: set once the unit's timer list is loaded. */
    static int mode = 0;
    /** 0x5F settings list shown, 0x63 alarm list shown, 0 none. */
    static int screenMode = 0;
    static boolean isConnected = false;
    static int connectState = 0;
    static boolean powered = false;
    static int powerState = 0;
    static boolean canSendAddress = false;
    static int connectionType = 0;
    static boolean vibrationOn = false;
    /**
     * Display setting (dialog 18, stored as "resizing"): on a wide screen the design area is
     * stretched along the long side to fill it.
     */
    static boolean resizing = false;
    static boolean restricted = false;
    static String statusText = "";
    static int menuType = 0;
    static String languageLabel = "";
    static int timeFormat = 0;
    static int volumeLevel = 0;
    static boolean initStarted = false;
    /** Index into Media_Mode_List (0 CD ... 11 PC IN). */
    static int mediaMode = 0;
    /** 1 FM, 2 AM, 3 DAB while the tuner is the source, else 0. */
    static int radioMode = 0;
    /**
     * mediaModeEnabled is indexed like mediaMode (12 entries) and radioModeEnabled like radioMode
     * (0 to 3).
     */
    static boolean[] mediaModeEnabled = new boolean[12];
    static boolean[] radioModeEnabled = new boolean[4];
    /** [1] SD, [2] USB1, [3] USB2; 2 or more = ready. */
    static int[] mediaState = new int[4];
    static List<String> fileListData = new ArrayList<String>();
    static List<String> presetListData = new ArrayList<String>();
    static int fileListPosition = 0;
    static int presetListPosition = 0;

    // ---- phone player (static part, shared with CompletionHandler) ----
    static MediaPlayer mediaPlayer;
    static boolean paused = false;
    /** 0 idle, 1 paused/stopped, 2 playing. */
    static int playState = 0;
    /**
     * playedFlags holds one int per song of the current list, with 1 meaning played in this random
     * round; it starts empty, and selectFile and fitPlayedFlags resize it.
     */
    static int[] playedFlags = new int[0];
    /**
     * nextSong reads this once and clears it, so each setting yields a single random pick.
     */
    static boolean randomNext = false;
    static int playMode = 0;

    /**
     * The controls of the main screen, in grid order; drawing, hit-testing (controlRect) and the
     * actions (runControl) all use this one list.
     */
    static final String[] CONTROLS = {
            "Prev", "Play/Pause", "Next",
            "Repeat", "Random", "Auto",
            "Music", "Files", "Presets",
            "Radio", "DAB scan", "Stereo/Mono",
            "Settings", "Alarms", "Copy",
            "Vibration", "Power", "Connect"};

    final MainControl mainControl;
    /**
     * update posts through this handler when it is called off the main looper.
     */
    final Handler handler;

    // ---- layout ----
    /** Screen px per design px (design 480x800 portrait, 800x480 landscape). */
    double scale = 1.0;
    /** The main screen's px per design px across and down: scale, stretched by resizing. */
    double scaleX = 1.0;
    double scaleY = 1.0;
    /** The screen's aspect (long side / short side) against the design's (800 / 480). */
    float displayRatio = 1.0f;
    Typeface typeface = Typeface.DEFAULT_BOLD;
    int offsetX = 0;
    int offsetY = 0;
    /** 1 portrait, 2 landscape (= MainControl.layoutMode). */
    int orientation;

    Vibrator vibrator;
    AudioManager audioManager;
    int maxVolume;

    // ---- unit state (instance) ----
    /** 2 AUTO, 1 MONO. */
    int stereoMode = 0;
    boolean sleepTimerEnabled = false;
    boolean ready = false;
    boolean fileListDialogShown = false;
    boolean presetListDialogShown = false;
    /** Numeric file ids of the file list; songIds is the same list (SongListAdapter's name). */
    List<String> fileListItems = new ArrayList<String>();
    /**
     * Both fields refer to the same list object, so an add through either shows in both, while
     * assigning a new list to one field leaves the other on the old list.
     */
    List<String> songIds = fileListItems;
    List<String> presetListItems = new ArrayList<String>();
    int currentSongId = -1;
    /** Name of the preset the unit reports tuned (T 33). */
    String presetName = "";
    byte[] evenSlotSources;
    byte[] oddSlotSources;
    String infoText = "";
    boolean snoozeOn = false;
    String snoozeMinutes = "";
    boolean fileSelected = false;

    // ---- init and timers ----
    CountDownTimer initTimer;
    Timer supportedModeTimer;
    Timer featureListTimer;
    Timer keepAliveTimer;
    Timer playTimer;
    Timer resetTimer;
    /**
     * onDraw clears this and then refreshes the shown list's adapter.
     */
    boolean redrawPending = false;
    /** True while a pressed control is drawn highlighted; ResetTimerTask clears it. */
    boolean pressHighlighted = false;
    int timerPhase = 0;
    /**
     * This is the CONTROLS index under the last touch down, or -1 when no control was hit.
     */
    int pressedControl = -1;

    // ---- phone player (instance part) ----
    boolean debug;
    String tag = "AppState";
    boolean actionPending = false;
    /** 6 next, 7 previous. */
    int pendingAction = 0;
    /** 1 = repeat the current song. */
    int repeatMode = 0;
    boolean autoPlay = false;
    boolean randomPlay = false;
    int playedCount = 0;
    String currentPath;
    String currentTitle;
    final Random random = new Random();

    private final String[] mediaNames;
    private final String[] radioNames;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    AppState(MainControl mainControl, Handler handler) {
        super(mainControl);
        this.mainControl = mainControl;
        this.handler = handler;
        debug = mainControl.debugLog;
        vibrator = (Vibrator) mainControl.getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) mainControl.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mediaNames = getResources().getStringArray(R.array.Media_Mode_List);
        radioNames = getResources().getStringArray(R.array.Radio_Mode_List);
        // infoText starts as the app's version name and stays "" if the package lookup fails.
        try {
            infoText = mainControl.getPackageManager()
                    .getPackageInfo(mainControl.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // orientation must be set before applyRatio, because resetLayout picks the design width
        // and height from it.
        orientation = mainControl.layoutMode;
        // The ratio compares the screen's aspect with the design's; for example, 1080x2400 gives
        // (2400 / 1080) / 1.667 ≈ 1.33, and 1080x1800 gives 1.0.
        applyRatio((float) Math.max(metrics.widthPixels, metrics.heightPixels)
                / Math.min(metrics.widthPixels, metrics.heightPixels) / (800f / 480f));
        paint.setTypeface(typeface);
    }

    // ---- layout ----

    /**
     * Recomputes scale and the offsets that center the design area for orientation. With resizing
     * on a wide screen (displayRatio > 1), the long side is stretched by displayRatio to fill it.
     */
    void resetLayout() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double designWidth = orientation == 2 ? 800.0 : 480.0;
        double designHeight = orientation == 2 ? 480.0 : 800.0;
        // For a portrait 1080x2400 screen, scale = min(1080 / 480, 2400 / 800) = 2.25, so offsetX
        // is 0 and offsetY is (2400 - 1800) / 2 = 300; with resizing on and a ratio of 1.33,
        // scaleY becomes 3.0 and offsetY becomes 0.
        scale = Math.min(metrics.widthPixels / designWidth, metrics.heightPixels / designHeight);
        // A screen no wider than the design (ratio 1 or less) is never stretched, even with
        // resizing on.
        double stretch = resizing && displayRatio > 1 ? displayRatio : 1;
        scaleX = orientation == 2 ? scale * stretch : scale;
        scaleY = orientation == 2 ? scale : scale * stretch;
        offsetX = (int) ((metrics.widthPixels - designWidth * scaleX) / 2);
        offsetY = (int) ((metrics.heightPixels - designHeight * scaleY) / 2);
    }

    void applyRatio(float ratio) {
        displayRatio = ratio;
        resetLayout();
    }

    /** Redraws the screen and the shown list; may be called from any thread. */
    void update(int what) {
        // A call from another thread posts the same call through handler, so invalidate and the
        // adapter notification run on the main looper's thread; the value of what changes nothing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> update(what));
            return;
        }
        invalidate();
        refreshList();
    }

    void refresh(int what) {
        update(what);
    }

    /** Tells the adapter of the shown main list that its rows changed. */
    private void refreshList() {
        // This returns early while MainControl has no list view yet or the list is hidden.
        if (mainControl.listView == null || mainControl.listView.getVisibility() != VISIBLE) {
            return;
        }
        if (screenMode == 0x5F) {
            mainControl.settingsAdapter.notifyDataSetChanged();
        } else if (screenMode == 0x63) {
            mainControl.alarmAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the settings list (0x5F) or the alarm list (0x63) over the screen. */
    void showList(int listMode) {
        // screenMode is set first so that refreshList later notifies the matching adapter; any
        // value other than 0x5F shows the alarm list.
        screenMode = listMode;
        if (listMode == 0x5F) {
            mainControl.listView.setAdapter(mainControl.settingsAdapter);
        } else {
            mainControl.listView.setAdapter(mainControl.alarmAdapter);
        }
        mainControl.listView.setVisibility(VISIBLE);
        mainControl.updateListLayout();
        // This redraw lets onDraw paint the solid panel behind the newly shown list.
        invalidate();
    }

    void hideList() {
        mainControl.listView.setVisibility(GONE);
        screenMode = 0;
        invalidate();
    }

    // ---- link ----

    /** The first byte (category) of the unit's commands. */
    byte getTargetId() {
        return 0x00;
    }

    /** Writes pre-framed bytes to the unit; dropped while not connected. */
    void sendData(byte[] data) {
        if (isConnected && mainControl.btControlService != null) {
            mainControl.btControlService.write(data);
        }
    }

    /** An alarm entry changed (time, source): sends the selected one and redraws. */
    void setState(int state) {
        // The alarms are saved first, and the state value goes only to update, which does not use
        // it.
        mainControl.saveAlarms();
        update(state);
    }

    /**
     * End of the init sequence: stops the init countdown and starts the keepalive, whose tick also
     * marks a redraw of the shown list (RedrawTask). The mode and feature queries go on until the
     * unit answers them (MainControl.onPacket).
     */
    void finishInit() {
        // Any earlier countdown and keepalive are cancelled first, so a second call does not leave
        // two sets of tasks running. A cancelled Timer cannot take new tasks, which is why a fresh
        // one is created.
        if (initTimer != null) {
            initTimer.cancel();
        }
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
        }
        keepAliveTimer = new Timer();
        // Both tasks share one Timer thread and first run 3 s after this call, then every 3 s.
        keepAliveTimer.schedule(new SendPacketTask(this), 3000, 3000);
        keepAliveTimer.schedule(new RedrawTask(this), 3000, 3000);
        update(0);
    }

    // ---- phone player ----

    /** Plays the file at path from the start; CompletionHandler decides what follows. */
    void playSong(String path) {
        // The static player is created once, with the CompletionHandler attached once, and is
        // reused for every song.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new CompletionHandler(this));
        }
        try {
            // reset returns the player to its idle state, which setDataSource requires even when
            // another song is loaded.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepare is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(tag, "cannot play " + path, e);
            // On failure currentPath becomes null, so onDraw shows "Phone: -" and togglePlay will
            // not try to resume; playState and paused are left as they were.
            currentPath = null;
            return;
        }
        currentPath = path;
        // The screen shows the media store's title of the file, or its name where it has none.
        currentTitle = new File(path).getName();
        Cursor c = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Audio.Media.TITLE}, MediaStore.Audio.Media.DATA + " = ?",
                new String[] {path}, null);
        if (c != null) {
            if (c.moveToFirst()) {
                currentTitle = c.getString(0);
            }
            c.close();
        }
        paused = false;
        playState = 2;
        // The refresh timer starts with the first song and keeps running for later songs, ticking
        // RefreshTask once a second.
        if (playTimer == null) {
            playTimer = new Timer();
            playTimer.schedule(new RefreshTask(this), 1000, 1000);
        }
        // State 1 tells the unit that the phone is playing.
        sendState(1);
        update(0);
    }

    /** Plays the song after songIndex (wrapping), or an unplayed one at random after randomNext. */
    void nextSong() {
        List<String> list = PlaylistState.currentList();
        int n = list.size();
        if (n == 0) {
            return;
        }
        if (randomNext) {
            randomNext = false;
            // For example, with n = 4 and playedFlags {1, 0, 1, 0}, left is [1, 3] and one of
            // those is chosen; once every song is flagged, any index can be picked.
            fitPlayedFlags(n);
            List<Integer> left = new ArrayList<Integer>();
            for (int i = 0; i < n; i++) {
                if (playedFlags[i] == 0) {
                    left.add(i);
                }
            }
            PlaylistState.songIndex = left.isEmpty()
                    ? random.nextInt(n) : left.get(random.nextInt(left.size()));
        } else {
            // This wraps, so songIndex 4 in a 5-song list gives 0.
            PlaylistState.songIndex = (PlaylistState.songIndex + 1) % n;
        }
        PlaylistState.playPosition = PlaylistState.songIndex;
        playSong(list.get(PlaylistState.songIndex));
    }

    /** Plays the song before songIndex (wrapping). */
    void prevSong() {
        List<String> list = PlaylistState.currentList();
        int n = list.size();
        if (n == 0) {
            return;
        }
        // Adding n keeps the value non-negative: songIndex 0 with n = 5 gives (0 - 1 + 5) % 5 = 4.
        PlaylistState.songIndex = (PlaylistState.songIndex - 1 + n) % n;
        PlaylistState.playPosition = PlaylistState.songIndex;
        playSong(list.get(PlaylistState.songIndex));
    }

    /**
     * The file picked in PlayListControl: makes it the current song of the current list (the
     * list's count follows its size, and a new random round starts) and plays it.
     */
    void selectFile(String path) {
        List<String> list = PlaylistState.currentList();
        // If the path is not in the list, indexOf returns -1: songIndex stays as it was, no flag
        // is set, and the file still plays.
        int index = list.indexOf(path);
        if (index >= 0) {
            PlaylistState.songIndex = index;
            PlaylistState.playPosition = index;
        }
        PlaylistState.setCurrentCount(list.size());
        // Math.max keeps the array at least one element long even for an empty list.
        playedFlags = new int[Math.max(list.size(), 1)];
        if (index >= 0) {
            playedFlags[index] = 1;
        }
        playSong(path);
    }

    /** Pauses, resumes, or starts the current song of the list. */
    void togglePlay() {
        // There are three branches: pause a playing song, resume one paused with a path loaded, or
        // start the list's current song.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            playState = 1;
            sendState(2);
        } else if (paused && currentPath != null) {
            mediaPlayer.start();
            paused = false;
            playState = 2;
            sendState(1);
        } else {
            List<String> list = PlaylistState.currentList();
            if (!list.isEmpty()) {
                // An index left past the end by a shorter list is clamped to the last song, so
                // songIndex 7 with 5 songs plays index 4.
                PlaylistState.songIndex = Math.min(PlaylistState.songIndex, list.size() - 1);
                playSong(list.get(PlaylistState.songIndex));
            }
        }
        update(0);
    }

    /** Reports the phone player's state to the unit: 1 playing, 2 paused, 11 stopped at the end. */
    void sendState(int state) {
        // This sends command 0x0C with the state byte, under target id 0.
        mainControl.sendByteCommand(getTargetId(), 0x0C, state);
    }

    private static void fitPlayedFlags(int n) {
        // copyOf pads with zeros, so added songs count as unplayed; the array only grows and never
        // shrinks.
        if (playedFlags.length < n) {
            playedFlags = Arrays.copyOf(playedFlags, n);
        }
    }

    // ---- main screen ----

    /** Screen rect of CONTROLS[control]: a cell of a 3-column (portrait) / 5-column grid. */
    Rect controlRect(int control) {
        boolean landscape = orientation == 2;
        int columns = landscape ? 5 : 3;
        // In portrait, 18 controls in 3 columns give 6 rows of 150 x 95 design px; in landscape, 5
        // columns give (18 + 4) / 5 = 4 rows of 152 x 70. Control 4 in portrait is at column 1,
        // row 1, so x = 165 and y = 310, and the 5 px inset makes its rect 170,315 to 310,400 in
        // design px.
        int rows = (CONTROLS.length + columns - 1) / columns;
        double left = landscape ? 20 : 15;
        double top = landscape ? 195 : 215;
        double cellWidth = (landscape ? 760.0 : 450.0) / columns;
        double cellHeight = (landscape ? 280.0 : 570.0) / rows;
        double x = left + (control % columns) * cellWidth;
        double y = top + (control / columns) * cellHeight;
        return new Rect(
                px(x + 5, scaleX, offsetX), px(y + 5, scaleY, offsetY),
                px(x + cellWidth - 5, scaleX, offsetX), px(y + cellHeight - 5, scaleY, offsetY));
    }

    /** Index into CONTROLS of the control at (x, y), or -1. */
    int controlAt(float x, float y) {
        // This is a linear scan; a point in the 10 design px gap between cells, or outside the
        // grid, returns -1.
        for (int i = 0; i < CONTROLS.length; i++) {
            if (controlRect(i).contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    private static int px(double design, double axisScale, int offset) {
        // The scaled value is truncated toward zero before the centering offset is added.
        return (int) (design * axisScale) + offset;
    }

    /** Runs the action of CONTROLS[control]. */
    void runControl(int control) {
        // The switch matches the label text, so a renamed CONTROLS entry also needs its case
        // renamed, or it falls to default and does nothing.
        switch (CONTROLS[control]) {
            case "Prev":
                prevSong();
                break;
            case "Play/Pause":
                togglePlay();
                break;
            case "Next":
                nextSong();
                break;
            case "Repeat":
                // This toggles repeatMode between 0 and 1.
                repeatMode = 1 - repeatMode;
                break;
            case "Random":
                randomPlay = !randomPlay;
                break;
            case "Auto":
                autoPlay = !autoPlay;
                break;
            case "Music":
                mainControl.showNotification(2);
                // 999 is the request code that the activity result comes back with.
                mainControl.startActivityForResult(
                        new Intent(mainControl, PlayListControl.class), 999);
                break;
            case "Files":
                mainControl.showFileListDialog();
                break;
            case "Presets":
                mainControl.showPresetListDialog();
                break;
            case "Radio":
                mainControl.showRadioDialog();
                break;
            case "DAB scan":
                mainControl.showScanDialog();
                break;
            case "Stereo/Mono":
                mainControl.showStereoMonoDialog();
                break;
            case "Settings":
                showList(0x5F);
                break;
            case "Alarms":
                showList(0x63);
                break;
            case "Copy":
                mainControl.showCopyDialog();
                break;
            case "Vibration":
                mainControl.showVibrationDialog();
                break;
            case "Power":
                mainControl.showPowerOffDialog();
                break;
            case "Connect":
                // The start's message 2: the connect list when units are known, else the search.
                if (!isConnected) {
                    mainControl.handler.sendMessage(mainControl.handler.obtainMessage(2));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Down on a control highlights it; up on a control runs it after tap feedback. While a main
     * list is shown, an up outside it closes the list instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Only down and up are handled; other actions, such as a move, change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedControl = controlAt(x, y);
            pressHighlighted = pressedControl >= 0;
            timerPhase = 0;
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // While a list is shown, an up never runs a control: an up outside the list only hides
            // it, and an up inside it is left alone here.
            if (mainControl.listView != null && mainControl.listView.getVisibility() == VISIBLE) {
                Rect listRect = new Rect();
                mainControl.listView.getHitRect(listRect);
                if (!listRect.contains(x, y)) {
                    hideList();
                }
            } else {
                int control = controlAt(x, y);
                if (control >= 0) {
                    mainControl.tapFeedback();
                    runControl(control);
                }
            }
            // Each up replaces the pending reset with a new Timer, and 150 ms later ResetTimerTask
            // clears the highlight.
            if (resetTimer != null) {
                resetTimer.cancel();
            }
            resetTimer = new Timer();
            resetTimer.schedule(new ResetTimerTask(this), 150);
        }
        // Returning true for the down is what makes the View receive the matching up.
        return true;
    }

    /** Whether the play mode that CONTROLS[control] switches is on (drawn highlighted). */
    private boolean modeOn(int control) {
        switch (CONTROLS[control]) {
            case "Repeat":
                return repeatMode == 1;
            case "Random":
                return randomPlay;
            case "Auto":
                return autoPlay;
            default:
                return false;
        }
    }

    /** Name of the current source: the radio band while the tuner plays, else the media mode. */
    String currentSourceName() {
        // radioMode 0 means the tuner is not the source; a radioMode out of range falls back to
        // the media name, and a mediaMode out of range gives "".
        if (radioMode > 0 && radioMode < radioNames.length) {
            return radioNames[radioMode];
        }
        return mediaMode < mediaNames.length ? mediaNames[mediaMode] : "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (redrawPending) {
            redrawPending = false;
            refreshList();
        }
        canvas.drawColor(Color.rgb(18, 18, 22));
        float x = px(20, scaleX, offsetX);
        boolean landscape = orientation == 2;

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.rgb(234, 109, 20));
        // Text sizes use scale, not scaleX or scaleY, so resizing stretches the layout without
        // distorting the text.
        paint.setTextSize((float) (34 * scale));
        canvas.drawText("Audio Control", x, px(landscape ? 50 : 60, scaleY, offsetY), paint);

        String link = isConnected || connectState != 0 ? "Connected" : "Not connected";
        paint.setColor(Color.rgb(243, 243, 243));
        paint.setTextSize((float) (24 * scale));
        canvas.drawText(link, x, px(landscape ? 90 : 105, scaleY, offsetY), paint);
        // currentSongId is looked up as a string in songIds, and the same index picks the shown
        // name from fileItems, so the two lists must stay index-aligned.
        int file = songIds.indexOf(String.valueOf(currentSongId));
        String item = radioMode > 0 ? presetName : file >= 0 ? (String) mainControl.fileItems.get(file) : "";
        canvas.drawText("Source: " + currentSourceName() + (item.isEmpty() ? "" : " - " + item),
                x, px(landscape ? 125 : 145, scaleY, offsetY), paint);
        String playing = "Phone: -";
        if (currentPath != null) {
            // mediaPlayer is non-null here, because currentPath is only set after a successful
            // start; for example, 125000 ms shows as "2:05".
            int seconds = mediaPlayer.getCurrentPosition() / 1000;
            playing = "Phone: " + currentTitle
                    + String.format(" %d:%02d", seconds / 60, seconds % 60)
                    + (paused ? " (paused)" : "");
        }
        canvas.drawText(playing, x, px(landscape ? 160 : 185, scaleY, offsetY), paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize((float) (22 * scale));
        float radius = (float) (12 * scale);
        for (int i = 0; i < CONTROLS.length; i++) {
            Rect r = controlRect(i);
            // && binds tighter than ||, so a cell is highlighted when it is the pressed control or
            // when its play mode is on.
            paint.setColor(pressHighlighted && i == pressedControl || modeOn(i)
                    ? Color.rgb(234, 109, 20) : Color.rgb(60, 60, 72));
            canvas.drawRoundRect(new RectF(r), radius, radius, paint);
            paint.setColor(Color.rgb(243, 243, 243));
            // Subtracting half of ascent plus descent from the center places the baseline so the
            // text sits vertically centered in the cell.
            canvas.drawText(CONTROLS[i], r.exactCenterX(),
                    r.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
        // The shown menu list lies over the controls: a solid panel keeps its rows readable.
        ListView list = mainControl.listView;
        // The panel is drawn last, over the controls, at the list's bounds.
        if (list != null && list.getVisibility() == VISIBLE) {
            paint.setColor(Color.rgb(32, 36, 40));
            canvas.drawRect(list.getLeft(), list.getTop(), list.getRight(), list.getBottom(), paint);
        }
    }
}

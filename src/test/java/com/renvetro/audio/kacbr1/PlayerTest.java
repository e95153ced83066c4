/*
 * Plays songs with the app's own media player. setUp registers FakeMediaProvider under the media
 * authority, writes three short WAV files and inserts one row per file, so the song list the app
 * reads has three known titles. choose taps Music, runs the PlayListControl activity it starts,
 * taps a row and hands that activity's result back to MainControl. songEnds then advances
 * main-looper time past a song's 300 ms length so end-of-song handling runs. The tests cover what
 * plays next under Repeat, Auto and Random, the screen texts, calls and card removal, the frames a
 * connected unit receives, and the volume keys.
 */
package com.renvetro.audio.kacbr1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Audio.Media;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The phone's own player: the media store's songs (three 300 ms WAV files) chosen and played. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * A fresh folder per test holds the WAV files; JUnit deletes it afterwards.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    MainControl mc;

    @Before
    public void setUp() throws Exception {
        // A player left in the static field by an earlier test is dropped first.
        AppState.mediaPlayer = null;
        MainControl.deviceAddresses.clear();
        AppState.isConnected = false;
        AppState.volumeLevel = 0;
        // Reading the media store needs this permission granted on the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        for (String title : new String[] {"Alpha", "Bravo", "Charlie"}) {
            // File names combine title length and first letter: Alpha gives t5A.wav, Bravo t5B.wav
            // and Charlie t7C.wav, all distinct.
            File file = dir.newFile("t" + title.length() + title.charAt(0) + ".wav");
            wav(file, 300);
            // ShadowMediaPlayer needs media info for each data source; this gives a 300 ms
            // duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(300, 0));
            ContentValues values = new ContentValues();
            values.put(Media.DATA, file.getPath());
            values.put(Media.TITLE, title);
            // IS_MUSIC 1 marks the row as music for queries that select on it.
            values.put(Media.IS_MUSIC, 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /** Stand-in for the media store (authority "media"): its songs table in SQLite. */
    public static class FakeMediaProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            // A null path gives an in-memory database, so each provider starts empty.
            db = SQLiteDatabase.create(null);
            // Column names match the MediaStore constants used in the inserts (_data, title,
            // is_music).
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, album TEXT, artist TEXT, is_music INTEGER)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The URI is ignored: every query reads the audio table with the caller's columns,
            // selection and order.
            return db.query("audio", columns, selection, args, null, null, order);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given URI and returned.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
        }

        /**
         * Type, delete and update are not needed here: they return null or report no rows changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** 8 kHz 8-bit mono PCM: a tone of ms milliseconds. */
    static void wav(File file, int ms) throws Exception {
        // 8000 samples per second is 8 per millisecond, so 300 ms gives 2400 one-byte samples
        // after a 44-byte header.
        int n = 8 * ms;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8, so 44 + n - 8. The 16-byte fmt chunk gives PCM
        // format 1, one channel, 8000 Hz, a byte rate of 8000 (8000 x 1 channel x 1 byte), block
        // align 1 and 8 bits.
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        // Samples switch between 100 and 156 every 10 samples, a square wave with a 20-sample
        // period, which is 400 Hz at 8 kHz.
        for (int i = 0; i < n; i++) b.put((byte) (i / 10 % 2 * 56 + 100));
        Files.write(file.toPath(), b.array());
    }

    /** "Music" on the main screen, then a tap on a song row of the list; its result goes back. */
    void choose(int row) {
        AppHarness.tapControl(mc, "Music");
        // Music starts the list activity for a result; the request is read from the shadow instead
        // of being launched.
        ShadowActivity.IntentForResult request = shadowOf(mc).getNextStartedActivityForResult();
        PlayListControl list = Robolectric.buildActivity(PlayListControl.class, request.intent).setup().get();
        // The content view's first child holds the song ListView as its second child.
        ViewGroup root = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        AppHarness.tapRow((ListView) root.getChildAt(1), row);
        // The list's result code and intent are delivered to MainControl, then idle runs the
        // playback start.
        shadowOf(mc).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The song plays to its end (simulated time). */
    static void songEnds() {
        // 310 ms is the 300 ms duration plus a margin, so completion has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(310));
    }

    /** The text the main screen draws. */
    String screen() {
        StringBuilder text = new StringBuilder();
        // A Canvas without a bitmap is enough because only drawText calls are recorded, one per
        // line.
        mc.settings.draw(new Canvas() {
            @Override public void drawText(String s, float x, float y, Paint paint) {
                text.append(s).append('\n');
            }
        });
        return text.toString();
    }

    static String playing() {
        // Reads the title at songIndex only while the player runs; '-' means nothing is playing.
        return AppState.mediaPlayer.isPlaying() ? PlaylistState.songList.get(PlaylistState.songIndex) : "-";
    }

    @Test
    public void chosenSongPlaysAndScreenShowsItsTitle() {
        mc = AppHarness.start();
        // Row 1 is Bravo, the second inserted song.
        choose(1);
        assertTrue(AppState.mediaPlayer.isPlaying());
        assertTrue(screen().contains("Bravo"));
        // Play/Pause on a playing song pauses it, and the screen then shows (paused).
        AppHarness.tapControl(mc, "Play/Pause");
        assertFalse(AppState.mediaPlayer.isPlaying());
        assertTrue(screen().contains("(paused)"));
    }

    @Test
    public void endOfSongPlaysTheNextAndTheLastPausesTellingTheUnit() throws Exception {
        UnitStandIn unit = new UnitStandIn().attach();
        mc = AppHarness.startConnected(unit);
        choose(1);
        // Bravo ends and the next song, Charlie, starts.
        songEnds();
        assertTrue(AppState.mediaPlayer.isPlaying() && screen().contains("Charlie"));
        // Charlie is the last song: once it ends, the player pauses and exactly one frame with
        // kind 0x0C and fourth byte 11 reaches the unit.
        UnitStandIn.runFor(400);
        assertTrue(!AppState.mediaPlayer.isPlaying() && AppState.paused);
        assertEquals(1, unit.received().stream().filter(f -> f[1] == 0x0C && f[3] == 11).count());
        unit.stop();
    }

    /** "Repeat" replays the song and shows it is on; "Auto" wraps from the last song to the first. */
    @Test
    public void repeatAndAutoControlsChangeWhatFollows() throws Exception {
        mc = AppHarness.start();
        // Repeat is switched on before a song is chosen.
        AppHarness.tapControl(mc, "Repeat");
        choose(2);
        String song = playing();
        songEnds();
        // Two ends in a row still leave the same song playing.
        songEnds();
        assertEquals(song, playing());
        Thread.sleep(300); // the tap's own highlight ends (ResetTimerTask)
        List<Integer> colors = new ArrayList<>();
        mc.settings.draw(new Canvas() {
            // Control backgrounds are drawn as round rects in CONTROLS order, so a colour's index
            // in this list is the control's index.
            @Override public void drawRoundRect(RectF r, float rx, float ry, Paint paint) {
                colors.add(paint.getColor());
            }
        });
        List<String> controls = Arrays.asList(AppState.CONTROLS);
        // Random is off and Repeat is on, so their colours differ.
        assertNotEquals(colors.get(controls.indexOf("Random")), colors.get(controls.indexOf("Repeat")));
        // With Repeat off and Auto on, the ending song at index 2 is followed by index 0.
        AppHarness.tapControl(mc, "Repeat");
        AppHarness.tapControl(mc, "Auto");
        songEnds();
        assertEquals(PlaylistState.songList.get(0), playing());
    }

    @Test
    public void randomPlaysEachSongOnceThenPauses() {
        mc = AppHarness.start();
        AppHarness.tapControl(mc, "Random");
        choose(0);
        Set<String> played = new HashSet<>();
        // Three ends after three plays; a set of three distinct titles shows no song was repeated.
        for (int i = 0; i < 3; i++) {
            played.add(playing());
            songEnds();
        }
        assertFalse(played.contains("-"));
        assertEquals(3, played.size());
        // After every song has played once, nothing plays and the paused flag is set.
        assertEquals("-", playing());
        assertTrue(AppState.paused);
    }

    /** A call pauses the song and tells the unit; its end plays on; a removed card stops it. */
    @Test
    public void callPausesAndResumesAndCardRemovalStops() throws Exception {
        UnitStandIn unit = new UnitStandIn().attach();
        mc = AppHarness.startConnected(unit);
        choose(0);
        // 100 ms of playback so the saved position is past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TelephonyManager phone = (TelephonyManager) mc.getSystemService(Context.TELEPHONY_SERVICE);
        // leaving the app and coming back keeps one call watcher, not one more per resume
        mc.onPause();
        mc.onResume();
        // The shadow's phone-state registration map holds one listener after the pause and resume.
        assertEquals(1, ((Map<?, ?>) ReflectionHelpers.getField(shadowOf(phone), "phoneStateRegistrations")).size());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Ringing pauses playback; the position saved here must be unchanged once the call ends.
        int position = AppState.mediaPlayer.getCurrentPosition();
        assertTrue(screen().contains("(paused)"));
        UnitStandIn.runFor(300);
        // The newest 0x0C frame sent after the ring is {0, 0x0C, 1, 2}.
        assertArrayEquals(new byte[] {0, 0x0C, 1, 2}, unit.received().stream()
                .filter(f -> f[1] == 0x0C).reduce((a, b) -> b).get());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(AppState.mediaPlayer.isPlaying() && !screen().contains("(paused)"));
        assertEquals(position, AppState.mediaPlayer.getCurrentPosition());
        // An unmount broadcast for the card stops the song: the screen shows Phone: -, playState
        // becomes 1, and the newest 0x0C frame then carries 11 in its fourth byte.
        mc.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen().contains("Phone: -"));
        assertEquals(1, AppState.playState);
        UnitStandIn.runFor(300);
        assertEquals(11, unit.received().stream().filter(f -> f[1] == 0x0C).reduce((a, b) -> b).get()[3]);
        // Play/Pause after the card removal plays again.
        AppHarness.tapControl(mc, "Play/Pause");
        assertTrue(AppState.mediaPlayer.isPlaying());
        unit.stop();
    }

    @Test
    public void volumeKeysMoveTheLevelWithinRangeOnlyWhileMusicPlays() {
        mc = AppHarness.start();
        AudioManager audio = (AudioManager) mc.getSystemService(Context.AUDIO_SERVICE);
        // No music is active, so the up key leaves the level at 0.
        key(KeyEvent.KEYCODE_VOLUME_UP, 1);
        assertEquals(0, AppState.volumeLevel);
        shadowOf(audio).setIsMusicActive(true);
        // maxVolume + 2 presses each way: the level stops at maxVolume going up and at 0 going
        // down.
        key(KeyEvent.KEYCODE_VOLUME_UP, mc.settings.maxVolume + 2);
        assertEquals(mc.settings.maxVolume, AppState.volumeLevel);
        key(KeyEvent.KEYCODE_VOLUME_DOWN, mc.settings.maxVolume + 2);
        assertEquals(0, AppState.volumeLevel);
    }

    void key(int code, int times) {
        for (int i = 0; i < times; i++) {
            // Only ACTION_DOWN events are sent; each counts as one press.
            mc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
    }
}

/*
 * Builds its screen in code and fills it from the media store, then returns one chosen file. Songs
 * are read once into four parallel lists (path, title, album and artist, sharing one index per
 * song). showType and showGroup rebuild rows and rowPaths from those lists or from playlist
 * queries, then tell the single adapter to redraw. Tapping a group drills into it; tapping a song
 * copies the lists into PlaylistState before returning its path; back steps from a group's songs
 * up to the groups.
 */
package com.renvetro.audio.kacbr1;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.Audio.Playlists;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The phone's music as the media store lists it: a row of type buttons (all songs, albums,
 * artists, playlists) over one list. A group row lists the group's songs; a tapped song fills
 * PlaylistState and is returned to MainControl (request 999) under EXTRAS_FILENAME.
 */
public class PlayListControl extends Activity implements OnClickListener, OnItemClickListener {
    /** Extra key of the chosen file's path. */
    static String EXTRAS_FILENAME = "filename";
    /** The type buttons: label and PlaylistState.listType value. */
    static final String[] typeLabels = {"Songs", "Albums", "Artists", "Playlists"};
    /**
     * Index-aligned with typeLabels; each value becomes its button's tag for onClick to read back,
     * so the two arrays must stay the same length.
     */
    static final int[] typeValues = {0, 2, 5, 7};

    /** All music (IS_MUSIC != 0) in title order, one entry per song in each list. */
    final List<String> allPaths = new ArrayList<String>();
    /**
     * allTitles, albums and artists share allPaths' indices, which showGroup relies on to map a
     * name match back to its path and title.
     */
    final List<String> allTitles = new ArrayList<String>();
    final List<String> albums = new ArrayList<String>();
    final List<String> artists = new ArrayList<String>();
    /** Ids of the playlist rows (type 7). */
    final List<Long> playlistIds = new ArrayList<Long>();
    /** Shown rows: group names while showingGroups, else song titles with their paths. */
    final List<String> rows = new ArrayList<String>();
    /**
     * rowPaths stays empty while groups are shown, and it is read only when a song row is tapped.
     */
    final List<String> rowPaths = new ArrayList<String>();
    /**
     * Decides whether a row tap drills into a group or returns a song; both showType and showGroup
     * set it.
     */
    boolean showingGroups;
    /** listType of the shown list. */
    int type;
    /**
     * The adapter wraps rows itself, so every change to rows must be followed by
     * notifyDataSetChanged.
     */
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        // Creates one button per type; width 0 with weight 1 splits the bar evenly among them.
        for (int i = 0; i < typeValues.length; i++) {
            Button button = new Button(this);
            button.setText(typeLabels[i]);
            button.setTag(typeValues[i]);
            button.setOnClickListener(this);
            bar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(bar, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<String>(this, R.layout.song_item, R.id.song_item_layout, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Height 0 with weight 1 lets the list take all the space below the button bar.
        root.addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Before Android 6 the permission comes with the install; later it is asked for once and
        // the list is filled when granted.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            loadSongs();
        }
        // Without the permission the lists are still empty at this point, so the first screen is
        // an empty song list until the grant arrives.
        showType(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // A denied or cancelled request, including one with empty results, leaves the lists empty;
        // this instance never asks again.
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            loadSongs();
            // Redraws whichever type is current, so a type button tapped while the request was
            // open is kept.
            showType(type);
        }
    }

    /** Reads all music of the media store into allPaths, allTitles, albums and artists. */
    void loadSongs() {
        allPaths.clear();
        allTitles.clear();
        albums.clear();
        artists.clear();
        Cursor c = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                new String[] {Media.DATA, Media.TITLE, Media.ALBUM, Media.ARTIST},
                Media.IS_MUSIC + " != 0", null, Media.TITLE);
        // A null cursor leaves all four lists empty.
        if (c == null) {
            return;
        }
        while (c.moveToNext()) {
            allPaths.add(c.getString(0));
            allTitles.add(name(c, 1));
            albums.add(name(c, 2));
            artists.add(name(c, 3));
        }
        c.close();
    }

    /** Column i of the cursor row, or the media store's "<unknown>" when it is empty. */
    static String name(Cursor c, int i) {
        // Only SQL NULL maps to UNKNOWN_STRING; an empty but non-null column is returned
        // unchanged.
        return c.isNull(i) ? MediaStore.UNKNOWN_STRING : c.getString(i);
    }

    /** Lists all songs (type 0) or the groups of type 2 (albums), 5 (artists) or 7 (playlists). */
    void showType(int newType) {
        type = newType;
        rows.clear();
        rowPaths.clear();
        // Type 0 lists songs directly; every other type starts at its group names.
        showingGroups = newType != 0;
        if (newType == 0) {
            rows.addAll(allTitles);
            rowPaths.addAll(allPaths);
        } else if (newType == 7) {
            playlistIds.clear();
            Cursor c = getContentResolver().query(Playlists.EXTERNAL_CONTENT_URI,
                    new String[] {Playlists._ID, Playlists.NAME}, null, null, Playlists.NAME);
            if (c != null) {
                while (c.moveToNext()) {
                    playlistIds.add(c.getLong(0));
                    rows.add(name(c, 1));
                }
                c.close();
            }
        } else {
            // The TreeSet drops duplicates and sorts names in natural String order; albums A, B, A
            // give the rows A, B.
            rows.addAll(new TreeSet<String>(newType == 2 ? albums : artists));
        }
        adapter.notifyDataSetChanged();
    }

    /** Lists the songs of the group row at position: a playlist's members in play order, or the
     * songs of one album or artist in title order. */
    void showGroup(int position) {
        // The group name is read before rows is cleared, because the same list holds first the
        // groups and then the songs.
        String group = rows.get(position);
        rows.clear();
        rowPaths.clear();
        showingGroups = false;
        // playlistIds.get(position) still matches the tapped row because showType filled rows and
        // playlistIds together.
        if (type == 7) {
            Cursor c = getContentResolver().query(
                    Playlists.Members.getContentUri("external", playlistIds.get(position)),
                    new String[] {Playlists.Members.DATA, Playlists.Members.TITLE},
                    null, null, Playlists.Members.PLAY_ORDER);
            if (c != null) {
                while (c.moveToNext()) {
                    rowPaths.add(c.getString(0));
                    rows.add(name(c, 1));
                }
                c.close();
            }
        } else {
            List<String> names = type == 2 ? albums : artists;
            // A linear scan over all songs keeps title order; if songs 0 and 4 share album X, the
            // rows become titles 0 and 4.
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i).equals(group)) {
                    rowPaths.add(allPaths.get(i));
                    rows.add(allTitles.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** A type button: lists that type from its top. */
    @Override
    public void onClick(View v) {
        // The tag was set from typeValues as an int, so it comes back boxed as an Integer.
        showType((Integer) v.getTag());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (showingGroups) {
            showGroup(position);
            return;
        }
        // songList always holds all songs; the other types play from subSongList.
        PlaylistState.listType = type;
        // These are copies, so later rebuilds of allPaths or rowPaths here do not change the lists
        // the player reads.
        PlaylistState.songList = new ArrayList<String>(allPaths);
        PlaylistState.songCount = allPaths.size();
        if (type != 0) {
            PlaylistState.subSongList = new ArrayList<String>(rowPaths);
            // For a group type, the current count is the group's size; an album of 12 tracks sets
            // albumSongCount to 12.
            PlaylistState.setCurrentCount(rowPaths.size());
        }
        // position indexes the shown song rows, which is subSongList for groups and songList for
        // type 0, matching PlaylistState.currentList.
        PlaylistState.songIndex = position;
        PlaylistState.playPosition = position;
        setResult(RESULT_OK, new Intent().putExtra(EXTRAS_FILENAME, rowPaths.get(position)));
        finish();
    }

    /** Back from a group's songs returns to the groups; otherwise it closes the list. */
    @Override
    public void onBackPressed() {
        // Only a group type's song view steps back. For type 0, or at a group list, back closes
        // the activity without setResult, so the caller gets RESULT_CANCELED.
        if (type != 0 && !showingGroups) {
            showType(type);
        } else {
            super.onBackPressed();
        }
    }
}

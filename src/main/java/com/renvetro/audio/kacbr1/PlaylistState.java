/*
 * Static state shared between the song picker, which fills it, and the playback side. listType
 * decides which of the two path lists currentList returns and which count setCurrentCount writes.
 */
package com.renvetro.audio.kacbr1;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone player's play list: file paths, the current index and the song count of each list
 * type (listType 0 all songs, 2 album, 5 artist, 7 playlist).
 */
class PlaylistState {
    static int listType = 0;
    /** All songs (type 0). */
    static List<String> songList = new ArrayList<String>();
    /** The album, artist or playlist songs (types 2, 5, 7). */
    static List<String> subSongList = new ArrayList<String>();
    /**
     * PlayListControl sets songIndex and playPosition to the tapped row; both index the current
     * list.
     */
    static int songIndex = 0;
    static int playPosition = 0;
    static int songCount = 0;
    static int albumSongCount = 0;
    static int artistSongCount = 0;
    static int playlistSongCount = 0;

    /** The list the current type plays from, as CompletionHandler picks it. */
    static List<String> currentList() {
        return listType == 0 ? songList : subSongList;
    }

    /** Sets the song count of the current type to n. */
    static void setCurrentCount(int n) {
        // Any type other than 2, 5 or 7 falls to the default and writes songCount, so type 0 and
        // any unknown type share it.
        switch (listType) {
            case 2:
                albumSongCount = n;
                break;
            case 5:
                artistSongCount = n;
                break;
            case 7:
                playlistSongCount = n;
                break;
            default:
                songCount = n;
                break;
        }
    }
}

/*
 * Runs when the MediaPlayer finishes a track and picks the next step from static state in AppState
 * and PlaylistState plus flags on the player. A queued action (actionPending) takes priority and
 * is carried out as prevSong or nextSong. Otherwise repeatMode 1 restarts the song at songIndex,
 * and any other mode advances, pauses at the end of the list, or walks a random order tracked in
 * AppState.playedFlags. Every pause path sets the same three fields and sends state 11. Outside
 * the pending branch, list types other than 0, 2, 5 and 7 get no handling beyond the autoPlay
 * call.
 */
package com.renvetro.audio.kacbr1;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.util.Log;

/**
 * Decides what happens after a track ends, using the repeat, auto and random flags and the list
 * type listType.
 */
class CompletionHandler implements OnCompletionListener {
	/**
	 * Every playSong, nextSong, prevSong and sendState call goes through this object, which also
	 * holds the debug, repeatMode, autoPlay, randomPlay and playedCount values read here.
	 */
	final AppState player;

	CompletionHandler(final AppState player) {
		this.player = player;
	}

	@Override
	public void onCompletion(final MediaPlayer mp) {
		if (player.debug) {
			Log.i(player.tag,
					"oncompletionlistener");
		}
		// With actionPending set, none of the repeat, auto or random logic runs; the else branch
		// carries out the queued action instead.
		if (!player.actionPending){
			// repeatMode 1 replays the current track without touching playPosition or playedFlags;
			// list type 0 reads songList and types 2, 5 and 7 read subSongList, both at songIndex.
			if (player.repeatMode ==1){
				switch (PlaylistState.listType)
				{
				case 0:
					player.playSong(PlaylistState.songList.get(PlaylistState.songIndex));
					break;
				case 2:
				case 5:
				case 7:
					player.playSong(PlaylistState.subSongList.get(PlaylistState.songIndex));
					break;
				default:
					break;
				}
			}else {
				if (player.debug) Log.w(player.tag, "temp print, MP3.setOnCompletionListener - lt.Type_save_song: " + PlaylistState.listType + ", player_auto: " + player.autoPlay + ", player_random: " +player.randomPlay);
				// With autoPlay on, this is the only advance, because the sequential branch below
				// requires autoPlay off and the random branch then only counts flags and resets
				// playedCount.
				if (player.autoPlay){
					player.nextSong();
				}
				switch (PlaylistState.listType)
				{
				case 0:
					if (!player.randomPlay)
					{
						if (!player.autoPlay){
							// Example: with songCount 4, positions 0 to 2 call nextSong and
							// position 3 pauses.
							if (PlaylistState.playPosition < (PlaylistState.songCount - 1)) {
								player.nextSong();
							}
							else if (!player.randomPlay && !player.autoPlay) {
								// Only an exact match on the last index pauses; a playPosition
								// beyond it passes neither test and nothing happens.
								if (PlaylistState.playPosition == (PlaylistState.songCount-1)){
									AppState.mediaPlayer.pause();
									AppState.paused = true;
									AppState.playState = 1;
									player.sendState(11);
								}
							}
						}
					}
					if (player.randomPlay) {
						// playedCount is added to rather than set, which is why it is zeroed at
						// the end of this block. Example: flags 1, 0, 1, 1 with songCount 4 give
						// 3, so play continues.
						for (int i=0; i<=PlaylistState.songCount-1; i++){
							if (AppState.playedFlags[i]==1) player.playedCount++;
						}
						if (!player.autoPlay) {
							// For example, with 5 songs, random play continues until all 5 (the
							// chosen song included) are flagged, then pauses.
							if (player.playedCount < PlaylistState.songCount) {
								// randomNext is set before nextSong so that call can see it;
								// afterwards the song left in songIndex is flagged as played.
								AppState.randomNext = true;
								player.nextSong();
								AppState.playedFlags[PlaylistState.songIndex]=1;
							}else if (player.playedCount == PlaylistState.songCount)
							{
								AppState.mediaPlayer.pause();
								AppState.paused = true;
								AppState.playState = 1;
								player.sendState(11);
							}
						}
						// Reset so the next completion counts flags from zero.
						player.playedCount=0;
					}

					break;
				// Same logic as list type 0, bounded by albumSongCount instead of songCount, and
				// playedFlags is read only up to that count.
				case 2:
					if (!player.randomPlay)
					{
						if (!player.autoPlay){
							if (PlaylistState.playPosition < (PlaylistState.albumSongCount - 1)) {
								player.nextSong();
							}
							else if (!player.randomPlay && !player.autoPlay) {
								if (PlaylistState.playPosition == (PlaylistState.albumSongCount-1)){
									AppState.mediaPlayer.pause();
									AppState.paused = true;
									AppState.playState = 1;
									player.sendState(11);
								}
							}
						}
					}
					if (player.randomPlay) {
						for (int i=0; i<=PlaylistState.albumSongCount-1; i++){
							if (AppState.playedFlags[i]==1) player.playedCount++;
						}
						if (!player.autoPlay) {
							if (player.playedCount < PlaylistState.albumSongCount) {
								AppState.randomNext = true;
								player.nextSong();
								AppState.playedFlags[PlaylistState.songIndex]=1;
							}else if (player.playedCount == PlaylistState.albumSongCount)
							{
								AppState.mediaPlayer.pause();
								AppState.paused = true;
								AppState.playState = 1;
								player.sendState(11);
							}
						}
						player.playedCount=0;
					}
					break;
				// Same pattern, bounded by artistSongCount.
				case 5:
					if (!player.randomPlay)
					{
						if (!player.autoPlay){
							if (PlaylistState.playPosition < (PlaylistState.artistSongCount - 1)) {
								player.nextSong();
							}
							else if (!player.randomPlay && !player.autoPlay) {
								if (PlaylistState.playPosition == (PlaylistState.artistSongCount-1)){
									AppState.mediaPlayer.pause();
									AppState.paused = true;
									AppState.playState = 1;
									player.sendState(11);
								}
							}
						}
					}
					if (player.randomPlay) {
						for (int i=0; i<=PlaylistState.artistSongCount-1; i++){
							if (AppState.playedFlags[i]==1) player.playedCount++;
						}
						if (!player.autoPlay) {
							if (player.playedCount < PlaylistState.artistSongCount) {
								AppState.randomNext = true;
								player.nextSong();
								AppState.playedFlags[PlaylistState.songIndex]=1;
							}else if (player.playedCount == PlaylistState.artistSongCount)
							{
								AppState.mediaPlayer.pause();
								AppState.paused = true;
								AppState.playState = 1;
								player.sendState(11);
							}
						}
						player.playedCount=0;
					}
					break;
				// Same pattern, bounded by playlistSongCount.
				case 7:
					if (!player.randomPlay)
					{
						if (!player.autoPlay){
							if (PlaylistState.playPosition < (PlaylistState.playlistSongCount - 1)) {
								player.nextSong();
							}
							else if (!player.randomPlay && !player.autoPlay) {
								if (PlaylistState.playPosition == (PlaylistState.playlistSongCount-1)){
									AppState.mediaPlayer.pause();
									AppState.paused = true;
									AppState.playState = 1;
									player.sendState(11);
								}
							}
						}
					}
					if (player.randomPlay) {
						for (int i=0; i<=PlaylistState.playlistSongCount-1; i++){
							if (AppState.playedFlags[i]==1) player.playedCount++;
						}
						if (!player.autoPlay) {
							if (player.playedCount < PlaylistState.playlistSongCount) {
								AppState.randomNext = true;
								player.nextSong();
								AppState.playedFlags[PlaylistState.songIndex]=1;
							}else if (player.playedCount == PlaylistState.playlistSongCount)
							{
								AppState.mediaPlayer.pause();
								AppState.paused = true;
								AppState.playState = 1;
								player.sendState(11);
							}
						}
						player.playedCount=0;
					}
					break;
				default:
					break;
				}
				if (player.debug) Log.i(player.tag, "nextSong() play");
			}
		}else {
			// pendingAction 7 steps back and 6 steps forward; any other value only clears the
			// flag.
			if (player.pendingAction == 7){
				player.prevSong();
			}
			if (player.pendingAction == 6){
				player.nextSong();
			}
			// Cleared on every pending path, so the next completion takes the normal route.
			player.actionPending = false;
		}
	}
}

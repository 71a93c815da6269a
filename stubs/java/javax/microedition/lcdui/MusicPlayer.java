// Stand-in for the maker's J2ME-on-Android porting layer (javax.microedition.lcdui): background
// music on android.media.MediaPlayer.
package javax.microedition.lcdui;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicPlayer {
	private final MediaPlayer player;

	public MusicPlayer(Context context, int rawId) {
		player = MediaPlayer.create(context, rawId);
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	/** 0 silences the music; a level above 0 plays it at that share of full volume (100). */
	public void setLevel(int level) {
		if (level <= 0) {
			if (player.isPlaying()) {
				player.pause();
			}
		} else {
			float volume = Math.min(level, 100) / 100f;
			player.setVolume(volume, volume);
			if (!player.isPlaying()) {
				player.start();
			}
		}
	}
}

// Stand-in, as a Robolectric shadow, for libVLC's native player, which can't load on the JVM:
// play starts a playback clock on the Android clock, and getTime reads it.
package standin;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.videolan.libvlc.MediaPlayer;

@Implements(value = MediaPlayer.class, isInAndroidSdk = false)
public class ShadowVlcMediaPlayer {
  private long startedAt = -1;

  @Implementation
  protected void nativePlay() {
    startedAt = SystemClock.uptimeMillis();
  }

  /**
   * Counts from the last play even while paused, unlike libVLC.
   */
  @Implementation
  protected long getTime() {
    return startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt;
  }
}

// Stand-in for the ijkplayer native-library loader hook (tv.danmaku.ijk.media.player.IjkLibLoader).
package tv.danmaku.ijk.media.player;

/**
 * Declares no loadLibrary method, unlike ijkplayer's interface.
 */
public interface IjkLibLoader {
}

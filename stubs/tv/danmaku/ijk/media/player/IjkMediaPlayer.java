// Stand-in for the ijkplayer player class (tv.danmaku.ijk.media.player.IjkMediaPlayer): only the
// native-library loading the app calls. Its Android-only native libraries do not exist on the JVM,
// so nothing is loaded; native calls that rely on them fail as they would without the libraries.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    /**
     * Ignores libLoader, which ijkplayer's version uses to load each native library.
     */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }
}

package tv.danmaku.ijk.media.player.ffmpeg;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * FFmpeg 执行命令实现类
 *
 */
public class FFmpegCmd {

    //ffmpeg执行后的状态监听
    private static OnExecListener listener;

    public interface OnExecListener {
        void onExecuted(int result);
    }

    /**
     * 将ffmpeg命令的执行结果转发给当前的监听
     * @param result ffmpeg命令执行后的状态
     */
    public static void onExecuted(int result) {
        // Copies the static field to a local so the null check and the call use the same listener
        // even if exec() replaces it meanwhile.
        OnExecListener listener = FFmpegCmd.listener;
        if (listener != null) {
            listener.onExecuted(result);
        }
    }

    public static void exec(String cmd, OnExecListener listener) {
        // Splits on single spaces only, so arguments containing spaces cannot be passed this way.
        exec(cmd.split(" "), listener);
    }

    /**
     * @param cmds ffmpeg命令参数数组
     * @param listener ffmpeg执行后的状态监听
     */
    public static void exec(String[] cmds, OnExecListener listener) {
        // Only one listener is kept; a later exec() call replaces it, so an earlier command's
        // result goes to the newer listener.
        FFmpegCmd.listener = listener;
        //加载所需的native库
        IjkMediaPlayer.loadLibrariesOnce(null);

        //exec是个native函数，跟JNI层对应上
        //arg：ffmpeg参数的个数
        exec(cmds.length, cmds);
    }

    /**
     * exec()方法的cmds，本质上是ffmpeg命令的所有参数列表。
     * @param arg cmds的长度
     * @param cmds ffmpeg命令
     * @return ffmpeg命令执行后的状态
     */
    public static native int exec(int arg, String[] cmds);
}

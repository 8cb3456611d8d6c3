// Stand-in for VoiceWaveView (me.xfans.lib.voicewaveview): WaveMode, how the bars move.
package me.xfans.lib.voicewaveview;

public enum WaveMode {
    /** Bars grow up and down from the centre line, each by its own random amount. */
    UP_DOWN_RANDOM
}

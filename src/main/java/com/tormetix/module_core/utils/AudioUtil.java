/*
 * Plays one local audio file at a time through a single static MediaPlayer and reports the end of
 * playback through a shared finish callback. start stores the caller's callback, creates the
 * player on first use and reuses it after that. Completion, a failed start, and a stop while audio
 * is playing each invoke the stored callback. release frees the player, and the next start builds
 * a new one.
 */
package com.tormetix.module_core.utils;

import kotlin.jvm.internal.Intrinsics;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioUtil {
    private static MediaPlayer mediaPlayer;
    public static final AudioUtil INSTANCE = new AudioUtil();

    /**
     * Starts as a no-op, so a stop or completion before any start has set a callback does nothing.
     */
    private static Function0<Unit> finishCallback = AudioUtil::defaultFinishCallback;

    private AudioUtil() { }

    public final Function0<Unit> getFinishCallback() {
        return finishCallback;
    }

    public final void setFinishCallback(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        finishCallback = callback;
    }

    public final void start(String filePath, Function0<Unit> finish) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(finish, "finish");
        // A missing file returns at once, without calling finish or replacing the previous
        // callback.
        if (!new File(filePath).exists()) { return; }
        // Replaces the callback shared by all callers, so a later stop notifies the caller of the
        // most recent start.
        finishCallback = finish;
        if (mediaPlayer == null) {
            MediaPlayer player = new MediaPlayer();
            player.setAudioAttributes(
                new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            );
            mediaPlayer = player;
        }

        MediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                // Reset is needed because the player is reused; calling setDataSource on a player
                // that is already prepared throws IllegalStateException.
                player.reset();
                player.setDataSource(filePath);
                player.prepare();
                player.start();
                // If any step above throws, the error is printed and the finish callback is
                // invoked, so the caller stops waiting for the end of playback.
                player.setOnCompletionListener(AudioUtil::onPlaybackCompleted);
            } catch (Exception e) {
                e.printStackTrace();
                finishCallback.invoke();
            }
        }
    }

    public final void stop() {
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                // Calls finish only when audio is actually playing, so stopping a paused or
                // finished player notifies nobody.
                if (player.isPlaying()) {
                    player.stop();
                    finishCallback.invoke();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void release() {
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.release();
        }

        // Cleared so the next start creates and configures a fresh player.
        mediaPlayer = null;
    }

    public static void onPlaybackCompleted(MediaPlayer player) { onPlaybackCompletedLambda(player); }

    public static Unit defaultFinishCallback() { return defaultFinishCallbackLambda(); }

    private static void onPlaybackCompletedLambda(MediaPlayer it) { finishCallback.invoke(); }

    private static Unit defaultFinishCallbackLambda() { return Unit.INSTANCE; }
}

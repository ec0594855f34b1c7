/*
 * Declares the voice hooks a screen may provide: starting and ending speech recognition, starting
 * and ending a review of IseData, and playing or stopping ISE audio. Each default method forwards
 * to a static helper in DefaultImpls that does nothing. An implementer overrides only the hooks it
 * supports.
 */
package com.tormetix.module_core.ui;

import kotlin.jvm.internal.Intrinsics;

import com.tormetix.module_core.net.IseData;

public interface VoiceTaskOwner {
    default void startVoiceRecognition() { DefaultImpls.startVoiceRecognition(this); }
    default void endVoiceRecognition() { DefaultImpls.endVoiceRecognition(this); }

    default void startVoiceReview(IseData data) { DefaultImpls.startVoiceReview(this, data); }
    default void endVoiceReview() { DefaultImpls.endVoiceReview(this); }

    default void playIseAudio() { DefaultImpls.playIseAudio(this); }
    default void stopIseAudio() { DefaultImpls.stopIseAudio(this); }

    public final static class DefaultImpls {
        public static void startVoiceRecognition(VoiceTaskOwner $self) { }

        public static void endVoiceRecognition(VoiceTaskOwner $self) { }

        public static void startVoiceReview(VoiceTaskOwner $self, IseData data) {
            // The only default with a check: a null data argument throws, even though nothing else
            // happens.
            Intrinsics.checkNotNullParameter(data, "data");
        }

        public static void endVoiceReview(VoiceTaskOwner $self) { }

        public static void playIseAudio(VoiceTaskOwner $self) { }

        public static void stopIseAudio(VoiceTaskOwner $self) { }
    }
}

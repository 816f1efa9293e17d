package com.selrinor.record.record.recorder;

/** The audio object behind a source died (its device went or the audio server restarted). */
public final class AudioDeadObjectException extends Exception {
    public AudioDeadObjectException() {
        super("The audio object is dead.");
    }
}

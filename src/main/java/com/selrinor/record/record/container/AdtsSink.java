package com.selrinor.record.record.container;

import java.io.IOException;

/** Puts a 7-byte ADTS header (AAC LC, no CRC) before each AAC frame it passes on. */
public final class AdtsSink implements OutputSink {
    private static final int[] SAMPLE_RATES = {
        96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350
    };
    private final OutputSink out;
    private final int rateIndex;
    private final int numChannels;

    public AdtsSink(OutputSink out, int sampleRate, int numChannels) {
        this.out = out;
        this.rateIndex = rateIndex(sampleRate);
        this.numChannels = numChannels;
    }

    public static int rateIndex(int sampleRate) {
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ADTS index for " + sampleRate + " Hz");
    }

    /** The AAC sample rate nearest to sampleRate. */
    public static int nearestRate(int sampleRate) {
        int best = SAMPLE_RATES[0];
        for (int rate : SAMPLE_RATES) {
            if (Math.abs(rate - sampleRate) < Math.abs(best - sampleRate)) {
                best = rate;
            }
        }
        return best;
    }

    @Override
    public void start() throws IOException {
        out.start();
    }

    @Override
    public void write(byte[] frame) throws IOException {
        int length = frame.length + 7;
        byte[] data = new byte[length];
        data[0] = (byte) 0xFF;
        data[1] = (byte) 0xF1;
        data[2] = (byte) ((1 << 6) | (rateIndex << 2) | (numChannels >> 2));
        data[3] = (byte) (((numChannels & 3) << 6) | (length >> 11));
        data[4] = (byte) ((length >> 3) & 0xFF);
        data[5] = (byte) (((length & 7) << 5) | 0x1F);
        data[6] = (byte) 0xFC;
        System.arraycopy(frame, 0, data, 7, frame.length);
        out.write(data);
    }

    @Override
    public void stop() throws IOException {
        out.stop();
    }
}

/*
 * Wraps a microphone AudioRecord and hands out 16-bit PCM chunks. The constructor sizes the buffer
 * from the encoder's MediaFormat. read takes whatever is available without blocking and updates
 * the peak level, and flush drains what is left before stopping. recreate swaps in a new
 * AudioRecord that keeps the preferred device and re-attaches any routing listener set up through
 * watchRoute.
 */
package com.selrinor.record.record.recorder;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioRouting;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Handler;

import com.selrinor.record.record.model.RecordConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import unnamed.ValueProvider;

/** Captures 16-bit PCM through AudioRecord, in the shape of the encoder's input format. */
public final class PCMReader implements PcmSource {
    private final int sampleRate;
    /**
     * Mono for one channel and stereo for any other count.
     */
    private final int channelMask;
    private final int bufferSize;
    /**
     * A single listener instance, so release can remove the same listener that was added.
     */
    private final AudioRouting.OnRoutingChangedListener routeListener = this::onRoutingChanged;
    private AudioRecord record;
    private AudioDeviceInfo preferred;
    private Handler routeHandler;
    /**
     * Null until watchRoute. create re-adds the listener only when it is set, so a recreated
     * record keeps reporting route changes.
     */
    private ValueProvider routeCallback;
    /**
     * -160 dBFS until the first non-empty read.
     */
    private double amplitude = -160.0;

    public PCMReader(RecordConfig config, MediaFormat format) {
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int numChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        channelMask = numChannels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns zero or a negative error code for a rate and channel mask it
        // cannot capture.
        if (minSize <= 0) {
            throw new IllegalArgumentException("Unsupported capture: " + sampleRate + " Hz, " + numChannels + " channels.");
        }
        // Twice the minimum, for example 3584 bytes when the minimum is 1792. This is both the
        // size of every read and the drain limit in flush.
        bufferSize = minSize * 2;
        preferred = config.getDevice();
        record = create();
    }

    private AudioRecord create() {
        AudioRecord created = new AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.MIC)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelMask)
                        .build())
                .setBufferSizeInBytes(bufferSize)
                .build();
        // An uninitialized record is released before the exception, so its native resources are
        // freed.
        if (created.getState() != AudioRecord.STATE_INITIALIZED) {
            created.release();
            throw new IllegalStateException("AudioRecord failed to initialize.");
        }
        // A null preference leaves routing to the system.
        if (preferred != null) {
            created.setPreferredDevice(preferred);
        }
        if (routeCallback != null) {
            created.addOnRoutingChangedListener(routeListener, routeHandler);
        }
        return created;
    }

    private void onRoutingChanged(AudioRouting routing) {
        routeCallback.invoke();
    }

    @Override
    public boolean start() {
        record.startRecording();
        // Returns false, without throwing, when the record did not enter the recording state.
        return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    @Override
    public byte[] read() throws AudioDeadObjectException, IOException {
        byte[] buffer = new byte[bufferSize];
        // READ_NON_BLOCKING returns at once with whatever is buffered. Zero bytes gives an empty
        // array.
        int count = record.read(buffer, 0, buffer.length, AudioRecord.READ_NON_BLOCKING);
        // A dead object is thrown as its own type; other negative codes become an IOException.
        if (count == AudioRecord.ERROR_DEAD_OBJECT) {
            throw new AudioDeadObjectException();
        }
        if (count < 0) {
            throw new IOException("AudioRecord read failed: " + count);
        }
        // Empty reads keep the previous level instead of dropping to silence.
        if (count > 0) {
            amplitude = level(buffer, count);
        }
        return Arrays.copyOf(buffer, count);
    }

    /** At most one buffer's worth remains, so the drain stops there. */
    @Override
    public byte[] flush() throws AudioDeadObjectException, IOException {
        ByteArrayOutputStream remaining = new ByteArrayOutputStream();
        // Stops after at least one buffer's worth or at the first empty read. The last read can
        // overshoot: 3000 collected plus 3584 gives 6584.
        while (remaining.size() < bufferSize) {
            byte[] data = read();
            if (data.length == 0) {
                break;
            }
            remaining.write(data);
        }
        stop();
        return remaining.toByteArray();
    }

    @Override
    public void stop() {
        // Only a recording record is stopped, so stop may follow flush or a start that returned
        // false.
        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            record.stop();
        }
    }

    @Override
    public void release() {
        // The listener is removed before release; the record must not be used afterwards.
        record.removeOnRoutingChangedListener(routeListener);
        record.release();
    }

    @Override
    public void recreate(AudioDeviceInfo device) {
        // The old record is released before a new one is built with the same rate, channel mask
        // and buffer size.
        release();
        preferred = device;
        record = create();
    }

    @Override
    public void preferDevice(AudioDeviceInfo device) {
        preferred = device;
        // Unlike recreate, this asks the running record to move. preferred is kept for a later
        // recreate and for getRoutedDevice.
        record.setPreferredDevice(device);
    }

    /** The device the system routed capture to; until it reports one, the preferred device. */
    @Override
    public AudioDeviceInfo getRoutedDevice() {
        AudioDeviceInfo routed = record.getRoutedDevice();
        return routed != null ? routed : preferred;
    }

    @Override
    public double getAmplitude() {
        return amplitude;
    }

    @Override
    public void watchRoute(Handler handler, ValueProvider callback) {
        routeHandler = handler;
        routeCallback = callback;
        // The listener is added to the current record now. The stored handler and callback let
        // create add it to any record built later.
        record.addOnRoutingChangedListener(routeListener, handler);
    }

    /** The peak of little-endian 16-bit samples in dBFS; silence is -160. */
    private static double level(byte[] data, int count) {
        int peak = 0;
        // Bytes are read in pairs, low byte first; an odd trailing byte is ignored.
        for (int i = 0; i + 1 < count; i += 2) {
            // Masking the low byte stops sign extension, and the short cast keeps 16 bits: bytes
            // 0x00, 0x80 give -32768, whose int abs is 32768.
            peak = Math.max(peak, Math.abs((short) ((data[i] & 0xFF) | (data[i + 1] << 8))));
        }
        // A peak of 32768 gives 0 dBFS, and a peak of 16384 gives 20·log10(0.5) ≈ -6.02.
        return peak == 0 ? -160.0 : 20.0 * Math.log10(peak / 32768.0);
    }
}

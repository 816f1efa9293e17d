package com.selrinor.record.record.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.selrinor.record.record.container.OutputSink;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Encodes through the platform's MediaCodec and writes each encoded frame to the output. */
public final class MediaCodecEncoder implements IEncoder {
    private static final long TIMEOUT_US = 10000L;
    /** How many empty waits ending the stream may take before the codec counts as stuck. */
    private static final int MAX_END_WAITS = 100;
    private final MediaFormat format;
    private final OutputSink out;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private MediaCodec codec;
    private long bytesIn;

    public MediaCodecEncoder(MediaFormat format, OutputSink out) {
        this.format = format;
        this.out = out;
    }

    @Override
    public void startEncoding() throws IOException {
        codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        out.start();
    }

    @Override
    public void encode(byte[] data) throws IOException {
        int offset = 0;
        while (offset < data.length) {
            int index = codec.dequeueInputBuffer(TIMEOUT_US);
            if (index < 0) {
                pump();
                continue;
            }
            ByteBuffer buffer = codec.getInputBuffer(index);
            int size = Math.min(buffer.remaining(), data.length - offset);
            buffer.put(data, offset, size);
            codec.queueInputBuffer(index, 0, size, presentationTimeUs(), 0);
            offset += size;
            bytesIn += size;
        }
    }

    @Override
    public void pump() throws IOException {
        drain(false);
    }

    @Override
    public Exception stopEncoding() {
        Exception error = null;
        if (codec != null) {
            try {
                int index = codec.dequeueInputBuffer(TIMEOUT_US);
                for (int waits = 0; index < 0 && waits < MAX_END_WAITS; waits++) {
                    drain(false);
                    index = codec.dequeueInputBuffer(TIMEOUT_US);
                }
                if (index >= 0) {
                    codec.queueInputBuffer(index, 0, 0, presentationTimeUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    drain(true);
                }
                codec.stop();
            } catch (Exception e) {
                error = e;
            }
            codec.release();
            codec = null;
        }
        try {
            out.stop();
        } catch (IOException e) {
            if (error == null) {
                error = e;
            }
        }
        return error;
    }

    private long presentationTimeUs() {
        int frameSize = 2 * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        return bytesIn / frameSize * 1000000L / format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    }

    /** Writes the finished frames; toEnd waits for the end of the stream. */
    private void drain(boolean toEnd) throws IOException {
        int waits = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(info, toEnd ? TIMEOUT_US : 0L);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!toEnd || ++waits >= MAX_END_WAITS) {
                    return;
                }
                continue;
            }
            if (index < 0) {
                continue;
            }
            ByteBuffer buffer = codec.getOutputBuffer(index);
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                byte[] frame = new byte[info.size];
                buffer.position(info.offset);
                buffer.get(frame);
                out.write(frame);
            }
            codec.releaseOutputBuffer(index, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return;
            }
        }
    }
}

/*
 * Writes a 16-bit PCM WAV file through RandomAccessFile. start truncates the file and writes a
 * header with zero sizes, and write appends samples and counts their bytes. stop then seeks back
 * and rewrites the header with the counted size before closing, so until stop runs the header on
 * disk claims an empty data chunk.
 */
package com.selrinor.record.record.container;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A WAV file of 16-bit PCM: a 44-byte header, then the data. The sizes in the header are written
 * when the file is stopped.
 */
public final class WavSink implements OutputSink {
    private static final int HEADER_SIZE = 44;
    private final String path;
    private final int sampleRate;
    private final int numChannels;
    private RandomAccessFile file;
    /**
     * Bytes of sample data written since start; it becomes the data chunk size.
     */
    private long dataSize;

    public WavSink(String path, int sampleRate, int numChannels) {
        this.path = path;
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
    }

    @Override
    public void start() throws IOException {
        file = new RandomAccessFile(path, "rw");
        // Clears an existing longer file, whose old tail mode "rw" alone would leave behind the
        // new data.
        file.setLength(0);
        dataSize = 0;
        // A placeholder header, so samples begin at byte 44.
        file.write(header(0));
    }

    @Override
    public void write(byte[] data) throws IOException {
        file.write(data);
        dataSize += data.length;
    }

    @Override
    public void stop() throws IOException {
        if (file == null) {
            return;
        }
        // finally closes the file even if the header rewrite fails, and the null file makes a
        // second stop return at once.
        try {
            file.seek(0);
            file.write(header(dataSize));
        } finally {
            file.close();
            file = null;
        }
    }

    private byte[] header(long dataSize) {
        // Two bytes per sample per channel: at 44100 Hz stereo, blockAlign is 4 and the byte rate
        // is 176400.
        int blockAlign = numChannels * 2;
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[] {'R', 'I', 'F', 'F'});
        // The RIFF size counts everything after its own first 8 bytes: 36 header bytes plus the
        // data.
        header.putInt((int) (HEADER_SIZE - 8 + dataSize));
        header.put(new byte[] {'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        // A 16-byte fmt chunk, with format code 1 for uncompressed PCM.
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) numChannels);
        header.putInt(sampleRate);
        header.putInt(sampleRate * blockAlign);
        header.putShort((short) blockAlign);
        header.putShort((short) 16);
        header.put(new byte[] {'d', 'a', 't', 'a'});
        header.putInt((int) dataSize);
        return header.array();
    }
}

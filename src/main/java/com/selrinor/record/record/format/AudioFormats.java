/*
 * Maps each supported encoder name to its Format; each call builds a new map with new instances.
 */
package com.selrinor.record.record.format;

import java.util.HashMap;
import java.util.Map;

/** The formats by encoder name. */
public final class AudioFormats {
    private AudioFormats() {
    }

    public static Map<String, Format> byEncoderName() {
        Map<String, Format> formats = new HashMap<>();
        // pcm16bits is the name RecordPlugin uses when no encoder is sent.
        formats.put("pcm16bits", new PcmFormat());
        formats.put("wav", new WavFormat());
        return formats;
    }
}

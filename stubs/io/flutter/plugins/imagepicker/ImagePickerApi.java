// Stand-in for the image_picker plugin's io.flutter.plugins.imagepicker.ImagePickerApi (another
// Flutter plugin, not served): the companion's reply helper and its codec, as the app calls them.
package io.flutter.plugins.imagepicker;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Result;
import kotlin.Unit;

import unnamed.CodedException;

public interface ImagePickerApi {
    final class Companion {
        // The plugin's message codec.
        public static MessageCodec getCodec() {
            return new StandardMessageCodec();
        }

        // [value] on success; [code, message, details] on failure.
        public static Object replyWith(BasicMessageChannel.Reply reply, Result result) {
            Object value = result.unbox_impl();
            Throwable error = Result.exceptionOrNull_impl(value);
            if (error == null) {
                reply.reply(Collections.singletonList(value));
            } else if (error instanceof CodedException) {
                CodedException coded = (CodedException) error;
                reply.reply(Arrays.asList(coded.code, coded.message, coded.details));
            } else {
                reply.reply(Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)));
            }
            return Unit.INSTANCE;
        }
    }
}

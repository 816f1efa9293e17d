// Stand-in for MapLibre Native's MapSnapshotter: makes a picture of a style at a size, pixel ratio
// and camera. Nothing is drawn, so the picture is a blank bitmap of the requested size; the
// attributions are those the style's sources declare. The outcome reaches the callbacks on the
// main looper (MapTaskRunner 9 with the snapshot, 10 with the reason it failed); after cancel, or
// once delivered, a callback does nothing.
package org.maplibre.android.snapshotter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Map;

import org.maplibre.android.camera.CameraPosition;

import unnamed.MapTaskRunner;
import unnamed.SnapshotCallbackHolder;

public class MapSnapshotter {
    public final Context context;
    public final Options options;
    // The ready callback and the error handler of the running request.
    public SnapshotCallbackHolder callback;
    public SnapshotCallbackHolder errorHandler;
    public Handler handler;

    public MapSnapshotter(Context context, Options options) {
        this.context = context;
        this.options = options;
    }

    public static class Options {
        public final int width;
        public final int height;
        public float pixelRatio = 1.0f;
        // A style URL or style JSON.
        public String style;
        public boolean showLogo = true;
        public boolean showAttribution = true;

        // The size in logical pixels; the bitmap has it times the pixel ratio.
        public Options(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public Options withPixelRatio(float pixelRatio) {
            this.pixelRatio = pixelRatio;
            return this;
        }

        public Options withStyle(String style) {
            this.style = style;
            return this;
        }

        // Nothing is drawn, so the camera is not kept.
        public Options withCameraPosition(CameraPosition cameraPosition) {
            return this;
        }
    }

    public void start(SnapshotCallbackHolder callback, SnapshotCallbackHolder errorHandler) {
        this.callback = callback;
        this.errorHandler = errorHandler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        int width = Math.round(options.width * options.pixelRatio);
        int height = Math.round(options.height * options.pixelRatio);
        if (options.style == null) {
            handler.post(new MapTaskRunner(10, this, "Failed to load the style: no style was set."));
        } else if (width <= 0 || height <= 0) {
            handler.post(new MapTaskRunner(10, this, "Snapshot size " + options.width + " x " + options.height + " is empty."));
        } else {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            MapSnapshot snapshot = new MapSnapshot(bitmap, attributionsOf(options.style), options.showLogo, options.showAttribution);
            handler.post(new MapTaskRunner(9, this, snapshot));
        }
    }

    public void cancel() {
        this.callback = null;
        this.errorHandler = null;
    }

    // The attributions of the style's sources, for a style given as JSON.
    public static String[] attributionsOf(String style) {
        ArrayList<String> attributions = new ArrayList<>();
        String text = style.trim();
        if (text.startsWith("{")) {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            if (json.has("sources")) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("sources").entrySet()) {
                    JsonElement source = entry.getValue();
                    if (source.isJsonObject() && source.getAsJsonObject().has("attribution")) {
                        String attribution = source.getAsJsonObject().get("attribution").getAsString();
                        if (!attribution.isEmpty() && !attributions.contains(attribution)) {
                            attributions.add(attribution);
                        }
                    }
                }
            }
        }
        return attributions.toArray(new String[0]);
    }

    // The attribution text, measured and laid out at its own size; the short text abbreviates
    // OpenStreetMap to OSM.
    public TextView createTextView(MapSnapshot snapshot, boolean shortText, float scale) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setTextSize(10.0f * scale);
        textView.setTextColor(Color.DKGRAY);
        textView.setBackgroundColor(0x80FFFFFF);
        textView.setText(attributionText(snapshot.getAttributions(), shortText));
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(unspecified, unspecified);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        return textView;
    }

    public static String attributionText(String[] attributions, boolean shortText) {
        StringBuilder text = new StringBuilder();
        for (String attribution : attributions) {
            String title = Html.fromHtml(attribution, Html.FROM_HTML_MODE_LEGACY).toString().trim();
            if (title.startsWith("\u00a9")) {
                title = title.substring(1).trim();
            }
            if (title.isEmpty()) {
                continue;
            }
            if (shortText) {
                title = title.replace("OpenStreetMap contributors", "OSM").replace("OpenStreetMap", "OSM");
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append("\u00a9 ").append(title);
        }
        return text.toString();
    }
}

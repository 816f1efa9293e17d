package unnamed;

import android.graphics.Typeface;

/**
 * Receives the outcome of a font request: the typeface, or the failure status.
 */
public interface TypefaceTarget {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}

package unnamed;

import android.graphics.Typeface;

import java.lang.ref.WeakReference;

/**
 * Hands a loaded typeface on. Kind 0: to the FontTarget held weakly by target, if it is still
 * there. Kind 1: to the TypefaceTarget target.
 */
public final class TypefaceTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Typeface typeface;

    public TypefaceTask(int kind, Object target, Typeface typeface) {
        this.kind = kind;
        this.target = target;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                FontTarget fontTarget = (FontTarget) ((WeakReference) target).get();
                if (fontTarget != null) {
                    fontTarget.applyTypeface(typeface);
                }
                return;
            }
            default:
                ((TypefaceTarget) target).onTypefaceRetrieved(typeface);
        }
    }
}

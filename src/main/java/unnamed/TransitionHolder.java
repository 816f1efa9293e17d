package unnamed;

import java.util.ArrayList;

/**
 * An operation on a fragment whose transition and animation effects run; it is complete when
 * the last of its effects has ended.
 */
public final class TransitionHolder {
    public final ScreenFragment fragment;
    public final ArrayList<Object> effects = new ArrayList<>();
    public boolean completed;

    public TransitionHolder(ScreenFragment fragment) {
        this.fragment = fragment;
    }

    public void complete(TransitionListener effect) {
        endEffect(effect);
    }

    public void endTransition(TransitionInfo effect) {
        endEffect(effect);
    }

    public void endEffect(Object effect) {
        effects.remove(effect);
        if (effects.isEmpty()) {
            completed = true;
        }
    }
}

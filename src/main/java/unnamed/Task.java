package unnamed;

import java.util.ArrayList;

/**
 * A task that is completed once, with a result or with an error; later completions are ignored.
 * Listeners added before completion are called once it completes, later ones at once.
 */
public class Task {
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;
    private final ArrayList listeners = new ArrayList();

    // An Exception completes the task with that error; any other value is its result.
    public boolean complete(Object outcome) {
        ArrayList toCall;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            if (outcome instanceof Exception) {
                exception = (Exception) outcome;
            } else {
                result = outcome;
            }
            toCall = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object listener : toCall) {
            ((ObjectFunction) listener).invoke(this);
        }
        return true;
    }

    public void addCompletionListener(ObjectFunction listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.invoke(this);
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}

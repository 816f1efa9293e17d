/*
 * Holds one EventState, which must not be null, and compares and hashes events by that state
 * alone. Its text form always prints direction=-1, and it passes 0 to the AbstractEvent
 * constructor.
 */
package unnamed;

public final class InProgressEvent extends AbstractEvent {

    public final EventState latestEvent;

    public InProgressEvent(EventState latestEvent) {
        super(0);
        // getClass() is called only so that a null argument throws NullPointerException here,
        // before the field is set.
        latestEvent.getClass();
        this.latestEvent = latestEvent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                InProgressEvent that = (InProgressEvent) o;
                return ObjectsUtil.areEqual(latestEvent, that.latestEvent);
            } else return false;
        } else return true;
    }

    @Override
    public final int hashCode() {
        // Subtracting 31 changes no collisions, so equal states still give equal hash codes, as
        // equals requires.
        return latestEvent.hashCode() - 31;
    }

    @Override
    public final String toString() {
        return "InProgress(latestEvent=" + latestEvent + ", direction=-1)";
    }
}

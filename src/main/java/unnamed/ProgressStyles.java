/*
 * Static helpers that fill a Notification.ProgressStyle: the simple setters forward their argument
 * unchanged, while the list methods convert each app-side ProgressPoint or ProgressSegment into
 * the platform Point or Segment and add it. Points and segments are added in list order, and an
 * empty list adds nothing.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

import java.util.List;

public abstract class ProgressStyles {
    public static void setProgress(Notification.ProgressStyle progressStyle, int progress) {
        progressStyle.setProgress(progress);
    }

    public static void setProgressEndIcon(Notification.ProgressStyle progressStyle, Icon icon) {
        progressStyle.setProgressEndIcon(icon);
    }

    public static void setProgressIndeterminate(Notification.ProgressStyle progressStyle, boolean indeterminate) {
        progressStyle.setProgressIndeterminate(indeterminate);
    }

    public static void addProgressPoints(Notification.ProgressStyle progressStyle, List<ProgressPoint> list) {
        for (ProgressPoint progressPoint : list) {
            progressStyle.addProgressPoint(toPoint(progressPoint));
        }
    }

    public static void addProgressSegments(Notification.ProgressStyle progressStyle, List<ProgressSegment> list) {
        for (ProgressSegment progressSegment : list) {
            progressStyle.addProgressSegment(toSegment(progressSegment));
        }
    }

    public static void setProgressStartIcon(Notification.ProgressStyle progressStyle, Icon icon) {
        progressStyle.setProgressStartIcon(icon);
    }

    public static void setProgressTrackerIcon(Notification.ProgressStyle progressStyle, Icon icon) {
        progressStyle.setProgressTrackerIcon(icon);
    }

    public static void setStyledByProgress(Notification.ProgressStyle progressStyle, boolean styledByProgress) {
        progressStyle.setStyledByProgress(styledByProgress);
    }

    /**
     * Position goes to the Point constructor; color and id are then set on it.
     */
    public static Notification.ProgressStyle.Point toPoint(ProgressPoint progressPoint) {
        return new Notification.ProgressStyle.Point(progressPoint.position).setColor(progressPoint.color).setId(progressPoint.id);
    }

    /**
     * Same conversion for segments, with the segment length passed to the Segment constructor.
     */
    public static Notification.ProgressStyle.Segment toSegment(ProgressSegment progressSegment) {
        return new Notification.ProgressStyle.Segment(progressSegment.length).setColor(progressSegment.color).setId(progressSegment.id);
    }
}

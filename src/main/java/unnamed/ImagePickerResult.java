package unnamed;

/**
 * The value CallReplyHandler's index 20 replies with.
 */
public final class ImagePickerResult {
}

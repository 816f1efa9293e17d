package unnamed;

/**
 * The value ImagePickerReplyHandler's index 20 replies with.
 */
public final class ImagePickerResult {
}

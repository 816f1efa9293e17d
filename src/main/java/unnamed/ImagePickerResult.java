package unnamed;

/**
 * The value ImagePickerReplyHandler's index 20 replies with. No member of it is called yet.
 */
public final class ImagePickerResult {
}

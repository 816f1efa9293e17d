package unnamed;

/**
 * The camera argument of ApiCallbackC 6, handed to MapController.prepare. No member of it is
 * called in this class's callers yet.
 */
public final class ParamTypeC {
}

/*
 * Serves as a value object pairing a back-pressed callback with its owner. Equality requires both
 * fields to match, and the hash combines both, so equal instances hash alike.
 */
package unnamed;

public final class OnBackPressedCallbackInfo extends CallbackInfoBase {
    public final BackPressedCallback callback;
    public final CallbackOwner owner;

    public OnBackPressedCallbackInfo(CallbackOwner owner, BackPressedCallback callback) {
        // Only the callback is checked for null; getClass throws NullPointerException if it is
        // missing.
        callback.getClass();
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBackPressedCallbackInfo)) {
            return false;
        }
        OnBackPressedCallbackInfo onBackPressedCallbackInfo = (OnBackPressedCallbackInfo) obj;
        return ObjectsUtil.areEqual(this.callback, onBackPressedCallbackInfo.callback) && this.owner.equals(onBackPressedCallbackInfo.owner);
    }

    @Override
    public final int hashCode() {
        // Adds the callback hash times 31 to the owner hash.
        return this.owner.hashCode() + (this.callback.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}

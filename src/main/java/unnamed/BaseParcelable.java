package unnamed;

/** A safe parcel, as ParcelBase. */
public abstract class BaseParcelable extends ParcelBase {
}

package unnamed;

/** The task of one call to the location service, completed by the service's callback. */
public class LocationServiceTask extends Task {
}

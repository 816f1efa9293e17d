package unnamed;

/** Options of the client telemetry service's client: the API the telemetry is logged for. */
public final class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}

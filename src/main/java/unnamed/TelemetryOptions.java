package unnamed;

/** Options of the client telemetry service's client; it needs them given, and reads none. */
public final class TelemetryOptions {
}

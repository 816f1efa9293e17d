package unnamed;

/** What a settings check's task completes with: the service's SettingsResult. */
public final class SettingsResultHolder {
    public SettingsResult result;
}

package app.sync;

/**
 * The remote "magic_config": how many regions one magic wand fills, at most {@link #limit()}, else
 * {@link #percent()} per cent of the current index (PropsViewModel).
 */
public class MagicConfig {
    private int limit = 75;
    private int percent = 20;

    public int limit() {
        return limit;
    }

    public int percent() {
        return percent;
    }

    /** RemoteConfigManager keeps the current config unless both numbers are positive. */
    public boolean isValid() {
        return limit > 0 && percent > 0;
    }
}

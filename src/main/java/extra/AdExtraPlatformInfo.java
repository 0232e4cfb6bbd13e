package extra;

/**
 * Set on an ad of a platform that stands in for another (e.g. a store-specific platform): the
 * platform id it is counted under.
 */
public class AdExtraPlatformInfo {
    public int platformId;
}

package extra;

/**
 * What the ad SDK keeps beside a placement's rule for its reports: the matched rule and ABT ids,
 * the placement's id, ad type and bidding key, whether the config is the bundled one (1) or the
 * server's (0), the id its eCPM logs carry, and the rule's extra info string.
 */
public class AdInfo {
    public long ruleId = -1;
    public long abtId = -1;
    public int placementAdType = -1;
    public int localConfig = -1;
    public String placementId;
    public String placementKey;
    public String ecpmLogId;
    public String info;
}

package placement;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optBean.net.AdConfigData;
import com.jalvator.ads.optBean.net.AdConfigRsp;
import com.jalvator.ads.optBean.net.AdPlacementData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ads.bootstrap.AdConfig;
import extra.AdInfo;

/**
 * The ad config of one AdConfigRsp, as AdRuleManager keeps it: the global settings, the ad
 * networks by id (and which of them a placement uses), the report event groups the server asks
 * for, whether it is the bundled config (localConfig 1) or the server's (0), and the placements by
 * id. Each rule and each of its ads learns its placement (id, ad type, strategy mode) and the
 * rule's report info.
 */
public class PlacementConfig {
    public final GlobalConfig globalConfig;
    public final HashMap<Integer, AdnData> adnDataMap = new HashMap<>();
    public final HashMap<Integer, Boolean> adnStatusMap = new HashMap<>();
    public final Set<Integer> eventGroups = new HashSet<>();
    public final int localConfig;
    public final HashMap<String, AdPlacementData> placements = new HashMap<>();

    public PlacementConfig(AdConfigRsp response, boolean fromAsset) {
        localConfig = fromAsset ? 1 : 0;
        if (response != null && !fromAsset) {
            // The server marks a test device (is_test); AdRuleManager then registers no networks.
            AdConfig.getInstance().isTestDevice = response.isTest();
        }
        AdConfigData data = response == null ? null : response.getAdConfigData();
        globalConfig = data == null ? null : data.getGlobalConfig();
        if (response != null && response.getReportEventIds() != null) {
            eventGroups.addAll(response.getReportEventIds());
        }
        if (data == null) {
            return;
        }
        if (data.getAdns() != null) {
            for (AdnData adn : data.getAdns()) {
                if (adn != null) {
                    adnDataMap.put(adn.getAdnId(), adn);
                }
            }
        }
        if (data.getPlacements() == null) {
            return;
        }
        for (AdPlacementData placement : data.getPlacements()) {
            if (placement == null || placement.getPlacementId() == null) {
                continue;
            }
            placements.put(placement.getPlacementId(), placement);
            if (placement.getRules() == null) {
                continue;
            }
            for (AdPlacementData.AdPlacementRule rule : placement.getRules()) {
                AdInfo info = new AdInfo();
                info.ruleId = rule.getRuleId();
                info.abtId = rule.getAbtId();
                info.placementAdType = placement.getAdType();
                info.localConfig = localConfig;
                info.placementId = placement.getPlacementId();
                rule.setAdExtraInfo(info);
                int mode = rule.getSetting() == null ? 0 : rule.getSetting().getStrategyMode();
                if (rule.getGroups() == null) {
                    continue;
                }
                for (GroupData group : rule.getGroups()) {
                    List<OptAdInfoInner> ads = group == null ? null : group.getAdList();
                    if (ads == null) {
                        continue;
                    }
                    for (OptAdInfoInner ad : ads) {
                        ad.setPlacementId(placement.getPlacementId());
                        ad.setPlacementAdType(placement.getAdType());
                        ad.setPlacementStrategyMode(mode);
                        ad.setAdExtraInfo(info);
                        adnStatusMap.put(ad.getPlatformId(), true);
                    }
                }
            }
        }
    }

    /**
     * The placement's first rule whose "network" matchers (the dimension the config request
     * sends) accept the network type; rules without one always match.
     */
    public AdPlacementData.AdPlacementRule getRule(String placementId, String networkType) {
        AdPlacementData placement = placementId == null ? null : placements.get(placementId);
        if (placement == null || placement.getRules() == null) {
            return null;
        }
        for (AdPlacementData.AdPlacementRule rule : placement.getRules()) {
            if (matchesNetwork(rule, networkType)) {
                return rule;
            }
        }
        return null;
    }

    public AdPlacementData.AdPlacementRule getPlacementRule(String placementId, String networkType) {
        return getRule(placementId, networkType);
    }

    private static boolean matchesNetwork(AdPlacementData.AdPlacementRule rule, String networkType) {
        if (rule.getMatchers() == null) {
            return true;
        }
        for (AdPlacementData.AdPlacementMatcher matcher : rule.getMatchers()) {
            if (matcher == null || !"network".equals(matcher.getDimension())) {
                continue;
            }
            boolean accepted = networkType != null && (networkType.equals(matcher.getValue())
                    || (matcher.getValues() != null && matcher.getValues().contains(networkType)));
            if (!accepted) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Maps numeric ad platform ids to display names. AdPlatFormId holds the int ids and AdPlatFormName
 * the matching strings, and getPlatFormName links the two through a switch. Any id without a case,
 * including 0, negative values and the unused 18, resolves to "unknown". Adding a platform means
 * adding an id constant, a name constant and a case here. If the case is left out, the new id
 * silently maps to "unknown".
 */
package com.jalvator.ads.optAdApi.bean;

public class OptAdPlatform {

    /**
     * Looks the id up with a switch over the AdPlatFormId constants and returns the AdPlatFormName
     * string for it. For example, 6 returns "pangle" and 29 returns "GoogleAdManager". There is no
     * reverse lookup from name to id.
     */
    public static String getPlatFormName(int platFormId) {
        // This is the fallback for ids that match no case.
        String platFromName = "unknown";

        // Case labels must be compile-time constants. That is why the AdPlatFormId fields are
        // static final ints with literal values. Two ids with the same value would fail to compile
        // here.
        switch (platFormId) {
            case AdPlatFormId.MOPUB:
                //mopub
                platFromName = AdPlatFormName.MOPUB;
                break;
            case AdPlatFormId.PUB_MATIC:
                //pubmatic
                platFromName = AdPlatFormName.PUB_MATIC;
                break;
            case AdPlatFormId.PUB_NATIVE:
                //pubnative
                platFromName = AdPlatFormName.PUB_NATIVE;
                break;
            case AdPlatFormId.AD_MOB:
                //admob
                platFromName = AdPlatFormName.AD_MOB;
                break;
            case AdPlatFormId.SMAATO:
                //smaato
                platFromName = AdPlatFormName.SMAATO;
                break;
            case AdPlatFormId.TT_TIK:
                //pangle
                platFromName = AdPlatFormName.TT_TIK;
                break;
            case AdPlatFormId.IRON:
                //iron
                platFromName = AdPlatFormName.IRON;
                break;
            case AdPlatFormId.ADCOLONY:
                //adcolony
                platFromName = AdPlatFormName.ADCOLONY;
                break;
            case AdPlatFormId.APPLOVIN:
                //applovin
                platFromName = AdPlatFormName.APPLOVIN;
                break;
            case AdPlatFormId.UNITY_ADS:
                //unityads
                platFromName = AdPlatFormName.UNITY_ADS;
                break;
            case AdPlatFormId.FACEBOOK:
                //facebook
                platFromName = AdPlatFormName.FACEBOOK;
                break;
            case AdPlatFormId.VUNGLE:
                //Vungle
                platFromName = AdPlatFormName.VUNGLE;
                break;
            case AdPlatFormId.IN_MOBI:
                //inMobi
                platFromName = AdPlatFormName.IN_MOBI;
                break;
            case AdPlatFormId.MINTEGRAL:
                //mintegral
                platFromName = AdPlatFormName.MINTEGRAL;
                break;
            case AdPlatFormId.TAPJOY:
                //tapjoy
                platFromName = AdPlatFormName.TAPJOY;
                break;
            case AdPlatFormId.CHARTBOOST:
                //chartboost
                platFromName = AdPlatFormName.CHARTBOOST;
                break;
            case AdPlatFormId.FYBER:
                //fyber
                platFromName = AdPlatFormName.FYBER;
                break;
            case AdPlatFormId.BIGO:
                //bigo
                platFromName = AdPlatFormName.BIGO;
                break;
            case AdPlatFormId.MAX:
                //max
                platFromName = AdPlatFormName.MAX;
                break;
            case AdPlatFormId.LINE:
                //line
                platFromName = AdPlatFormName.LINE;
                break;
            case AdPlatFormId.TRADPLUS:
                //tradplus
                platFromName = AdPlatFormName.TRADPLUS;
                break;
            case AdPlatFormId.HI_SAVANA:
                //HiSavana
                platFromName = AdPlatFormName.HI_SAVANA;
                break;
            case AdPlatFormId.HELIUM:
                //helium
                platFromName = AdPlatFormName.HELIUM;
                break;
            case AdPlatFormId.MY_TARGET:
                //MyTarget
                platFromName = AdPlatFormName.MY_TARGET;
                break;
            case AdPlatFormId.TOPON:
                //topon
                platFromName = AdPlatFormName.TOPON;
                break;
            case AdPlatFormId.APP_NEXT:
                //AppNext
                platFromName = AdPlatFormName.APP_NEXT;
                break;
            case AdPlatFormId.A4G:
                //A4G
                platFromName = AdPlatFormName.A4G;
                break;
            case AdPlatFormId.GAM:
                //GoogleAdManager
                platFromName = AdPlatFormName.GAM;
                break;
            case AdPlatFormId.KWAI:
                //kwai
                platFromName = AdPlatFormName.KWAI;
                break;
            case AdPlatFormId.STARTIO:
                //startio
                platFromName = AdPlatFormName.STARTIO;
                break;
            case AdPlatFormId.REKLAMUP:
                //RekLamup
                platFromName = AdPlatFormName.REKLAMUP;
                break;
            case AdPlatFormId.YANDEX:
                //Yandex
                platFromName = AdPlatFormName.YANDEX;
                break;
            case AdPlatFormId.AMAZON:
                //amazon
                platFromName = AdPlatFormName.AMAZON;
                break;
            case AdPlatFormId.ZMATICOO:
                //zmaticoo
                platFromName = AdPlatFormName.ZMATICOO;
                break;
            // Unmatched ids fall through to here and keep "unknown", so the method never returns
            // null.
            default:
                break;
        }
        // The name is returned exactly as declared, with no case normalization. Callers that
        // compare names must match mixed-case values such as "Vungle" or "inMobi" exactly.
        return platFromName;
    }

    /**
     * These numbers run from 1 to 35 with 18 skipped. OptAdInfo.isAdmob compares against AD_MOB,
     * and getPlatFormName switches on all of them.
     */
    public static final class AdPlatFormId {
        public static final int PUB_MATIC = 1;
        public static final int PUB_NATIVE = 2;
        /**
         * MOPUB is 3 even though it is the first case in the switch. The order of the cases does
         * not matter, only the values.
         */
        public static final int MOPUB = 3;
        /**
         * AD_MOB (4) is the value OptAdInfo.isAdmob checks in both its platform and sub-platform
         * ids.
         */
        public static final int AD_MOB = 4;
        public static final int SMAATO = 5;
        public static final int TT_TIK = 6;
        public static final int IRON = 7;
        public static final int ADCOLONY = 8;
        public static final int APPLOVIN = 9;
        public static final int UNITY_ADS = 10;
        public static final int FACEBOOK = 11;
        public static final int VUNGLE = 12;
        public static final int IN_MOBI = 13;
        public static final int MINTEGRAL = 14;
        public static final int TAPJOY = 15;
        public static final int CHARTBOOST = 16;
        /**
         * The numbering jumps from 17 to 19 here. An id of 18 has no constant and maps to
         * "unknown".
         */
        public static final int FYBER = 17;
        public static final int BIGO = 19;
        public static final int MAX = 20;
        public static final int LINE = 21;
        public static final int TRADPLUS = 22;
        public static final int HI_SAVANA = 23;
        public static final int HELIUM = 24;
        public static final int MY_TARGET = 25;
        public static final int TOPON = 26;
        public static final int APP_NEXT = 27;
        public static final int A4G = 28;
        public static final int GAM = 29;
        public static final int KWAI = 30;
        public static final int STARTIO = 31;
        public static final int REKLAMUP = 32;
        public static final int YANDEX = 33;
        public static final int AMAZON = 34;
        public static final int ZMATICOO = 35;
    }

    /**
     * Each name pairs with the AdPlatFormId field of the same field name, and the switch above
     * ties them together. The strings mix lowercase and camel case, so they are not uniform keys.
     */
    public static final class AdPlatFormName {
        public static final String PUB_MATIC = "pubmatic";
        public static final String PUB_NATIVE = "pubnative";
        public static final String MOPUB = "mopub";
        public static final String AD_MOB = "admob";
        public static final String SMAATO = "smaato";
        /**
         * The field is TT_TIK, but the string it returns is "pangle". Code that searches by name
         * must use that string.
         */
        public static final String TT_TIK = "pangle";
        public static final String IRON = "iron";
        public static final String ADCOLONY = "adcolony";
        public static final String APPLOVIN = "applovin";
        public static final String UNITY_ADS = "unityads";
        public static final String FACEBOOK = "facebook";
        /**
         * The capital V is kept as written. A lowercase "vungle" will not match this value.
         */
        public static final String VUNGLE = "Vungle";
        public static final String IN_MOBI = "inMobi";
        public static final String MINTEGRAL = "mintegral";
        public static final String TAPJOY = "tapjoy";
        public static final String CHARTBOOST = "chartboost";
        public static final String FYBER = "fyber";
        public static final String BIGO = "bigo";
        public static final String MAX = "max";
        public static final String LINE = "line";
        public static final String TRADPLUS = "tradplus";
        public static final String HI_SAVANA = "HiSavana";
        public static final String HELIUM = "helium";
        public static final String MY_TARGET = "MyTarget";

        public static final String TOPON = "topon";
        public static final String APP_NEXT = "AppNext";
        public static final String A4G = "A4G";
        /**
         * For GAM the returned string is the full "GoogleAdManager", not the field name.
         */
        public static final String GAM = "GoogleAdManager";
        public static final String KWAI = "kwai";
        public static final String STARTIO = "startio";
        public static final String REKLAMUP = "RekLamup";
        public static final String YANDEX = "Yandex";
        public static final String AMAZON = "amazon";
        public static final String ZMATICOO = "zmaticoo";
    }

}

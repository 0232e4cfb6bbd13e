/*
 * Holds the header values a base configuration request needs; toString renders them with
 * snake_case labels and always prints the token entry as null.
 */
package ad.info;

/**
 * Description: 基础配置需要的头参数包
 */
public final class AdHeadParam {
    public String url;
    public String key;
    public String appLang;
    public String appId;
    public String adAppId;

    @Override
    public String toString() {
        return "AdHeadParam{" +
                "url='" + url + '\'' +
                ", key='" + key + '\'' +
                ", app_lang='" + appLang + '\'' +
                ", app_id='" + appId + '\'' +
                ", ad_app_id='" + adAppId + '\'' +
                ", token='" + (String) null + '\'' +
                '}';
    }
}

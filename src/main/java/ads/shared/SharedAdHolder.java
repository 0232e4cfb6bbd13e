package ads.shared;

import ads.loader.AdLoader;

public final class SharedAdHolder {
    public static final SharedAdHolder instance = new SharedAdHolder();

    public final AdLoader loader = new AdLoader();
}

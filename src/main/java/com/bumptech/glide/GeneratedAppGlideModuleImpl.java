package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.telrenia.android.localnews.NewsAppGlideModule;
import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module as Glide looks it up (by this name, through a constructor taking a
 * Context, when Glide first starts). Glide's annotation processor would write this class; the build
 * runs none, so it is written here. Every call goes to {@link NewsAppGlideModule}.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final NewsAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new NewsAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}

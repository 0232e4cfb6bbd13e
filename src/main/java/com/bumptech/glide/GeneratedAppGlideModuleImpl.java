package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.NewsAppGlideModule;

/**
 * What Glide's annotation processor generates for the app's {@link NewsAppGlideModule} (this build runs no
 * annotation processor): Glide finds this class by name and hands its options and components to the app module.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final NewsAppGlideModule appGlideModule = new NewsAppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

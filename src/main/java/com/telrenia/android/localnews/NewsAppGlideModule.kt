package com.telrenia.android.localnews

import android.content.Context
import app.startup.NetworkInterceptor
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream

class NewsAppGlideModule : AppGlideModule() {
    /**
     * Left empty so Glide keeps its default options.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
      // The OkHttpUrlLoader factory gets a client built here with NetworkInterceptor, so its
      // interceptors and connection pool are its own.
      registry.j(InputStream::class.java, OkHttpUrlLoader.Factory(OkHttpClient.Builder().addInterceptor(NetworkInterceptor()).build()))
    }
}

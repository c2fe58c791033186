package com.weldeza.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public final class ImageAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Registers a model loader factory on Glide's registry that maps GlideUrl models to
        // InputStream data.
        registry.אךךצ(
                GlideUrl.class,
                InputStream.class,
                new u5e9u5dbu5e9.u5e5u361.u5dbu5e9u361u5e9u5d0u620.u5e9u5dbu5dbu361u5e9.u5dbu5e9u361u5e9u5d0u620.u5dau620.u5dbu5e9u361u5e9u5d0u620());
    }
}

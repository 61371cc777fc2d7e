package com.renlenix.paike.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 让 Glide 的注解处理器在本包生成 GlideApp
 */
@GlideModule
public class PkGlideModule extends AppGlideModule {
}

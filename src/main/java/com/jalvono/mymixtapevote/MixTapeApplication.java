package com.jalvono.mymixtapevote;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orm.SugarContext;

/**
 * Starts the libraries every screen relies on: Sugar ORM for the local records, and Universal
 * Image Loader, whose displayImage throws until it is initialised.
 */
public class MixTapeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SugarContext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}

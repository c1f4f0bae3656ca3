/*
 * Wraps the Universal Image Loader singleton. initImageLoader must run before any display call; it
 * builds a configuration whose disk cache lives under cacheDirName in the app's own cache
 * directory. Each display or sync load first passes the address through path, then through
 * options, which turns on memory caching, applies the cacheOnDisk flag and rounds the corners when
 * radius is positive.
 */
package com.evdevex.hanyu.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evdevex.hanyu.impl.URL;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * 图片加载（Universal Image Loader）；服务器相对路径前加 URL.url
 */
public class ImageLoaderUtil {

    private static ImageLoaderUtil instance;
    private String cacheDirName = "/hanyu";
    private boolean cacheOnDisk;

    public static ImageLoaderUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtil();
        }
        return instance;
    }

    /**
     * Read only by initImageLoader, so a change takes effect at the next init.
     */
    public void setCacheDirName(String cacheDirName) {
        this.cacheDirName = cacheDirName;
    }

    /**
     * Read each time options builds, so it affects later loads without a new init.
     */
    public void setCacheOnDisk(boolean cacheOnDisk) {
        this.cacheOnDisk = cacheOnDisk;
    }

    public void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, cacheDirName)))
                .build();
        // 应用重新创建时换用新的配置
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(config);
    }

    public void setImagebyurl(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(path(url), imageView, options(0));
    }

    public void setImagebyurl2(String url, ImageView imageView) {
        setImagebyurl(url, imageView);
    }

    public void setImageRound(String url, ImageView imageView, int radius) {
        ImageLoader.getInstance().displayImage(path(url), imageView, options(radius));
    }

    public Bitmap getBitMap(String url) {
        // Loads on the calling thread and returns the Bitmap directly, rather than filling a view.
        return ImageLoader.getInstance().loadImageSync(path(url), options(0));
    }

    private DisplayImageOptions options(int radius) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(cacheOnDisk);
        if (radius > 0) {
            builder.displayer(new RoundedBitmapDisplayer(radius));
        }
        return builder.build();
    }

    private static String path(String url) {
        // Relative paths get URL.url in front, with one leading slash dropped, e.g. /img/a.jpg
        // becomes URL.url plus img/a.jpg; null, empty or scheme-bearing addresses are left as they
        // are, and every address then passes through HttpSender.server.
        if (url != null && !url.isEmpty() && !url.contains("://")) {
            url = URL.url + (url.startsWith("/") ? url.substring(1) : url);
        }
        return HttpSender.server(url);
    }
}

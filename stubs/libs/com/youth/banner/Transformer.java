// Stand-in for youth Banner's page animations. Default leaves the ViewPager's own slide as it is.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {

    /**
     * An instance here, while youth Banner's Default is a transformer class that
     * setBannerAnimation instantiates.
     */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };
}

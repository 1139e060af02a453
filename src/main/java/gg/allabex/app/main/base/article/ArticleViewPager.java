/*
 * ViewPager subclass that only forwards its two constructors, so it can be created from code or
 * from an XML layout.
 */
package gg.allabex.app.main.base.article;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ArticleViewPager extends ViewPager {
    public ArticleViewPager(Context context) {
        super(context);
    }

    public ArticleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

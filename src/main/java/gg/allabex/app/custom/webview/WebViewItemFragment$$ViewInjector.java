/*
 * Binds the fragment's WebView and loading mask from its inflated root view, failing if either id
 * is absent, and nulls both fields on reset.
 */
package gg.allabex.app.custom.webview;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

//Generated code from Butter Knife. Do not modify!
public class WebViewItemFragment$$ViewInjector<T extends WebViewItemFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_main, "field 'wv_main'");
    target.wv_main = finder.castView(view, R.id.wv_main, "field 'wv_main'");
    view = finder.findRequiredView(source, R.id.lmv_main, "field 'lmv_main'");
    target.lmv_main = finder.castView(view, R.id.lmv_main, "field 'lmv_main'");
  }

  @Override public void reset(T target) {
    target.wv_main = null;
    target.lmv_main = null;
  }
}

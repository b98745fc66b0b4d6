/*
 * Dagger Android injector for WebViewFragment; Builder is the factory that creates it.
 */
package app.di;

import com.dalvobex.member.ui.general.webview.WebViewFragment;

import dagger.android.AndroidInjector;

public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    public interface Builder extends AndroidInjector.Factory<WebViewFragment> {}
}

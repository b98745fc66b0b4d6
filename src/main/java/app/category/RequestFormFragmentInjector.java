/*
 * Assigns a supplied view-model factory to a RequestFormFragment's viewModelFactory field, so the
 * fragment receives its factory from outside.
 */
package app.category;

import com.dalvobex.member.ui.dashboard.homepage.brinenia.requestform.RequestFormFragment;

import app.di.ViewModelFactory;

public final class RequestFormFragmentInjector {
  public static void injectFragment(RequestFormFragment instance,
      ViewModelFactory<RequestFormViewModel> factory) {
    instance.viewModelFactory = factory;
  }
}

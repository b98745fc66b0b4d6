/*
 * Injector that Dagger Android uses for ConfirmPreviewFragment; Builder is the factory that
 * creates it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.preview.confirm.ConfirmPreviewFragment;

import dagger.android.AndroidInjector;

public interface ConfirmPreviewFragmentSubcomponent extends AndroidInjector<ConfirmPreviewFragment> {
    public interface Builder extends AndroidInjector.Factory<ConfirmPreviewFragment> {}
}

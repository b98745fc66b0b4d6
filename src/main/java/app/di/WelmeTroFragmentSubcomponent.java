package app.di;

import com.dalvobex.member.ui.dashboard.trunks.preview.WelmeTroFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for WelmeTroFragment; Builder is the factory that creates it.
 */
public interface WelmeTroFragmentSubcomponent extends AndroidInjector<WelmeTroFragment> {
    public interface Builder extends AndroidInjector.Factory<WelmeTroFragment> {}
}

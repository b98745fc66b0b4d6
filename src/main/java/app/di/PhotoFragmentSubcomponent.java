/*
 * Dagger Android injector for PhotoFragment; Builder is the factory that creates it.
 */
package app.di;

import com.dalvobex.member.ui.general.photo.PhotoFragment;

import dagger.android.AndroidInjector;

public interface PhotoFragmentSubcomponent extends AndroidInjector<PhotoFragment> {
    public interface Builder extends AndroidInjector.Factory<PhotoFragment> {}
}

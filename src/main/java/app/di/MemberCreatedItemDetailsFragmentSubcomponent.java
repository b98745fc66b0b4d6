/*
 * Dagger Android injector for MemberCreatedItemDetailsFragment; its nested Builder is the factory
 * that creates this injector for each fragment.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.mystyle.outfits.details.memberItem.MemberCreatedItemDetailsFragment;

import dagger.android.AndroidInjector;

public interface MemberCreatedItemDetailsFragmentSubcomponent extends AndroidInjector<MemberCreatedItemDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<MemberCreatedItemDetailsFragment> {}
}

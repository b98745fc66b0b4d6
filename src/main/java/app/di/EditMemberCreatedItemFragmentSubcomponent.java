/*
 * Dagger Android injector for EditMemberCreatedItemFragment; its nested Builder is the factory
 * that creates this injector per fragment.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.mystyle.outfits.details.memberItem.edit.EditMemberCreatedItemFragment;

import dagger.android.AndroidInjector;

public interface EditMemberCreatedItemFragmentSubcomponent extends AndroidInjector<EditMemberCreatedItemFragment> {
    public interface Builder extends AndroidInjector.Factory<EditMemberCreatedItemFragment> {}
}

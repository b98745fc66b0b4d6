/*
 * Injector that Dagger Android uses for FeedbackFragment; Builder is the factory that creates it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.product.feedback.FeedbackFragment;

import dagger.android.AndroidInjector;

public interface FeedbackFragmentSubcomponent extends AndroidInjector<FeedbackFragment> {
    public interface Builder extends AndroidInjector.Factory<FeedbackFragment> {}
}

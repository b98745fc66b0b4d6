/*
 * Declares the data-binding base for a scrolling screen, built from an error view and four
 * included sections and driven by a ChangeReturnMethodViewModel. The subclass passes the scroll
 * view, the error view and the section bindings up through the constructor and implements
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.trunks.adapter.ChangeReturnMethodViewModel;

import com.dalvobex.member.util.view.ErrorView;

public abstract class ScrollScreenBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ErrorView errorView;
    /**
     * These four fields are bindings of included layouts. Each section's own views are reached
     * through them.
     */
    @NonNull
    public final RatingFeedbackBinding header;
    @NonNull
    public final PickupOptionsBinding body;
    @NonNull
    public final ScrollFooterBinding footer;
    @NonNull
    public final ScrollActionsBinding actions;
    @Bindable
    protected ChangeReturnMethodViewModel viewModel;

    protected ScrollScreenBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            NestedScrollView scrollView,
            ErrorView errorView,
            RatingFeedbackBinding header,
            PickupOptionsBinding body,
            ScrollFooterBinding footer,
            ScrollActionsBinding actions
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields this layout tracks.
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.actions = actions;
    }

    public abstract void setViewModel(@Nullable ChangeReturnMethodViewModel changeReturnMethodViewModel);
}

/*
 * Holds the typed views of a list screen (layout containers, an error view, a retry button and the
 * RecyclerView) for its data-binding subclass. The subclass passes these views up through the
 * constructor and implements setViewModel. The WelmeTroViewModel sits in a bindable field so the
 * layout's binding expressions can observe it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import welmetro.WelmeTroViewModel;

import com.dalvobex.member.util.view.ErrorView;

/**
 * Data-binding base for a list screen with error and retry views, driven by WelmeTroViewModel.
 */
public abstract class ListScreenBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ErrorView errorView;
    @NonNull
    public final AppCompatButton retryButton;
    @NonNull
    public final RecyclerView list;
    @Bindable
    protected WelmeTroViewModel viewModel;

    protected ListScreenBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout container,
            ConstraintLayout contentLayout,
            ErrorView errorView,
            AppCompatButton retryButton,
            RecyclerView list
    ) {
        // The superclass keeps the binding component and root. localFieldCount sets how many
        // observable fields it tracks for expressions in this layout.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.retryButton = retryButton;
        this.list = list;
    }

    public abstract void setViewModel(@Nullable WelmeTroViewModel welmeTroViewModel);
}

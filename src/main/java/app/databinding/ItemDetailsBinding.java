/*
 * Abstract data-binding class that exposes the item-details layout's views as public final fields
 * and holds the ItemDetailsViewModel variable. A subclass locates the views, passes them to the
 * constructor in its fixed parameter order, and implements setViewModel. The fields cannot be
 * reassigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.itemdetails.ItemDetailsViewModel;

import com.dalvobex.member.util.view.CloudinaryImageView;
import com.dalvobex.member.util.view.ErrorView;

/**
 * Data-binding base of the item details screen (fragment_item_details), driven by
 * ItemDetailsViewModel: photo, names, prices, and the details, care-for-clothing and outfit lists.
 */
public abstract class ItemDetailsBinding extends ViewDataBinding {

    /**
     * productLinkList, extendedDescriptionList and outfitList are all RecyclerViews, and six of
     * the fields are TextViews, so an argument swapped by a subclass compiles and binds the wrong
     * view.
     */
    @NonNull
    public final RecyclerView productLinkList;
    @NonNull
    public final CloudinaryImageView photoView;
    @NonNull
    public final TextView retailPriceTextView;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final RecyclerView extendedDescriptionList;
    /**
     * A LinearLayout field that is separate from retailPriceTextView; the two are passed as
     * different arguments.
     */
    @NonNull
    public final LinearLayout retailPriceView;
    @NonNull
    public final ErrorView errorView;
    @NonNull
    public final TextView itemNameTextView;
    @NonNull
    public final TextView markdownTextView;
    @NonNull
    public final TextView originalPriceTextView;
    @NonNull
    public final RecyclerView outfitList;
    @NonNull
    public final TextView vendorNameTextView;
    @Bindable
    protected ItemDetailsViewModel viewModel;

    /**
     * Views are stored as given, in the order the subclass passes them. localFieldCount passes
     * unchanged to ViewDataBinding.
     */
    protected ItemDetailsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView productLinkList,
            CloudinaryImageView photoView,
            TextView retailPriceTextView,
            TextView descriptionTextView,
            RecyclerView extendedDescriptionList,
            LinearLayout retailPriceView,
            ErrorView errorView,
            TextView itemNameTextView,
            TextView markdownTextView,
            TextView originalPriceTextView,
            RecyclerView outfitList,
            TextView vendorNameTextView
    ) {
        // ViewDataBinding's constructor runs before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.productLinkList = productLinkList;
        this.photoView = photoView;
        this.retailPriceTextView = retailPriceTextView;
        this.descriptionTextView = descriptionTextView;
        this.extendedDescriptionList = extendedDescriptionList;
        this.retailPriceView = retailPriceView;
        this.errorView = errorView;
        this.itemNameTextView = itemNameTextView;
        this.markdownTextView = markdownTextView;
        this.originalPriceTextView = originalPriceTextView;
        this.outfitList = outfitList;
        this.vendorNameTextView = vendorNameTextView;
    }

    /**
     * null is accepted, and the subclass implements it.
     */
    public abstract void setViewModel(@Nullable ItemDetailsViewModel itemDetailsViewModel);
}

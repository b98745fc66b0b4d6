/*
 * Declares the data-binding base for the product details screen. It combines plain views with four
 * nested bindings for included sections. The subclass receives all of them through the constructor
 * and implements setViewModel, which attaches a ProductDetailsViewModel kept in a bindable field
 * for the layout's expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.productdetails.ProductDetailsViewModel;

import com.dalvobex.member.util.view.ErrorView;

public abstract class ProductDetailBinding3 extends ViewDataBinding {

    /**
     * Fields typed as other binding classes stand for included sections. Callers reach those
     * sections' child views through these nested bindings rather than through this class.
     */
    @NonNull
    public final ProfileFieldsBinding headerSection;
    @NonNull
    public final ExpandableListBinding priceSection;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView image;
    @NonNull
    public final DetailsRecyclerBinding detailsSection;
    @NonNull
    public final ErrorView errorView;
    @NonNull
    public final ProductImagesBinding footerSection;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView price;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView note;
    @Bindable
    protected ProductDetailsViewModel viewModel;

    protected ProductDetailBinding3(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ProfileFieldsBinding headerSection,
            ExpandableListBinding priceSection,
            TextView title,
            ImageView image,
            DetailsRecyclerBinding detailsSection,
            ErrorView errorView,
            ProductImagesBinding footerSection,
            TextView subtitle,
            TextView price,
            CardView card,
            TextView note
    ) {
        // The superclass keeps the component and root. localFieldCount sizes its tracking of
        // observable fields used by this layout.
        super(bindingComponent, root, localFieldCount);
        this.headerSection = headerSection;
        this.priceSection = priceSection;
        this.title = title;
        this.image = image;
        this.detailsSection = detailsSection;
        this.errorView = errorView;
        this.footerSection = footerSection;
        this.subtitle = subtitle;
        this.price = price;
        this.card = card;
        this.note = note;
    }

    public abstract void setViewModel(@Nullable ProductDetailsViewModel productDetailsViewModel);
}

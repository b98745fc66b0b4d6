/*
 * Typed wrapper for the view_trunk_images layout, a ConstraintLayout root holding five
 * CloudinaryImageView children exposed as image1 to image5. inflate creates it unattached, adds it
 * to the parent on request and calls bind. bind resolves the five images in numeric order and
 * throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.CloudinaryImageView;

public final class ViewTrunkImagesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    public final CloudinaryImageView image1;
    @NonNull
    public final CloudinaryImageView image2;
    @NonNull
    public final CloudinaryImageView image3;
    @NonNull
    public final CloudinaryImageView image4;
    @NonNull
    public final CloudinaryImageView image5;

    private ViewTrunkImagesBinding(@NonNull ConstraintLayout mRootLayout, @NonNull CloudinaryImageView image1,
            @NonNull CloudinaryImageView image2, @NonNull CloudinaryImageView image3,
            @NonNull CloudinaryImageView image4, @NonNull CloudinaryImageView image5) {
        this.mRootLayout = mRootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return mRootLayout;
    }

    @NonNull
    public static ViewTrunkImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the inflated root, which bind needs; addView then attaches it when
        // requested.
        View root = inflater.inflate(R.layout.view_trunk_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTrunkImagesBinding bind(@NonNull View rootView) {
        // Holds the id currently being resolved; after a break, it names the missing image.
        int id;
        missingId: {
            // Lookup order is image1 through image5, so if image3 and image5 are both absent, the
            // exception names image3 only.
            id = R.id.image1;
            CloudinaryImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            CloudinaryImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            CloudinaryImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image4;
            CloudinaryImageView image4 = ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.image5;
            CloudinaryImageView image5 = ViewBindings.findChildViewById(rootView, id);
            if (image5 == null) {
                break missingId;
            }

            // Reached once all five images are found: the root is cast to ConstraintLayout, and no
            // partial binding is ever returned.
            return new ViewTrunkImagesBinding((ConstraintLayout) rootView, image1, image2, image3, image4, image5);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

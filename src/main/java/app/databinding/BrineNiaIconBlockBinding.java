/*
 * Holds typed references to the icon block layout's root LinearLayout, its RecyclerView and its
 * title TextView. inflate creates the layout without attaching it, adds it to the parent itself if
 * asked, and hands the view to bind. bind looks up both children and throws with the missing
 * child's resource name if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class BrineNiaIconBlockBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;


    @NonNull
    public final RecyclerView iconBlockRecyclerView;

    @NonNull
    public final TextView iconBlockTitle;

    private BrineNiaIconBlockBinding(@NonNull LinearLayout rootView,
                                          @NonNull RecyclerView iconBlockRecyclerView,
                                          @NonNull TextView iconBlockTitle) {
        this.rootView = rootView;
        this.iconBlockRecyclerView = iconBlockRecyclerView;
        this.iconBlockTitle = iconBlockTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrineNiaIconBlockBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so the returned view is the layout root rather than the parent.
        // parent must be non-null when attachToParent is true, because addView is then called on
        // it.
        View view = layoutInflater.inflate(R.layout.featured_trunk_icon_block, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BrineNiaIconBlockBinding bind(@NonNull View view) {
        // id is updated before each lookup, so after a break it names the view that was not found.
        int id = R.id.iconBlockRecyclerView;
        cannotFind:
        {
            RecyclerView iconBlockRecyclerView = ViewBindings.findChildViewById(view, R.id.iconBlockRecyclerView);
            if (iconBlockRecyclerView == null) {
                break cannotFind;
            }

            id = R.id.iconBlockTitle;
            TextView iconBlockTitle = ViewBindings.findChildViewById(view, R.id.iconBlockTitle);
            if (iconBlockTitle == null) {
                break cannotFind;
            }
            // The cast throws ClassCastException if the view passed in is not a LinearLayout.
            return new BrineNiaIconBlockBinding((LinearLayout) view, iconBlockRecyclerView, iconBlockTitle);
        }

        // This is reached only through a break. The NullPointerException names the first missing
        // child; for example, if the RecyclerView was found but the title was not, it names the
        // title's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

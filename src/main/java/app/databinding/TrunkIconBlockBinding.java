/*
 * Binds a LinearLayout block holding one image and one text view, either from a fresh inflation or
 * from an existing view. inflate never attaches during inflation. It adds the root to parent
 * itself when attachToParent is true, then hands off to bind. bind throws NullPointerException
 * naming the first missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talradex.R;
import com.dalvobex.member.util.view.CloudinaryImageView;

public final class TrunkIconBlockBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootLayout;

	@NonNull
	public final CloudinaryImageView image;

	@NonNull
	public final TextView text;

	private TrunkIconBlockBinding(@NonNull LinearLayout rootLayout,
			@NonNull CloudinaryImageView image, @NonNull TextView text) {
		this.rootLayout = rootLayout;
		this.image = image;
		this.text = text;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static TrunkIconBlockBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout comes from com.dalvobex.member.R, while the child ids in bind come from the
		// imported com.talradex.R.
		View root = inflater.inflate(com.dalvobex.member.R.layout.item_featured_trunk_icon_block, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TrunkIconBlockBinding bind(@NonNull View rootView) {
		int id;
		missingId:
		{
			CloudinaryImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
			// id is assigned only on the failure paths. A missing text sets R.id.text and breaks;
			// a missing image falls through with R.id.image. When both are absent, image is the
			// one reported.
			if (image != null) {
				TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
				if (text != null) {
					return new TrunkIconBlockBinding((LinearLayout) rootView, image, text);
				}
				id = R.id.text;
				break missingId;
			}
			id = R.id.image;
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

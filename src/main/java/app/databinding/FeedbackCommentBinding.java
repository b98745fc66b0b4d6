/*
 * Typed wrapper for the feedback_comment layout, whose root view is itself the EditText. inflate
 * builds the view without attaching it, optionally adds it to the parent, then delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvobex.member.R;

public final class FeedbackCommentBinding implements ViewBinding {
    @NonNull
    private final EditText mRootEditText;
    @NonNull
    public final EditText editText;

    private FeedbackCommentBinding(@NonNull EditText mRootEditText, @NonNull EditText editText) {
        this.mRootEditText = mRootEditText;
        this.editText = editText;
    }

    @Override
    @NonNull
    public EditText getRoot() {
        return mRootEditText;
    }

    @NonNull
    public static FeedbackCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackCommentBinding bind(@NonNull View rootView) {
        // The explicit check makes a null root fail with a message naming the argument, rather
        // than at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Root and editText are the same object, so there are no children to look up; a root that
        // is not an EditText fails with ClassCastException.
        EditText editText = (EditText) rootView;

        return new FeedbackCommentBinding((EditText) rootView, editText);
    }
}

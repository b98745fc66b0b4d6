/*
 * Holds references to a swipe-deck screen and the StyleSwipeViewModel it displays. The views are
 * four stacked StyleSwipeCard views in a FrameLayout container; like, nope, super-like, rewind and
 * boost icons; an actions layout, a swipe button and a hint; an empty-state layout with its text
 * and two icons; an overlay view; header and footer layouts; and five ConstraintLayout guidelines.
 * A subclass finds the views, passes all twenty-five to the protected constructor and implements
 * setViewModel. Many parameters share a type, so a reordered call compiles but binds the wrong
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import gallery.directions.StyleSwipeViewModel;

import com.dalvobex.member.ui.dashboard.mystyle.styleswipes.StyleSwipeCard;

public abstract class StyleSwipeBinding extends ViewDataBinding {

	@NonNull
	public final Guideline topGuideline;
	@NonNull
	public final Guideline bottomGuideline;
	@NonNull
	public final LinearLayout headerLayout;
	@NonNull
	public final LinearLayout footerLayout;
	@NonNull
	public final ImageView likeIcon;
	@NonNull
	public final ImageView nopeIcon;
	@NonNull
	public final ImageView superLikeIcon;
	@NonNull
	public final ImageView rewindIcon;
	@NonNull
	public final ImageView boostIcon;
	@NonNull
	public final LinearLayout actionsLayout;
	@NonNull
	public final FrameLayout cardContainer;
	@NonNull
	public final Guideline leftGuideline;
	@NonNull
	public final Guideline rightGuideline;
	@NonNull
	public final AppCompatButton swipeButton;
	@NonNull
	public final LinearLayout swipeHintLayout;
	/**
	 * The four cards are held as separate fields rather than in a list, so code that cycles
	 * through them must address each field by name.
	 */
	@NonNull
	public final StyleSwipeCard firstCard;
	@NonNull
	public final StyleSwipeCard secondCard;
	@NonNull
	public final StyleSwipeCard thirdCard;
	@NonNull
	public final StyleSwipeCard fourthCard;
	@NonNull
	public final TextView emptyTextView;
	@NonNull
	public final LinearLayout emptyLayout;
	@NonNull
	public final ImageView emptyIcon;
	@NonNull
	public final ImageView emptyIconAlt;
	@NonNull
	public final Guideline bottomBoundGuideline;
	/**
	 * Typed as a plain View, so only View methods are available on it without a cast.
	 */
	@NonNull
	public final View overlayView;

	/**
	 * Stays null until setViewModel stores a model; setViewModel also accepts null.
	 */
	@Bindable
	protected StyleSwipeViewModel viewModel;

	/**
	 * _localFieldCount goes to ViewDataBinding as the number of observable slots a subclass may
	 * register.
	 */
	protected StyleSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline topGuideline, Guideline bottomGuideline, LinearLayout headerLayout, LinearLayout footerLayout, ImageView likeIcon, ImageView nopeIcon, ImageView superLikeIcon, ImageView rewindIcon, ImageView boostIcon, LinearLayout actionsLayout, FrameLayout cardContainer, Guideline leftGuideline, Guideline rightGuideline, AppCompatButton swipeButton, LinearLayout swipeHintLayout, StyleSwipeCard firstCard, StyleSwipeCard secondCard, StyleSwipeCard thirdCard, StyleSwipeCard fourthCard, TextView emptyTextView, LinearLayout emptyLayout, ImageView emptyIcon, ImageView emptyIconAlt, Guideline bottomBoundGuideline, View overlayView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.topGuideline = topGuideline;
		this.bottomGuideline = bottomGuideline;
		this.headerLayout = headerLayout;
		this.footerLayout = footerLayout;
		this.likeIcon = likeIcon;
		this.nopeIcon = nopeIcon;
		this.superLikeIcon = superLikeIcon;
		this.rewindIcon = rewindIcon;
		this.boostIcon = boostIcon;
		this.actionsLayout = actionsLayout;
		this.cardContainer = cardContainer;
		this.leftGuideline = leftGuideline;
		this.rightGuideline = rightGuideline;
		this.swipeButton = swipeButton;
		this.swipeHintLayout = swipeHintLayout;
		this.firstCard = firstCard;
		this.secondCard = secondCard;
		this.thirdCard = thirdCard;
		this.fourthCard = fourthCard;
		this.emptyTextView = emptyTextView;
		this.emptyLayout = emptyLayout;
		this.emptyIcon = emptyIcon;
		this.emptyIconAlt = emptyIconAlt;
		this.bottomBoundGuideline = bottomBoundGuideline;
		this.overlayView = overlayView;
	}

	public abstract void setViewModel(@Nullable StyleSwipeViewModel vm);
}

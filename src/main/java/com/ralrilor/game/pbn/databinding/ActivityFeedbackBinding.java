/*
 * Gives typed access to the views of the activity_feedback layout. You can call inflate, which
 * inflates the layout and hands its root to bind, or call bind directly on a root you already
 * hold. bind confirms that every required child exists under that root before it builds the
 * object, so a binding it returns never has a null field. The root must be a ConstraintLayout,
 * because bind casts it, and getRoot hands back that same root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

/**
 * All references are final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    /**
     * textViewea2 and textViewea3 are the first two views bind requires. Their widget classes
     * differ (AppCompatEditText and BLEditText), so code using them sees different types.
     */
    @NonNull
    public final AppCompatEditText textViewea2;

    @NonNull
    public final BLEditText textViewea3;

    /**
     * Filled from the constructor's imageView parameter, which bind supplies from the lookup it
     * calls ivIcon. The backImageView argument goes to imageView instead.
     */
    @NonNull
    public final ImageView tvExclaim;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final AppCompatEditText etContactContent;

    @NonNull
    public final AppCompatEditText etFeedbackContent;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    /**
     * Filled from the backImageView argument, which bind takes from the R.id.image_view lookup. It
     * is a different view from tvExclaim.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are matched by position, not by name, so their order must follow the constructor
     * call at the end of bind; swapping two arguments of the same type would silently bind the
     * wrong views.
     */
    public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText appCompatEditText,
            @NonNull BLEditText bLEditText, @NonNull Guideline guideline,
            @NonNull Guideline guideline2, @NonNull ImageView imageView,
            @NonNull ImageFilterView imageFilterView, @NonNull ImageFilterView imageFilterView2,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull BLTextView bLTextView,
            @NonNull BLTextView bLTextView2,
            @NonNull TextView counterText,
            @NonNull AppCompatEditText etContactContent,
            @NonNull AppCompatEditText etFeedbackContent,
            @NonNull TextView titleText,
            @NonNull TextView hintText,
            @NonNull ImageView backImageView,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.textViewea2 = appCompatEditText;
        this.textViewea3 = bLEditText;
        this.tvExclaim = imageView;
        // The field named recyclerView receives the view that bind looks up as tagLayout.
        this.recyclerView = recyclerView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.counterText = counterText;
        this.etContactContent = etContactContent;
        this.etFeedbackContent = etFeedbackContent;
        this.titleText = titleText;
        this.hintText = hintText;
        this.imageView = backImageView;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // The labeled block lets a failed lookup skip the constructor call and land on the error
        // code below, with id still set. Because id is assigned just before each lookup, moving a
        // lookup without its assignment would make the message name the wrong view.
        missingId: {
            // Raw numeric IDs and R.id constants are looked up the same way. A number must equal
            // the ID the layout resource actually gives the view, or the lookup returns null and
            // bind fails.
            id = 2131362292;
            // findChildViewById searches beneath rootView and returns null when nothing carries
            // the ID. The result is cast to the declared type on assignment, so a view of another
            // class under this ID throws ClassCastException rather than reaching the null check.
            AppCompatEditText textViewea2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewea2 == null) {
                break missingId;
            }

            id = 2131362293;
            BLEditText textViewea3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewea3 == null) {
                break missingId;
            }

            id = 2131362466;
            // A Guideline is an actual child view inside a ConstraintLayout, so it is found and
            // checked like any other required view.
            Guideline iGuidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (iGuidelineStart == null) {
                break missingId;
            }

            id = 2131362468;
            Guideline iGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (iGuidelineEnd == null) {
                break missingId;
            }

            id = 2131362530;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = 2131362532;
            ImageFilterView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = 2131362533;
            ImageFilterView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = 2131363521;
            RecyclerView tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = 2131363819;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131363855;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131363872;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131363880;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131363881;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131363949;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = 2131363995;
            BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = 2131363996;
            BLTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // From here the IDs come from R.id constants. Each is still checked for null, and a
            // missing one is reported by name just like the numeric ones.
            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.et_contact_content;
            AppCompatEditText etContactContent = ViewBindings.findChildViewById(rootView, id);
            if (etContactContent == null) {
                break missingId;
            }

            id = R.id.et_feedback_content;
            AppCompatEditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
            if (etFeedbackContent == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The rootView cast succeeds only if the layout's root is a ConstraintLayout. Any
            // other root throws ClassCastException here, after all lookups have passed.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, textViewea2, textViewea3,
                    iGuidelineStart, iGuidelineEnd, ivIcon, tvBack, tvClose, tagLayout, textView,
                    textView2, textView3, textView4, textView5, textView6, tvCancel, tvSubmit,
                    counterText, etContactContent, etFeedbackContent, titleText, hintText, imageView, subtitleText);
        }
        // This is reached only through a break, so id is the first ID that was not found.
        // getResourceName turns it into its package:type/entry name for the message, and throws
        // Resources.NotFoundException if the resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot apply the root element's layout_ attributes, since
        // it has no container to build layout params for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return the parent instead of
        // the layout root, and bind needs the root. The parent is still passed so the root gets
        // layout params that suit it.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Gives typed access to the views of a layout whose top element is a ConstraintLayout. inflate
 * creates the layout from a fixed resource id and hands its root to bind. bind checks twelve child
 * ids in a fixed order, mostly literal ids and one from the app's R class, and builds the binding
 * only when every one is found. Otherwise it throws an exception naming the first absent id.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.common.svg.SvgView;

public final class ActivityJourneyStageBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View fourthView;

    @NonNull
    public final ImageView ivSceneIcon;

    /**
     * imageThird sits between imageFirst and imageSecond, matching the lookup order in bind;
     * swapping two ImageView or two TextView arguments would still compile, so the order here and
     * in the call at the end of bind must be kept in step by hand.
     */
    public ActivityJourneyStageBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView,
                                        @NonNull ImageView imageFirst, @NonNull ImageView imageThird, @NonNull ImageView imageSecond,
                                        @NonNull RecyclerView recyclerView, @NonNull SvgView shopTitle, @NonNull TextView titleText,
                                        @NonNull TextView subtitleText, @NonNull View fourthView, @NonNull ImageView ivSceneIcon) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.fourthView = fourthView;
        this.ivSceneIcon = ivSceneIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJourneyStageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the new view detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJourneyStageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new layout, not the parent, which
        // is the root bind expects; a given parent still supplies layout parameters.
        View root = inflater.inflate(2131558457, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJourneyStageBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out with id still holding the id just tried, skipping the
        // constructor and every later lookup. The first three ids are the same values the
        // scene-list binding checks, so both layouts declare children under them.
        missingId:
        {
            id = 2131362206;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = 2131362257;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = 2131362258;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = 2131362602;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = 2131362712;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = 2131362850;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = 2131363524;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363741;
            // The view under this id must be an SvgView or a subclass, or the assignment throws
            // ClassCastException.
            SvgView shopTitle = ViewBindings.findChildViewById(rootView, id);
            if (shopTitle == null) {
                break missingId;
            }

            id = 2131364213;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364291;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364442;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            // The last lookup takes its id from the app's R class rather than a literal but is
            // checked the same way.
            id = R.id.iv_scene_icon;
            ImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSceneIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityJourneyStageBinding((ConstraintLayout) rootView, firstView, secondView, thirdView,
                    imageFirst, imageThird, imageSecond, recyclerView, shopTitle, titleText, subtitleText, fourthView, ivSceneIcon);
        }
        // getResourceName gives the package:type/entry form; an id with no resource makes it throw
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

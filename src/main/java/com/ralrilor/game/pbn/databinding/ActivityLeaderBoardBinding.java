/*
 * Gives typed access to the views of a layout whose top element is a ConstraintLayout. inflate
 * creates the layout from a fixed resource id and hands its root to bind. bind checks fourteen
 * child ids in a fixed order and passes the views it finds to the constructor. The first absent id
 * stops the lookup and is reported in the thrown exception. The first eleven ids are literals and
 * the last three come from the app's R class.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.common.svg.SvgView;

public final class ActivityLeaderBoardBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to this type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BLView firstBlock;

    @NonNull
    public final BLView secondBlock;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final BLView thirdBlock;

    @NonNull
    public final BLView fourthBlock;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tvTeam;

    @NonNull
    public final TextView tvPlayer;

    @NonNull
    public final ImageView ivBack;

    /**
     * The parameter after firstBlock is thirdBlock and secondBlock comes later, following the
     * lookup order in bind. Arguments are passed positionally but assigned to fields by name, and
     * neighbouring parameters share types, so a reordering still compiles and must be changed in
     * both places together.
     */
    public ActivityLeaderBoardBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull BLView firstBlock, @NonNull BLView thirdBlock, @NonNull FrameLayout container,
                                       @NonNull ImageView image, @NonNull ImageView imageFourth, @NonNull BLView secondBlock, @NonNull BLView fourthBlock,
                                       @NonNull SvgView shopCoins, @NonNull TextView shopCoinsText, @NonNull TextView titleText,
                                       @NonNull TextView subtitleText, @NonNull TextView tvTeam,
                                       @NonNull TextView tvPlayer, @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.firstBlock = firstBlock;
        this.secondBlock = secondBlock;
        this.container = container;
        this.image = image;
        this.thirdBlock = thirdBlock;
        this.fourthBlock = fourthBlock;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tvTeam = tvTeam;
        this.tvPlayer = tvPlayer;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the view detached; the caller adds it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new layout rather than the parent; bind
        // needs that root, and a given parent still supplies layout parameters.
        View root = inflater.inflate(2131558458, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLeaderBoardBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the id just
        // tried. For example, a missing container leaves id at the container's id, so the message
        // names it and the eleven ids after it are never looked up.
        missingId:
        {
            id = 2131362021;
            BLView firstBlock = ViewBindings.findChildViewById(rootView, id);
            if (firstBlock == null) {
                break missingId;
            }

            id = 2131362028;
            BLView thirdBlock = ViewBindings.findChildViewById(rootView, id);
            if (thirdBlock == null) {
                break missingId;
            }

            id = 2131362365;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131362602;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131362720;
            ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = 2131362785;
            BLView secondBlock = ViewBindings.findChildViewById(rootView, id);
            if (secondBlock == null) {
                break missingId;
            }

            id = 2131362911;
            BLView fourthBlock = ViewBindings.findChildViewById(rootView, id);
            if (fourthBlock == null) {
                break missingId;
            }

            id = 2131363680;
            // The view found here must be an SvgView or a subclass, or the assignment throws
            // ClassCastException.
            SvgView shopCoins = ViewBindings.findChildViewById(rootView, id);
            if (shopCoins == null) {
                break missingId;
            }

            id = 2131364007;
            TextView shopCoinsText = ViewBindings.findChildViewById(rootView, id);
            if (shopCoinsText == null) {
                break missingId;
            }

            id = 2131364119;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364270;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // This lookup and the two after it use ids from the app's R class but follow the same
            // null check.
            id = R.id.tv_team;
            TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
            if (tvTeam == null) {
                break missingId;
            }

            id = R.id.tv_player;
            TextView tvPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityLeaderBoardBinding((ConstraintLayout) rootView, firstBlock, thirdBlock,
                    container, image, imageFourth, secondBlock, fourthBlock, shopCoins, shopCoinsText,
                    titleText, subtitleText, tvTeam, tvPlayer, ivBack);
        }
        // getResourceName returns the package:type/entry form and throws
        // Resources.NotFoundException for an id with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

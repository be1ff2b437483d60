/*
 * Binds the item_puzzle_color layout, a FrameLayout root with thirty required child views, and
 * keeps twenty-eight of them as final fields for callers that fill in a tile. The inflate
 * overloads inflate the layout and hand its root to bind. bind resolves the children in two
 * phases. The first sixteen are checked one at a time in nested ifs that stop at the first miss.
 * The remaining fourteen, referenced through R.id constants, are all looked up before a single
 * combined null check. Either phase leaves the ID of a missing view in id, and one shared throw
 * reports it.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.journey.widget.LeanTextView;
import com.ralrilor.game.pbn.widget.AutoGifView;

/**
 * When built through bind, every field refers to a view found in the inflated layout, and none is
 * null.
 */
public final class ItemPuzzleColorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Typed as BLConstraintLayout, so bind's cast fails with ClassCastException if the view found
     * under its ID is a plain ConstraintLayout or any other type.
     */
    @NonNull
    public final BLConstraintLayout stateMask;
    @NonNull
    public final AutoGifView vipThumb;
    @NonNull
    public final ImageFilterView thumb;
    @NonNull
    public final ImageView vipCornerImage;
    @NonNull
    public final ImageFilterView vipShop;
    @NonNull
    public final LinearLayout colorInfo;
    @NonNull
    public final BLView viewValue;
    @NonNull
    public final LeanTextView tagText;
    @NonNull
    public final TextView thumbState;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final BLTextView badgeText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView colorName;
    @NonNull
    public final ImageView ivMusic;
    @NonNull
    public final ImageView ivUnlockMode;
    @NonNull
    public final TextView tvPrice;
    /**
     * Found in phase two through R.id.iv_canvas. Its type comes from generic inference at the
     * assignment in bind, not from an explicit cast.
     */
    @NonNull
    public final ImageFilterView ivCanvas;
    @NonNull
    public final LinearLayout llReward;
    @NonNull
    public final TextView tvGot;
    @NonNull
    public final ImageView ivReward;
    @NonNull
    public final TextView tvRewardNum;
    @NonNull
    public final TextView tvNotGet;
    @NonNull
    public final TextView tvReward;
    /**
     * Declared as ConstraintLayout, while the root is a FrameLayout. Only the root cast in bind
     * depends on the root's type.
     */
    @NonNull
    public final ConstraintLayout clLock;
    /**
     * Typed as plain View, so callers must cast it before using any subclass-specific methods.
     */
    @NonNull
    public final View shade;
    @NonNull
    public final TextView tvTomorrowUnlock;

    // colorFrame and themeBg are required by bind() but not kept as fields.
    public ItemPuzzleColorBinding(@NonNull FrameLayout rootView, @NonNull BLConstraintLayout stateMask, @NonNull AutoGifView vipThumb, @NonNull ImageView colorFrame, @NonNull ImageView themeBg, @NonNull ImageFilterView thumb, @NonNull ImageView vipCornerImage, @NonNull ImageFilterView vipShop, @NonNull LinearLayout colorInfo, @NonNull BLView viewValue, @NonNull LeanTextView tagText, @NonNull TextView thumbState, @NonNull TextView timeText, @NonNull BLTextView badgeText, @NonNull TextView countText, @NonNull TextView nameText, @NonNull TextView progressText, @NonNull TextView colorName, @NonNull ImageView ivMusic, @NonNull ImageView ivUnlockMode, @NonNull TextView tvPrice, @NonNull ImageFilterView ivCanvas, @NonNull LinearLayout llReward, @NonNull TextView tvGot, @NonNull ImageView ivReward, @NonNull TextView tvRewardNum, @NonNull TextView tvNotGet, @NonNull TextView tvReward, @NonNull ConstraintLayout clLock, @NonNull View shade, @NonNull TextView tvTomorrowUnlock) {
        this.rootView = rootView;
        this.stateMask = stateMask;
        this.vipThumb = vipThumb;
        this.thumb = thumb;
        this.vipCornerImage = vipCornerImage;
        this.vipShop = vipShop;
        this.colorInfo = colorInfo;
        this.viewValue = viewValue;
        this.tagText = tagText;
        this.thumbState = thumbState;
        this.timeText = timeText;
        this.badgeText = badgeText;
        this.countText = countText;
        this.nameText = nameText;
        this.progressText = progressText;
        this.colorName = colorName;
        this.ivMusic = ivMusic;
        this.ivUnlockMode = ivUnlockMode;
        this.tvPrice = tvPrice;
        this.ivCanvas = ivCanvas;
        this.llReward = llReward;
        this.tvGot = tvGot;
        this.ivReward = ivReward;
        this.tvRewardNum = tvRewardNum;
        this.tvNotGet = tvNotGet;
        this.tvReward = tvReward;
        this.clLock = clLock;
        this.shade = shade;
        this.tvTomorrowUnlock = tvTomorrowUnlock;
    }

    @NonNull
    public static ItemPuzzleColorBinding bind(@NonNull View view) {
        // Phase one: each lookup sets id before it runs. A null result leaves id naming the
        // missing view when control falls out of the nested ifs to the throw.
        int id = 2131362148;
        // The explicit cast runs on the found view. A view of another type under this ID fails
        // with ClassCastException rather than reaching the null check.
        BLConstraintLayout stateMask = (BLConstraintLayout) ViewBindings.findChildViewById(view, 2131362148);
        if (stateMask != null) {
            id = 2131362617;
            AutoGifView vipThumb = (AutoGifView) ViewBindings.findChildViewById(view, 2131362617);
            if (vipThumb != null) {
                id = 2131362648;
                ImageView colorFrame = (ImageView) ViewBindings.findChildViewById(view, 2131362648);
                if (colorFrame != null) {
                    id = 2131362743;
                    ImageView themeBg = (ImageView) ViewBindings.findChildViewById(view, 2131362743);
                    if (themeBg != null) {
                        id = 2131362763;
                        ImageFilterView thumb = (ImageFilterView) ViewBindings.findChildViewById(view, 2131362763);
                        if (thumb != null) {
                            id = 2131362830;
                            ImageView vipCornerImage = (ImageView) ViewBindings.findChildViewById(view, 2131362830);
                            if (vipCornerImage != null) {
                                id = 2131362941;
                                ImageFilterView vipShop = (ImageFilterView) ViewBindings.findChildViewById(view, 2131362941);
                                if (vipShop != null) {
                                    id = 2131363066;
                                    LinearLayout colorInfo = (LinearLayout) ViewBindings.findChildViewById(view, 2131363066);
                                    if (colorInfo != null) {
                                        id = 2131363579;
                                        BLView viewValue = (BLView) ViewBindings.findChildViewById(view, 2131363579);
                                        if (viewValue != null) {
                                            id = 2131363900;
                                            LeanTextView tagText = (LeanTextView) ViewBindings.findChildViewById(view, 2131363900);
                                            if (tagText != null) {
                                                id = 2131363981;
                                                TextView thumbState = (TextView) ViewBindings.findChildViewById(view, 2131363981);
                                                if (thumbState != null) {
                                                    id = 2131364092;
                                                    TextView timeText = (TextView) ViewBindings.findChildViewById(view, 2131364092);
                                                    if (timeText != null) {
                                                        id = 2131364133;
                                                        BLTextView badgeText = (BLTextView) ViewBindings.findChildViewById(view, 2131364133);
                                                        if (badgeText != null) {
                                                            id = 2131364186;
                                                            TextView countText = (TextView) ViewBindings.findChildViewById(view, 2131364186);
                                                            if (countText != null) {
                                                                id = 2131364202;
                                                                TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131364202);
                                                                if (nameText != null) {
                                                                    id = 2131364299;
                                                                    TextView progressText = (TextView) ViewBindings.findChildViewById(view, 2131364299);
                                                                    if (progressText != null) {
                                                                        // Phase two starts only after all sixteen phase-one
                                                                        // views were found. Here every lookup runs even if
                                                                        // an earlier one in this phase returned null. The id
                                                                        // set before each lookup only serves as its
                                                                        // argument, because the value used for the error is
                                                                        // chosen after the combined check.
                                                                        id = R.id.color_name;
                                                                        // findChildViewById is generic, so the target
                                                                        // variable's type drives an implicit cast. A type
                                                                        // mismatch surfaces as ClassCastException on this
                                                                        // line, not as null.
                                                                        TextView colorName = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.iv_music;
                                                                        ImageView ivMusic = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.iv_unlock_mode;
                                                                        ImageView ivUnlockMode = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.tv_price;
                                                                        TextView tvPrice = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.iv_canvas;
                                                                        ImageFilterView ivCanvas = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.ll_reward;
                                                                        LinearLayout llReward = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.tv_got;
                                                                        TextView tvGot = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.iv_reward;
                                                                        ImageView ivReward = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.tv_reward_num;
                                                                        TextView tvRewardNum = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.tv_not_get;
                                                                        TextView tvNotGet = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.tv_reward;
                                                                        TextView tvReward = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.cl_lock;
                                                                        ConstraintLayout clLock = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.shade;
                                                                        View shade = ViewBindings.findChildViewById(view, id);
                                                                        id = R.id.tv_tomorrow_unlock;
                                                                        TextView tvTomorrowUnlock = ViewBindings.findChildViewById(view, id);
                                                                        // Passes only when all fourteen phase-two views are
                                                                        // present. The && chain stops evaluating at the
                                                                        // first null.
                                                                        if (colorName != null && ivMusic != null && ivUnlockMode != null && tvPrice != null && ivCanvas != null && llReward != null && tvGot != null && ivReward != null && tvRewardNum != null && tvNotGet != null && tvReward != null && clLock != null && shade != null && tvTomorrowUnlock != null) {
                                                                            // The root cast throws ClassCastException if the
                                                                            // view passed to bind is not a FrameLayout, even
                                                                            // though every child was found.
                                                                            return new ItemPuzzleColorBinding((FrameLayout) view, stateMask, vipThumb, colorFrame, themeBg, thumb, vipCornerImage, vipShop, colorInfo, viewValue, tagText, thumbState, timeText, badgeText, countText, nameText, progressText, colorName, ivMusic, ivUnlockMode, tvPrice, ivCanvas, llReward, tvGot, ivReward, tvRewardNum, tvNotGet, tvReward, clLock, shade, tvTomorrowUnlock);
                                                                        }
                                                                        // Picks the first missing view in lookup order.
                                                                        // Reaching the last branch means colorName through
                                                                        // shade were all found, so tvTomorrowUnlock must be
                                                                        // the null one. For example, with ivMusic and tvGot
                                                                        // both missing, id becomes R.id.iv_music and only
                                                                        // that view is reported.
                                                                        id = colorName == null ? R.id.color_name : ivMusic == null ? R.id.iv_music
                                                                                : ivUnlockMode == null ? R.id.iv_unlock_mode : tvPrice == null ? R.id.tv_price
                                                                                : ivCanvas == null ? R.id.iv_canvas : llReward == null ? R.id.ll_reward
                                                                                : tvGot == null ? R.id.tv_got : ivReward == null ? R.id.iv_reward
                                                                                : tvRewardNum == null ? R.id.tv_reward_num : tvNotGet == null ? R.id.tv_not_get
                                                                                : tvReward == null ? R.id.tv_reward : clLock == null ? R.id.cl_lock
                                                                                : shade == null ? R.id.shade : R.id.tv_tomorrow_unlock;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared by both phases. After a phase-one miss, id still holds that lookup's ID; after a
        // phase-two miss, it holds the value picked by the chained conditional. Only one missing
        // view is named even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemPuzzleColorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the inflated root is unattached and gets no parent-derived layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemPuzzleColorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root.
        // Attaching happens separately below, and bind always sees the FrameLayout itself.
        View root = layoutInflater.inflate(R.layout.item_puzzle_color, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, because addView is called on
        // it without a check.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Any missing view makes bind throw after inflation. When attachToParent is true, that
        // happens after the root was already added to viewGroup.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

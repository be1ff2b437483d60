/*
 * Binds the item_special_offer layout, a ConstraintLayout root with twenty-seven required child
 * views, twenty-five of which are kept as final fields. bind resolves the first fifteen one by one
 * in nested ifs that stop at the first miss. It then looks up twelve more through R.id constants,
 * picks the first missing one of those, and only afterwards checks that all twelve exist. Any miss
 * ends in one NullPointerException naming the view held in id. The inflate overloads inflate the
 * layout and delegate to bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

/**
 * When built through bind, every field refers to a view found in the inflated layout and none is
 * null.
 */
public final class ItemSpecialOfferBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView titleTag;
    @NonNull
    public final ImageFilterView offerImage;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvLastContent;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvBtn;
    @NonNull
    public final TextView remainingTimeText;
    @NonNull
    public final TextView specialText;
    /**
     * Typed as plain View, so bind applies no cast to it and any view type under its ID is
     * accepted.
     */
    @NonNull
    public final View line;

    // the views SpecialOfferAdapter reads
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvActivated;
    /**
     * Plain View as well. Its generic lookup infers View, so no narrower type is enforced.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivPrivilegeDiscount;
    @NonNull
    public final TextView tvPrivilegeDiscount;
    @NonNull
    public final ImageView ivMagic;
    @NonNull
    public final TextView tvMagic;
    @NonNull
    public final ImageView ivBulb;
    @NonNull
    public final TextView tvBulb;

    // rvBg and titleImage are required by bind() but not kept as fields.
    public ItemSpecialOfferBinding(@NonNull ConstraintLayout rootView, @NonNull BLView rvBg, @NonNull ImageView bannerImage, @NonNull ImageView iconImage, @NonNull ImageView titleTag, @NonNull ImageFilterView offerImage, @NonNull ImageView titleImage, @NonNull TextView tvTitle, @NonNull TextView tvPrice, @NonNull TextView tvLastContent, @NonNull TextView tvDiscount, @NonNull TextView tvContent, @NonNull TextView tvBtn, @NonNull TextView remainingTimeText, @NonNull TextView specialText, @NonNull View line,
            @NonNull ImageView productImage, @NonNull TextView tagText, @NonNull TextView tvDesc, @NonNull TextView tvOriginalPrice, @NonNull TextView tvActivated, @NonNull View divider, @NonNull ImageView ivPrivilegeDiscount, @NonNull TextView tvPrivilegeDiscount, @NonNull ImageView ivMagic, @NonNull TextView tvMagic, @NonNull ImageView ivBulb, @NonNull TextView tvBulb) {
        // The assignment order here differs from the parameter order. Each field simply takes its
        // same-named parameter, so the order has no effect.
        this.rootView = rootView;
        this.productImage = productImage;
        this.tagText = tagText;
        this.tvDesc = tvDesc;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvActivated = tvActivated;
        this.divider = divider;
        this.ivPrivilegeDiscount = ivPrivilegeDiscount;
        this.tvPrivilegeDiscount = tvPrivilegeDiscount;
        this.ivMagic = ivMagic;
        this.tvMagic = tvMagic;
        this.ivBulb = ivBulb;
        this.tvBulb = tvBulb;
        this.bannerImage = bannerImage;
        this.iconImage = iconImage;
        this.titleTag = titleTag;
        this.offerImage = offerImage;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvLastContent = tvLastContent;
        this.tvDiscount = tvDiscount;
        this.tvContent = tvContent;
        this.tvBtn = tvBtn;
        this.remainingTimeText = remainingTimeText;
        this.specialText = specialText;
        this.line = line;
    }

    @NonNull
    public static ItemSpecialOfferBinding bind(@NonNull View view) {
        // Phase one: id is set before each lookup, so when a lookup returns null and the nested
        // ifs fall through, id names that view in the throw.
        int id = 2131362058;
        // Each explicit cast runs on the found view, so a view of the wrong type under an ID fails
        // with ClassCastException, not a missing-view error.
        BLView rvBg = (BLView) ViewBindings.findChildViewById(view, 2131362058);
        if (rvBg != null) {
            id = 2131362613;
            ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(view, 2131362613);
            if (bannerImage != null) {
                id = 2131362748;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, 2131362748);
                if (iconImage != null) {
                    id = 2131362795;
                    ImageView titleTag = (ImageView) ViewBindings.findChildViewById(view, 2131362795);
                    if (titleTag != null) {
                        id = 2131362796;
                        ImageFilterView offerImage = (ImageFilterView) ViewBindings.findChildViewById(view, 2131362796);
                        if (offerImage != null) {
                            id = 2131362924;
                            ImageView titleImage = (ImageView) ViewBindings.findChildViewById(view, 2131362924);
                            if (titleImage != null) {
                                id = 2131363812;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, 2131363812);
                                if (tvTitle != null) {
                                    id = 2131363834;
                                    TextView tvPrice = (TextView) ViewBindings.findChildViewById(view, 2131363834);
                                    if (tvPrice != null) {
                                        id = 2131363912;
                                        TextView tvLastContent = (TextView) ViewBindings.findChildViewById(view, 2131363912);
                                        if (tvLastContent != null) {
                                            id = 2131364036;
                                            TextView tvDiscount = (TextView) ViewBindings.findChildViewById(view, 2131364036);
                                            if (tvDiscount != null) {
                                                id = 2131364100;
                                                TextView tvContent = (TextView) ViewBindings.findChildViewById(view, 2131364100);
                                                if (tvContent != null) {
                                                    id = 2131364133;
                                                    TextView tvBtn = (TextView) ViewBindings.findChildViewById(view, 2131364133);
                                                    if (tvBtn != null) {
                                                        id = 2131364136;
                                                        TextView remainingTimeText = (TextView) ViewBindings.findChildViewById(view, 2131364136);
                                                        if (remainingTimeText != null) {
                                                            id = 2131364291;
                                                            TextView specialText = (TextView) ViewBindings.findChildViewById(view, 2131364291);
                                                            if (specialText != null) {
                                                                id = 2131364448;
                                                                // The fifteenth and last phase-one view. Only once
                                                                // it is found do the twelve phase-two lookups run.
                                                                View line = ViewBindings.findChildViewById(view, 2131364448);
                                                                if (line != null) {
                                                                    // Phase two: all twelve lookups run even if an
                                                                    // earlier one returned null. The generic call infers
                                                                    // each view's type from the variable it is assigned
                                                                    // to.
                                                                    id = R.id.product_image;
                                                                    ImageView productImage = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.tag_text;
                                                                    TextView tagText = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.tv_desc;
                                                                    TextView tvDesc = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.tv_original_price;
                                                                    TextView tvOriginalPrice = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.tv_activated;
                                                                    TextView tvActivated = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.divider;
                                                                    View divider = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.iv_privilege_discount;
                                                                    ImageView ivPrivilegeDiscount = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.tv_privilege_discount;
                                                                    TextView tvPrivilegeDiscount = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.iv_magic;
                                                                    ImageView ivMagic = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.tv_magic;
                                                                    TextView tvMagic = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.iv_bulb;
                                                                    ImageView ivBulb = ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.tv_bulb;
                                                                    TextView tvBulb = ViewBindings.findChildViewById(view, id);
                                                                    // Computed before the presence check. When all
                                                                    // twelve exist it evaluates to R.id.tv_bulb, but the
                                                                    // method returns before using it. Otherwise it names
                                                                    // the first missing view in lookup order; for
                                                                    // example, with tagText and ivMagic both absent, id
                                                                    // becomes R.id.tag_text.
                                                                    id = productImage == null ? R.id.product_image : tagText == null ? R.id.tag_text : tvDesc == null ? R.id.tv_desc
                                                                            : tvOriginalPrice == null ? R.id.tv_original_price : tvActivated == null ? R.id.tv_activated : divider == null ? R.id.divider
                                                                            : ivPrivilegeDiscount == null ? R.id.iv_privilege_discount : tvPrivilegeDiscount == null ? R.id.tv_privilege_discount
                                                                            : ivMagic == null ? R.id.iv_magic : tvMagic == null ? R.id.tv_magic : ivBulb == null ? R.id.iv_bulb : R.id.tv_bulb;
                                                                    // Passes only when all twelve phase-two views are
                                                                    // present. The && chain stops at the first null.
                                                                    if (productImage != null && tagText != null && tvDesc != null && tvOriginalPrice != null && tvActivated != null && divider != null && ivPrivilegeDiscount != null && tvPrivilegeDiscount != null && ivMagic != null && tvMagic != null && ivBulb != null && tvBulb != null) {
                                                                        // The root cast throws ClassCastException if the
                                                                        // view passed to bind is not a ConstraintLayout,
                                                                        // even though every child was found.
                                                                        return new ItemSpecialOfferBinding((ConstraintLayout) view, rvBg, bannerImage, iconImage, titleTag, offerImage, titleImage, tvTitle, tvPrice, tvLastContent, tvDiscount, tvContent, tvBtn, remainingTimeText, specialText, line, productImage, tagText, tvDesc, tvOriginalPrice, tvActivated, divider, ivPrivilegeDiscount, tvPrivilegeDiscount, ivMagic, tvMagic, ivBulb, tvBulb);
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
        // Shared by both phases. It names only one missing view, the first in lookup order, even
        // when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSpecialOfferBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root is left unattached and gets no parent-derived layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSpecialOfferBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so that bind receives the ConstraintLayout root. When
        // attachToParent is true, viewGroup must be non-null for the addView below.
        View root = layoutInflater.inflate(R.layout.item_special_offer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

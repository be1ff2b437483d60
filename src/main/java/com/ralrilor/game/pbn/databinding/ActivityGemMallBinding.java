/*
 * Binds the activity_gem_mall layout, whose root is a BLConstraintLayout. bind looks up seven
 * children in order, stops at the first missing one and names it in the error, then passes all
 * seven to the constructor. The constructor stores the back image, the shop text, the indicator
 * and the pager in two fields each. Both names therefore refer to one view, and a change made
 * through either name shows through the other.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.common.indicator.MagicIndicator;
import com.ralrilor.game.pbn.common.svg.SvgView;

public final class ActivityGemMallBinding implements ViewBinding {
    @NonNull
    public final BLConstraintLayout rootView;

    @NonNull
    public final ImageView exitImage;

    @NonNull
    public final BLTextView shopText;

    @NonNull
    public final View topView;

    @NonNull
    public final ViewPager2 vpMall;

    @NonNull
    public final View vwTopBg;

    @NonNull
    public final MagicIndicator vwTopIndicator;

    // GemMallActivity's names for the back button, the gem count, the tab indicator and the pager
    @NonNull
    public final ImageView imageView;

    /**
     * Declared as a TextView, but it holds the same BLTextView that is stored as shopText.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters are positional. view and view2 become topView and vwTopBg, and the ImageView,
     * BLTextView, MagicIndicator and ViewPager2 arguments each fill two fields.
     */
    public ActivityGemMallBinding(@NonNull BLConstraintLayout rootView, @NonNull View view,
            @NonNull View view2, @NonNull MagicIndicator magicIndicator,
            @NonNull ImageView imageView, @NonNull SvgView svgView,
            @NonNull BLTextView bLTextView, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.topView = view;
        this.vwTopBg = view2;
        this.vwTopIndicator = magicIndicator;
        this.exitImage = imageView;
        this.shopText = bLTextView;
        this.vpMall = viewPager2;
        // These four assignments reuse objects already stored above: imageView is exitImage,
        // textView is shopText, tabIndicator is vwTopIndicator, and viewPager is vpMall.
        this.imageView = imageView;
        this.textView = bLTextView;
        this.tabIndicator = magicIndicator;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static ActivityGemMallBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        missingId: {
            id = 2131361994;
            // topView and vwTopBg are typed as plain Views, so a view of any class under these IDs
            // satisfies the lookup.
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = 2131361995;
            View vwTopBg = ViewBindings.findChildViewById(rootView, id);
            if (vwTopBg == null) {
                break missingId;
            }

            id = 2131362540;
            MagicIndicator vwTopIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vwTopIndicator == null) {
                break missingId;
            }

            id = 2131362602;
            ImageView exitImage = ViewBindings.findChildViewById(rootView, id);
            if (exitImage == null) {
                break missingId;
            }

            id = 2131362752;
            // The SvgView follows the same rule as the others: if it is absent, bind reports the
            // error below, and if the view under the ID is of another class, ClassCastException is
            // thrown.
            SvgView shopTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (shopTitleImage == null) {
                break missingId;
            }

            id = 2131363969;
            BLTextView shopText = ViewBindings.findChildViewById(rootView, id);
            if (shopText == null) {
                break missingId;
            }

            id = 2131364428;
            // The pager found here is stored as both vpMall and viewPager.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a BLConstraintLayout; a root of any other
            // class throws ClassCastException.
            return new ActivityGemMallBinding((BLConstraintLayout) rootView, topView, vwTopBg,
                    vwTopIndicator, exitImage, shopTitleImage, shopText, viewPager);
        }
        // This is reached only through a break, so id is the ID of the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityGemMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGemMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout root that bind casts; attaching
        // happens afterwards if requested.
        View root = inflater.inflate(R.layout.activity_gem_mall, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }
}

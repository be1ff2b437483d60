/*
 * Binds the activity_gallery_list layout, which includes two network-error layouts and two gallery
 * skeleton layouts. bind finds each child under its ID. For an include, it first finds the
 * included root view and then hands it to LayoutNetworkErrorBinding.bind or
 * SkeletonGalleryBinding.bind, so a nested binding is created only after its container is found. A
 * missing view stops the sequence and is reported by resource name. The binding object is
 * constructed only at the end.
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

public final class ActivityGalleryListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * findText holds the network-error binding built from the include that bind calls
     * noticeInclude. It is separate from loadingError.
     */
    @NonNull
    public final LayoutNetworkErrorBinding findText;

    /**
     * skeletonGalleryLayout comes from the first skeleton include in bind. loadingGallery is a
     * second, separate skeleton binding.
     */
    @NonNull
    public final SkeletonGalleryBinding skeletonGalleryLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView tvNoContent;

    /**
     * view3 and view4 are plain View children, found under two numeric IDs in bind.
     */
    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LayoutNetworkErrorBinding loadingError;

    @NonNull
    public final SkeletonGalleryBinding loadingGallery;

    @NonNull
    public final View viewBarShadow;

    @NonNull
    public final View topDivider;

    /**
     * recyclerView and listView are two different RecyclerViews found under different IDs, so an
     * adapter set on one does not appear in the other.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    /**
     * Arguments are positional. The first RecyclerView and TextView become listView and
     * tvNoContent, and the trailing named parameters fill the fields of the same names.
     */
    public ActivityGalleryListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull LayoutNetworkErrorBinding layoutNetworkErrorBinding,
            @NonNull SkeletonGalleryBinding skeletonGalleryLayoutBinding,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull View view,
            @NonNull View view2, @NonNull ImageView imageView2, @NonNull LayoutNetworkErrorBinding loadingError, @NonNull SkeletonGalleryBinding loadingGallery, @NonNull View viewBarShadow, @NonNull View topDivider, @NonNull RecyclerView recyclerView2, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.ivBack = imageView;
        this.findText = layoutNetworkErrorBinding;
        this.skeletonGalleryLayout = skeletonGalleryLayoutBinding;
        this.listView = recyclerView;
        this.tvNoContent = textView;
        this.view3 = view;
        this.view4 = view2;
        this.imageView = imageView2;
        this.loadingError = loadingError;
        this.loadingGallery = loadingGallery;
        this.viewBarShadow = viewBarShadow;
        this.topDivider = topDivider;
        this.recyclerView = recyclerView2;
        this.emptyText = emptyText;
    }

    @NonNull
    public static ActivityGalleryListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        missingId: {
            // ivBack is looked up first, so when several views are missing the message names it
            // before any later one.
            id = 2131362602;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = 2131363090;
            // The include is found as a plain View, because its root type is set by the included
            // layout, not by this one.
            View noticeInclude = ViewBindings.findChildViewById(rootView, id);
            if (noticeInclude == null) {
                break missingId;
            }
            // The nested bind runs only after the include's root is found, so a missing include is
            // reported by this method's message.
            LayoutNetworkErrorBinding layoutNetworkErrorBinding =
                    LayoutNetworkErrorBinding.bind(noticeInclude);

            id = 2131363092;
            View skeletonLayout = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLayout == null) {
                break missingId;
            }
            SkeletonGalleryBinding skeletonGalleryLayoutBinding =
                    SkeletonGalleryBinding.bind(skeletonLayout);

            id = 2131363531;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = 2131364291;
            TextView tvNoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoContent == null) {
                break missingId;
            }

            id = 2131364386;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = 2131364391;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // From here the IDs are R.id constants, and each result is checked for null before
            // use, as with the numeric IDs above.
            id = R.id.backButton;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
              break missingId;
            }

            id = R.id.loading_error;
            View loadingErrorView = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorView == null) {
              break missingId;
            }
            // loadingError wraps a second include, independent of the one bound above, so the two
            // network-error bindings hold different views.
            LayoutNetworkErrorBinding loadingError = LayoutNetworkErrorBinding.bind(loadingErrorView);

            id = R.id.loading_gallery;
            View loadingGalleryView = ViewBindings.findChildViewById(rootView, id);
            if (loadingGalleryView == null) {
              break missingId;
            }
            SkeletonGalleryBinding loadingGallery = SkeletonGalleryBinding.bind(loadingGalleryView);

            id = R.id.view_bar_shadow;
            View viewBarShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewBarShadow == null) {
              break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
              break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
              break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
              break missingId;
            }

            // The rootView cast requires the layout's root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown here, after all lookups.
            return new ActivityGalleryListBinding((ConstraintLayout) rootView, ivBack,
                    layoutNetworkErrorBinding, skeletonGalleryLayoutBinding,
                    listView, tvNoContent, view3, view4, imageView, loadingError, loadingGallery, viewBarShadow, topDivider, recyclerView, emptyText);
        }
        // After a break, id is the ID whose lookup returned null, and getResourceName makes it
        // readable for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityGalleryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGalleryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind. Attaching, if
        // requested, is done below instead.
        View root = inflater.inflate(R.layout.activity_gallery_list, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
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

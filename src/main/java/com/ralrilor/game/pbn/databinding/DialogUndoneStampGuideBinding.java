/*
 * Binds a dialog layout with a FrameLayout root and nine required children: a BLView, an inner
 * FrameLayout, three image views, a Space and three text views. inflate builds the tree from a
 * fixed layout, attaches it only when asked and calls bind. bind looks the children up in a fixed
 * order and throws, naming the first one it cannot find. Afterwards only the root and the inner
 * frame layout are reachable.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLView;

public final class DialogUndoneStampGuideBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Inner frame layout from bind's second lookup, a different object from rootView.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Receives every child bind found; apart from the root, only frameLayout2 is stored, in the
     * frameLayout field.
     */
    public DialogUndoneStampGuideBinding(@NonNull FrameLayout frameLayout, @NonNull BLView bLView, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull Space space, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = frameLayout;
        this.frameLayout = frameLayout2;
    }

    @NonNull
    public static DialogUndoneStampGuideBinding bind(@NonNull View view) {
        // i holds the id of the lookup in progress. Each step overwrites it before searching, so
        // the final throw names the view that was missing. Lookups search below the root, and a
        // child of the wrong class fails its cast.
        int i = 2131362058;
        BLView bLView = (BLView) ViewBindings.findChildViewById(view, 2131362058);
        if (bLView != null) {
            i = 2131362376;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362376);
            if (frameLayout != null) {
                i = R.id.iv_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
                if (imageView != null) {
                    // Apart from this image view, the ids looked up here match those in
                    // DialogSubsBinding, so the two layouts share child ids.
                    i = 2131362746;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362746);
                    if (imageView2 != null) {
                        i = 2131362747;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362747);
                        if (imageView3 != null) {
                            i = 2131363634;
                            Space space = (Space) ViewBindings.findChildViewById(view, 2131363634);
                            if (space != null) {
                                i = 2131363882;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363882);
                                if (textView != null) {
                                    i = 2131363886;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363886);
                                    if (textView2 != null) {
                                        i = 2131364291;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364291);
                                        if (textView3 != null) {
                                            // Reached only after all nine lookups return non-null;
                                            // the root must be a FrameLayout.
                                            return new DialogUndoneStampGuideBinding((FrameLayout) view, bLView, frameLayout, imageView, imageView2, imageView3, space, textView, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the BLView is present and the inner frame layout is missing, i was last set
        // to the frame layout's id, and that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogUndoneStampGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogUndoneStampGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params during inflation. The inflated root is
        // attached below when attachToParent is true.
        View inflate = layoutInflater.inflate(2131558616, viewGroup, false);
        // A null viewGroup with attachToParent true throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the item_select_color layout, a LinearLayout root with one required SelectColorView child
 * stored in the field lottie. bind looks up that single child and throws with its resource name
 * when it is absent. The inflate overloads inflate the layout and pass its root to bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.setting.widget.SelectColorView;

public final class ItemSelectColorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SelectColorView lottie;

    public ItemSelectColorBinding(@NonNull LinearLayout rootView, @NonNull SelectColorView lottie) {
        this.rootView = rootView;
        this.lottie = lottie;
    }

    @NonNull
    public static ItemSelectColorBinding bind(@NonNull View view) {
        // With a single lookup there is no id variable to track. The same constant is repeated in
        // the error message below, so both must change together.
        SelectColorView selectColorView = (SelectColorView) ViewBindings.findChildViewById(view, 2131363575);
        if (selectColorView != null) {
            // The root cast happens only after the child was found. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new ItemSelectColorBinding((LinearLayout) view, selectColorView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363575)));
    }

    @NonNull
    public static ItemSelectColorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSelectColorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached and then attaches by hand if asked. viewGroup must be non-null when
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.item_select_color, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds a layout rooted in a FrameLayout holding a RecyclerView, two SuperOvalSwitchButton
 * switches and four TextViews. Both inflate overloads end in bind, which looks the seven children
 * up in ascending id order and throws a NullPointerException naming the first missing one. Only
 * the root is stored once all seven are present.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton;

public final class FillcolorSettingLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FillcolorSettingLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SuperOvalSwitchButton firstSwitch, @NonNull SuperOvalSwitchButton secondSwitch, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.rootView = rootView;
    }

    @NonNull
    public static FillcolorSettingLayoutBinding bind(@NonNull View view) {
        // The RecyclerView is checked first. A failure anywhere leaves i at the failing id: for
        // example, 2131363690 if the first switch is found and the second is not.
        int i = 2131363528;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = 2131363684;
            SuperOvalSwitchButton firstSwitch = (SuperOvalSwitchButton) ViewBindings.findChildViewById(view, i);
            if (firstSwitch != null) {
                i = 2131363690;
                SuperOvalSwitchButton secondSwitch = (SuperOvalSwitchButton) ViewBindings.findChildViewById(view, i);
                if (secondSwitch != null) {
                    i = 2131363828;
                    TextView firstText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (firstText != null) {
                        i = 2131363925;
                        TextView secondText = (TextView) ViewBindings.findChildViewById(view, i);
                        if (secondText != null) {
                            i = 2131364225;
                            TextView thirdText = (TextView) ViewBindings.findChildViewById(view, i);
                            if (thirdText != null) {
                                i = 2131364291;
                                TextView fourthText = (TextView) ViewBindings.findChildViewById(view, i);
                                if (fourthText != null) {
                                    // The root is cast to FrameLayout only after all seven checks
                                    // pass; a root of another type then fails with
                                    // ClassCastException.
                                    return new FillcolorSettingLayoutBinding((FrameLayout) view, recyclerView, firstSwitch, secondSwitch, firstText, secondText, thirdText, fourthText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FillcolorSettingLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FillcolorSettingLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so that a given parent only supplies layout params; attaching
        // is left to the addView below.
        View root = layoutInflater.inflate(2131558639, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout from bind; the seven children are checked but not stored, so
        // this root is the binding's only handle.
        return this.rootView;
    }
}

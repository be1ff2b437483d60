/*
 * Binds a dialog layout whose root is a ConstraintLayout, checking that three ImageFilterViews and
 * three text views are present. inflate creates the view tree and hands its root to bind, which
 * checks the six children in a fixed order and throws naming the first one absent. Only the root
 * is stored, so callers work with the children through getRoot.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

public final class DialogProcessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only bind calls this, and only after all six lookups succeed, so none of the view arguments
     * is null.
     */
    public DialogProcessBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageFilterView imageFilterView1,
                                @NonNull ImageFilterView imageFilterView2,
                                @NonNull ImageFilterView imageFilterView3,
                                @NonNull BLTextView progressText,
                                @NonNull AppCompatTextView textView,
                                @NonNull AppCompatTextView count1) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProcessBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is always the layout root; the add to parent
        // is done separately.
        View root = inflater.inflate(2131558603, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProcessBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // A null lookup breaks out with id set to that view's id, which the code after the block
        // reports.
        missingId: {
            id = 2131362653;
            ImageFilterView imageFilterView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageFilterView1 == null) {
                break missingId;
            }

            id = 2131362824;
            ImageFilterView imageFilterView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageFilterView2 == null) {
                break missingId;
            }

            id = 2131362918;
            ImageFilterView imageFilterView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageFilterView3 == null) {
                break missingId;
            }

            // progressText must be a BLTextView; the generic lookup casts to the variable's type,
            // so a plain TextView with this id fails with ClassCastException instead of being
            // reported as missing.
            id = 2131363886;
            BLTextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = 2131363911;
            // Both trailing lookups require AppCompatTextView or a subclass, which a plain
            // TextView is not.
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131364184;
            AppCompatTextView count1 = ViewBindings.findChildViewById(rootView, id);
            if (count1 == null) {
                break missingId;
            }

            // The cast to ConstraintLayout holds only if the layout's root element is a
            // ConstraintLayout or a subclass.
            return new DialogProcessBinding((ConstraintLayout) rootView, imageFilterView1,
                    imageFilterView2, imageFilterView3, progressText, textView, count1);
        }
        // Converts the failing id into its resource name so the exception tells which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

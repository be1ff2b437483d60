/*
 * Binds a dialog layout with a LinearLayout root. bind checks nine children one by one and throws
 * at the first missing one, then looks up five more and checks those as a group. The binding
 * exposes several of the found views as fields. inflate builds the tree from a fixed layout,
 * attaches it only on request and routes the root through bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

public final class DialogUnlockDrawingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Same object as separatorEnd: both are set from the view found under iv_close.
     */
    @NonNull
    public final ImageView closeImageView;
    /**
     * view and view2 hold the untyped children from the third and fourth lookups.
     */
    @NonNull
    public final View view;
    @NonNull
    public final View view2;
    /**
     * textView2 to textView4 come from bind's second to fourth text lookups; the first and fifth
     * text views are not stored.
     */
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;

    // the views UnlockDrawingDialog (app.sync) reads; separatorEnd is the close button
    @NonNull
    public final View separatorStart;

    /**
     * Holds the untyped view found under R.id.imageView, passed in as imageViewButton; it is not
     * the ImageView from the first lookup.
     */
    @NonNull
    public final View imageView;

    @NonNull
    public final View separatorEnd;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView tvContent2;

    /**
     * Keeps twelve of its fifteen arguments. The first ImageView, textView and textView5 are only
     * required by bind, and imageView2 fills two fields.
     */
    public DialogUnlockDrawingBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull View view, @NonNull View view2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull View separatorStart, @NonNull View imageViewButton, @NonNull TextView buttonText,
            @NonNull TextView messageText, @NonNull TextView tvContent2) {
        this.rootView = linearLayout;
        this.separatorStart = separatorStart;
        this.imageView = imageViewButton;
        this.separatorEnd = imageView2;
        this.buttonText = buttonText;
        this.messageText = messageText;
        this.tvContent2 = tvContent2;
        this.closeImageView = imageView2;
        this.view = view;
        this.view2 = view2;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @NonNull
    public static DialogUnlockDrawingBinding bind(@NonNull View view) {
        // The first lookup uses the imported R class, the second an R class named in full, and the
        // next seven numeric ids. i is set before each lookup so the throw can name the view that
        // failed.
        int i = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView != null) {
            i = com.ironsource.sdk.mediation.R.id.iv_close;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, com.ironsource.sdk.mediation.R.id.iv_close);
            if (imageView2 != null) {
                i = 2131363459;
                View findViewById = ViewBindings.findChildViewById(view, 2131363459);
                if (findViewById != null) {
                    i = 2131363672;
                    View findViewById2 = ViewBindings.findChildViewById(view, 2131363672);
                    if (findViewById2 != null) {
                        i = 2131363882;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363882);
                        if (textView != null) {
                            i = 2131363883;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363883);
                            if (textView2 != null) {
                                i = 2131364118;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364118);
                                if (textView3 != null) {
                                    i = 2131364254;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131364254);
                                    if (textView4 != null) {
                                        i = 2131364291;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131364291);
                                        if (textView5 != null) {
                                            i = R.id.separatorStart;
                                            // These five lookups have no null check of their own.
                                            // findChildViewById returns its generic type, so the
                                            // TextView assignments compile without casts but still
                                            // throw ClassCastException if the view found has
                                            // another type.
                                            View separatorStart = ViewBindings.findChildViewById(view, i);
                                            i = R.id.imageView;
                                            View imageViewButton = ViewBindings.findChildViewById(view, i);
                                            i = R.id.button_text;
                                            TextView buttonText = ViewBindings.findChildViewById(view, i);
                                            i = R.id.message_text;
                                            TextView messageText = ViewBindings.findChildViewById(view, i);
                                            i = R.id.tv_content2;
                                            TextView tvContent2 = ViewBindings.findChildViewById(view, i);
                                            // Picks the id to report: the first of the five, in
                                            // lookup order, whose result is null. Example: if
                                            // separatorStart is found and imageViewButton is null,
                                            // i becomes R.id.imageView. If all five are present
                                            // the last id is chosen, but the return below is taken
                                            // instead.
                                            i = separatorStart == null ? R.id.separatorStart : imageViewButton == null ? R.id.imageView : buttonText == null ? R.id.button_text : messageText == null ? R.id.message_text : R.id.tv_content2;
                                            // All five must be present; any null falls through to
                                            // the throw with i as chosen above.
                                            if (separatorStart != null && imageViewButton != null && buttonText != null && messageText != null && tvContent2 != null) {
                                                return new DialogUnlockDrawingBinding((LinearLayout) view, imageView, imageView2, findViewById, findViewById2, textView, textView2, textView3, textView4, textView5,
                                                        separatorStart, imageViewButton, buttonText, messageText, tvContent2);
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
        // Reached from any failed check, early or grouped; the message carries the resource name
        // of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogUnlockDrawingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogUnlockDrawingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done below when attachToParent is true.
        View inflate = layoutInflater.inflate(2131558618, viewGroup, false);
        // If attachToParent is true and viewGroup is null, addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

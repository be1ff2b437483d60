/*
 * Binds the item_subs_comment layout, a BLFrameLayout root with four required children: an avatar
 * image, a frame image, a user name text and a content text. bind looks them up in that order and
 * throws naming the first one missing. The inflate overloads inflate the layout and delegate to
 * bind. The three stored children are each exposed under two field names that refer to the same
 * objects.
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

import com.noober.background.view.BLFrameLayout;
import com.ralrilor.game.pbn.R;

public final class ItemSubsCommentBinding implements ViewBinding {
    @NonNull
    public final BLFrameLayout rootView;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView content;
    // SubsCommentAdapter's names for the same three views
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView contentText;

    // frame is required by bind() but not kept as a field.
    public ItemSubsCommentBinding(@NonNull BLFrameLayout rootView, @NonNull ImageView avatar, @NonNull ImageView frame, @NonNull TextView userName, @NonNull TextView content) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.userName = userName;
        this.content = content;
        // These are aliases, not copies: setting text or an image through either field name
        // changes the one underlying view.
        this.avatarImage = avatar;
        this.nameText = userName;
        this.contentText = content;
    }

    @NonNull
    public static ItemSubsCommentBinding bind(@NonNull View view) {
        // id is set before each lookup, so the throw below names the first child that was not
        // found.
        int id = 2131362631;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, 2131362631);
        if (avatar != null) {
            id = 2131362632;
            ImageView frame = (ImageView) ViewBindings.findChildViewById(view, 2131362632);
            if (frame != null) {
                id = 2131363869;
                TextView userName = (TextView) ViewBindings.findChildViewById(view, 2131363869);
                if (userName != null) {
                    id = 2131363870;
                    TextView content = (TextView) ViewBindings.findChildViewById(view, 2131363870);
                    if (content != null) {
                        // The root cast throws ClassCastException if the view passed to bind is
                        // not a BLFrameLayout. The frame view is passed only to satisfy the
                        // constructor.
                        return new ItemSubsCommentBinding((BLFrameLayout) view, avatar, frame, userName, content);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSubsCommentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSubsCommentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached so that bind sees the layout's own root. viewGroup must be non-null
        // when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.item_subs_comment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public BLFrameLayout getRoot() {
        return this.rootView;
    }
}

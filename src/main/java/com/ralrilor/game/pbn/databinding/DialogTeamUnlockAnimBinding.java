/*
 * Binds a layout whose root is itself a TeamUnlockAnimView, so no child lookups are needed. bind
 * only checks for null and casts, and inflate creates that root from a fixed layout and routes it
 * through bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.modules.journey.widget.TeamUnlockAnimView;

import java.util.Objects;

public final class DialogTeamUnlockAnimBinding implements ViewBinding {
    @NonNull
    public final TeamUnlockAnimView rootView;
    @NonNull
    public final TeamUnlockAnimView teamUnlockAnimView;

    /**
     * When bind builds the binding, both parameters are the same object, so rootView and
     * teamUnlockAnimView refer to one view.
     */
    public DialogTeamUnlockAnimBinding(@NonNull TeamUnlockAnimView teamUnlockAnimView, @NonNull TeamUnlockAnimView teamUnlockAnimView2) {
        this.rootView = teamUnlockAnimView;
        this.teamUnlockAnimView = teamUnlockAnimView2;
    }

    @NonNull
    public static DialogTeamUnlockAnimBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView; a root of another
        // type fails the following cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        TeamUnlockAnimView teamUnlockAnimView = (TeamUnlockAnimView) view;
        return new DialogTeamUnlockAnimBinding(teamUnlockAnimView, teamUnlockAnimView);
    }

    @NonNull
    public static DialogTeamUnlockAnimBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogTeamUnlockAnimBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // inflate's attachToParent is false, and adding to viewGroup happens below only when attachToParent is true.
        View inflate = layoutInflater.inflate(2131558615, viewGroup, false);
        // attachToParent true with a null viewGroup throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TeamUnlockAnimView getRoot() {
        // Same object as teamUnlockAnimView.
        return this.rootView;
    }
}

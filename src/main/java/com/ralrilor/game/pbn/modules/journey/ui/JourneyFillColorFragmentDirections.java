package com.ralrilor.game.pbn.modules.journey.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ralrilor.game.pbn.R;

/**
 * The directions of res/xml/journeyfillcolor.xml that leave JourneyFillColorFragment, as the
 * navigation safe-args plugin would generate them (the action carries no arguments).
 */
public class JourneyFillColorFragmentDirections {
    private JourneyFillColorFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionJourneyFillColorFragmentToJourneyFillColorFinishedFragment() {
        return new ActionOnlyNavDirections(R.id.action_journeyFillColorFragment_to_journeyFillColorFinishedFragment);
    }
}

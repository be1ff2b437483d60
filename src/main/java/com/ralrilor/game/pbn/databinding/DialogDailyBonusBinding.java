/*
 * Gives typed access to views of the inflated daily bonus dialog layout. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated root to bind,
 * and both routes end in bind. bind looks up fifty-two child views by resource id in a fixed order
 * and builds the binding only when every one is found. The first missing view stops the search and
 * raises a NullPointerException that names that view's resource. Of the views found, only the
 * root, seven frame layouts and one anchor view are kept as fields. The rest must be present for
 * binding to succeed but cannot be reached through the binding afterwards.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps referring to the
 * views of the one layout it was built from, even if that layout is later detached or replaced.
 */
public final class DialogDailyBonusBinding implements ViewBinding {
    /**
     * The root of the inflated layout and the value getRoot returns. bind obtains it by casting
     * the view it was given, so it is the same object the caller passed in or that inflate
     * created, not a looked-up child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Declared as a plain View, so whatever view class the layout uses under this id satisfies the
     * lookup. It is the fifty-second and last view bind searches for, so its absence is reported
     * only after all fifty-one earlier views were found.
     */
    @NonNull
    public final View anchorView;

    /**
     * The ninth lookup in bind and the first of seven consecutive frame layouts. The seven frames
     * are the only views, besides the root and the anchor, that stay reachable after construction.
     */
    @NonNull
    public final FrameLayout bonusFrameOne;

    /**
     * The tenth lookup. If it is missing, the error names this frame's resource even when later
     * views are also absent, because bind stops at the first null and never searches further.
     */
    @NonNull
    public final FrameLayout bonusFrameTwo;

    /**
     * The eleventh lookup. If a view with this id exists but is not a FrameLayout, the assignment
     * in bind throws ClassCastException instead of the NullPointerException used for missing
     * views.
     */
    @NonNull
    public final FrameLayout bonusFrameThree;

    /**
     * The twelfth lookup. If the layout repeats this id, the view stored here is the first match
     * found in child order during the depth-first search.
     */
    @NonNull
    public final FrameLayout bonusFrameFour;

    /**
     * The thirteenth lookup. The non-null annotation holds for bindings made by bind, because a
     * null result there never reaches the constructor.
     */
    @NonNull
    public final FrameLayout bonusFrameFive;

    /**
     * The fourteenth lookup. The constructor does no null check of its own, so the non-null
     * guarantee on this and the other fields comes only from bind's checks, not from the
     * annotation.
     */
    @NonNull
    public final FrameLayout bonusFrameSix;

    /**
     * The fifteenth lookup and the last frame. Changing the number of frames means changing the
     * field list, the constructor parameters, the constructor assignments and the nested lookups
     * in bind together, because the four are matched by position.
     */
    @NonNull
    public final FrameLayout bonusFrameSeven;

    /**
     * Takes the root plus all fifty-two views, in exactly the order bind finds them. The arguments
     * are positional and many share a type, so two swapped arguments of the same type still
     * compile and end up in the wrong fields. Only nine of the fifty-three arguments are stored.
     */
    public DialogDailyBonusBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull BLView dayIndicatorOne, @NonNull BLView dayIndicatorTwo,
                                    @NonNull BLView dayIndicatorThree, @NonNull BLView dayIndicatorFour,
                                    @NonNull BLView dayIndicatorFive, @NonNull BLView dayIndicatorSix,
                                    @NonNull BLView dayIndicatorSeven, @NonNull BLImageView rewardIcon,
                                    @NonNull FrameLayout bonusFrameOne, @NonNull FrameLayout bonusFrameTwo,
                                    @NonNull FrameLayout bonusFrameThree, @NonNull FrameLayout bonusFrameFour,
                                    @NonNull FrameLayout bonusFrameFive, @NonNull FrameLayout bonusFrameSix,
                                    @NonNull FrameLayout bonusFrameSeven, @NonNull Flow rewardFlowTop,
                                    @NonNull Flow rewardFlowBottom, @NonNull BLView dialogBackground,
                                    @NonNull ImageView closeButton, @NonNull ImageView coinIconOne,
                                    @NonNull ImageView coinIconTwo, @NonNull ImageView coinIconThree,
                                    @NonNull ImageView coinIconFour, @NonNull ConstraintLayout bonusRowTop,
                                    @NonNull ConstraintLayout bonusRowBottom, @NonNull RecyclerView bonusRecycler,
                                    @NonNull ProgressBar progressBar, @NonNull SuperOvalSwitchButton toggleButton,
                                    @NonNull TextView titleText, @NonNull BLTextView bonusTextOne,
                                    @NonNull BLTextView bonusTextTwo, @NonNull TextView bonusTextThree,
                                    @NonNull BLTextView bonusTextFour, @NonNull BLTextView bonusTextFive,
                                    @NonNull BLTextView bonusTextSix, @NonNull TextView bonusTextSeven,
                                    @NonNull BLTextView bonusTextEight, @NonNull BLTextView bonusTextNine,
                                    @NonNull TextView bonusTextTen, @NonNull TextView bonusTextEleven,
                                    @NonNull BLTextView bonusTextTwelve, @NonNull TextView bonusTextThirteen,
                                    @NonNull TextView bonusTextFourteen, @NonNull BLView bonusMarkerOne,
                                    @NonNull BLView bonusMarkerTwo, @NonNull BLView bonusMarkerThree,
                                    @NonNull BLView bonusMarkerFour, @NonNull BLView bonusMarkerFive,
                                    @NonNull BLView bonusMarkerSix, @NonNull BLView bonusMarkerSeven,
                                    @NonNull BLView bonusMarkerEight, @NonNull View anchorView) {
        this.rootLayout = rootLayout;
        // The seven frames are kept one per field rather than in a collection, so callers reach
        // each frame through its own field and cannot loop over them through this class.
        this.bonusFrameOne = bonusFrameOne;
        this.bonusFrameTwo = bonusFrameTwo;
        this.bonusFrameThree = bonusFrameThree;
        this.bonusFrameFour = bonusFrameFour;
        this.bonusFrameFive = bonusFrameFive;
        this.bonusFrameSix = bonusFrameSix;
        this.bonusFrameSeven = bonusFrameSeven;
        // Of the parameters between the root and this one, only the seven frames are assigned. The
        // indicators, icons, flows, rows, recycler, progress bar, switch, texts and markers end
        // here unreferenced.
        this.anchorView = anchorView;
    }

    /**
     * Satisfies ViewBinding with a covariant ConstraintLayout return type, so callers can use
     * ConstraintLayout methods without a cast. It returns the stored field and does no lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached. The caller must add getRoot() to a view hierarchy or window itself.
     */
    @NonNull
    public static DialogDailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. The false is required, because true with a null parent
        // would reach parent.addView on null in the overload below.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it. When parent is non-null,
     * LayoutInflater uses it to generate layout params for the inflated root even though attaching
     * is left to a separate step.
     */
    @NonNull
    public static DialogDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root view
        // rather than the parent. bind needs that root to search its descendants and to cast it,
        // and attaching is done by hand just below.
        View view = inflater.inflate(2131558560, parent, false);
        // Passing true with a null parent throws NullPointerException at addView, so callers that
        // ask for attachment must supply a parent.
        if (attachToParent) {
            // The view is added before bind runs, so if a required child is missing, the inflated
            // layout is already in parent when bind throws, and the exception leaves it there.
            parent.addView(view);
        }
        // Returns the new binding or propagates bind's exception. There is no path that returns
        // null.
        return bind(view);
    }

    /**
     * Accepts a root inflated elsewhere. The root must be a ViewGroup whose descendants include
     * all fifty-two ids with matching view classes, and it must itself be a ConstraintLayout, or
     * bind throws before returning.
     */
    @NonNull
    public static DialogDailyBonusBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a lookup fails it still holds the id
        // searched last. That is the value the error message at the end reports.
        int id = 2131361997;
        // findChildViewById searches only the descendants of rootView, never rootView itself. It
        // returns null whenever rootView is not a ViewGroup, which makes this first lookup fail at
        // once in that case.
        BLView dayIndicatorOne = ViewBindings.findChildViewById(rootView, id);
        // Each if holds the next lookup inside it, so a null at any step skips every remaining
        // lookup and falls out of all the enclosing blocks to the throw at the end of the method.
        if (dayIndicatorOne != null) {
            // For example, if only dayIndicatorTwo is missing from the layout, the first lookup
            // succeeds and id is set here. The next lookup returns null, so control leaves both
            // blocks with id still at this value, and the message names dayIndicatorTwo's
            // resource.
            id = 2131361998;
            BLView dayIndicatorTwo = ViewBindings.findChildViewById(rootView, id);
            if (dayIndicatorTwo != null) {
                id = 2131361999;
                BLView dayIndicatorThree = ViewBindings.findChildViewById(rootView, id);
                if (dayIndicatorThree != null) {
                    id = 2131362000;
                    BLView dayIndicatorFour = ViewBindings.findChildViewById(rootView, id);
                    if (dayIndicatorFour != null) {
                        id = 2131362001;
                        BLView dayIndicatorFive = ViewBindings.findChildViewById(rootView, id);
                        if (dayIndicatorFive != null) {
                            id = 2131362002;
                            BLView dayIndicatorSix = ViewBindings.findChildViewById(rootView, id);
                            if (dayIndicatorSix != null) {
                                id = 2131362003;
                                // The seventh and last indicator. Like the six before it, it is
                                // typed BLView and only checked for presence; none of the seven is
                                // stored.
                                BLView dayIndicatorSeven = ViewBindings.findChildViewById(rootView, id);
                                if (dayIndicatorSeven != null) {
                                    id = 2131362024;
                                    // rewardIcon is declared BLImageView. A plain ImageView under
                                    // this id passes findChildViewById but fails the implicit
                                    // generic cast on assignment with ClassCastException.
                                    BLImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (rewardIcon != null) {
                                        id = 2131362367;
                                        // The seven frame layouts take lookups nine through
                                        // fifteen. Apart from the anchor, they are the only
                                        // results of this method that the constructor keeps.
                                        FrameLayout bonusFrameOne = ViewBindings.findChildViewById(rootView, id);
                                        if (bonusFrameOne != null) {
                                            id = 2131362368;
                                            FrameLayout bonusFrameTwo = ViewBindings.findChildViewById(rootView, id);
                                            if (bonusFrameTwo != null) {
                                                id = 2131362369;
                                                FrameLayout bonusFrameThree = ViewBindings.findChildViewById(rootView, id);
                                                if (bonusFrameThree != null) {
                                                    id = 2131362370;
                                                    FrameLayout bonusFrameFour = ViewBindings.findChildViewById(rootView, id);
                                                    if (bonusFrameFour != null) {
                                                        id = 2131362371;
                                                        FrameLayout bonusFrameFive = ViewBindings.findChildViewById(rootView, id);
                                                        if (bonusFrameFive != null) {
                                                            id = 2131362372;
                                                            FrameLayout bonusFrameSix = ViewBindings.findChildViewById(rootView, id);
                                                            if (bonusFrameSix != null) {
                                                                id = 2131362373;
                                                                FrameLayout bonusFrameSeven = ViewBindings.findChildViewById(rootView, id);
                                                                if (bonusFrameSeven != null) {
                                                                    id = 2131362396;
                                                                    // Flow is a ConstraintLayout helper that is itself a
                                                                    // View, so it is found by id like any other child.
                                                                    // Both flows, lookups sixteen and seventeen, must be
                                                                    // present in the layout even though neither is
                                                                    // stored.
                                                                    Flow rewardFlowTop = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rewardFlowTop != null) {
                                                                        id = 2131362399;
                                                                        Flow rewardFlowBottom = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rewardFlowBottom != null) {
                                                                            id = 2131362609;
                                                                            // The eighteenth lookup, typed BLView. A layout that
                                                                            // uses a different view class under this id fails
                                                                            // with ClassCastException, not with the missing-view
                                                                            // exception.
                                                                            BLView dialogBackground = ViewBindings.findChildViewById(rootView, id);
                                                                            if (dialogBackground != null) {
                                                                                // This id comes from a named R constant instead of a
                                                                                // numeric literal. The lookup and the failure
                                                                                // handling are the same, and if it is missing,
                                                                                // getResourceName reports it by its resource name
                                                                                // like any other.
                                                                                id = R.id.iv_close;
                                                                                ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                                                                                if (closeButton != null) {
                                                                                    id = 2131362649;
                                                                                    // Four ImageView lookups follow, numbers twenty
                                                                                    // through twenty-three. ImageView accepts its
                                                                                    // subclasses, so any image view class in the layout
                                                                                    // satisfies them.
                                                                                    ImageView coinIconOne = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (coinIconOne != null) {
                                                                                        id = 2131362650;
                                                                                        ImageView coinIconTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (coinIconTwo != null) {
                                                                                            id = 2131362651;
                                                                                            ImageView coinIconThree = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (coinIconThree != null) {
                                                                                                id = 2131362931;
                                                                                                ImageView coinIconFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (coinIconFour != null) {
                                                                                                    id = 2131362998;
                                                                                                    // bonusRowTop and bonusRowBottom are
                                                                                                    // ConstraintLayouts somewhere under the root.
                                                                                                    // Finding them places no limit on where the other
                                                                                                    // views sit, since every lookup searches the whole
                                                                                                    // subtree from rootView.
                                                                                                    ConstraintLayout bonusRowTop = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (bonusRowTop != null) {
                                                                                                        id = 2131363004;
                                                                                                        ConstraintLayout bonusRowBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (bonusRowBottom != null) {
                                                                                                            id = 2131363485;
                                                                                                            // The RecyclerView is only located here. The binding
                                                                                                            // sets no adapter or layout manager on it.
                                                                                                            RecyclerView bonusRecycler = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (bonusRecycler != null) {
                                                                                                                id = 2131363590;
                                                                                                                // The twenty-seventh lookup. A missing progress bar
                                                                                                                // fails bind even though the finished binding
                                                                                                                // exposes no progress bar field.
                                                                                                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (progressBar != null) {
                                                                                                                    id = 2131363689;
                                                                                                                    // SuperOvalSwitchButton is a project class. A layout
                                                                                                                    // that puts a different switch class under this id
                                                                                                                    // fails here with ClassCastException rather than
                                                                                                                    // with the missing-view error.
                                                                                                                    SuperOvalSwitchButton toggleButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (toggleButton != null) {
                                                                                                                        id = 2131363856;
                                                                                                                        // titleText is declared TextView, so a TextView or
                                                                                                                        // any subclass under this id satisfies the lookup.
                                                                                                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (titleText != null) {
                                                                                                                            id = 2131363901;
                                                                                                                            // Fourteen text lookups run from here to
                                                                                                                            // bonusTextFourteen, numbers thirty through
                                                                                                                            // forty-three. Their declared types alternate
                                                                                                                            // between BLTextView and TextView, and each must
                                                                                                                            // match the element class used for that id in the
                                                                                                                            // layout.
                                                                                                                            BLTextView bonusTextOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (bonusTextOne != null) {
                                                                                                                                id = 2131363902;
                                                                                                                                BLTextView bonusTextTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (bonusTextTwo != null) {
                                                                                                                                    id = 2131363903;
                                                                                                                                    TextView bonusTextThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (bonusTextThree != null) {
                                                                                                                                        id = 2131363904;
                                                                                                                                        BLTextView bonusTextFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (bonusTextFour != null) {
                                                                                                                                            id = 2131363905;
                                                                                                                                            BLTextView bonusTextFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (bonusTextFive != null) {
                                                                                                                                                id = 2131363906;
                                                                                                                                                BLTextView bonusTextSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (bonusTextSix != null) {
                                                                                                                                                    id = 2131363907;
                                                                                                                                                    TextView bonusTextSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (bonusTextSeven != null) {
                                                                                                                                                        id = 2131363908;
                                                                                                                                                        BLTextView bonusTextEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (bonusTextEight != null) {
                                                                                                                                                            id = 2131363909;
                                                                                                                                                            BLTextView bonusTextNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (bonusTextNine != null) {
                                                                                                                                                                id = 2131363910;
                                                                                                                                                                TextView bonusTextTen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (bonusTextTen != null) {
                                                                                                                                                                    id = 2131364175;
                                                                                                                                                                    TextView bonusTextEleven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (bonusTextEleven != null) {
                                                                                                                                                                        id = 2131364232;
                                                                                                                                                                        BLTextView bonusTextTwelve = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (bonusTextTwelve != null) {
                                                                                                                                                                            id = 2131364233;
                                                                                                                                                                            TextView bonusTextThirteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (bonusTextThirteen != null) {
                                                                                                                                                                                id = 2131364291;
                                                                                                                                                                                TextView bonusTextFourteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (bonusTextFourteen != null) {
                                                                                                                                                                                    id = 2131364397;
                                                                                                                                                                                    // Eight BLView markers follow, lookups forty-four
                                                                                                                                                                                    // through fifty-one. None is stored, but removing
                                                                                                                                                                                    // any of them from the layout still makes bind
                                                                                                                                                                                    // throw.
                                                                                                                                                                                    BLView bonusMarkerOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (bonusMarkerOne != null) {
                                                                                                                                                                                        id = 2131364398;
                                                                                                                                                                                        BLView bonusMarkerTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (bonusMarkerTwo != null) {
                                                                                                                                                                                            id = 2131364399;
                                                                                                                                                                                            BLView bonusMarkerThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (bonusMarkerThree != null) {
                                                                                                                                                                                                id = 2131364400;
                                                                                                                                                                                                BLView bonusMarkerFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (bonusMarkerFour != null) {
                                                                                                                                                                                                    id = 2131364401;
                                                                                                                                                                                                    BLView bonusMarkerFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (bonusMarkerFive != null) {
                                                                                                                                                                                                        id = 2131364402;
                                                                                                                                                                                                        BLView bonusMarkerSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (bonusMarkerSix != null) {
                                                                                                                                                                                                            id = 2131364403;
                                                                                                                                                                                                            BLView bonusMarkerSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (bonusMarkerSeven != null) {
                                                                                                                                                                                                                id = 2131364404;
                                                                                                                                                                                                                BLView bonusMarkerEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (bonusMarkerEight != null) {
                                                                                                                                                                                                                    id = 2131364420;
                                                                                                                                                                                                                    // The anchor is the only required child typed as
                                                                                                                                                                                                                    // bare View. Finding it is the last condition before
                                                                                                                                                                                                                    // the binding is constructed.
                                                                                                                                                                                                                    View anchorView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (anchorView != null) {
                                                                                                                                                                                                                        // The cast succeeds only if the root view is a
                                                                                                                                                                                                                        // ConstraintLayout. Otherwise bind throws
                                                                                                                                                                                                                        // ClassCastException after all fifty-two lookups
                                                                                                                                                                                                                        // have already succeeded.
                                                                                                                                                                                                                        return new DialogDailyBonusBinding((ConstraintLayout) rootView,
                                                                                                                                                                                                                                dayIndicatorOne, dayIndicatorTwo, dayIndicatorThree, dayIndicatorFour,
                                                                                                                                                                                                                                dayIndicatorFive, dayIndicatorSix, dayIndicatorSeven, rewardIcon,
                                                                                                                                                                                                                                bonusFrameOne, bonusFrameTwo, bonusFrameThree, bonusFrameFour,
                                                                                                                                                                                                                                bonusFrameFive, bonusFrameSix, bonusFrameSeven, rewardFlowTop,
                                                                                                                                                                                                                                rewardFlowBottom, dialogBackground, closeButton, coinIconOne,
                                                                                                                                                                                                                                coinIconTwo, coinIconThree, coinIconFour, bonusRowTop, bonusRowBottom,
                                                                                                                                                                                                                                bonusRecycler, progressBar, toggleButton, titleText,
                                                                                                                                                                                                                                bonusTextOne, bonusTextTwo, bonusTextThree, bonusTextFour,
                                                                                                                                                                                                                                bonusTextFive, bonusTextSix, bonusTextSeven, bonusTextEight,
                                                                                                                                                                                                                                bonusTextNine, bonusTextTen, bonusTextEleven, bonusTextTwelve,
                                                                                                                                                                                                                                bonusTextThirteen, bonusTextFourteen, bonusMarkerOne, bonusMarkerTwo,
                                                                                                                                                                                                                                bonusMarkerThree, bonusMarkerFour, bonusMarkerFive, bonusMarkerSix,
                                                                                                                                                                                                                                bonusMarkerSeven, bonusMarkerEight, anchorView);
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
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // a package:type/entry name, and an id these resources do not know makes it throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws a NullPointerException instead of returning null, so callers never receive a
        // partly bound object. The message names one view only, the first missing one in lookup
        // order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

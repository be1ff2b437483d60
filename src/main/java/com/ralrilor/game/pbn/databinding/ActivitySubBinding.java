/*
 * Binds the views of one inflated screen layout to typed final fields, so callers reach each
 * widget without repeating id lookups. A caller either inflates through one of the two inflate
 * methods or hands an already inflated root to bind, and both paths end in bind. bind looks up
 * each required id below the root, casts each hit to the type it declares, and passes the results
 * by position to the constructor. The constructor only stores references, so every field points
 * into the same view tree that getRoot returns. If any looked-up view is absent, bind throws
 * instead of returning a partial binding, and the message names the first id it could not find.
 */
package com.ralrilor.game.pbn.databinding;

import com.ralrilor.game.pbn.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.common.pageIndicator.PageIndicatorView;
import com.ralrilor.game.pbn.widget.MyNestedScrollView;
import com.ralrilor.game.pbn.widget.SuperEllipseView;

/**
 * Holds view references and nothing else: it has no mutable state and no setters, so binding a
 * different view tree means calling bind or inflate again to get a new instance.
 */
public final class ActivitySubBinding implements ViewBinding {
    /**
     * Outer container that getRoot returns. bind casts the view it receives to FrameLayout only
     * after every lookup has succeeded, so a root of another class fails with ClassCastException,
     * and a root with missing children fails with the NullPointerException first.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * First of four sibling containers (week, month, year, discount year) that bind finds by named
     * ids after all the numeric-id lookups. All four are typed ConstraintLayout, so moving any of
     * them to another container class in the layout breaks the cast in bind.
     */
    @NonNull
    public final ConstraintLayout flWeek;

    @NonNull
    public final ConstraintLayout flMonth;

    @NonNull
    public final ConstraintLayout flYear;

    @NonNull
    public final ConstraintLayout flDiscountYear;

    /**
     * The four background views are typed as plain View, so bind accepts any view class at these
     * ids. Code that needs a subclass API has to cast.
     */
    @NonNull
    public final View blWeekBg;

    @NonNull
    public final View blMonthBg;

    @NonNull
    public final View blYearBg;

    @NonNull
    public final View blDiscountYearBg;

    /**
     * Price texts for the four options. bind looks them up in the same week, month, year,
     * discount-year order as the containers and backgrounds above, which decides which id the
     * failure message names when several are absent.
     */
    @NonNull
    public final TextView tvWeekPrice;

    @NonNull
    public final TextView tvMonthPrice;

    @NonNull
    public final TextView tvYearPrice;

    @NonNull
    public final TextView tvDiscountYearPrice;

    /**
     * Second text per option, again in week, month, year, discount-year order. Each must be a
     * TextView or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView tvWeekWeek;

    @NonNull
    public final TextView tvMonthWeek;

    @NonNull
    public final TextView tvYearWeek;

    @NonNull
    public final TextView tvDiscountYearWeek;

    /**
     * Only the week and month options have a label field. The year and discount-year options have
     * no matching member in this binding.
     */
    @NonNull
    public final TextView tvWeekLabel;

    @NonNull
    public final TextView tvMonthLabel;

    /**
     * Bottom text pair. It is looked up after the per-option views and before the bottom views and
     * groups, so a layout missing several of these reports this one first.
     */
    @NonNull
    public final TextView tvBottomSubs;

    @NonNull
    public final TextView tvBottomSubsDesc;

    /**
     * The three bottom views are typed as plain View, so any view class at their ids passes bind's
     * cast.
     */
    @NonNull
    public final View viewBottomSubs;

    @NonNull
    public final View blBottomView;

    @NonNull
    public final View spaceBottom;

    /**
     * ConstraintLayout Group. Changing a Group's visibility applies to every view it references in
     * the layout, so setting this and groupUnSubs can show or hide whole sets of views at once.
     */
    @NonNull
    public final Group groupSubs;

    @NonNull
    public final Group groupUnSubs;

    /**
     * Typed as plain View, unlike the ImageFilterView fields below, so bind accepts whatever view
     * class sits at this id. Callers need a cast to reach image-specific methods.
     */
    @NonNull
    public final View imageFilter;

    /**
     * Last view bind looks up. If it alone is missing, every earlier lookup has already run and
     * the error names this id.
     */
    @NonNull
    public final ImageView ivAvatar;

    /**
     * Five BLView fields. blViewFourth and blViewFifth come from their own lookups in bind,
     * separate from the similarly named blViewFour and blViewFive parameters. All share one type,
     * so swapping them in the argument list would still compile.
     */
    @NonNull
    public final BLView blViewFirst;

    @NonNull
    public final BLView blViewSecond;

    @NonNull
    public final BLView blViewThird;

    @NonNull
    public final BLView blViewFourth;

    @NonNull
    public final BLView blViewFifth;

    /**
     * Must be a PageIndicatorView or a subclass at its id. Otherwise the assignment in bind throws
     * ClassCastException rather than taking the missing-view path.
     */
    @NonNull
    public final PageIndicatorView pageIndicator;

    /**
     * Four BLConstraintLayout containers with consecutive lookups in bind. A layout that declares
     * any of them as a plain ConstraintLayout fails the cast, because this type is narrower.
     */
    @NonNull
    public final BLConstraintLayout blConstraintFirst;

    @NonNull
    public final BLConstraintLayout blConstraintSecond;

    @NonNull
    public final BLConstraintLayout blConstraintThird;

    @NonNull
    public final BLConstraintLayout blConstraintFourth;

    /**
     * Two more ConstraintLayout Groups. As with groupSubs, their visibility changes apply to the
     * views they reference in the layout.
     */
    @NonNull
    public final Group groupFirst;

    @NonNull
    public final Group groupSecond;

    /**
     * Custom view found by its own id. bind only checks that it is present and of this class, and
     * sets nothing on it.
     */
    @NonNull
    public final SuperEllipseView superEllipse;

    /**
     * Typed ImageFilterView. bind finds it two lookups after superEllipse and stores it unchanged.
     */
    @NonNull
    public final ImageFilterView blImageFilter;

    /**
     * Plain ImageView. Any ImageView subclass at this id satisfies the cast in bind.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Filled from the constructor parameter nestedScroll, not from a parameter of the same name,
     * so renaming that parameter means updating the assignment as well.
     */
    @NonNull
    public final MyNestedScrollView nestedScrollView;

    /**
     * Filled from the constructor parameter named one. The type is the androidx.legacy Space
     * class, so a layout that uses the platform Space widget at this id fails the cast in bind.
     */
    @NonNull
    public final Space spaceView;

    /**
     * The lettered text fields run S through Z first and then A through P. This matches the order
     * bind looks them up, not alphabetical order.
     */
    @NonNull
    public final TextView textViewS;

    @NonNull
    public final TextView textViewT;

    @NonNull
    public final TextView textViewU;

    @NonNull
    public final TextView textViewV;

    @NonNull
    public final TextView textViewW;

    @NonNull
    public final TextView textViewX;

    @NonNull
    public final TextView textViewY;

    @NonNull
    public final TextView textViewZ;

    @NonNull
    public final TextView textViewA;

    /**
     * BLTextView, a narrower type than its TextView neighbours. A plain TextView at this id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final BLTextView blTextViewB;

    @NonNull
    public final TextView textViewC;

    @NonNull
    public final TextView textViewD;

    @NonNull
    public final TextView textViewE;

    @NonNull
    public final TextView textViewF;

    @NonNull
    public final TextView textViewG;

    @NonNull
    public final TextView textViewH;

    @NonNull
    public final TextView textViewI;

    @NonNull
    public final TextView textViewJ;

    /**
     * Also a BLTextView, with the same cast rule as blTextViewB.
     */
    @NonNull
    public final BLTextView blTextViewK;

    @NonNull
    public final TextView textViewL;

    @NonNull
    public final TextView textViewM;

    @NonNull
    public final TextView textViewN;

    /**
     * Declared as TextView and filled from the textViewO parameter. The BLTextView parameter
     * blTextViewTwentyThree just before it in the list is a different view.
     */
    @NonNull
    public final TextView blTextViewO;

    @NonNull
    public final TextView textViewP;

    /**
     * Four plain View fields, found by four separate ids near the end of the numeric lookups.
     */
    @NonNull
    public final View viewQ;

    @NonNull
    public final View viewR;

    @NonNull
    public final View viewS;

    @NonNull
    public final View viewT;

    /**
     * Last view bound by a numeric id. It is typed ViewPager2, so the layout must declare that
     * class or a subclass at this id.
     */
    @NonNull
    public final ViewPager2 pagerView;

    /**
     * Every parameter is matched by position from the single call in bind. Many neighbouring
     * parameters share a type (TextView, BLView, ImageView, ImageFilterView), so a misordered
     * argument compiles and silently binds the wrong view.
     */
    public ActivitySubBinding(@NonNull FrameLayout rootView,
            @NonNull Barrier barrier, @NonNull BLView blViewFirst, @NonNull BLView blViewSecond,
            @NonNull BLView blViewThird, @NonNull BLView blViewFour, @NonNull BLView blViewFive,
            @NonNull BLImageView btnBack, @NonNull BLView blViewFourth,
            @NonNull BLView blViewFifth, @NonNull PageIndicatorView pageIndicator,
            @NonNull LinearLayout bgTitle, @NonNull BLConstraintLayout blConstraintFirst,
            @NonNull BLConstraintLayout blConstraintSecond,
            @NonNull BLConstraintLayout blConstraintThird,
            @NonNull BLConstraintLayout blConstraintFourth, @NonNull Flow flowBottomLeft,
            @NonNull Flow flowBottomRight, @NonNull Group groupFirst, @NonNull Group groupSecond,
            @NonNull ImageFilterView first, @NonNull SuperEllipseView superEllipse,
            @NonNull ImageFilterView blImageFilter, @NonNull ImageView firstSubStarOne,
            @NonNull ImageView firstSubStarTwo, @NonNull ImageView firstSubStarThird,
            @NonNull ImageView firstStarFour, @NonNull ImageView firstStarFive,
            @NonNull ImageView firstStarSix, @NonNull ImageView firstStarSeven,
            @NonNull ImageView secondStarOne, @NonNull ImageView secondStarTwo,
            @NonNull ImageView secondStarThree,
            @NonNull ImageFilterView center, @NonNull ImageView imageView,
            @NonNull ImageFilterView last, @NonNull ImageFilterView finish,
            @NonNull MyNestedScrollView nestedScroll, @NonNull Space one,
            @NonNull ConstraintLayout carve, @NonNull TextView textViewS, @NonNull TextView textViewT,
            @NonNull TextView textViewU, @NonNull TextView textViewV, @NonNull TextView textViewOne,
            @NonNull TextView textViewW, @NonNull TextView textViewTwo, @NonNull TextView textViewX,
            @NonNull TextView textViewY, @NonNull TextView textViewZ, @NonNull TextView textViewA,
            @NonNull TextView textViewThree, @NonNull BLTextView blTextViewB,
            @NonNull TextView textViewC, @NonNull TextView textViewD, @NonNull TextView textViewE,
            @NonNull TextView textViewFour, @NonNull TextView textViewFive,
            @NonNull TextView textViewSix, @NonNull TextView textViewSeven,
            @NonNull TextView textViewEight, @NonNull TextView textViewNine,
            @NonNull TextView textViewTen, @NonNull TextView textViewEleven,
            @NonNull TextView textViewTwelve, @NonNull TextView textViewThirteen,
            @NonNull TextView textViewFourteen, @NonNull BLTextView texthr,
            @NonNull TextView textViewF, @NonNull TextView textViewFifteen,
            @NonNull TextView textViewG, @NonNull TextView textViewH,
            @NonNull TextView textViewSixteen, @NonNull TextView textViewSeventeen,
            @NonNull TextView textViewEighteen, @NonNull TextView textViewNineteen,
            @NonNull TextView textViewTwenty, @NonNull TextView textViewI,
            @NonNull TextView textViewJ, @NonNull TextView textViewTwentyOne,
            @NonNull BLTextView blTextViewK, @NonNull TextView textViewL,
            @NonNull TextView textViewM, @NonNull TextView textViewN,
            @NonNull TextView textViewTwentyTwo, @NonNull BLTextView blTextViewTwentyThree,
            @NonNull TextView textViewO, @NonNull TextView textViewP,
            @NonNull View viewQ, @NonNull View viewR, @NonNull View viewS, @NonNull View viewT,
            @NonNull ViewPager2 pagerView,
        @NonNull ConstraintLayout flWeek,
        @NonNull ConstraintLayout flMonth,
        @NonNull ConstraintLayout flYear,
        @NonNull ConstraintLayout flDiscountYear,
        @NonNull View blWeekBg,
        @NonNull View blMonthBg,
        @NonNull View blYearBg,
        @NonNull View blDiscountYearBg,
        @NonNull TextView tvWeekPrice,
        @NonNull TextView tvMonthPrice,
        @NonNull TextView tvYearPrice,
        @NonNull TextView tvDiscountYearPrice,
        @NonNull TextView tvWeekWeek,
        @NonNull TextView tvMonthWeek,
        @NonNull TextView tvYearWeek,
        @NonNull TextView tvDiscountYearWeek,
        @NonNull TextView tvWeekLabel,
        @NonNull TextView tvMonthLabel,
        @NonNull TextView tvBottomSubs,
        @NonNull TextView tvBottomSubsDesc,
        @NonNull View viewBottomSubs,
        @NonNull View blBottomView,
        @NonNull View spaceBottom,
        @NonNull Group groupSubs,
        @NonNull Group groupUnSubs,
        @NonNull View imageFilter,
        @NonNull ImageView ivAvatar) {
        // The @NonNull annotations are not checked at runtime. The non-null guarantee comes from
        // bind, which returns only after every lookup has produced a view.
        this.rootView = rootView;
        this.flWeek = flWeek;
        this.flMonth = flMonth;
        this.flYear = flYear;
        this.flDiscountYear = flDiscountYear;
        this.blWeekBg = blWeekBg;
        this.blMonthBg = blMonthBg;
        this.blYearBg = blYearBg;
        this.blDiscountYearBg = blDiscountYearBg;
        this.tvWeekPrice = tvWeekPrice;
        this.tvMonthPrice = tvMonthPrice;
        this.tvYearPrice = tvYearPrice;
        this.tvDiscountYearPrice = tvDiscountYearPrice;
        this.tvWeekWeek = tvWeekWeek;
        this.tvMonthWeek = tvMonthWeek;
        this.tvYearWeek = tvYearWeek;
        this.tvDiscountYearWeek = tvDiscountYearWeek;
        this.tvWeekLabel = tvWeekLabel;
        this.tvMonthLabel = tvMonthLabel;
        this.tvBottomSubs = tvBottomSubs;
        this.tvBottomSubsDesc = tvBottomSubsDesc;
        this.viewBottomSubs = viewBottomSubs;
        this.blBottomView = blBottomView;
        this.spaceBottom = spaceBottom;
        this.groupSubs = groupSubs;
        this.groupUnSubs = groupUnSubs;
        this.imageFilter = imageFilter;
        this.ivAvatar = ivAvatar;
        this.blViewFirst = blViewFirst;
        this.blViewSecond = blViewSecond;
        this.blViewThird = blViewThird;
        this.blViewFourth = blViewFourth;
        this.blViewFifth = blViewFifth;
        this.pageIndicator = pageIndicator;
        this.blConstraintFirst = blConstraintFirst;
        this.blConstraintSecond = blConstraintSecond;
        this.blConstraintThird = blConstraintThird;
        this.blConstraintFourth = blConstraintFourth;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.superEllipse = superEllipse;
        this.blImageFilter = blImageFilter;
        this.imageView = imageView;
        // Name bridge: the field nestedScrollView takes the parameter nestedScroll.
        this.nestedScrollView = nestedScroll;
        // Name bridge: the field spaceView takes the parameter one.
        this.spaceView = one;
        this.textViewS = textViewS;
        this.textViewT = textViewT;
        this.textViewU = textViewU;
        this.textViewV = textViewV;
        this.textViewW = textViewW;
        this.textViewX = textViewX;
        this.textViewY = textViewY;
        this.textViewZ = textViewZ;
        this.textViewA = textViewA;
        this.blTextViewB = blTextViewB;
        this.textViewC = textViewC;
        this.textViewD = textViewD;
        this.textViewE = textViewE;
        this.textViewF = textViewF;
        this.textViewG = textViewG;
        this.textViewH = textViewH;
        this.textViewI = textViewI;
        this.textViewJ = textViewJ;
        this.blTextViewK = blTextViewK;
        this.textViewL = textViewL;
        this.textViewM = textViewM;
        this.textViewN = textViewN;
        // The field blTextViewO takes the TextView parameter textViewO.
        this.blTextViewO = textViewO;
        this.textViewP = textViewP;
        this.viewQ = viewQ;
        this.viewR = viewR;
        this.viewS = viewS;
        this.viewT = viewT;
        this.pagerView = pagerView;
    }

    /**
     * Implements ViewBinding.getRoot with a narrowed return type. It returns the same instance
     * that bind received, cast to FrameLayout, and never one of its children.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. LayoutInflater then has no parent to build LayoutParams from, so
     * the root's layout_ attributes in the layout are not applied until the view is added
     * somewhere.
     */
    @NonNull
    public static ActivitySubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates, optionally attaches, then binds. Whichever path runs, the binding returned wraps
     * the layout's own root.
     */
    @NonNull
    public static ActivitySubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the layout's root instead of the parent,
        // which is what bind needs. Passing the parent still lets the inflater build matching
        // LayoutParams for the root.
        View root = inflater.inflate(2131558482, parent, false);
        // attachToParent set to true needs a non-null parent, or addView throws
        // NullPointerException. The view is attached before bind runs, so a bind failure leaves it
        // already added.
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates all lookups to bind. If a required view is missing, the exception escapes from
        // here after inflation has already happened.
        return bind(root);
    }

    /**
     * Binds an already inflated tree. Use this when the layout came from elsewhere, for example
     * from setContentView or a fragment's inflated view, as long as the root contains every
     * required id.
     */
    @NonNull
    public static ActivitySubBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first view that is missing.
        int id;
        // The labeled block lets a failed lookup jump straight to the throw after it with break,
        // skipping the remaining lookups and the return. id keeps the value it held at the moment
        // of the break.
        missingId: {
            id = com.talvirio.sdk.R.id.barrier;
            // findChildViewById returns a generic type, so the cast to Barrier happens at this
            // assignment. A view of the wrong class throws ClassCastException here instead of
            // taking the break.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // From here the ids are numeric literals. Each must match an id in the inflated layout
            // or bind stops at that lookup. The literals are looked up in ascending order, which
            // sets the reporting order.
            id = 2131362006;
            BLView blViewFirst = ViewBindings.findChildViewById(rootView, id);
            if (blViewFirst == null) {
                break missingId;
            }

            id = 2131362017;
            BLView blViewSecond = ViewBindings.findChildViewById(rootView, id);
            if (blViewSecond == null) {
                break missingId;
            }

            id = 2131362020;
            BLView blViewThird = ViewBindings.findChildViewById(rootView, id);
            if (blViewThird == null) {
                break missingId;
            }

            id = 2131362022;
            BLView blViewFour = ViewBindings.findChildViewById(rootView, id);
            if (blViewFour == null) {
                break missingId;
            }

            id = 2131362026;
            BLView blViewFive = ViewBindings.findChildViewById(rootView, id);
            if (blViewFive == null) {
                break missingId;
            }

            id = 2131362027;
            // Typed BLImageView, which is narrower than ImageView. A plain ImageView at this id
            // fails the cast on this line.
            BLImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = 2131362063;
            BLView blViewFourth = ViewBindings.findChildViewById(rootView, id);
            if (blViewFourth == null) {
                break missingId;
            }

            id = 2131362064;
            BLView blViewFifth = ViewBindings.findChildViewById(rootView, id);
            if (blViewFifth == null) {
                break missingId;
            }

            id = 2131362197;
            PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = 2131362213;
            // Looked up as LinearLayout, so the layout must declare this class or a subclass at
            // this id.
            LinearLayout bgTitle = ViewBindings.findChildViewById(rootView, id);
            if (bgTitle == null) {
                break missingId;
            }

            id = 2131362374;
            BLConstraintLayout blConstraintFirst = ViewBindings.findChildViewById(rootView, id);
            if (blConstraintFirst == null) {
                break missingId;
            }

            id = 2131362381;
            BLConstraintLayout blConstraintSecond = ViewBindings.findChildViewById(rootView, id);
            if (blConstraintSecond == null) {
                break missingId;
            }

            id = 2131362388;
            BLConstraintLayout blConstraintThird = ViewBindings.findChildViewById(rootView, id);
            if (blConstraintThird == null) {
                break missingId;
            }

            id = 2131362389;
            BLConstraintLayout blConstraintFourth = ViewBindings.findChildViewById(rootView, id);
            if (blConstraintFourth == null) {
                break missingId;
            }

            id = 2131362397;
            // Flow helpers are ConstraintLayout virtual layouts. They are still views with ids, so
            // the same lookup and cast rules apply to them.
            Flow flowBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (flowBottomLeft == null) {
                break missingId;
            }

            id = 2131362400;
            Flow flowBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (flowBottomRight == null) {
                break missingId;
            }

            id = 2131362451;
            Group groupFirst = ViewBindings.findChildViewById(rootView, id);
            if (groupFirst == null) {
                break missingId;
            }

            id = 2131362452;
            Group groupSecond = ViewBindings.findChildViewById(rootView, id);
            if (groupSecond == null) {
                break missingId;
            }

            id = 2131362589;
            ImageFilterView first = ViewBindings.findChildViewById(rootView, id);
            if (first == null) {
                break missingId;
            }

            id = 2131362599;
            SuperEllipseView superEllipse = ViewBindings.findChildViewById(rootView, id);
            if (superEllipse == null) {
                break missingId;
            }

            id = 2131362601;
            ImageFilterView blImageFilter = ViewBindings.findChildViewById(rootView, id);
            if (blImageFilter == null) {
                break missingId;
            }

            id = 2131362642;
            ImageView firstSubStarOne = ViewBindings.findChildViewById(rootView, id);
            if (firstSubStarOne == null) {
                break missingId;
            }

            id = 2131362659;
            ImageView firstSubStarTwo = ViewBindings.findChildViewById(rootView, id);
            if (firstSubStarTwo == null) {
                break missingId;
            }

            id = 2131362682;
            ImageView firstSubStarThird = ViewBindings.findChildViewById(rootView, id);
            if (firstSubStarThird == null) {
                break missingId;
            }

            id = 2131362788;
            ImageView firstStarFour = ViewBindings.findChildViewById(rootView, id);
            if (firstStarFour == null) {
                break missingId;
            }

            id = 2131362789;
            ImageView firstStarFive = ViewBindings.findChildViewById(rootView, id);
            if (firstStarFive == null) {
                break missingId;
            }

            id = 2131362790;
            ImageView firstStarSix = ViewBindings.findChildViewById(rootView, id);
            if (firstStarSix == null) {
                break missingId;
            }

            id = 2131362791;
            ImageView firstStarSeven = ViewBindings.findChildViewById(rootView, id);
            if (firstStarSeven == null) {
                break missingId;
            }

            id = 2131362792;
            ImageView secondStarOne = ViewBindings.findChildViewById(rootView, id);
            if (secondStarOne == null) {
                break missingId;
            }

            id = 2131362793;
            ImageView secondStarTwo = ViewBindings.findChildViewById(rootView, id);
            if (secondStarTwo == null) {
                break missingId;
            }

            id = 2131362794;
            ImageView secondStarThree = ViewBindings.findChildViewById(rootView, id);
            if (secondStarThree == null) {
                break missingId;
            }

            id = 2131362886;
            ImageFilterView center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = 2131362896;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362940;
            ImageFilterView last = ViewBindings.findChildViewById(rootView, id);
            if (last == null) {
                break missingId;
            }

            id = 2131362945;
            ImageFilterView finish = ViewBindings.findChildViewById(rootView, id);
            if (finish == null) {
                break missingId;
            }

            id = 2131363374;
            MyNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = 2131363634;
            // Cast to the androidx.legacy Space class imported above, which is the same rule noted
            // on the spaceView field.
            Space spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = 2131363675;
            ConstraintLayout carve = ViewBindings.findChildViewById(rootView, id);
            if (carve == null) {
                break missingId;
            }

            id = 2131363811;
            // The lettered and numbered text lookups interleave here. A missing view anywhere in
            // this run stops bind at that point, and none of the later lookups run.
            TextView textViewS = ViewBindings.findChildViewById(rootView, id);
            if (textViewS == null) {
                break missingId;
            }

            id = 2131363832;
            TextView textViewT = ViewBindings.findChildViewById(rootView, id);
            if (textViewT == null) {
                break missingId;
            }

            id = 2131363833;
            TextView textViewU = ViewBindings.findChildViewById(rootView, id);
            if (textViewU == null) {
                break missingId;
            }

            id = 2131363857;
            TextView textViewV = ViewBindings.findChildViewById(rootView, id);
            if (textViewV == null) {
                break missingId;
            }

            id = 2131363871;
            TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
            if (textViewOne == null) {
                break missingId;
            }

            id = 2131363916;
            TextView textViewW = ViewBindings.findChildViewById(rootView, id);
            if (textViewW == null) {
                break missingId;
            }

            id = 2131363917;
            TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwo == null) {
                break missingId;
            }

            id = 2131363918;
            TextView textViewX = ViewBindings.findChildViewById(rootView, id);
            if (textViewX == null) {
                break missingId;
            }

            id = 2131363919;
            TextView textViewY = ViewBindings.findChildViewById(rootView, id);
            if (textViewY == null) {
                break missingId;
            }

            id = 2131363920;
            TextView textViewZ = ViewBindings.findChildViewById(rootView, id);
            if (textViewZ == null) {
                break missingId;
            }

            id = 2131363944;
            TextView textViewA = ViewBindings.findChildViewById(rootView, id);
            if (textViewA == null) {
                break missingId;
            }

            id = 2131364047;
            TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
            if (textViewThree == null) {
                break missingId;
            }

            id = 2131364048;
            BLTextView blTextViewB = ViewBindings.findChildViewById(rootView, id);
            if (blTextViewB == null) {
                break missingId;
            }

            id = 2131364049;
            TextView textViewC = ViewBindings.findChildViewById(rootView, id);
            if (textViewC == null) {
                break missingId;
            }

            id = 2131364050;
            TextView textViewD = ViewBindings.findChildViewById(rootView, id);
            if (textViewD == null) {
                break missingId;
            }

            id = 2131364051;
            TextView textViewE = ViewBindings.findChildViewById(rootView, id);
            if (textViewE == null) {
                break missingId;
            }

            id = 2131364084;
            TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
            if (textViewFour == null) {
                break missingId;
            }

            id = 2131364087;
            TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
            if (textViewFive == null) {
                break missingId;
            }

            id = 2131364115;
            TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
            if (textViewSix == null) {
                break missingId;
            }

            id = 2131364116;
            TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
            if (textViewSeven == null) {
                break missingId;
            }

            id = 2131364122;
            TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
            if (textViewEight == null) {
                break missingId;
            }

            id = 2131364123;
            TextView textViewNine = ViewBindings.findChildViewById(rootView, id);
            if (textViewNine == null) {
                break missingId;
            }

            id = 2131364124;
            TextView textViewTen = ViewBindings.findChildViewById(rootView, id);
            if (textViewTen == null) {
                break missingId;
            }

            id = 2131364125;
            TextView textViewEleven = ViewBindings.findChildViewById(rootView, id);
            if (textViewEleven == null) {
                break missingId;
            }

            id = 2131364126;
            TextView textViewTwelve = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwelve == null) {
                break missingId;
            }

            id = 2131364128;
            TextView textViewThirteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewThirteen == null) {
                break missingId;
            }

            id = 2131364129;
            TextView textViewFourteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewFourteen == null) {
                break missingId;
            }

            id = 2131364134;
            // BLTextView lookup between plain TextView lookups. A plain TextView at this id throws
            // ClassCastException rather than a missing-view error.
            BLTextView texthr = ViewBindings.findChildViewById(rootView, id);
            if (texthr == null) {
                break missingId;
            }

            id = 2131364135;
            TextView textViewF = ViewBindings.findChildViewById(rootView, id);
            if (textViewF == null) {
                break missingId;
            }

            id = 2131364150;
            TextView textViewFifteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewFifteen == null) {
                break missingId;
            }

            id = 2131364170;
            TextView textViewG = ViewBindings.findChildViewById(rootView, id);
            if (textViewG == null) {
                break missingId;
            }

            id = 2131364177;
            TextView textViewH = ViewBindings.findChildViewById(rootView, id);
            if (textViewH == null) {
                break missingId;
            }

            id = 2131364178;
            TextView textViewSixteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewSixteen == null) {
                break missingId;
            }

            id = 2131364239;
            TextView textViewSeventeen = ViewBindings.findChildViewById(rootView, id);
            if (textViewSeventeen == null) {
                break missingId;
            }

            id = 2131364255;
            TextView textViewEighteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewEighteen == null) {
                break missingId;
            }

            id = 2131364256;
            TextView textViewNineteen = ViewBindings.findChildViewById(rootView, id);
            if (textViewNineteen == null) {
                break missingId;
            }

            id = 2131364310;
            TextView textViewTwenty = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwenty == null) {
                break missingId;
            }

            id = 2131364320;
            TextView textViewI = ViewBindings.findChildViewById(rootView, id);
            if (textViewI == null) {
                break missingId;
            }

            id = 2131364323;
            TextView textViewJ = ViewBindings.findChildViewById(rootView, id);
            if (textViewJ == null) {
                break missingId;
            }

            id = 2131364328;
            TextView textViewTwentyOne = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwentyOne == null) {
                break missingId;
            }

            id = 2131364329;
            BLTextView blTextViewK = ViewBindings.findChildViewById(rootView, id);
            if (blTextViewK == null) {
                break missingId;
            }

            id = 2131364330;
            TextView textViewL = ViewBindings.findChildViewById(rootView, id);
            if (textViewL == null) {
                break missingId;
            }

            id = 2131364331;
            TextView textViewM = ViewBindings.findChildViewById(rootView, id);
            if (textViewM == null) {
                break missingId;
            }

            id = 2131364332;
            TextView textViewN = ViewBindings.findChildViewById(rootView, id);
            if (textViewN == null) {
                break missingId;
            }

            id = 2131364338;
            TextView textViewTwentyTwo = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwentyTwo == null) {
                break missingId;
            }

            id = 2131364340;
            // BLTextView lookup. The TextView found just after it fills the field blTextViewO, not
            // this one.
            BLTextView blTextViewTwentyThree = ViewBindings.findChildViewById(rootView, id);
            if (blTextViewTwentyThree == null) {
                break missingId;
            }

            id = 2131364341;
            TextView textViewO = ViewBindings.findChildViewById(rootView, id);
            if (textViewO == null) {
                break missingId;
            }

            id = 2131364342;
            TextView textViewP = ViewBindings.findChildViewById(rootView, id);
            if (textViewP == null) {
                break missingId;
            }

            id = 2131364386;
            View viewQ = ViewBindings.findChildViewById(rootView, id);
            if (viewQ == null) {
                break missingId;
            }

            id = 2131364391;
            View viewR = ViewBindings.findChildViewById(rootView, id);
            if (viewR == null) {
                break missingId;
            }

            id = 2131364394;
            View viewS = ViewBindings.findChildViewById(rootView, id);
            if (viewS == null) {
                break missingId;
            }

            id = 2131364434;
            View viewT = ViewBindings.findChildViewById(rootView, id);
            if (viewT == null) {
                break missingId;
            }

            id = 2131364456;
            ViewPager2 pagerView = ViewBindings.findChildViewById(rootView, id);
            if (pagerView == null) {
                break missingId;
            }

            // Named ids begin here, and the same failure path applies. For example, if both the
            // fl_week and tv_week_price views are absent, the break happens at fl_week, so the
            // message names that id and tv_week_price is never looked up.
            id = R.id.fl_week;
            ConstraintLayout flWeek = ViewBindings.findChildViewById(rootView, id);
            if (flWeek == null) {
              break missingId;
            }

            id = R.id.fl_month;
            ConstraintLayout flMonth = ViewBindings.findChildViewById(rootView, id);
            if (flMonth == null) {
              break missingId;
            }

            id = R.id.fl_year;
            ConstraintLayout flYear = ViewBindings.findChildViewById(rootView, id);
            if (flYear == null) {
              break missingId;
            }

            id = R.id.fl_discount_year;
            ConstraintLayout flDiscountYear = ViewBindings.findChildViewById(rootView, id);
            if (flDiscountYear == null) {
              break missingId;
            }

            id = R.id.bl_week_bg;
            View blWeekBg = ViewBindings.findChildViewById(rootView, id);
            if (blWeekBg == null) {
              break missingId;
            }

            id = R.id.bl_month_bg;
            View blMonthBg = ViewBindings.findChildViewById(rootView, id);
            if (blMonthBg == null) {
              break missingId;
            }

            id = R.id.bl_year_bg;
            View blYearBg = ViewBindings.findChildViewById(rootView, id);
            if (blYearBg == null) {
              break missingId;
            }

            id = R.id.bl_discount_year_bg;
            View blDiscountYearBg = ViewBindings.findChildViewById(rootView, id);
            if (blDiscountYearBg == null) {
              break missingId;
            }

            // Price text lookups. They are reached only after all four containers and all four
            // backgrounds were found.
            id = R.id.tv_week_price;
            TextView tvWeekPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekPrice == null) {
              break missingId;
            }

            id = R.id.tv_month_price;
            TextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthPrice == null) {
              break missingId;
            }

            id = R.id.tv_year_price;
            TextView tvYearPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvYearPrice == null) {
              break missingId;
            }

            id = R.id.tv_discount_year_price;
            TextView tvDiscountYearPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountYearPrice == null) {
              break missingId;
            }

            id = R.id.tv_week_week;
            TextView tvWeekWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekWeek == null) {
              break missingId;
            }

            id = R.id.tv_month_week;
            TextView tvMonthWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthWeek == null) {
              break missingId;
            }

            id = R.id.tv_year_week;
            TextView tvYearWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvYearWeek == null) {
              break missingId;
            }

            id = R.id.tv_discount_year_week;
            TextView tvDiscountYearWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountYearWeek == null) {
              break missingId;
            }

            id = R.id.tv_week_label;
            TextView tvWeekLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekLabel == null) {
              break missingId;
            }

            id = R.id.tv_month_label;
            TextView tvMonthLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthLabel == null) {
              break missingId;
            }

            id = R.id.tv_bottom_subs;
            TextView tvBottomSubs = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomSubs == null) {
              break missingId;
            }

            id = R.id.tv_bottom_subs_desc;
            TextView tvBottomSubsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomSubsDesc == null) {
              break missingId;
            }

            id = R.id.view_bottom_subs;
            View viewBottomSubs = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSubs == null) {
              break missingId;
            }

            id = R.id.bl_bottom_view;
            View blBottomView = ViewBindings.findChildViewById(rootView, id);
            if (blBottomView == null) {
              break missingId;
            }

            id = R.id.space_bottom;
            View spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
              break missingId;
            }

            // Groups are looked up like any other view. A Group absent from the layout ends bind
            // here, even though it draws nothing itself.
            id = R.id.group_subs;
            Group groupSubs = ViewBindings.findChildViewById(rootView, id);
            if (groupSubs == null) {
              break missingId;
            }

            id = R.id.group_un_subs;
            Group groupUnSubs = ViewBindings.findChildViewById(rootView, id);
            if (groupUnSubs == null) {
              break missingId;
            }

            id = R.id.image_filter;
            View imageFilter = ViewBindings.findChildViewById(rootView, id);
            if (imageFilter == null) {
              break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
              break missingId;
            }

            // Reached only when every lookup succeeded. The argument order must line up exactly
            // with the constructor's parameter list, and the root cast to FrameLayout happens
            // here.
            return new ActivitySubBinding((FrameLayout) rootView, barrier, blViewFirst, blViewSecond,
                    blViewThird, blViewFour, blViewFive, btnBack, blViewFourth, blViewFifth,
                    pageIndicator, bgTitle, blConstraintFirst, blConstraintSecond, blConstraintThird,
                    blConstraintFourth, flowBottomLeft, flowBottomRight, groupFirst, groupSecond, first,
                    superEllipse, blImageFilter, firstSubStarOne, firstSubStarTwo, firstSubStarThird,
                    firstStarFour, firstStarFive, firstStarSix, firstStarSeven, secondStarOne,
                    secondStarTwo, secondStarThree, center, imageView, last, finish, nestedScrollView,
                    spaceView, carve,
                    textViewS, textViewT, textViewU, textViewV, textViewOne, textViewW, textViewTwo,
                    textViewX, textViewY, textViewZ, textViewA, textViewThree, blTextViewB, textViewC,
                    textViewD, textViewE, textViewFour, textViewFive, textViewSix, textViewSeven,
                    textViewEight, textViewNine, textViewTen, textViewEleven, textViewTwelve,
                    textViewThirteen, textViewFourteen, texthr, textViewF, textViewFifteen, textViewG,
                    textViewH, textViewSixteen, textViewSeventeen, textViewEighteen, textViewNineteen,
                    textViewTwenty, textViewI, textViewJ, textViewTwentyOne, blTextViewK, textViewL,
                    textViewM, textViewN, textViewTwentyTwo, blTextViewTwentyThree, textViewO,
                    textViewP, viewQ, viewR, viewS, viewT, pagerView, flWeek, flMonth, flYear, flDiscountYear, blWeekBg, blMonthBg, blYearBg, blDiscountYearBg, tvWeekPrice, tvMonthPrice, tvYearPrice, tvDiscountYearPrice, tvWeekWeek, tvMonthWeek, tvYearWeek, tvDiscountYearWeek, tvWeekLabel, tvMonthLabel, tvBottomSubs, tvBottomSubsDesc, viewBottomSubs, blBottomView, spaceBottom, groupSubs, groupUnSubs, imageFilter, ivAvatar);
        }
        // The message uses getResourceName for the id saved at the break, for example "Missing
        // required view with ID: <package>:id/fl_week". If no resource has that id,
        // getResourceName throws Resources.NotFoundException instead of producing the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Builds the Jetpack Navigation action from the daily fill screen to the fill-color finished
 * screen. toFillColorFinished returns a fresh action whose arguments live in a HashMap.
 * setFromActivity fills that map, and getArguments turns it into a Bundle, writing true for any
 * key that was never set. getActionId gives the action resource, and equals, hashCode and toString
 * are built from the two flags plus that id.
 */
package com.ralrilor.game.pbn.modules.activity.daily.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ralrilor.game.pbn.R;

import java.util.HashMap;

public class DailyFillFragmentDirections {
  @NonNull
  public static ActionDailyFillFragmentToFillColorFinishedFragment toFillColorFinished() {
    return new ActionDailyFillFragmentToFillColorFinishedFragment();
  }

  public static class ActionDailyFillFragmentToFillColorFinishedFragment implements NavDirections {
    /**
     * Holds only the keys that were set, so getArguments and equals can tell a missing argument
     * from one set to false.
     */
    public final HashMap values = new HashMap();

    public boolean isFromPainting() {
      // Returns true when fromPainting was never put, matching the default that getArguments
      // writes.
      return !this.values.containsKey("fromPainting") || (boolean)this.values.get("fromPainting"); 
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDailyFillFragmentToFillColorFinishedFragment setFromActivity(boolean fromActivity) {
      // Returns this so calls can be chained onto toFillColorFinished().
      this.values.put("isFromActivity", fromActivity);
      return this;
    }

    public boolean isFromActivity() {
      return (boolean)this.values.get("isFromActivity"); 
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.values.containsKey("fromPainting")) {
        boolean fromPainting = (boolean) this.values.get("fromPainting");
        __outBundle.putBoolean("fromPainting", fromPainting);
      } else {
        // An unset fromPainting is sent as true; for example, a fresh action yields
        // fromPainting=true in the Bundle.
        __outBundle.putBoolean("fromPainting", true);
      }
      if (this.values.containsKey("isFromActivity")) {
        boolean isFromActivity = (boolean) this.values.get("isFromActivity");
        __outBundle.putBoolean("isFromActivity", isFromActivity);
      } else {
        // isFromActivity likewise defaults to true when absent; after setFromActivity(false), the
        // Bundle holds false.
        __outBundle.putBoolean("isFromActivity", true);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_dailyFillFragment_to_fillColorFinishedFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || ActionDailyFillFragmentToFillColorFinishedFragment.class != object.getClass()) {
        return false;
      }
      ActionDailyFillFragmentToFillColorFinishedFragment that = (ActionDailyFillFragmentToFillColorFinishedFragment) object;
      // Two actions differ if only one has the key set, even when both read back as the same
      // value.
      if (this.values.containsKey("fromPainting") != that.values.containsKey("fromPainting")) {
        return false; 
      }
      if (isFromPainting() != that.isFromPainting()) {
        return false; 
      }
      if (this.values.containsKey("isFromActivity") != that.values.containsKey("isFromActivity")) {
        return false; 
      }
      if (isFromActivity() != that.isFromActivity()) {
        return false; 
      }
      if (getActionId() != that.getActionId()) {
        return false; 
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each flag adds 1 or 0 under the usual 31 multiplier. With fromPainting true and
      // isFromActivity false, result goes from 1 to 32 to 992, then becomes 992 * 31 plus the
      // action id.
      result = 31 * result + (isFromPainting() ? 1 : 0);
      result = 31 * result + (isFromActivity() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDailyFillFragmentToFillColorFinishedFragment(actionId=" + getActionId() + "){"
          + "fromPainting=" + isFromPainting()
          + ", isFromActivity=" + isFromActivity()
          + "}";
    }
  }
}

package com.ralrilor.game.pbn.modules.fillcolor.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ralrilor.game.pbn.R;

import java.util.HashMap;

/**
 * Navigation action from the fill-color screen to the finished screen. Flags set through chained
 * setters are kept in the map; getArguments fills the unset ones with defaults.
 */
public class FillColorFragmentDirections$ActionFillColorFragmentToFillColorFinishedFragment implements NavDirections {
  private final HashMap arguments = new HashMap();

  private FillColorFragmentDirections$ActionFillColorFragmentToFillColorFinishedFragment() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public FillColorFragmentDirections$ActionFillColorFragmentToFillColorFinishedFragment setFromPainting(
      boolean fromPainting) {
    this.arguments.put("fromPainting", fromPainting);
    return this;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public FillColorFragmentDirections$ActionFillColorFragmentToFillColorFinishedFragment setIsSecondFinish(
      boolean isSecondFinish) {
    this.arguments.put("isSecondFinish", isSecondFinish);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int getActionId() {
    return R.id.action_fillColorFragment_to_fillColorFinishedFragment;
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fromPainting")) {
      boolean fromPainting = (boolean) arguments.get("fromPainting");
      __result.putBoolean("fromPainting", fromPainting);
    } else {
      // fromPainting defaults to true when no setter was called.
      __result.putBoolean("fromPainting", true);
    }
    if (arguments.containsKey("isSecondFinish")) {
      boolean isSecondFinish = (boolean) arguments.get("isSecondFinish");
      __result.putBoolean("isSecondFinish", isSecondFinish);
    } else {
      // isSecondFinish defaults to false when no setter was called.
      __result.putBoolean("isSecondFinish", false);
    }
    return __result;
  }

  public boolean getFromPainting() {
    // Call only after setFromPainting: defaults exist only in getArguments, so an unset key
    // unboxes null and throws NullPointerException. equals, hashCode and toString rely on both
    // getters, so both flags must be set first.
    return (boolean) arguments.get("fromPainting");
  }

  public boolean getIsSecondFinish() {
    return (boolean) arguments.get("isSecondFinish");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FillColorFragmentDirections$ActionFillColorFragmentToFillColorFinishedFragment that = (FillColorFragmentDirections$ActionFillColorFragmentToFillColorFinishedFragment) object;
    if (arguments.containsKey("fromPainting") != that.arguments.containsKey("fromPainting")) {
        return false;
    }
    if (getFromPainting() != that.getFromPainting()) {
        return false;
    }
    if (arguments.containsKey("isSecondFinish") != that.arguments.containsKey("isSecondFinish")) {
        return false;
    }
    if (getIsSecondFinish() != that.getIsSecondFinish()) {
        return false;
    }
    // The action id is compared as well, though it is the same for every instance of this class.
    if (getActionId() != that.getActionId()) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines both flags and the action id with the usual multiplier of 31.
    int result = 1;
    result = 31 * result + (getFromPainting() ? 1 : 0);
    result = 31 * result + (getIsSecondFinish() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionFillColorFragmentToFillColorFinishedFragment(actionId=" + getActionId() + "){"
        + "fromPainting=" + getFromPainting()
        + ", isSecondFinish=" + getIsSecondFinish()
        + "}";
  }
}

/*
 * Holds the navigation arguments of the fill-color-finished screen: a single boolean,
 * fromPainting, kept in a map. fromBundle reads it from a Bundle and stores false when the key is
 * absent. toBundle writes it back the same way, so the Bundle it returns always has the key.
 * Equality and hash depend only on this flag.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FillColorFinishedFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; only the constructors and fromBundle fill it, and the other
   * methods read it.
   */
  private final HashMap arguments = new HashMap();

  private FillColorFinishedFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FillColorFinishedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FillColorFinishedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FillColorFinishedFragmentArgs __result = new FillColorFinishedFragmentArgs();
    // The class loader is set before any read so the Bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(FillColorFinishedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fromPainting")) {
      boolean fromPainting = bundle.getBoolean("fromPainting");
      __result.arguments.put("fromPainting", fromPainting);
    } else {
      // Storing false when the key is missing gives getFromPainting a value to unbox for every
      // instance made by fromBundle.
      __result.arguments.put("fromPainting", false);
    }
    return __result;
  }

  public boolean getFromPainting() {
    return (boolean) arguments.get("fromPainting");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fromPainting")) {
      boolean fromPainting = (boolean) arguments.get("fromPainting");
      __result.putBoolean("fromPainting", fromPainting);
    } else {
      __result.putBoolean("fromPainting", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing classes rather than using instanceof means an instance of a subclass is never
    // equal to this one.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FillColorFinishedFragmentArgs that = (FillColorFinishedFragmentArgs) object;
    // Two instances match only when both the presence of the key and its value agree.
    if (arguments.containsKey("fromPainting") != that.arguments.containsKey("fromPainting")) {
        return false;
    }
    if (getFromPainting() != that.getFromPainting()) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 32 when the flag is true and 31 when it is false.
    result = 31 * result + (getFromPainting() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FillColorFinishedFragmentArgs{"
        + "fromPainting=" + getFromPainting()
        + "}";
  }
}

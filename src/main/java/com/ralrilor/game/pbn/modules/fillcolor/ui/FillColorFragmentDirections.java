/*
 * Builds the navigation actions that lead from the fill-color screen to its finished screen, each
 * carrying boolean arguments for the destination. actionToFinished hands out a
 * FillColorFinishedAction whose setters store values in a map and return the same object for
 * chaining. getArguments turns the map into a Bundle and fills in defaults for unset keys, while
 * equals and hashCode compare these arguments plus the action id. A second action class follows
 * the same argument rules under a different action id; its constructor is private, so it can only
 * be created inside this file.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ralrilor.game.pbn.R;

import java.util.HashMap;

public class FillColorFragmentDirections {
    @NonNull
    public static FillColorFinishedAction actionToFinished() {
        return new FillColorFinishedAction();
    }

    /**
     * The map is public, so code elsewhere can put keys such as fromPainting, which has no setter
     * here.
     */
    public static class FillColorFinishedAction implements NavDirections {
        public final HashMap arguments = new HashMap();

        public FillColorFinishedAction() {
        }

        @NonNull
        public FillColorFinishedAction setSecondFinish(boolean isSecondFinish) {
            this.arguments.put("isSecondFinish", isSecondFinish);
            return this;
        }

        @NonNull
        public FillColorFinishedAction setIsEvent(boolean isEvent) {
            this.arguments.put("isEvent", isEvent);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Example: a fresh action after setIsEvent(true) yields fromPainting=true and
            // isSecondFinish=false as defaults plus isEvent=true; without setIsEvent the Bundle
            // has no isEvent key at all.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("fromPainting")) {
                __result.putBoolean("fromPainting", (boolean) this.arguments.get("fromPainting"));
            } else {
                __result.putBoolean("fromPainting", true);
            }
            if (this.arguments.containsKey("isSecondFinish")) {
                __result.putBoolean("isSecondFinish", (boolean) this.arguments.get("isSecondFinish"));
            } else {
                __result.putBoolean("isSecondFinish", false);
            }
            if (this.arguments.containsKey("isEvent")) {
                __result.putBoolean("isEvent", (boolean) this.arguments.get("isEvent"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_FillColorFragment_to_FillColorFinishedFragment;
        }

        /**
         * A missing fromPainting reads as true, its default in getArguments. isSecondFinish unboxes
         * the stored value directly, so its key must already be in the map.
         */
        public boolean isFromPainting() {
            return !this.arguments.containsKey("fromPainting") || (boolean) this.arguments.get("fromPainting");
        }

        public boolean isSecondFinish() {
            return (boolean) this.arguments.get("isSecondFinish");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || FillColorFinishedAction.class != object.getClass()) {
                return false;
            }
            // Presence and value are compared per key, so an unset key and a key set to its
            // default value are not equal; fromPainting goes through isFromPainting, which treats
            // an absent key as true.
            FillColorFinishedAction that = (FillColorFinishedAction) object;
            if (this.arguments.containsKey("fromPainting") != that.arguments.containsKey("fromPainting")) {
                return false;
            }
            if (isFromPainting() != that.isFromPainting()) {
                return false;
            }
            if (this.arguments.containsKey("isSecondFinish") != that.arguments.containsKey("isSecondFinish")) {
                return false;
            }
            // The value is read only when both maps hold the key, because isSecondFinish unboxes
            // it directly.
            if (this.arguments.containsKey("isSecondFinish") && isSecondFinish() != that.isSecondFinish()) {
                return false;
            }
            if (this.arguments.containsKey("isEvent") != that.arguments.containsKey("isEvent")) {
                return false;
            }
            if (this.arguments.containsKey("isEvent")
                    && (boolean) this.arguments.get("isEvent") != (boolean) that.arguments.get("isEvent")) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Absent booleans count as false here, so an unset key and one set to false hash
            // alike, which equals permits. Example: only setSecondFinish(true) gives 31+1=32, then
            // 31*32+1=993, then 31*993+0=30783, before the action id is mixed in.
            result = 31 * result + (isFromPainting() ? 1 : 0);
            result = 31 * result + (Boolean.TRUE.equals(this.arguments.get("isSecondFinish")) ? 1 : 0);
            result = 31 * result + (Boolean.TRUE.equals(this.arguments.get("isEvent")) ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // isSecondFinish prints null when unset, and isEvent is not part of the text.
            return "ActionFillColorFragmentToFillColorFinishedFragment(actionId=" + getActionId() + "){" +
                    "fromPainting=" + isFromPainting() +
                    ", isSecondFinish=" + this.arguments.get("isSecondFinish") +
                    "}";
        }
    }

    /**
     * Differs from FillColorFinishedAction in its action id, a fromPainting setter, and having no
     * isEvent argument.
     */
    public static class ActionFillColorFragmentToFillColorFinishedFragment implements NavDirections {
      private final HashMap arguments = new HashMap();

      private ActionFillColorFragmentToFillColorFinishedFragment() {
      }

      @NonNull
      @SuppressWarnings("unchecked")
      public ActionFillColorFragmentToFillColorFinishedFragment setFromPainting(
          boolean fromPainting) {
        this.arguments.put("fromPainting", fromPainting);
        return this;
      }

      @NonNull
      @SuppressWarnings("unchecked")
      public ActionFillColorFragmentToFillColorFinishedFragment setIsSecondFinish(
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
        // Unset arguments fall back to fromPainting true and isSecondFinish false, as in the other
        // action.
        Bundle __result = new Bundle();
        if (arguments.containsKey("fromPainting")) {
          boolean fromPainting = (boolean) arguments.get("fromPainting");
          __result.putBoolean("fromPainting", fromPainting);
        } else {
          __result.putBoolean("fromPainting", true);
        }
        if (arguments.containsKey("isSecondFinish")) {
          boolean isSecondFinish = (boolean) arguments.get("isSecondFinish");
          __result.putBoolean("isSecondFinish", isSecondFinish);
        } else {
          __result.putBoolean("isSecondFinish", false);
        }
        return __result;
      }

      /**
       * Reads the stored value directly, without the true default that getArguments applies.
       */
      public boolean getFromPainting() {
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
        ActionFillColorFragmentToFillColorFinishedFragment that = (ActionFillColorFragmentToFillColorFinishedFragment) object;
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
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        int result = 1;
        // Both arguments are folded in by value through the getters, followed by the action id.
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
}

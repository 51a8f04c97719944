package app.ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.ColorUtils;

/**
 * 状态颜色工具类
 *
 */

public abstract class StateColors {
  /**
   * Single-state and paired state sets used for ColorStateList lookups; stateEnabledPressed is the
   * probe used by checkDefaultColor.
   */
  public static final int[] statePressed = new int[] {android.R.attr.state_pressed};
  public static final int[] stateFocused = new int[] {android.R.attr.state_focused};
  public static final int[] stateSelectedPressed =
      new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final int[] stateSelected = new int[] {android.R.attr.state_selected};
  public static final int[] stateEnabledPressed =
      new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};
  public static final String TAG = StateColors.class.getSimpleName();

  /**
   * Never returns null: a null list becomes a transparent one, and any other list is returned as
   * the same instance, unmodified.
   */
  public static ColorStateList checkDefaultColor(ColorStateList color) {
    if (color == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }
    // On API 27 and below this only logs a warning when the default is fully transparent but the
    // enabled+pressed color is not.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
      // The default color is the fallback color that will be used when no other colors' state
      // specs match. It is also used to finish ripple effects.
      if (Color.alpha(color.getDefaultColor()) == 0 && Color.alpha(color.getColorForState(stateEnabledPressed,
          Color.TRANSPARENT)) != 0) {
        Log.w(TAG, "Use a non-transparent color for the default color as it will be used to "
            + "finish ripple animations.");
      }
    }
    return color;
  }

  /**
   * 获取指定状态下的颜色，并将其 alpha 扩大一倍（最大 255）
   *
   * @param color
   *            颜色选择器，为 null 时按透明色处理
   * @param checkedState
   *            状态集合
   * @return alpha 扩大后的颜色
   */
  public static int getDoubledAlphaColor(ColorStateList color, int[] checkedState) {
    // A null selector counts as transparent, so the result keeps alpha 0. If no spec matches
    // checkedState, the default color is used.
    int defaultColor = color != null ? color.getColorForState(checkedState, color.getDefaultColor()) : Color.TRANSPARENT;
    int blockAlpha = Color.alpha(defaultColor);

    // For example, alpha 96 becomes 192, while alpha 200 gives 400 and is capped at 255. The RGB
    // channels are unchanged.
    int alphaColor = ColorUtils.setAlphaComponent(defaultColor, Math.min(blockAlpha * 2, 255)); // 透明度扩大两倍，上限 255
    return alphaColor;
  }

  /**
   * 状态集合是否同时包含可用状态与激活状态<br/>
   * enabled + focused/pressed/hovered
   *
   * @param checkedState 状态集合
   * @return 同时包含可用状态与激活状态时为 true
   */
  public static boolean isEnabledAndActive(int[] checkedState) {
    boolean matchEnabled = false; // 是否处于启用状态
    boolean matchActive = false; // 是否处于激活状态（焦点、被点击、悬停）
    // Order in the array does not matter. An empty array yields false because both flags must be
    // seen.
    for (int i : checkedState) {
      if (i == android.R.attr.state_enabled) {
        matchEnabled = true;
      } else if (i == android.R.attr.state_focused || i == android.R.attr.state_pressed || i == android.R.attr.state_hovered) {
        matchActive = true;
      }
    }
    return matchEnabled && matchActive;
  }

}

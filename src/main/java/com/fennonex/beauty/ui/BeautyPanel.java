/*
 * Drives an activity's beauty control panel. It has four category tabs (skin, shape, makeup,
 * filter), a horizontal row of item buttons, and either one strength slider or a list of
 * per-parameter filter sliders. Slider moves write into per-category value arrays or the filter
 * value array, then tell the listener through onBeautyChanged or onFilterChanged; the reset item
 * goes through onRestoreDefaults. refreshPanel redraws tabs, parameter area and items from that
 * state, and rebuilds the item row only when the category differs from the one last shown. The
 * getters turn stored 0 to 100 values into settings objects and scaled strengths, and save and
 * restoreState share the same Bundle keys.
 */
package com.fennonex.beauty.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fennonex.beauty.core.FaceShapeWeights;
import com.fennonex.beauty.core.FilterCatalog;
import com.fennonex.beauty.core.ShapeSettings;
import com.fennonex.beauty.core.SkinSettings;

import java.util.Locale;

/** Beauty control panel with category tabs, item icons and parameter sliders. */
public final class BeautyPanel {
  /**
   * Receives user edits. Besides the view listeners, the constructor calls onFilterChanged once
   * with the restored filter.
   */
  public interface BeautyListener {
    /** Called when a skin, shape or makeup slider is moved by the user. */
    void onBeautyChanged();

    /** Called when the selected filter effect or one of its parameters changes. */
    void onFilterChanged(FilterCatalog.Selection filter);

    /** Called when the user restores all controls to their defaults. */
    void onRestoreDefaults();
  }

  private static final int ACCENT_COLOR = 0xff62b8ff;
  private static final int HIGHLIGHT_COLOR = 0xfff7f8fc;
  private static final int MUTED_COLOR = 0xffa5b4c8;

  private final Activity activity;
  private final BeautyListener listener;
  private final LinearLayout itemContainer;
  private final HorizontalScrollView itemScroll;
  private final ScrollView parameterScroll;
  private final LinearLayout parameterContainer;
  private final View sliderBox;
  private final View filterBox;
  private final SeekBar strengthSlider;
  private final TextView titleView;
  private final TextView valueView;
  private final TextView hintView;
  /**
   * Indexed by category: 0 skin, 1 shape, 2 makeup, 3 filter, in the same order as the tab ids
   * wired in the constructor.
   */
  private final TextView[] tabViews = new TextView[4];
  /**
   * Selected item slot for each category; for category 3 it is the filter effect index.
   */
  private final int[] selections = {0, 0, 0, 0};
  private int[] skinValues = SkinSettings.defaults().copy();
  private int[] shapeValues = ShapeSettings.defaults().copy();
  private int[] makeupValues = {0, 0};
  /**
   * Category whose controls are shown, kept within 0 to 3.
   */
  private int selectedCategory;
  /**
   * True while refreshPanel writes slider progress, so the strength listener ignores those writes.
   */
  private boolean updating;
  /**
   * Category whose items are currently in itemContainer; -1 makes the first refreshPanel build the
   * row.
   */
  private int shownCategory = -1;
  /**
   * Parameter values of the selected filter effect; empty after a reset, when the selected effect
   * is index 0.
   */
  private float[] filterValues = new float[0];

  public BeautyPanel(Activity activity, Bundle state, BeautyListener listener) {
    this.activity = activity;
    this.listener = listener;
    itemContainer = activity.findViewById(R.id.beauty_items);
    itemScroll = activity.findViewById(R.id.beauty_item_scroll);
    parameterScroll = activity.findViewById(R.id.beauty_parameter_scroll);
    parameterContainer = activity.findViewById(R.id.offline_effect_parameters);
    sliderBox = activity.findViewById(R.id.beauty_slider_box);
    filterBox = activity.findViewById(R.id.beauty_filter_box);
    strengthSlider = activity.findViewById(R.id.beauty_strength);
    titleView = activity.findViewById(R.id.beauty_parameter_title);
    valueView = activity.findViewById(R.id.beauty_parameter_value);
    hintView = activity.findViewById(R.id.beauty_parameter_hint);
    int[] ids = {R.id.beauty_tab_skin, R.id.beauty_tab_shape, R.id.beauty_tab_makeup,
        R.id.beauty_tab_filter};
    for (int index = 0; index < ids.length; index++) {
      tabViews[index] = activity.findViewById(ids[index]);
      int category = index;
      // category is copied into an effectively final local so each lambda keeps its own tab index.
      tabViews[index].setOnClickListener(view -> onTabSelected(category, view));
    }
    strengthSlider.setProgressTintList(ColorStateList.valueOf(ACCENT_COLOR));
    strengthSlider.setProgressBackgroundTintList(
        ColorStateList.valueOf(activity.getColor(R.color.beauty_track)));
    strengthSlider.setThumbTintList(ColorStateList.valueOf(HIGHLIGHT_COLOR));
    strengthSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by refreshPanel or any other non-user source is skipped, so it is not
        // echoed back to the listener.
        if (updating || !fromUser) return;
        // Writes to the selected item of the shown category; in filter mode this slider is hidden.
        currentValues()[selections[selectedCategory]] = progress;
        updateValueText();
        refreshSelectedItem();
        listener.onBeautyChanged();
      }
      @Override public void onStartTrackingTouch(SeekBar seekBar) {}
      @Override public void onStopTrackingTouch(SeekBar seekBar) {}
    });
    // State is restored before the first refresh so the initial tabs, items and sliders show saved
    // values. The filter is then reported once so the listener starts in step with the panel.
    restoreState(state);
    refreshPanel();
    listener.onFilterChanged(new FilterCatalog.Selection(selections[3], filterValues));
  }

  /**
   * Reads the keys written by save; a null Bundle keeps the defaults. An IllegalArgumentException
   * from any step is caught and resets only the filter to index 0 with no values; arrays assigned
   * before the throw are kept.
   */
  private void restoreState(Bundle state) {
    if (state == null) return;
    try {
      int[] skin = state.getIntArray("skin.controls");
      if (skin != null) skinValues = new SkinSettings(skin).copy();
      shapeValues = new ShapeSettings(state.getIntArray("shape.controls")).copy();
      makeupValues = sanitizeControls(state.getIntArray("makeup.controls"), makeupValues);
      int[] restored = state.getIntArray("panel.selection");
      int[] limits = {skinValues.length, shapeValues.length,
          makeupValues.length, FilterCatalog.EFFECTS.length};
      // A saved selection is used only when it has four entries, and each entry only when it is
      // below its category's item count; otherwise that entry stays 0.
      if (restored != null && restored.length == selections.length) {
        for (int index = 0; index < selections.length; index++) {
          if (restored[index] >= 0 && restored[index] < limits[index]) {
            selections[index] = restored[index];
          }
        }
      }
      // Clamps the saved category into 0 to 3, e.g. 7 becomes 3 and -2 becomes 0; a missing key
      // reads as 0.
      selectedCategory = Math.max(0, Math.min(3, state.getInt("panel.category")));
      float[] restoredFilterValues = state.getFloatArray("filter.controls");
      // Missing filter values fall back to the selected effect's defaults, and either set then
      // passes through a Selection built for that effect.
      filterValues = new FilterCatalog.Selection(selections[3],
          restoredFilterValues == null
              ? FilterCatalog.EFFECTS[selections[3]].defaults() : restoredFilterValues).values;
    } catch (IllegalArgumentException legacyState) {
      selections[3] = 0;
      filterValues = new float[0];
    }
  }

  /**
   * Returns fallback unless the array is non-null, has exactly fallback's length and holds only
   * values from 0 to 100. For example, {0, 150} yields fallback. An accepted array is cloned so
   * the Bundle's array is not shared.
   */
  private int[] sanitizeControls(int[] values, int[] fallback) {
    if (values == null || values.length != fallback.length) return fallback;
    for (int value : values) {
      if (value < 0 || value > 100) return fallback;
    }
    return values.clone();
  }

  private void refreshItem(int slot) {
    // Child 0 of itemContainer is the reset item and child 1 the divider, so slot n is child n +
    // 2. Inside an item, the icon, label and dot are children 0, 1 and 2.
    LinearLayout item = (LinearLayout) itemContainer.getChildAt(slot + 2);
    boolean selected = slot == selections[selectedCategory];
    // Selection styling changes only on a transition. The icon is invalidated because IconView
    // paints from its own selected flag.
    if (item.isSelected() != selected) {
      item.setSelected(selected);
      View icon = item.getChildAt(0);
      icon.setSelected(selected);
      icon.invalidate();
      ((TextView) item.getChildAt(1)).setTextColor(selected ? ACCENT_COLOR : MUTED_COLOR);
    }
    item.getChildAt(2).setVisibility(isModified(slot) ? View.VISIBLE : View.INVISIBLE);
    // Filter items announce only their title; other categories append the current value after a
    // separator.
    item.setContentDescription(currentTitles()[slot]
        + (selectedCategory == 3 ? "" : "，" + currentValues()[slot]));
  }

  private void refreshSelectedItem() {
    refreshItem(selections[selectedCategory]);
  }

  /**
   * Signed shape slots show the value centred on 50 and doubled: 75 gives +50, 30 gives -40, and
   * 50 shows the neutral text. Skin slot 10 also treats 50 as neutral and shows a side label with
   * the doubled distance, so 20 shows the lower-side label with 60. All other slots show the raw
   * value.
   */
  private void updateValueText() {
    int value = currentValues()[selections[selectedCategory]];
    if (selectedCategory == 1 && ShapeSettings.signed(selections[1])) {
      int signedValue = (value - 50) * 2;
      valueView.setText(signedValue == 0 ? "原状" : (signedValue > 0 ? "+" : "") + signedValue);
      return;
    }
    valueView.setText(selectedCategory == 0 && selections[0] == 10
        ? (value == 50 ? "原色温" : (value < 50 ? "偏冷 " + (50 - value) * 2
            : "偏暖 " + (value - 50) * 2)) : Integer.toString(value));
  }

  /**
   * Categories 0 and 1 map to skin and shape. Any other category, including 3, falls to
   * makeupValues, so callers check for the filter category first.
   */
  private int[] currentValues() {
    return selectedCategory == 0 ? skinValues
        : selectedCategory == 1 ? shapeValues : makeupValues;
  }

  /**
   * Decides whether an item's dot shows. A filter item counts as modified only when it is selected
   * and is not effect 0. Other items are compared with a neutral value: ShapeSettings.neutral for
   * shape, 50 for skin slot 10, and 0 otherwise.
   */
  private boolean isModified(int slot) {
    if (selectedCategory == 3) return slot == selections[3] && slot != 0;
    return currentValues()[slot] != (selectedCategory == 1 ? ShapeSettings.neutral(slot)
        : selectedCategory == 0 && slot == 10 ? 50 : 0);
  }

  private void refreshPanel() {
    updating = true;
    for (int index = 0; index < tabViews.length; index++) {
      tabViews[index].setTextColor(index == selectedCategory ? ACCENT_COLOR : MUTED_COLOR);
      tabViews[index].setSelected(index == selectedCategory);
    }
    // Filter mode hides the value text and strength slider and shows the filter box. Other
    // categories load the title, progress, value text and hint of the selected slot.
    boolean filterMode = selectedCategory == 3;
    valueView.setVisibility(filterMode ? View.GONE : View.VISIBLE);
    sliderBox.setVisibility(filterMode ? View.GONE : View.VISIBLE);
    filterBox.setVisibility(filterMode ? View.VISIBLE : View.GONE);
    if (!filterMode) {
      titleView.setText(currentTitles()[selections[selectedCategory]]);
      strengthSlider.setContentDescription(titleView.getText());
      strengthSlider.setProgress(currentValues()[selections[selectedCategory]]);
      updateValueText();
      hintView.setText(selectedCategory == 0 ? SkinSettings.HINTS[selections[0]]
          : selectedCategory == 1 ? ShapeSettings.HINTS[selections[1]]
          : "使用内置妆容纹理，可与美肤叠加");
    } else {
      titleView.setText(FilterCatalog.EFFECTS[selections[3]].title);
      buildFilterControls();
    }
    if (shownCategory != selectedCategory) {
      rebuildItems();
      shownCategory = selectedCategory;
    } else {
      // With the same category, existing items are updated in place; the count leaves out the
      // reset item and divider.
      for (int index = 0; index < itemContainer.getChildCount() - 2; index++) {
        refreshItem(index);
      }
    }
    // Returns the parameter area to the top, and fling(0) replaces any running fling with a
    // zero-velocity one.
    parameterScroll.scrollTo(0, 0);
    parameterScroll.fling(0);
    updating = false;
  }

  /**
   * Rebuilds the filter box from scratch for the selected effect. An effect with no parameters
   * shows only its title. Otherwise each parameter gets a label with its formatted value and a 0
   * to 100 slider, converted through parameter.progress and parameter.value.
   */
  private void buildFilterControls() {
    parameterContainer.removeAllViews();
    FilterCatalog.Effect effect = FilterCatalog.EFFECTS[selections[3]];
    if (effect.parameters.length == 0) {
      TextView message = new TextView(activity);
      message.setText(effect.title);
      message.setTextColor(MUTED_COLOR);
      message.setPadding(dp(12), dp(16), 0, 0);
      parameterContainer.addView(message);
    }
    for (int index = 0; index < effect.parameters.length; index++) {
      // Each slider captures its effect index. Its listener drops changes once another effect is
      // selected, so a stale slider cannot write into the new effect's values.
      int selectedEffect = selections[3];
      FilterCatalog.Parameter parameter = effect.parameters[index];
      TextView label = new TextView(activity);
      label.setTextColor(HIGHLIGHT_COLOR);
      label.setText(activity.getString(R.string.parameter_value, parameter.title,
          formatValue(filterValues[index], parameter.integer)));
      parameterContainer.addView(label, new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      SeekBar slider = new SeekBar(activity);
      slider.setMax(100);
      slider.setProgress(parameter.progress(filterValues[index]));
      slider.setContentDescription(parameter.title);
      slider.setProgressTintList(ColorStateList.valueOf(ACCENT_COLOR));
      slider.setThumbTintList(ColorStateList.valueOf(HIGHLIGHT_COLOR));
      slider.setProgressBackgroundTintList(ColorStateList.valueOf(
          activity.getColor(R.color.beauty_track)));
      int parameterIndex = index;
      slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override public void onProgressChanged(
            SeekBar seekBar, int progress, boolean fromUser) {
          if (!fromUser || selectedEffect != selections[3]) return;
          // filterValues is changed in place and reported in a new Selection on each move.
          filterValues[parameterIndex] = parameter.value(progress);
          label.setText(activity.getString(R.string.parameter_value, parameter.title,
              formatValue(filterValues[parameterIndex], parameter.integer)));
          listener.onFilterChanged(new FilterCatalog.Selection(selectedEffect, filterValues));
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {}
        @Override public void onStopTrackingTouch(SeekBar seekBar) {}
      });
      parameterContainer.addView(slider, new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
    }
  }

  /**
   * Converts density-independent pixels to pixels, e.g. 48 at density 2.75 gives 132.
   */
  private int dp(float dp) {
    return Math.round(dp * activity.getResources().getDisplayMetrics().density);
  }

  /**
   * Integer parameters are rounded, e.g. 2.6 shows as 3. Others use two decimals in the default
   * locale, e.g. 0.5 shows as 0.50.
   */
  private String formatValue(float value, boolean integer) {
    return integer ? Integer.toString(Math.round(value))
        : String.format(Locale.getDefault(), "%.2f", value);
  }

  /**
   * Builds a 72 by 68 dp item stacking icon, single-line label and accent dot, in the child order
   * refreshItem relies on. A hidden dot is INVISIBLE rather than GONE, so the item keeps its
   * height.
   */
  private View createItemView(String name, int vectorIcon, boolean selected,
      boolean showDot, Runnable action) {
    LinearLayout item = new LinearLayout(activity);
    item.setOrientation(LinearLayout.VERTICAL);
    item.setGravity(Gravity.CENTER);
    item.setLayoutParams(new LinearLayout.LayoutParams(dp(72), dp(68)));
    item.setPadding(dp(2), dp(2), dp(2), dp(2));
    item.setBackground(activity.getDrawable(R.drawable.beauty_selection_background));
    item.setFocusable(true);
    item.setClickable(true);
    item.setSelected(selected);
    item.setContentDescription(name);
    item.setOnClickListener(view -> action.run());

    View icon = new IconView(activity, vectorIcon, selected);
    item.addView(icon, new LinearLayout.LayoutParams(dp(32), dp(32)));

    TextView label = new TextView(activity);
    label.setText(name);
    label.setTextSize(11);
    label.setTextColor(selected ? ACCENT_COLOR : MUTED_COLOR);
    label.setGravity(Gravity.CENTER);
    label.setSingleLine(true);
    label.setEllipsize(TextUtils.TruncateAt.END);
    LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, dp(22));
    labelParams.topMargin = dp(1);
    item.addView(label, labelParams);

    View dot = new View(activity);
    GradientDrawable dotShape = new GradientDrawable();
    dotShape.setShape(GradientDrawable.OVAL);
    dotShape.setColor(ACCENT_COLOR);
    dot.setBackground(dotShape);
    item.addView(dot, new LinearLayout.LayoutParams(dp(4), dp(4)));
    dot.setVisibility(showDot ? View.VISIBLE : View.INVISIBLE);
    return item;
  }

  /**
   * Any tab click refreshes, even for the tab already shown, and scrolls the item row back to its
   * start.
   */
  private void onTabSelected(int category, View view) {
    selectedCategory = category;
    refreshPanel();
    itemScroll.scrollTo(0, 0);
  }

  /**
   * Clicking the selected item does nothing, so reselecting a filter keeps its edited values.
   * Choosing a new filter loads that effect's defaults and reports them before the refresh.
   */
  private void onItemChosen(int slot) {
    if (selections[selectedCategory] == slot) return;
    selections[selectedCategory] = slot;
    if (selectedCategory == 3) {
      filterValues = FilterCatalog.EFFECTS[slot].defaults();
      listener.onFilterChanged(new FilterCatalog.Selection(slot, filterValues));
    }
    refreshPanel();
  }

  /**
   * For the filter category the titles are rebuilt from the effect list on every call.
   */
  private String[] currentTitles() {
    if (selectedCategory == 0) return SkinSettings.TITLES;
    if (selectedCategory == 1) return ShapeSettings.TITLES;
    if (selectedCategory == 2) return new String[] {"口红", "腮红"};
    String[] titles = new String[FilterCatalog.EFFECTS.length];
    for (int index = 0; index < titles.length; index++) {
      titles[index] = FilterCatalog.EFFECTS[index].title;
    }
    return titles;
  }

  private void rebuildItems() {
    itemContainer.removeAllViews();
    itemContainer.addView(createItemView("恢复", -1, false, false, this::resetAll));

    View divider = new View(activity);
    divider.setBackgroundColor(0xff30435b);
    LinearLayout.LayoutParams dividerParams =
        new LinearLayout.LayoutParams(dp(1), dp(28));
    dividerParams.gravity = Gravity.CENTER_VERTICAL;
    itemContainer.addView(divider, dividerParams);

    String[] titles = currentTitles();
    for (int index = 0; index < titles.length; index++) {
      // Icon codes: skin slots below 11 use their index and later ones index + 12. Shape slots 0
      // and 1 use 11 and 12, later ones index + 16. Makeup uses 13 and 14, and every filter item
      // uses 15. For example, shape slot 2 gets 18.
      int icon = selectedCategory == 0 ? (index < 11 ? index : index + 12)
          : selectedCategory == 1 ? (index < 2 ? index + 11 : index + 16)
          : selectedCategory == 2 ? (index + 13) : 15;
      int slot = index;
      itemContainer.addView(createItemView(titles[index], icon, index == selections[selectedCategory],
          isModified(index), () -> onItemChosen(slot)));
    }
  }

  /**
   * Restores skin, shape and makeup defaults and an empty filter at index 0, but keeps the
   * selected slots of the first three categories. The listener hears the filter change before
   * onRestoreDefaults, then the panel redraws.
   */
  private void resetAll() {
    skinValues = SkinSettings.defaults().copy();
    shapeValues = ShapeSettings.defaults().copy();
    makeupValues = new int[] {0, 0};
    selections[3] = 0;
    filterValues = new float[0];
    listener.onFilterChanged(new FilterCatalog.Selection(0, filterValues));
    listener.onRestoreDefaults();
    refreshPanel();
  }

  public SkinSettings skin() {
    return new SkinSettings(skinValues);
  }

  public ShapeSettings shape() {
    return new ShapeSettings(shapeValues);
  }

  public float thin() {
    // The thin strength comes from FaceShapeWeights applied to shape slot 0.
    return FaceShapeWeights.strength(shapeValues[0]);
  }

  public float eye() {
    // Scales shape slot 1 linearly: 100 gives 0.24 and 50 gives 0.12.
    return shapeValues[1] * 0.0024f;
  }

  public float lip() {
    // Maps 0 to 100 onto 0 to 0.5, e.g. 60 gives 0.3.
    return makeupValues[0] / 200f;
  }

  public float blush() {
    return makeupValues[1] / 200f;
  }

  /** Whether any skin, shape or makeup setting requires face data. */
  public boolean needsFace() {
    // Makeup needs face data whenever either of its values is above 0.
    return skin().needsFace() || shape().needsFace()
        || makeupValues[0] > 0 || makeupValues[1] > 0;
  }

  /**
   * Uses the same keys that restoreState reads.
   */
  public void save(Bundle state) {
    state.putIntArray("skin.controls", skinValues);
    state.putIntArray("shape.controls", shapeValues);
    state.putIntArray("makeup.controls", makeupValues);
    state.putIntArray("panel.selection", selections);
    state.putInt("panel.category", selectedCategory);
    state.putFloatArray("filter.controls", filterValues);
  }

  /**
   * Draws item icons on a 48 by 48 grid scaled to the view, so a 32 dp view draws at two-thirds
   * scale. Code -1 draws an open arc with a hook. Other codes draw an oval with two short strokes
   * and an arc, then extra strokes picked by code; codes without a branch add a small plus at the
   * top right.
   */
  private static final class IconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final int icon;

    IconView(Context context, int icon, boolean selected) {
      super(context);
      this.icon = icon;
      setSelected(selected);
      // Kept out of accessibility because the enclosing item carries the content description.
      setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override protected void onDraw(Canvas canvas) {
      boolean selected = isSelected();
      // The save count is restored after drawing so the scale does not leak into later drawing.
      int save = canvas.save();
      canvas.scale(getWidth() / 48f, getHeight() / 48f);
      paint.setStyle(Paint.Style.FILL);
      // The fill is a translucent tint when selected and opaque dark otherwise.
      paint.setColor(selected ? 0x333f9efa : 0xff253449);
      canvas.drawCircle(24f, 24f, 23f, paint);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(1.5f);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setColor(selected ? ACCENT_COLOR : HIGHLIGHT_COLOR);
      if (icon == -1) {
        canvas.drawArc(12f, 12f, 37f, 37f, -65f, 290f, false, paint);
        canvas.drawLine(13f, 12f, 12f, 20f, paint);
        canvas.drawLine(12f, 20f, 20f, 20f, paint);
      } else {
        canvas.drawOval(13f, 9f, 35f, 38f, paint);
        canvas.drawLine(18f, 21f, 21f, 21f, paint);
        canvas.drawLine(27f, 21f, 30f, 21f, paint);
        canvas.drawArc(20f, 26f, 28f, 32f, 0f, 180f, false, paint);
        if (icon == 23 || icon == 24) {
          canvas.drawCircle(24f, 24f, 7f, paint);
          canvas.drawLine(24f, 12f, 24f, 15f, paint);
          canvas.drawLine(24f, 33f, 24f, 36f, paint);
          canvas.drawLine(12f, 24f, 15f, 24f, paint);
          canvas.drawLine(33f, 24f, 36f, 24f, paint);
          canvas.drawLine(21f, 24f, 27f, 24f, paint);
          if (icon == 23) canvas.drawLine(24f, 21f, 24f, 27f, paint);
        } else if (icon == 18) {
          canvas.drawLine(13f, 29f, 18f, 34f, paint);
          canvas.drawLine(35f, 29f, 30f, 34f, paint);
        } else if (icon == 19) {
          canvas.drawLine(24f, 32f, 24f, 41f, paint);
          canvas.drawLine(21f, 38f, 24f, 41f, paint);
          canvas.drawLine(27f, 38f, 24f, 41f, paint);
        } else if (icon == 20) {
          canvas.drawLine(24f, 20f, 21f, 28f, paint);
          canvas.drawLine(21f, 28f, 27f, 28f, paint);
        } else if (icon == 21) {
          canvas.drawLine(17f, 17f, 31f, 17f, paint);
          canvas.drawLine(17f, 17f, 20f, 15f, paint);
          canvas.drawLine(31f, 17f, 28f, 15f, paint);
        } else if (icon == 22) {
          canvas.drawLine(17f, 30f, 31f, 30f, paint);
          canvas.drawLine(17f, 30f, 20f, 28f, paint);
          canvas.drawLine(31f, 30f, 28f, 28f, paint);
        } else if (icon == 6 || icon == 12) {
          canvas.drawCircle(19.5f, 21f, 3.5f, paint);
          canvas.drawCircle(28.5f, 21f, 3.5f, paint);
        } else if (icon == 7 || icon == 13) {
          canvas.drawOval(19f, 27f, 29f, 33f, paint);
        } else if (icon == 8) {
          canvas.drawArc(16f, 21f, 23f, 26f, 0f, 180f, false, paint);
          canvas.drawArc(25f, 21f, 32f, 26f, 0f, 180f, false, paint);
        } else if (icon == 5 || icon == 9) {
          canvas.drawLine(24f, 21f, 23f, 26f, paint);
          canvas.drawLine(18f, 27f, 17f, 32f, paint);
          canvas.drawLine(30f, 27f, 31f, 32f, paint);
        } else if (icon == 2 || icon == 14) {
          canvas.drawCircle(17f, 27f, 2f, paint);
          canvas.drawCircle(31f, 27f, 2f, paint);
        } else {
          canvas.drawLine(35f, 9f, 35f, 15f, paint);
          canvas.drawLine(32f, 12f, 38f, 12f, paint);
        }
      }
      canvas.restoreToCount(save);
    }
  }
}

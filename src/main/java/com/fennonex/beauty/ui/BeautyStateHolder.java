/*
 * Keeps one BeautyConfig and passes each new one to a Consumer. Every change starts from a builder
 * of the current config, applies a mutation, normalizes the result, stores it and then notifies.
 * The filter helpers check their indices before building, and setFilterProgress ignores edits for
 * an effect that is not current.
 */
package com.fennonex.beauty.ui;

import com.fennonex.beauty.core.BeautyConfig;
import com.fennonex.beauty.core.FilterCatalog;

import java.util.Objects;
import java.util.function.Consumer;

/** Holds the current beauty configuration and notifies a listener on each change. */
public final class BeautyStateHolder {
  private final Consumer<BeautyConfig> listener;
  private BeautyConfig config;

  public BeautyStateHolder(BeautyConfig initial, Consumer<BeautyConfig> listener) {
    // The initial config is normalized before any change, and a null initial config or listener
    // throws NullPointerException at once.
    config = normalizeConfig(Objects.requireNonNull(initial));
    this.listener = Objects.requireNonNull(listener);
  }

  public BeautyConfig getConfig() {
    // Returns a freshly normalized config on each call rather than the stored instance.
    return normalizeConfig(config);
  }

  public void resetEffects() {
    // Only the enabled flag survives; every other field takes the builder's defaults.
    config = BeautyConfig.builder().enabled(config.isEnabled()).build();
    listener.accept(getConfig());
  }

  public void selectFilter(int index) {
    if (index < 0 || index >= FilterCatalog.EFFECTS.length) {
      throw new IllegalArgumentException("Unknown filter");
    }
    update(builder -> applyFilterDefault(index, builder));
  }

  public void setFilterProgress(int effectIndex, int parameterIndex, int progress) {
    FilterCatalog.Selection selection = config.getFilter();
    // Edits for an effect other than the current filter are dropped silently.
    if (effectIndex != selection.index) return;
    FilterCatalog.Parameter[] parameters = FilterCatalog.EFFECTS[effectIndex].parameters;
    if (parameterIndex < 0 || parameterIndex >= parameters.length) {
      throw new IllegalArgumentException("Unknown filter parameter");
    }
    // Cloning leaves the current config's value array untouched. Progress is clamped first, e.g.
    // 130 becomes 100.
    float[] values = selection.values.clone();
    values[parameterIndex] = parameters[parameterIndex].value(
        Math.max(0, Math.min(100, progress)));
    update(builder -> applyFilterValues(effectIndex, values, builder));
  }

  public void update(Consumer<BeautyConfig.Builder> mutation) {
    // The mutation works on a builder from a normalized copy, and the listener sees the result
    // only after it is stored.
    BeautyConfig.Builder builder = getConfig().toBuilder();
    mutation.accept(builder);
    config = normalizeConfig(builder.build());
    listener.accept(getConfig());
  }

  private static void applyFilterDefault(int index, BeautyConfig.Builder builder) {
    builder.filter(index, FilterCatalog.EFFECTS[index].defaults());
  }

  private static void applyFilterValues(
      int index, float[] values, BeautyConfig.Builder builder) {
    builder.filter(index, values);
  }

  /**
   * Rebuilds the config with its own filter index and values passed through builder.filter, so
   * every stored or returned config has gone through that call.
   */
  private static BeautyConfig normalizeConfig(BeautyConfig value) {
    FilterCatalog.Selection filter = value.getFilter();
    return value.toBuilder().filter(filter.index, filter.values).build();
  }
}

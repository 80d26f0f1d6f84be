/*
 * Holds an immutable options value for the legacy interactive segmenter: base options, two flags
 * that choose whether confidence masks and a category mask are produced, and optional result and
 * error listeners. The nested Builder gathers the values, with both listeners starting as
 * Optional.empty. Its autoBuild checks that the base options and both flags were set before it
 * calls the private constructor. Equality and hashing cover all five properties and compare
 * listeners through Optional.equals, so two options objects with different listener instances
 * differ unless those listeners are themselves equal.
 */
package com.google.mediapipe.tasks.vision.interactivesegmenterlegacy;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenterResult;

import java.util.Optional;

final class AutoValue_InteractiveSegmenterLegacy_InteractiveSegmenterLegacyOptions extends InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions {

  private final BaseOptions baseOptions;

  private final boolean outputConfidenceMasks;

  private final boolean outputCategoryMask;

  /**
   * Empty when no result listener was set, and never null, because the builder starts it as
   * Optional.empty and replaces it only with Optional.of.
   */
  private final Optional<OutputHandler.ResultListener<ImageSegmenterResult, MPImage>> resultListener;

  private final Optional<ErrorListener> errorListener;

  /**
   * Only autoBuild calls this, after rejecting a null baseOptions and unset flags, so every field
   * that equals and hashCode read is non-null.
   */
  private AutoValue_InteractiveSegmenterLegacy_InteractiveSegmenterLegacyOptions(
      BaseOptions baseOptions,
      boolean outputConfidenceMasks,
      boolean outputCategoryMask,
      Optional<OutputHandler.ResultListener<ImageSegmenterResult, MPImage>> resultListener,
      Optional<ErrorListener> errorListener) {
    this.baseOptions = baseOptions;
    this.outputConfidenceMasks = outputConfidenceMasks;
    this.outputCategoryMask = outputCategoryMask;
    this.resultListener = resultListener;
    this.errorListener = errorListener;
  }

  @Override
  BaseOptions baseOptions() {
    return baseOptions;
  }

  @Override
  boolean outputConfidenceMasks() {
    return outputConfidenceMasks;
  }

  @Override
  boolean outputCategoryMask() {
    return outputCategoryMask;
  }

  @Override
  Optional<OutputHandler.ResultListener<ImageSegmenterResult, MPImage>> resultListener() {
    return resultListener;
  }

  @Override
  Optional<ErrorListener> errorListener() {
    return errorListener;
  }

  @Override
  public String toString() {
    return "InteractiveSegmenterLegacyOptions{"
        + "baseOptions=" + baseOptions + ", "
        + "outputConfidenceMasks=" + outputConfidenceMasks + ", "
        + "outputCategoryMask=" + outputCategoryMask + ", "
        + "resultListener=" + resultListener + ", "
        + "errorListener=" + errorListener
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any implementation of the options type through its accessors, so the result
    // does not depend on the other object's concrete class.
    if (o instanceof InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions) {
      InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions that = (InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions) o;
      return this.baseOptions.equals(that.baseOptions())
          && this.outputConfidenceMasks == that.outputConfidenceMasks()
          && this.outputCategoryMask == that.outputCategoryMask()
          && this.resultListener.equals(that.resultListener())
          && this.errorListener.equals(that.errorListener());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies the running value by 1000003 and then XORs in each property's hash, in
    // declaration order, with booleans mapped to 1231 or 1237. Reordering these steps changes
    // every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= baseOptions.hashCode();
    h$ *= 1000003;
    h$ ^= outputConfidenceMasks ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= outputCategoryMask ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= resultListener.hashCode();
    h$ *= 1000003;
    h$ ^= errorListener.hashCode();
    return h$;
  }

  static final class Builder extends InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions.Builder {
    private BaseOptions baseOptions;
    /**
     * Boxed so autoBuild can tell an unset flag from false. Both flags are required and have no
     * default.
     */
    private Boolean outputConfidenceMasks;
    private Boolean outputCategoryMask;
    /**
     * Listeners start empty, which makes them optional, so autoBuild does not check them.
     */
    private Optional<OutputHandler.ResultListener<ImageSegmenterResult, MPImage>> resultListener = Optional.empty();
    private Optional<ErrorListener> errorListener = Optional.empty();
    @Override
    public InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions.Builder setBaseOptions(BaseOptions baseOptions) {
      if (baseOptions == null) {
        throw new NullPointerException("Null baseOptions");
      }
      this.baseOptions = baseOptions;
      return this;
    }
    @Override
    public InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions.Builder setOutputConfidenceMasks(boolean outputConfidenceMasks) {
      this.outputConfidenceMasks = outputConfidenceMasks;
      return this;
    }
    @Override
    public InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions.Builder setOutputCategoryMask(boolean outputCategoryMask) {
      this.outputCategoryMask = outputCategoryMask;
      return this;
    }
    @Override
    public InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions.Builder setResultListener(OutputHandler.ResultListener<ImageSegmenterResult, MPImage> resultListener) {
      // Optional.of throws NullPointerException for a null listener, so passing null cannot clear
      // a listener once it is set. Leaving the setter uncalled keeps it empty.
      this.resultListener = Optional.of(resultListener);
      return this;
    }
    @Override
    public InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions.Builder setErrorListener(ErrorListener errorListener) {
      this.errorListener = Optional.of(errorListener);
      return this;
    }
    @Override
    InteractiveSegmenterLegacy.InteractiveSegmenterLegacyOptions autoBuild() {
      // Gathers the names of all unset required properties into one message. For example, setting
      // only baseOptions throws "Missing required properties: outputConfidenceMasks
      // outputCategoryMask".
      String missing = "";
      if (this.baseOptions == null) {
        missing += " baseOptions";
      }
      if (this.outputConfidenceMasks == null) {
        missing += " outputConfidenceMasks";
      }
      if (this.outputCategoryMask == null) {
        missing += " outputCategoryMask";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_InteractiveSegmenterLegacy_InteractiveSegmenterLegacyOptions(
          this.baseOptions,
          this.outputConfidenceMasks,
          this.outputCategoryMask,
          this.resultListener,
          this.errorListener);
    }
  }

}

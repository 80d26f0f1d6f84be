/*
 * Holds an immutable stroke made of a brush mode, a list of normalized keypoints and a completed
 * flag, and returns them through the abstract accessors of Stroke. Instances are made only through
 * the nested Builder. Its build checks that every property was set, then calls the private
 * constructor. Equality and hashing use all three properties.
 */
package com.google.mediapipe.tasks.vision.interactivesegmenter;

import com.google.common.collect.ImmutableList;
import com.google.mediapipe.tasks.components.containers.NormalizedKeypoint;

import java.util.List;

final class AutoValue_Stroke extends Stroke {

  private final Stroke.BrushMode brushMode;

  private final ImmutableList<NormalizedKeypoint> points;

  private final boolean completed;

  /**
   * Private, so callers must go through Builder.build. That method has already rejected a null
   * brushMode and null points, so equals and hashCode can dereference these fields without null
   * checks.
   */
  private AutoValue_Stroke(
      Stroke.BrushMode brushMode,
      ImmutableList<NormalizedKeypoint> points,
      boolean completed) {
    this.brushMode = brushMode;
    this.points = points;
    this.completed = completed;
  }

  @Override
  public Stroke.BrushMode brushMode() {
    return brushMode;
  }

  @Override
  public ImmutableList<NormalizedKeypoint> points() {
    return points;
  }

  @Override
  public boolean completed() {
    return completed;
  }

  @Override
  public String toString() {
    return "Stroke{"
        + "brushMode=" + brushMode + ", "
        + "points=" + points + ", "
        + "completed=" + completed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Stroke implementation and reads the other side through its accessors rather than
    // its fields, so equality holds across implementations that carry the same values.
    if (o instanceof Stroke) {
      Stroke that = (Stroke) o;
      return this.brushMode.equals(that.brushMode())
          && this.points.equals(that.points())
          && this.completed == that.completed();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each property in turn by multiplying the running value by 1000003 and XORing in that
    // property's hash. Booleans add 1231 for true and 1237 for false, the same values
    // Boolean.hashCode uses.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= brushMode.hashCode();
    h$ *= 1000003;
    h$ ^= points.hashCode();
    h$ *= 1000003;
    h$ ^= completed ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends Stroke.Builder {
    private Stroke.BrushMode brushMode;
    private ImmutableList<NormalizedKeypoint> points;
    /**
     * Boxed so build can tell an unset flag (null) from an explicit false.
     */
    private Boolean completed;
    @Override
    public Stroke.Builder setBrushMode(Stroke.BrushMode brushMode) {
      if (brushMode == null) {
        throw new NullPointerException("Null brushMode");
      }
      this.brushMode = brushMode;
      return this;
    }
    @Override
    public Stroke.Builder setPoints(List<NormalizedKeypoint> points) {
      // Copies the given list into an ImmutableList, so later changes to the caller's list do not
      // reach the built stroke. A null list or a null element fails here, because
      // ImmutableList.copyOf rejects nulls.
      this.points = ImmutableList.copyOf(points);
      return this;
    }
    @Override
    public Stroke.Builder setCompleted(boolean completed) {
      this.completed = completed;
      return this;
    }
    @Override
    public Stroke build() {
      // Collects every missing property name so that one exception reports them all. For example,
      // a builder where only setPoints was called fails with "Missing required properties:
      // brushMode completed".
      String missing = "";
      if (this.brushMode == null) {
        missing += " brushMode";
      }
      if (this.points == null) {
        missing += " points";
      }
      if (this.completed == null) {
        missing += " completed";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Stroke(
          this.brushMode,
          this.points,
          this.completed);
    }
  }

}

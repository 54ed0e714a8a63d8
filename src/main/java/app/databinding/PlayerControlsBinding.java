/*
 * Binds the player_controls layout, a ConstraintLayout root holding panels, four guidelines, the
 * transport and navigation image buttons, a Lottie progress animation and three outlined text
 * views. inflate creates the tree and calls bind, which resolves twenty-two required children one
 * after another. Only when all are found does it pass them with the root to the private
 * constructor. A failed lookup at any step stops the sequence and throws a NullPointerException
 * with the resource name of that id, so later children are never looked up and no half-filled
 * binding escapes. Callers then use the public final fields directly instead of calling
 * findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import ms.window.view.TextViewOutline;

import app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerControlsBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot() is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every one of these fields is required: bind has no optional lookup, so a layout variant
   * lacking any of these ids cannot be bound.
   */
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout centerPanel;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Guidelines are bound and required like every other child, so removing any of the four from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final AppCompatImageButton pauseButton;

  @NonNull
  public final AppCompatImageButton playButton;

  @NonNull
  public final AppCompatImageButton prevButton;

  /**
   * Holds a LottieAnimationView, so code using it calls Lottie's API rather than a ProgressBar's.
   */
  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final AppCompatImageButton viewButton;

  @NonNull
  public final LinearLayout leftPanel;

  /**
   * titleText, timeText and titleText2 all use TextViewOutline, so the layout must declare that
   * class for these ids or the casts in bind fail.
   */
  @NonNull
  public final TextViewOutline titleText;

  @NonNull
  public final TextViewOutline timeText;

  @NonNull
  public final TextViewOutline titleText2;

  @NonNull
  public final ConstraintLayout upperPanel;

  @NonNull
  public final ConstraintLayout lowerPanel;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull ConstraintLayout bottomPanel,
      @NonNull ConstraintLayout centerPanel, @NonNull AppCompatImageButton closeButton,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageButton nextButton, @NonNull AppCompatImageButton pauseButton,
      @NonNull AppCompatImageButton playButton, @NonNull AppCompatImageButton prevButton,
      @NonNull LottieAnimationView progress, @NonNull ConstraintLayout rightPanel,
      @NonNull ConstraintLayout topPanel, @NonNull AppCompatImageButton viewButton,
      @NonNull LinearLayout leftPanel, @NonNull TextViewOutline titleText,
      @NonNull TextViewOutline timeText, @NonNull TextViewOutline titleText2,
      @NonNull ConstraintLayout upperPanel, @NonNull ConstraintLayout lowerPanel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomPanel = bottomPanel;
    this.centerPanel = centerPanel;
    this.closeButton = closeButton;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.nextButton = nextButton;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.prevButton = prevButton;
    this.progress = progress;
    this.rightPanel = rightPanel;
    this.topPanel = topPanel;
    this.viewButton = viewButton;
    this.leftPanel = leftPanel;
    this.titleText = titleText;
    this.timeText = timeText;
    this.titleText2 = titleText2;
    this.upperPanel = upperPanel;
    this.lowerPanel = lowerPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree; the caller places getRoot() into its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the ConstraintLayout root instead of parent. The
    // explicit addView then does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup casts explicitly, so a view with the right id but another class fails here
      // with ClassCastException, not with the missing-view exception.
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        id = R.id.backButton;
        break missingId;
      }

      ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottomPanel);
      if (bottomPanel == null) {
        id = R.id.bottomPanel;
        break missingId;
      }

      ConstraintLayout centerPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.centerPanel);
      if (centerPanel == null) {
        id = R.id.centerPanel;
        break missingId;
      }

      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        id = R.id.closeButton;
        break missingId;
      }

      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineBottom);
      if (guidelineBottom == null) {
        id = R.id.guidelineBottom;
        break missingId;
      }

      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);
      if (guidelineLeft == null) {
        id = R.id.guidelineLeft;
        break missingId;
      }

      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineRight);
      if (guidelineRight == null) {
        id = R.id.guidelineRight;
        break missingId;
      }

      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineTop);
      if (guidelineTop == null) {
        id = R.id.guidelineTop;
        break missingId;
      }

      AppCompatImageButton nextButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.nextButton);
      if (nextButton == null) {
        id = R.id.nextButton;
        break missingId;
      }

      AppCompatImageButton pauseButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.pauseButton);
      if (pauseButton == null) {
        id = R.id.pauseButton;
        break missingId;
      }

      AppCompatImageButton playButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.playButton);
      if (playButton == null) {
        id = R.id.playButton;
        break missingId;
      }

      AppCompatImageButton prevButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.prevButton);
      if (prevButton == null) {
        id = R.id.prevButton;
        break missingId;
      }

      // The view is stored as progress but searched for as progressAnimation, so renaming the id
      // in the layout means changing this line too.
      LottieAnimationView progress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.progressAnimation);
      if (progress == null) {
        id = R.id.progressAnimation;
        break missingId;
      }

      ConstraintLayout rightPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rightPanel);
      if (rightPanel == null) {
        id = R.id.rightPanel;
        break missingId;
      }

      ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        id = R.id.topPanel;
        break missingId;
      }

      AppCompatImageButton viewButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.viewButton);
      if (viewButton == null) {
        id = R.id.viewButton;
        break missingId;
      }

      // leftPanel is the one LinearLayout panel while the other panels are ConstraintLayouts, so
      // changing its type in the layout needs this cast and field changed as well.
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.leftPanel);
      if (leftPanel == null) {
        id = R.id.leftPanel;
        break missingId;
      }

      TextViewOutline titleText = (TextViewOutline) ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        id = R.id.titleText;
        break missingId;
      }

      TextViewOutline timeText = (TextViewOutline) ViewBindings.findChildViewById(rootView, R.id.timeText);
      if (timeText == null) {
        id = R.id.timeText;
        break missingId;
      }

      TextViewOutline titleText2 = (TextViewOutline) ViewBindings.findChildViewById(rootView, R.id.titleText2);
      if (titleText2 == null) {
        id = R.id.titleText2;
        break missingId;
      }

      ConstraintLayout upperPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.upperPanel);
      if (upperPanel == null) {
        id = R.id.upperPanel;
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty-two children were
      // found.
      ConstraintLayout lowerPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lowerPanel);
      if (lowerPanel == null) {
        id = R.id.lowerPanel;
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share a type (seven
      // AppCompatImageButton, six ConstraintLayout, four Guideline, three TextViewOutline), so a
      // swapped pair would still compile and bind the wrong views.
      return new PlayerControlsBinding((ConstraintLayout) rootView, backButton, bottomPanel,
          centerPanel, closeButton, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop,
          nextButton, pauseButton, playButton, prevButton, progress, rightPanel, topPanel,
          viewButton, leftPanel, titleText, timeText, titleText2, upperPanel, lowerPanel);
    }
    // getResourceName gives the full name of the first id that failed, so the message identifies
    // the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

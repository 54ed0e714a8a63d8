/*
 * Gives typed access to the views of the player layout, so callers reach each one through a field
 * rather than by repeated id lookups. The inflate overloads build the tree from R.layout.player,
 * optionally add it to a parent, and pass its root to bind. bind looks up each required child by
 * id in a fixed order, stops at the first one that is absent and throws naming that id. When all
 * are present, it hands them, with the root cast to FrameLayout, to the private constructor. The
 * constructor stores each view once in a final field, so a binding describes one tree only.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.airbnb.lottie.LottieAnimationView;

import ms.window.view.TextViewOutline;

public final class PlayerBinding implements ViewBinding {
  /**
   * Outermost view of the inflated tree, returned by getRoot. bind obtains it by casting the view
   * it was given, so a root that is not a FrameLayout ends in a ClassCastException rather than the
   * missing-id exception.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public fields are final and marked non-null because the constructor is reached only after bind
   * has found every view, so a binding never exists with a field left unset.
   */
  @NonNull
  public final TextViewOutline title;

  @NonNull
  public final TextViewOutline subtitle;

  @NonNull
  public final LottieAnimationView animationAnimation;

  @NonNull
  public final FrameLayout cover;

  /**
   * Guidelines are required like every other child: if the layout lacks one, bind throws just as
   * it would for a missing button or text view.
   */
  @NonNull
  public final Guideline guideline2385;

  @NonNull
  public final Guideline guideline2386;

  @NonNull
  public final Guideline guideline2387;

  @NonNull
  public final AppCompatImageView img2447;

  /**
   * Holds the same object as rootView and getRoot, because bind assigns the cast root here instead
   * of searching for a child with this name.
   */
  @NonNull
  public final FrameLayout frameLayout2483;

  @NonNull
  public final Guideline guideline2494;

  @NonNull
  public final LinearLayout linearLayout2495;

  /**
   * The many ConstraintLayout fields share one type, so the compiler cannot tell them apart. Only
   * the matching order of the constructor's parameters and bind's arguments ties each field to the
   * view found under its id.
   */
  @NonNull
  public final ConstraintLayout panel1;

  @NonNull
  public final ConstraintLayout panel2;

  @NonNull
  public final ConstraintLayout panel3;

  @NonNull
  public final ConstraintLayout panel4;

  @NonNull
  public final ConstraintLayout panel5;

  @NonNull
  public final ConstraintLayout panel6;

  @NonNull
  public final ConstraintLayout panel7;

  @NonNull
  public final ConstraintLayout panel8;

  @NonNull
  public final ConstraintLayout panel9;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LottieAnimationView buffering;

  @NonNull
  public final ConstraintLayout panel12;

  @NonNull
  public final ConstraintLayout panel13;

  @NonNull
  public final ConstraintLayout panel14;

  @NonNull
  public final ConstraintLayout panel15;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextViewOutline title2;

  /**
   * currentTime and totalTime are looked up separately from currentTime2 and totalTime3, and each
   * of the four ids must be present for bind to succeed.
   */
  @NonNull
  public final TextViewOutline currentTime;

  @NonNull
  public final TextViewOutline totalTime;

  @NonNull
  public final AppCompatImageButton play;

  @NonNull
  public final AppCompatImageButton pause;

  @NonNull
  public final TextViewOutline positionLabel;

  @NonNull
  public final AppCompatImageButton skipBack;

  @NonNull
  public final AppCompatImageButton skipForward;

  @NonNull
  public final Guideline guideline2503;

  @NonNull
  public final AppCompatImageView img2505;

  @NonNull
  public final ConstraintLayout panel16;

  @NonNull
  public final AppCompatImageButton btn2;

  @NonNull
  public final AppCompatImageButton btn25;

  @NonNull
  public final AppCompatImageButton btn29;

  @NonNull
  public final AppCompatImageButton btn30;

  @NonNull
  public final AppCompatImageButton btn31;

  @NonNull
  public final AppCompatImageButton btn32;

  @NonNull
  public final AppCompatImageButton btn33;

  @NonNull
  public final AppCompatImageButton btn34;

  @NonNull
  public final AppCompatImageButton btn35;

  @NonNull
  public final AppCompatImageButton btn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextViewOutline error;

  /**
   * seekBar and seekBar2 are plain platform SeekBar widgets rather than AppCompat ones, and each
   * must exist under its own id.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatImageButton btn41;

  @NonNull
  public final AppCompatImageButton btn42;

  @NonNull
  public final Guideline guideline2547;

  @NonNull
  public final TextViewOutline currentTime2;

  @NonNull
  public final TextViewOutline totalTime3;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final TextViewOutline percent;

  @NonNull
  public final ConstraintLayout panel17;

  @NonNull
  public final ConstraintLayout panel18;

  @NonNull
  public final ConstraintLayout panel19;

  @NonNull
  public final ConstraintLayout panel20;

  @NonNull
  public final Guideline guideline386;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final ConstraintLayout panel22;

  @NonNull
  public final AppCompatImageView imageView1;

  /**
   * Private, so the only way to obtain a binding is through bind, which calls this only once all
   * lookups have succeeded. Parameters are positional and many share a type, so reordering one
   * here without the same change at the call in bind would still compile but attach views to the
   * wrong fields.
   */
  private PlayerBinding(@NonNull FrameLayout rootView, @NonNull TextViewOutline title,
      @NonNull TextViewOutline subtitle, @NonNull LottieAnimationView animationAnimation,
      @NonNull FrameLayout cover, @NonNull Guideline guideline2385,
      @NonNull Guideline guideline2386, @NonNull Guideline guideline2387,
      @NonNull AppCompatImageView img2447, @NonNull FrameLayout frameLayout2483,
      @NonNull Guideline guideline2494, @NonNull LinearLayout linearLayout2495,
      @NonNull ConstraintLayout panel1, @NonNull ConstraintLayout panel2,
      @NonNull ConstraintLayout panel3, @NonNull ConstraintLayout panel4,
      @NonNull ConstraintLayout panel5, @NonNull ConstraintLayout panel6,
      @NonNull ConstraintLayout panel7, @NonNull ConstraintLayout panel8,
      @NonNull ConstraintLayout panel9, @NonNull AppCompatImageView imageView,
      @NonNull LottieAnimationView buffering, @NonNull ConstraintLayout panel12,
      @NonNull ConstraintLayout panel13, @NonNull ConstraintLayout panel14,
      @NonNull ConstraintLayout panel15, @NonNull AppCompatImageView img,
      @NonNull TextViewOutline title2, @NonNull TextViewOutline currentTime,
      @NonNull TextViewOutline totalTime, @NonNull AppCompatImageButton play,
      @NonNull AppCompatImageButton pause, @NonNull TextViewOutline positionLabel,
      @NonNull AppCompatImageButton skipBack, @NonNull AppCompatImageButton skipForward,
      @NonNull Guideline guideline2503, @NonNull AppCompatImageView img2505,
      @NonNull ConstraintLayout panel16, @NonNull AppCompatImageButton btn2,
      @NonNull AppCompatImageButton btn25, @NonNull AppCompatImageButton btn29,
      @NonNull AppCompatImageButton btn30, @NonNull AppCompatImageButton btn31,
      @NonNull AppCompatImageButton btn32, @NonNull AppCompatImageButton btn33,
      @NonNull AppCompatImageButton btn34, @NonNull AppCompatImageButton btn35,
      @NonNull AppCompatImageButton btn,
      @NonNull RecyclerView rv, @NonNull AppCompatImageView logo,
      @NonNull TextViewOutline error, @NonNull SeekBar seekBar,
      @NonNull AppCompatImageButton btn41, @NonNull AppCompatImageButton btn42,
      @NonNull Guideline guideline2547, @NonNull TextViewOutline currentTime2,
      @NonNull TextViewOutline totalTime3, @NonNull SeekBar seekBar2,
      @NonNull TextViewOutline percent, @NonNull ConstraintLayout panel17,
      @NonNull ConstraintLayout panel18, @NonNull ConstraintLayout panel19,
      @NonNull ConstraintLayout panel20, @NonNull Guideline guideline386,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView text2,
      @NonNull ConstraintLayout panel22, @NonNull AppCompatImageView imageView1) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind, not from
    // this constructor.
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.animationAnimation = animationAnimation;
    this.cover = cover;
    this.guideline2385 = guideline2385;
    this.guideline2386 = guideline2386;
    this.guideline2387 = guideline2387;
    this.img2447 = img2447;
    this.frameLayout2483 = frameLayout2483;
    this.guideline2494 = guideline2494;
    this.linearLayout2495 = linearLayout2495;
    this.panel1 = panel1;
    this.panel2 = panel2;
    this.panel3 = panel3;
    this.panel4 = panel4;
    this.panel5 = panel5;
    this.panel6 = panel6;
    this.panel7 = panel7;
    this.panel8 = panel8;
    this.panel9 = panel9;
    this.imageView = imageView;
    this.buffering = buffering;
    this.panel12 = panel12;
    this.panel13 = panel13;
    this.panel14 = panel14;
    this.panel15 = panel15;
    this.img = img;
    this.title2 = title2;
    this.currentTime = currentTime;
    this.totalTime = totalTime;
    this.play = play;
    this.pause = pause;
    this.positionLabel = positionLabel;
    this.skipBack = skipBack;
    this.skipForward = skipForward;
    this.guideline2503 = guideline2503;
    this.img2505 = img2505;
    this.panel16 = panel16;
    this.btn2 = btn2;
    this.btn25 = btn25;
    this.btn29 = btn29;
    this.btn30 = btn30;
    this.btn31 = btn31;
    this.btn32 = btn32;
    this.btn33 = btn33;
    this.btn34 = btn34;
    this.btn35 = btn35;
    this.btn = btn;
    this.rv = rv;
    this.logo = logo;
    this.error = error;
    this.seekBar = seekBar;
    this.btn41 = btn41;
    this.btn42 = btn42;
    this.guideline2547 = guideline2547;
    this.currentTime2 = currentTime2;
    this.totalTime3 = totalTime3;
    this.seekBar2 = seekBar2;
    this.percent = percent;
    this.panel17 = panel17;
    this.panel18 = panel18;
    this.panel19 = panel19;
    this.panel20 = panel20;
    this.guideline386 = guideline386;
    this.text = text;
    this.text2 = text2;
    this.panel22 = panel22;
    this.imageView1 = imageView1;
  }

  /**
   * Implements the ViewBinding contract, so code that holds any ViewBinding can reach the tree's
   * root without knowing this class.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the cast root that bind received, the same object as frameLayout2483; the binding
    // keeps no other handle on the tree.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the inflater has no parent layout
   * to build layout params from, so the root's own layout attributes are not turned into params.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload so both paths share the same inflate-then-bind
    // sequence.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added with parent.addView; with
   * a null parent and true, that call throws NullPointerException before bind runs.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater generate layout params for the root from that parent, while
    // attachToRoot false makes inflate return the inflated root itself instead of the parent,
    // which is what bind needs. Attachment, if wanted, happens separately below.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      // Added only after inflation, so parent receives the root together with the layout params
      // built for it above.
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so an absent child still throws after the
    // root has been added to parent, and the root stays attached.
    return bind(root);
  }

  /**
   * Accepts any view but expects the player layout's root: it searches the tree below rootView for
   * each id and, on success, wraps the found views in a new binding. Example: if title and
   * subtitle are found but animationAnimation is not, the third check breaks out with id still set
   * to R.id.animationAnimation, so the thrown message names that resource.
   */
  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id being sought survives a break and can be
    // reported after it.
    int id;
    // Labeled block used as a single failure exit: every break jumps past the return to the code
    // that builds the exception, and the return at the end is the only way out when all views are
    // found.
    missingId: {
      // Set before each lookup so that, whichever lookup fails, id already names it.
      id = R.id.title;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id. Its result is cast to the declared type,
      // so a view of a different class under this id fails with ClassCastException instead of
      // breaking out.
      TextViewOutline title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewOutline subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.animationAnimation;
      LottieAnimationView animationAnimation = ViewBindings.findChildViewById(rootView, R.id.animationAnimation);
      if (animationAnimation == null) {
        break missingId;
      }

      id = R.id.cover;
      FrameLayout cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.guideline2385;
      Guideline guideline2385 = ViewBindings.findChildViewById(rootView, R.id.guideline2385);
      if (guideline2385 == null) {
        break missingId;
      }

      id = R.id.guideline2386;
      Guideline guideline2386 = ViewBindings.findChildViewById(rootView, R.id.guideline2386);
      if (guideline2386 == null) {
        break missingId;
      }

      id = R.id.guideline2387;
      Guideline guideline2387 = ViewBindings.findChildViewById(rootView, R.id.guideline2387);
      if (guideline2387 == null) {
        break missingId;
      }

      id = R.id.img2447;
      AppCompatImageView img2447 = ViewBindings.findChildViewById(rootView, R.id.img2447);
      if (img2447 == null) {
        break missingId;
      }

      // The root is taken by casting instead of by a lookup, because findChildViewById never
      // returns rootView itself. The cast runs only after the first eight lookups succeed, so a
      // tree lacking one of those reports the absent id before a wrong root type is detected.
      FrameLayout frameLayout2483 = (FrameLayout) rootView;

      id = R.id.guideline2494;
      Guideline guideline2494 = ViewBindings.findChildViewById(rootView, R.id.guideline2494);
      if (guideline2494 == null) {
        break missingId;
      }

      id = R.id.linearLayout2495;
      LinearLayout linearLayout2495 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2495);
      if (linearLayout2495 == null) {
        break missingId;
      }

      id = R.id.panel1;
      ConstraintLayout panel1 = ViewBindings.findChildViewById(rootView, R.id.panel1);
      if (panel1 == null) {
        break missingId;
      }

      id = R.id.panel2;
      ConstraintLayout panel2 = ViewBindings.findChildViewById(rootView, R.id.panel2);
      if (panel2 == null) {
        break missingId;
      }

      id = R.id.panel3;
      ConstraintLayout panel3 = ViewBindings.findChildViewById(rootView, R.id.panel3);
      if (panel3 == null) {
        break missingId;
      }

      id = R.id.panel4;
      ConstraintLayout panel4 = ViewBindings.findChildViewById(rootView, R.id.panel4);
      if (panel4 == null) {
        break missingId;
      }

      id = R.id.panel5;
      ConstraintLayout panel5 = ViewBindings.findChildViewById(rootView, R.id.panel5);
      if (panel5 == null) {
        break missingId;
      }

      id = R.id.panel6;
      ConstraintLayout panel6 = ViewBindings.findChildViewById(rootView, R.id.panel6);
      if (panel6 == null) {
        break missingId;
      }

      id = R.id.panel7;
      ConstraintLayout panel7 = ViewBindings.findChildViewById(rootView, R.id.panel7);
      if (panel7 == null) {
        break missingId;
      }

      id = R.id.panel8;
      ConstraintLayout panel8 = ViewBindings.findChildViewById(rootView, R.id.panel8);
      if (panel8 == null) {
        break missingId;
      }

      id = R.id.panel9;
      ConstraintLayout panel9 = ViewBindings.findChildViewById(rootView, R.id.panel9);
      if (panel9 == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.buffering;
      LottieAnimationView buffering = ViewBindings.findChildViewById(rootView, R.id.buffering);
      if (buffering == null) {
        break missingId;
      }

      id = R.id.panel12;
      ConstraintLayout panel12 = ViewBindings.findChildViewById(rootView, R.id.panel12);
      if (panel12 == null) {
        break missingId;
      }

      id = R.id.panel13;
      ConstraintLayout panel13 = ViewBindings.findChildViewById(rootView, R.id.panel13);
      if (panel13 == null) {
        break missingId;
      }

      id = R.id.panel14;
      ConstraintLayout panel14 = ViewBindings.findChildViewById(rootView, R.id.panel14);
      if (panel14 == null) {
        break missingId;
      }

      id = R.id.panel15;
      ConstraintLayout panel15 = ViewBindings.findChildViewById(rootView, R.id.panel15);
      if (panel15 == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.title2;
      TextViewOutline title2 = ViewBindings.findChildViewById(rootView, R.id.title2);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextViewOutline currentTime = ViewBindings.findChildViewById(rootView, R.id.currentTime);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextViewOutline totalTime = ViewBindings.findChildViewById(rootView, R.id.totalTime);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageButton play = ViewBindings.findChildViewById(rootView, R.id.play);
      if (play == null) {
        break missingId;
      }

      id = R.id.pause;
      AppCompatImageButton pause = ViewBindings.findChildViewById(rootView, R.id.pause);
      if (pause == null) {
        break missingId;
      }

      id = R.id.positionLabel;
      TextViewOutline positionLabel = ViewBindings.findChildViewById(rootView, R.id.positionLabel);
      if (positionLabel == null) {
        break missingId;
      }

      id = R.id.skipBack;
      AppCompatImageButton skipBack = ViewBindings.findChildViewById(rootView, R.id.skipBack);
      if (skipBack == null) {
        break missingId;
      }

      id = R.id.skipForward;
      AppCompatImageButton skipForward = ViewBindings.findChildViewById(rootView, R.id.skipForward);
      if (skipForward == null) {
        break missingId;
      }

      id = R.id.guideline2503;
      Guideline guideline2503 = ViewBindings.findChildViewById(rootView, R.id.guideline2503);
      if (guideline2503 == null) {
        break missingId;
      }

      id = R.id.img2505;
      AppCompatImageView img2505 = ViewBindings.findChildViewById(rootView, R.id.img2505);
      if (img2505 == null) {
        break missingId;
      }

      id = R.id.panel16;
      ConstraintLayout panel16 = ViewBindings.findChildViewById(rootView, R.id.panel16);
      if (panel16 == null) {
        break missingId;
      }

      id = R.id.btn2;
      AppCompatImageButton btn2 = ViewBindings.findChildViewById(rootView, R.id.btn2);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn25;
      AppCompatImageButton btn25 = ViewBindings.findChildViewById(rootView, R.id.btn25);
      if (btn25 == null) {
        break missingId;
      }

      id = R.id.btn29;
      AppCompatImageButton btn29 = ViewBindings.findChildViewById(rootView, R.id.btn29);
      if (btn29 == null) {
        break missingId;
      }

      id = R.id.btn30;
      AppCompatImageButton btn30 = ViewBindings.findChildViewById(rootView, R.id.btn30);
      if (btn30 == null) {
        break missingId;
      }

      id = R.id.btn31;
      AppCompatImageButton btn31 = ViewBindings.findChildViewById(rootView, R.id.btn31);
      if (btn31 == null) {
        break missingId;
      }

      id = R.id.btn32;
      AppCompatImageButton btn32 = ViewBindings.findChildViewById(rootView, R.id.btn32);
      if (btn32 == null) {
        break missingId;
      }

      id = R.id.btn33;
      AppCompatImageButton btn33 = ViewBindings.findChildViewById(rootView, R.id.btn33);
      if (btn33 == null) {
        break missingId;
      }

      id = R.id.btn34;
      AppCompatImageButton btn34 = ViewBindings.findChildViewById(rootView, R.id.btn34);
      if (btn34 == null) {
        break missingId;
      }

      id = R.id.btn35;
      AppCompatImageButton btn35 = ViewBindings.findChildViewById(rootView, R.id.btn35);
      if (btn35 == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatImageButton btn = ViewBindings.findChildViewById(rootView, R.id.btn);
      if (btn == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (rv == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.error;
      TextViewOutline error = ViewBindings.findChildViewById(rootView, R.id.error);
      if (error == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seekBar);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.btn41;
      AppCompatImageButton btn41 = ViewBindings.findChildViewById(rootView, R.id.btn41);
      if (btn41 == null) {
        break missingId;
      }

      id = R.id.btn42;
      AppCompatImageButton btn42 = ViewBindings.findChildViewById(rootView, R.id.btn42);
      if (btn42 == null) {
        break missingId;
      }

      id = R.id.guideline2547;
      Guideline guideline2547 = ViewBindings.findChildViewById(rootView, R.id.guideline2547);
      if (guideline2547 == null) {
        break missingId;
      }

      id = R.id.currentTime2;
      TextViewOutline currentTime2 = ViewBindings.findChildViewById(rootView, R.id.currentTime2);
      if (currentTime2 == null) {
        break missingId;
      }

      id = R.id.totalTime3;
      TextViewOutline totalTime3 = ViewBindings.findChildViewById(rootView, R.id.totalTime3);
      if (totalTime3 == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, R.id.seekBar2);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.percent;
      TextViewOutline percent = ViewBindings.findChildViewById(rootView, R.id.percent);
      if (percent == null) {
        break missingId;
      }

      id = R.id.panel17;
      ConstraintLayout panel17 = ViewBindings.findChildViewById(rootView, R.id.panel17);
      if (panel17 == null) {
        break missingId;
      }

      id = R.id.panel18;
      ConstraintLayout panel18 = ViewBindings.findChildViewById(rootView, R.id.panel18);
      if (panel18 == null) {
        break missingId;
      }

      id = R.id.panel19;
      ConstraintLayout panel19 = ViewBindings.findChildViewById(rootView, R.id.panel19);
      if (panel19 == null) {
        break missingId;
      }

      id = R.id.panel20;
      ConstraintLayout panel20 = ViewBindings.findChildViewById(rootView, R.id.panel20);
      if (panel20 == null) {
        break missingId;
      }

      id = R.id.guideline386;
      Guideline guideline386 = ViewBindings.findChildViewById(rootView, R.id.guideline386);
      if (guideline386 == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.panel22;
      ConstraintLayout panel22 = ViewBindings.findChildViewById(rootView, R.id.panel22);
      if (panel22 == null) {
        break missingId;
      }

      // Last check in the sequence; reaching the return below means every id was found under
      // rootView.
      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one, with the root cast a
      // second time for rootView. frameLayout2483 carries the earlier cast, so both fields hold
      // the same object.
      return new PlayerBinding((FrameLayout) rootView, title, subtitle, animationAnimation, cover,
          guideline2385, guideline2386, guideline2387, img2447, frameLayout2483, guideline2494,
          linearLayout2495, panel1, panel2, panel3, panel4, panel5, panel6, panel7, panel8, panel9,
          imageView, buffering, panel12, panel13, panel14, panel15, img, title2, currentTime,
          totalTime, play, pause, positionLabel, skipBack, skipForward, guideline2503, img2505,
          panel16, btn2, btn25, btn29, btn30, btn31, btn32, btn33, btn34, btn35, btn, rv,
          logo, error, seekBar, btn41, btn42, guideline2547, currentTime2, totalTime3, seekBar2,
          percent, panel17, panel18, panel19, panel20, guideline386, text, text2, panel22,
          imageView1);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // in package:type/entry form, so the message identifies the view by name; for an id unknown to
    // these resources it would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate or bind get no partial
    // binding and need no throws clause to see the failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.theme.text;

import androidx.compose.ui.text.font.Q_2;
import androidx.compose.ui.text.k0_2;
import androidx.compose.ui.text.style.h_2;
import androidx.compose.ui.text.style.k_2;
import androidx.compose.ui.unit.D_2;

import org.jetbrains.annotations.NotNull;

public final class TextStyles {
   @NotNull
   private static final h_2 paragraphBase;
   @NotNull
   private static final k0_2 headlineStyle;
   @NotNull
   private static final k0_2 titleStyle;
   @NotNull
   private static final k0_2 subtitleStyle;
   @NotNull
   private static final k0_2 bodyStyle;
   @NotNull
   private static final k0_2 bodySmallStyle;
   @NotNull
   private static final k0_2 captionStyle;
   @NotNull
   private static final k0_2 labelStyle;

   @NotNull
   public static final k0_2 getBodySmallStyle() {
      return bodySmallStyle;
   }

   @NotNull
   public static final k0_2 getBodyStyle() {
      return bodyStyle;
   }

   @NotNull
   public static final k0_2 getLabelStyle() {
      return labelStyle;
   }

   @NotNull
   public static final k0_2 getCaptionStyle() {
      return captionStyle;
   }

   @NotNull
   public static final k0_2 getHeadlineStyle() {
      return headlineStyle;
   }

   @NotNull
   public static final k0_2 getSubtitleStyle() {
      return subtitleStyle;
   }

   @NotNull
   public static final k0_2 getTitleStyle() {
      return titleStyle;
   }

   @NotNull
   public static final h_2 getParagraphBase() {
      return paragraphBase;
   }

   static {
      // Built first because every style below passes it, and a blank static final cannot be read
      // before it is assigned.
      paragraphBase = new h_2(h_2.a_2.b.b(), h_2.c_2.b.d(), null);
      Q_2.a_2 fontWeights = Q_2.b;
      // The second-to-last argument is the bit mask of arguments that keep their defaults.
      Q_2 headlineWeight = fontWeights.c();
      long headlineSize = D_2.m(32);
      long headlineLineHeight = D_2.m(40);
      // Headline is size 32 on line height 40, which leaves 8 units of leading.
      headlineStyle = new k0_2(0L, headlineSize, headlineWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, headlineLineHeight, null, null, paragraphBase, 0, 0, null, 15597561, null);
      Q_2 titleWeight = fontWeights.m();
      long titleSize = D_2.m(22);
      long titleLineHeight = D_2.m(28);
      // Title and subtitle share 22 on 28. They differ only in which weight call is used: m here,
      // c for subtitle.
      titleStyle = new k0_2(0L, titleSize, titleWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, titleLineHeight, null, null, paragraphBase, 0, 0, null, 15597561, null);
      Q_2 subtitleWeight = fontWeights.c();
      long subtitleSize = D_2.m(22);
      long subtitleLineHeight = D_2.m(28);
      subtitleStyle = new k0_2(0L, subtitleSize, subtitleWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, subtitleLineHeight, null, null, paragraphBase, 0, 0, null, 15597561, null);
      Q_2 bodyWeight = fontWeights.m();
      long bodySize = D_2.m(16);
      long bodyLineHeight = D_2.m(24);
      bodyStyle = new k0_2(0L, bodySize, bodyWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, bodyLineHeight, null, null, paragraphBase, 0, 0, null, 15597561, null);
      Q_2 bodySmallWeight = fontWeights.c();
      long bodySmallSize = D_2.m(16);
      long bodySmallLineHeight = D_2.m(24);
      // This uses the same 16 on 24 as body. Only the weight call differs: c here, m for body.
      bodySmallStyle = new k0_2(0L, bodySmallSize, bodySmallWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, bodySmallLineHeight, null, null, paragraphBase, 0, 0, null, 15597561, null);
      Q_2 captionWeight = fontWeights.m();
      long captionSize = D_2.m(12);
      long captionLineHeight = D_2.m(16);
      captionStyle = new k0_2(0L, captionSize, captionWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, captionLineHeight, null, null, paragraphBase, 0, 0, null, 15597561, null);
      // Despite its name, this holds the result of the same weight call as bodyWeight.
      Q_2 fontFamily = fontWeights.m();
      k_2 labelDecoration = k_2.b.f();
      long fontSize = D_2.m(16);
      long lineHeight = D_2.m(24);
      // Label matches body in size, line height and weight call, and adds the decoration. Because
      // that extra argument is set, its mask differs from the other styles.
      labelStyle = new k0_2(0L, fontSize, fontFamily, null, null, null, null, 0L, null, null, null, 0L, labelDecoration, null, null, 0, 0, lineHeight, null, null, paragraphBase, 0, 0, null, 15593465, null);
   }
}

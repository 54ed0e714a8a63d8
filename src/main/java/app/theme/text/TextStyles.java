/*
 * Builds a fixed set of Compose text styles once, in the static initializer, and hands out those
 * shared instances through static getters. Every style comes from TextStyleBuilders.textStyle with
 * a size, a weight, a line height, the one shared centered line-height style and an optional
 * decoration. Sizes and line heights are sp TextUnit values, passed as raw longs.
 */
package app.theme.text;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

public final class TextStyles {
   @NotNull
   private static final LineHeightStyle paragraphBase;
   @NotNull
   private static final TextStyle headlineStyle;
   @NotNull
   private static final TextStyle titleStyle;
   @NotNull
   private static final TextStyle subtitleStyle;
   @NotNull
   private static final TextStyle bodyStyle;
   @NotNull
   private static final TextStyle bodySmallStyle;
   @NotNull
   private static final TextStyle captionStyle;
   @NotNull
   private static final TextStyle labelStyle;

   /**
    * Each getter returns the same shared instance on every call; no copy is made.
    */
   @NotNull
   public static final TextStyle getBodySmallStyle() {
      return bodySmallStyle;
   }

   @NotNull
   public static final TextStyle getBodyStyle() {
      return bodyStyle;
   }

   @NotNull
   public static final TextStyle getLabelStyle() {
      return labelStyle;
   }

   @NotNull
   public static final TextStyle getCaptionStyle() {
      return captionStyle;
   }

   @NotNull
   public static final TextStyle getHeadlineStyle() {
      return headlineStyle;
   }

   @NotNull
   public static final TextStyle getSubtitleStyle() {
      return subtitleStyle;
   }

   @NotNull
   public static final TextStyle getTitleStyle() {
      return titleStyle;
   }

   @NotNull
   public static final LineHeightStyle getParagraphBase() {
      return paragraphBase;
   }

   static {
      // This must come first, since every textStyle call below passes paragraphBase and a blank
      // final cannot be read before it is assigned.
      paragraphBase = TextStyleBuilders.centeredLineHeightStyle();
      // Weights come from the FontWeight companion; only Normal and W300 are used.
      FontWeight.Companion fontWeights = FontWeight.Companion;
      FontWeight headlineWeight = fontWeights.getW300();
      // Headline is the largest style: 32 sp on 40 sp, a 1.25 ratio, with the lighter W300 weight.
      long headlineSize = TextUnitKt.getSp(32);
      long headlineLineHeight = TextUnitKt.getSp(40);
      // Passes null as the decoration argument; only labelStyle passes a non-null one.
      headlineStyle = TextStyleBuilders.textStyle(headlineSize, headlineWeight, headlineLineHeight, paragraphBase, null);
      FontWeight titleWeight = fontWeights.getNormal();
      long titleSize = TextUnitKt.getSp(22);
      long titleLineHeight = TextUnitKt.getSp(28);
      // Title and subtitle share 22 on 28. They differ only in which weight call is used: Normal
      // here, W300 for subtitle.
      titleStyle = TextStyleBuilders.textStyle(titleSize, titleWeight, titleLineHeight, paragraphBase, null);
      FontWeight subtitleWeight = fontWeights.getW300();
      long subtitleSize = TextUnitKt.getSp(22);
      long subtitleLineHeight = TextUnitKt.getSp(28);
      subtitleStyle = TextStyleBuilders.textStyle(subtitleSize, subtitleWeight, subtitleLineHeight, paragraphBase, null);
      FontWeight bodyWeight = fontWeights.getNormal();
      // Body is 16 sp on 24 sp, a 1.5 ratio.
      long bodySize = TextUnitKt.getSp(16);
      long bodyLineHeight = TextUnitKt.getSp(24);
      bodyStyle = TextStyleBuilders.textStyle(bodySize, bodyWeight, bodyLineHeight, paragraphBase, null);
      FontWeight bodySmallWeight = fontWeights.getW300();
      long bodySmallSize = TextUnitKt.getSp(16);
      long bodySmallLineHeight = TextUnitKt.getSp(24);
      // This uses the same 16 on 24 as body. Only the weight call differs: W300 here, Normal for body.
      bodySmallStyle = TextStyleBuilders.textStyle(bodySmallSize, bodySmallWeight, bodySmallLineHeight, paragraphBase, null);
      FontWeight captionWeight = fontWeights.getNormal();
      // Caption is the smallest style, at 12 sp on 16 sp.
      long captionSize = TextUnitKt.getSp(12);
      long captionLineHeight = TextUnitKt.getSp(16);
      captionStyle = TextStyleBuilders.textStyle(captionSize, captionWeight, captionLineHeight, paragraphBase, null);
      // fontFamily holds the Normal weight and goes in the weight slot.
      FontWeight fontFamily = fontWeights.getNormal();
      // Underline is the only decoration used in this class.
      TextDecoration labelDecoration = TextDecoration.Companion.getUnderline();
      long fontSize = TextUnitKt.getSp(16);
      long lineHeight = TextUnitKt.getSp(24);
      // Label matches body in size, line height and weight call, and adds the decoration.
      labelStyle = TextStyleBuilders.textStyle(fontSize, fontFamily, lineHeight, paragraphBase, labelDecoration);
   }
}

/*
 * Builds one Material 3 Typography when the class loads, keeping the library defaults for most
 * slots and substituting the app's TextStyles in others.
 */
package app.ui.theme;

import app.theme.text.TextStyles;

import androidx.compose.material3.Typography;

import org.jetbrains.annotations.NotNull;

public final class AppTypography {

    /**
     * This must come before typography, because static fields initialize in text order and
     * typography reads defaults.
     */
    @NotNull
    private static final Typography defaults = new Typography();
    /**
     * The arguments are positional in Material 3 slot order. So headlineMedium gets the headline
     * style, titleLarge the title style, bodyLarge through labelLarge the body style, and
     * labelMedium the caption style.
     */
    @NotNull
    private static final Typography typography = new Typography(defaults.getDisplayLarge(), defaults.getDisplayMedium(), defaults.getDisplaySmall(),
            defaults.getHeadlineLarge(), TextStyles.getHeadlineStyle(),
            defaults.getHeadlineSmall(), TextStyles.getTitleStyle(),
            defaults.getTitleMedium(), defaults.getTitleSmall(), TextStyles.getBodyStyle(),
            TextStyles.getBodyStyle(), TextStyles.getBodyStyle(),
            TextStyles.getBodyStyle(), TextStyles.getCaptionStyle(),
            defaults.getLabelSmall()
    );

    @NotNull
    public static final Typography getTypography() {
        return typography;
    }
}

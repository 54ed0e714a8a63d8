package app.ui.theme;

import app.theme.text.TextStyles;

import androidx.compose.material3.Typography;

import org.jetbrains.annotations.NotNull;

public final class AppTypography {

    /**
     * Built once when the class loads; getTypography returns this same instance on every call, so
     * all callers share it.
     */
    @NotNull
    private static final Typography typography = new Typography(null, null, null,
            null, TextStyles.getHeadlineStyle(),
            null, TextStyles.getBodySmallStyle(),
            null, null, TextStyles.getBodyStyle(),
            TextStyles.getBodyStyle(), TextStyles.getBodyStyle(),
            TextStyles.getBodyStyle(), TextStyles.getCaptionStyle(),
            null, 16815, null
    );

    @NotNull
    public static final Typography getTypography() {
        return typography;
    }
}

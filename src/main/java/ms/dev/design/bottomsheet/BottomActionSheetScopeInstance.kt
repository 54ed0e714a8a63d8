package ms.dev.design.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Hands the ColumnScope members over to columnScope, so sheet content keeps column layout and
 * gains awaitResolution.
 */
@OptIn(ExperimentalMaterial3Api::class)
data class BottomActionSheetScopeInstance(
    private val sheetState: SheetState,
    private val columnScope: ColumnScope,
) : ColumnScope by columnScope, BottomSheetScope {

    /**
     * Suspends the caller until sheetState.hide returns, so the sheet is closed before an item acts.
     */
    override suspend fun awaitResolution() {
        sheetState.hide()
    }
}

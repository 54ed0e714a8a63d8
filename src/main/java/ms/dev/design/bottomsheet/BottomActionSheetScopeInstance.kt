package ms.dev.design.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Hands the ColumnScope members over to columnScope, so sheet content keeps column layout and
 * gains awaitExpand.
 */
@OptIn(ExperimentalMaterial3Api::class)
data class BottomActionSheetScopeInstance(
    private val sheetState: SheetState,
    private val columnScope: ColumnScope,
) : ColumnScope by columnScope, BottomSheetScope {

    /**
     * Suspends the caller until sheetState.expand returns.
     */
    override suspend fun awaitExpand() {
        sheetState.expand()
    }
}

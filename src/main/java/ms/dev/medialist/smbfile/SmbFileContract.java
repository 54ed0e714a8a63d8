/*
 * Groups the abstractions the SMB file screen is assembled from: a presenter base with account
 * binding and state restore, the view callbacks the presenter drives, a context source, and a
 * loader that lists remote files. The factories in this package bind each of these, and
 * SmbFileControllerFactory builds AVSMBFilePresenter from the three interfaces plus a
 * MediaRepository.
 */
package ms.dev.medialist.smbfile;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jcifs.smb.SmbFile;

import ms.dev.base.BaseCoroutineScope;
import ms.dev.base.RxStateSource;
import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.samba.SmbCredentials;

public interface SmbFileContract {

    @StabilityInferred(parameters = 0)
    abstract class SmbFilePresenter extends BaseCoroutineScope {
        public static final int STABLE = 8;

        public abstract void bindAccount(@NotNull AVMediaAccount mAVMediaAccount);

        /**
         * The bundle is nullable, so implementations see null when there is no saved state to
         * restore.
         */
        public abstract void restoreState(@Nullable Bundle bundle);
    }

    interface SmbFileView {
        void showAccounts(@NotNull List<AVMediaAccount> accounts);

        void showError(@Nullable String msg);

        void showLoading();

        void hideLoading();

        void showEmptyState();

        /**
         * account is required while viewList and filesSelected are nullable; unSelectAll travels
         * with them as a plain flag.
         */
        void showFiles(@NotNull AVMediaAccount account, @Nullable List<AVMediaAccount> viewList, @Nullable Map<String, AVMediaAccount> filesSelected, boolean unSelectAll);

        void clearFiles();

        void refreshFiles();
    }

    /**
     * Adds the Context the presenter works with to RxStateSource; SmbFileControllerFactory passes
     * it as the constructor's context argument.
     */
    interface ListView extends RxStateSource {
        @NotNull
        Context provideContext();
    }

    interface FileListLoader {
        /**
         * Every parameter is nullable, so a missing host, workgroup or path reaches the
         * implementation as null; the result is a non-null Observable of SmbFile lists.
         */
        @NotNull
        Observable<List<SmbFile>> loadFiles(@Nullable SmbCredentials host, @Nullable String workgroup, @Nullable ArrayList<SmbFile> path);
    }
}

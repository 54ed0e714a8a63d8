/*
 * Fragment-scope bindings that cast the injected Fragment to SmbFileFragment, which then serves as
 * both its list view and its progress view. AVSMBFilePresenter fills the presenter role, and each
 * loader request gets a fresh SmbFileLoader.
 */
package ms.dev.medialist.smbfile

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
class SmbFileFragmentModule {
    @Provides
    fun provideFragment(fragment: Fragment): SmbFileFragment = fragment as SmbFileFragment

    @Provides
    fun provideFileLoader(): SmbFileContract.FileListLoader = SmbFileLoader()

    @Provides
    fun providePresenter(presenter: AVSMBFilePresenter): SmbFileContract.SmbFilePresenter = presenter

    @Provides
    fun provideListView(fragment: SmbFileFragment): SmbFileContract.ListView = fragment

    @Provides
    fun provideProgressView(fragment: SmbFileFragment): SmbFileContract.SmbFileView = fragment
}

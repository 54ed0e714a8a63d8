/*
 * Fragment-scoped Hilt bindings. They expose AVFabFragment as both the account listener and the
 * scheduler provider, AVFabPresenter as the presenter, and a repository-backed interactor as the
 * account source.
 */
package ms.dev.medialist.fab

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import app.repository.AVImageAccountRepository

@Module
@InstallIn(FragmentComponent::class)
class FabModule {

    @Provides
    fun provideFabResource(fragment: AVFabFragment) : FabContract.FabContextProvider {
        return fragment
    }

    @Provides
    fun provideFabPresenter(presenter: AVFabPresenter) : FabContract.FabPresenterBase {
        return presenter
    }

    @Provides
    fun provideFabView(fragment: AVFabFragment): FabContract.AccountSelectionListener {
        return fragment
    }

    @Provides
    fun providePlayerInteractor(repository: AVImageAccountRepository): FabContract.AccountProvider = FabRepositoryInteractor(repository)

    @Provides
    fun provideFabFragment(fragment: Fragment): AVFabFragment{
        // The cast succeeds only for AVFabFragment, so these bindings work only in that fragment's
        // component.
        return fragment as AVFabFragment
    }
}

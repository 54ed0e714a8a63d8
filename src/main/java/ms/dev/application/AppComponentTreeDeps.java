package ms.dev.application;

import dagger.hilt.internal.aggregatedroot.codegen._ms_dev_application_PlayerApp;
import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityRetainedComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_FragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ServiceComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewModelComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewWithFragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_FragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ServiceComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewModelComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_components_SingletonComponent;

/**
 * A class containing the component tree dependencies in Hilt.
 */
@ComponentTreeDeps(
    rootDeps = _ms_dev_application_PlayerApp.class,
    defineComponentDeps = {
        _dagger_hilt_android_components_ActivityComponent.class,
        _dagger_hilt_android_components_ActivityRetainedComponent.class,
        _dagger_hilt_android_components_FragmentComponent.class,
        _dagger_hilt_android_components_ServiceComponent.class,
        _dagger_hilt_android_components_ViewComponent.class,
        _dagger_hilt_android_components_ViewModelComponent.class,
        _dagger_hilt_android_components_ViewWithFragmentComponent.class,
        _dagger_hilt_android_internal_builders_ActivityComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder.class,
        _dagger_hilt_android_internal_builders_FragmentComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ServiceComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewModelComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder.class,
        _dagger_hilt_components_SingletonComponent.class
    },
    aggregatedDeps = {
        app.hilt.WorkerFactoryModuleHiltDeps.class,
        hiltdeps.FragmentGetContextFixEntryPointHiltDeps.class,
        hiltdeps.FragmentGetContextFixModuleHiltDeps.class,
        hiltdeps.ActivityEntryPointHiltDeps.class,
        hiltdeps.FragmentEntryPointHiltDeps.class,
        hiltdeps.ViewModelFactoriesEntryPointHiltDeps.class,
        hiltdeps.DefaultViewModelFactoriesActivityModuleHiltDeps.class,
        hiltdeps.ActivityCreatorEntryPointHiltDeps.class,
        app.hilt.HiltViewModelFactoryModuleHiltDeps.class,
        hiltdeps.ActivityComponentBuilderEntryPointHiltDeps.class,
        app.hilt.FragmentComponentBuilderEntryPointHiltDeps.class,
        hiltdeps.ActivityRetainedComponentBuilderEntryPointHiltDeps.class,
        hiltdeps.ActivityRetainedLifecycleEntryPointHiltDeps.class,
        hiltdeps.LifecycleModuleHiltDeps.class,
        hiltdeps.ActivitySavedStateHandleModuleHiltDeps.class,
        hiltdeps.ServiceComponentBuilderEntryPointHiltDeps.class,
        app.hilt.ViewComponentBuilderEntryPointHiltDeps.class,
        app.hilt.ViewWithFragmentComponentBuilderEntryPointHiltDeps.class,
        hiltdeps.ActivityModuleHiltDeps.class,
        hiltdeps.LibraryModuleHiltDeps.class,
        app.hilt.AVActivityHiltDeps.class,
        app.hilt.AVExternalActivityHiltDeps.class,
        app.hilt.AVMainModuleHiltDeps.class,
        app.hilt.InitComponentHiltDeps.class,
        app.hilt.ApplicationModuleHiltDeps.class,
        app.hilt.PlayerAppHiltDeps.class,
        app.hilt.BaseFragmentHiltDeps.class,
        app.hilt.CacheModuleHiltDeps.class,
        app.hilt.DataModuleHiltDeps.class,
        app.hilt.DatabaseModuleHiltDeps.class,
        app.hilt.RepositoryModuleHiltDeps.class,
        app.hilt.ChooseSubtitleDialogHiltDeps.class,
        app.hilt.NetworkSMBDlgHiltDeps.class,
        app.hilt.NetworkStreamDlgHiltDeps.class,
        app.hilt.SubtitleTrackDialogHiltDeps.class,
        app.hilt.AVVideoModuleHiltDeps.class,
        app.hilt.DirectoryModuleHiltDeps.class,
        app.hilt.FavoriteModuleHiltDeps.class,
        app.hilt.MediaFolderModuleHiltDeps.class,
        app.hilt.DelegateModuleHiltDeps.class,
        app.hilt.AVDirectoryFragmentHiltDeps.class,
        app.hilt.AVDirectoryModuleHiltDeps.class,
        app.hilt.AVVideoDynamicFragmentHiltDeps.class,
        app.hilt.AVFabFragmentHiltDeps.class,
        app.hilt.AVFabModuleHiltDeps.class,
        app.hilt.AVVideoFavoriteFragmentHiltDeps.class,
        app.hilt.AVVideoFavoriteViewModelBindsHiltDeps.class,
        app.hilt.AVVideoFavoriteViewModelKeyHiltDeps.class,
        app.hilt.AVMediaFolderViewModelBindsHiltDeps.class,
        app.hilt.AVMediaFolderViewModelKeyHiltDeps.class,
        app.hilt.AVVideoFolderFragmentHiltDeps.class,
        app.hilt.AVHeaderFragmentHiltDeps.class,
        app.hilt.HeaderViewModelBindsHiltDeps.class,
        app.hilt.HeaderViewModelKeyHiltDeps.class,
        app.hilt.AVMediaListViewModelBindsHiltDeps.class,
        app.hilt.AVMediaListViewModelKeyHiltDeps.class,
        app.hilt.AVVideoListFragmentHiltDeps.class,
        app.hilt.AVVideoActivityHiltDeps.class,
        app.hilt.AVVideoMainModuleHiltDeps.class,
        app.hilt.AVVideoSearchFragmentHiltDeps.class,
        app.hilt.AVSMBFileFragmentHiltDeps.class,
        app.hilt.AVSMBFileModuleHiltDeps.class,
        app.hilt.AVSMBFolderFragmentHiltDeps.class,
        app.hilt.AVSMBFolderModuleHiltDeps.class,
        app.hilt.SettingsActivityHiltDeps.class,
        app.hilt.SettingsFragmentHiltDeps.class,
        app.hilt.SettingsViewModelBindsHiltDeps.class,
        app.hilt.SettingsViewModelKeyHiltDeps.class,
        app.hilt.AVMediaModuleHiltDeps.class,
        app.hilt.AVMediaServiceHiltDeps.class,
        app.hilt.BaseMediaServiceHiltDeps.class,
        app.hilt.MediaWindowEntryHiltDeps.class,
    }
)
public final class AppComponentTreeDeps {}

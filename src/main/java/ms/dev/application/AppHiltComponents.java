/*
 * Declares the Dagger component tree for the app, rooted at ApplicationComponent, the singleton
 * component. Links between parent and child come only from builder modules: each one names a
 * single child in its subcomponents attribute and uses @Binds to map Hilt's builder interface onto
 * that child's nested Subcomponent.Builder. ApplicationComponent installs the builders for the
 * retained-activity and service children. The retained component installs the activity and
 * ViewModel builders, the activity installs the fragment and view builders, and the fragment
 * installs the view-with-fragment builder. Each component implements the entry-point and injector
 * interfaces that supply the app's Android classes, and a child can use every binding of its
 * ancestors.
 */
package ms.dev.application;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import ms.dev.activity.InitComponentInjector;
import ms.dev.medialist.dynamicview.AVVideoDynamicFragment_GeneratedInjector;
import ms.dev.medialist.favorite.ViewModelModules;
import ms.dev.medialist.folder.FolderFragmentEntryPoint;
import ms.dev.medialist.folder.FolderViewModelModules;
import ms.dev.medialist.listview.ListFragmentEntryPoint;
import ms.dev.medialist.listview.VideoListViewModelModule;
import ms.dev.preference.ViewModelModule;
import ms.window.service.WindowServiceComponent;
import ms.window.ui.MediaWindow;

/**
 * Holds the nested component types and builder modules; nothing here is used as an instance.
 */
public final class AppHiltComponents {

    /**
     * Private so the holder class can never be instantiated.
     */
    private AppHiltComponents() {}

    /**
     * An {@link ViewWithFragmentComponent}.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentSubcomponent implements ViewWithFragmentComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface ViewWithFragmentSubcomponentBuilder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * An {@link FragmentComponent}.
     */
    @Subcomponent(
        modules = {
            ms.dev.medialist.directory.DirectoryFragmentModule.class,
            ms.dev.medialist.fab.FabModule.class,
            ms.dev.medialist.smbfile.SmbFileFragmentModule.class,
            ms.dev.medialist.smbfolder.SMBFolderModule.class,
            ViewWithFragmentBuilderModule.class
        }
    )
    @FragmentScoped
    public abstract static class FragmentSubcomponent implements FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            ms.dev.base.BaseFragmentInjector,
            ms.dev.medialist.directory.DirectoryFragmentEntryPoint,
            AVVideoDynamicFragment_GeneratedInjector,
            ms.dev.medialist.fab.AVFabFragment_GeneratedInjector,
            ms.dev.medialist.favorite.FavoriteFragmentEntryPoint,
            FolderFragmentEntryPoint,
            ms.dev.medialist.header.HeaderFragmentEntryPoint,
            ListFragmentEntryPoint,
            ms.dev.medialist.searchview.SearchViewFragmentInjector,
            ms.dev.medialist.smbfile.SmbFileFragmentInjector,
            ms.dev.medialist.smbfolder.FragmentEntryPoint,
            ms.dev.preference.FragmentInjector,
            GeneratedComponent {

        // FragmentBuilderModule binds this builder to FragmentComponentBuilder, and
        // ActivitySubcomponent hands it out through FragmentComponentBuilderEntryPoint. Fragment
        // components are therefore built only beneath an activity component, so the directory,
        // fab, SMB file and SMB folder modules listed above may depend on activity-scoped
        // bindings.
        @Subcomponent.Builder
        interface FragmentSubcomponentBuilder extends FragmentComponentBuilder {
        }
    }

    /**
     * An {@link ViewComponent}.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewSubcomponent implements ViewComponent, GeneratedComponent {
        /**
         * Built through ViewBuilderModule on ActivitySubcomponent. Unlike the view-with-fragment
         * variant, this component has no fragment bindings in reach, only activity bindings and
         * those above them.
         */
        @Subcomponent.Builder
        interface ViewSubcomponentBuilder extends ViewComponentBuilder {
        }
    }

    /**
     * An {@link ViewModelComponent}.
     */
    @Subcomponent(
        modules = {
            FolderViewModelModules.FolderViewModelBindsModule.class,
            VideoListViewModelModule.ViewModelBindingModule.class,
            ViewModelModules.FavoriteViewModelBindsModule.class,
            ms.dev.medialist.header.HeaderViewModelModule.ViewModelBindingModule.class,
            HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
            ViewModelModule.ViewModelBindsModule.class
        }
    )
    @ViewModelScoped
    public abstract static class ViewModelSubcomponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        // Each binds module in this component's list has a matching key-set module on
        // ActivitySubcomponent's parent, ActivityRetainedSubcomponent: folder, list, favorite and
        // header, plus the settings pair of ViewModelBindsModule and RetainedViewModelKeyModule.
        // The two lists are kept in step.
        @Subcomponent.Builder
        interface ViewModelSubcomponentBuilder extends ViewModelComponentBuilder {
        }
    }

    /**
     * An {@link ActivityComponent}.
     */
    @Subcomponent(
        modules = {
            ms.dev.activity.ActivityModule.class,
            ms.dev.medialist.main.VideoActivityModule.class,
            ms.dev.medialist.LicenseModule.class,
            HiltWrapper_ActivityModule.class,
            HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
            FragmentBuilderModule.class,
            ViewBuilderModule.class
        }
    )
    @ActivityScoped
    public abstract static class ActivitySubcomponent implements ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            ms.dev.activity.AVActivityInjector,
            ms.dev.activity.AVExternalActivityInjector,
            InitComponentInjector,
            ms.dev.medialist.main.AVVideoActivityInjector,
            ms.dev.preference.SettingsActivityComponent,
            GeneratedComponent {

        // ActivityBuilderModule binds this builder inside the retained component, so each activity
        // component is a child of a retained one and shares its retained-scoped bindings. Its
        // @ActivityScoped instances belong to this one component.
        @Subcomponent.Builder
        interface ActivitySubcomponentBuilder extends ActivityComponentBuilder {
        }
    }

    /**
     * An {@link ActivityRetainedComponent}.
     */
    @Subcomponent(
        modules = {
            FolderViewModelModules.FolderViewModelKeySetModule.class,
            VideoListViewModelModule.ViewModelKeySetModule.class,
            ViewModelModules.FavoriteViewModelKeySetModule.class,
            ms.dev.medialist.header.HeaderViewModelModule.ViewModelKeySetModule.class,
            HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
            HiltWrapper_ActivitySavedStateHandleModule.class,
            ActivityBuilderModule.class,
            ViewModelBuilderModule.class,
            ViewModelModule.RetainedViewModelKeyModule.class,
        }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedSubcomponent implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {

        // Built from ApplicationComponent through ActivityRetainedBuilderModule and handed out by
        // the ActivityRetainedComponentBuilderEntryPoint that ApplicationComponent implements. In
        // turn it exposes ActivityComponentBuilderEntryPoint, so an activity component can only be
        // built through a retained one.
        @Subcomponent.Builder
        interface ActivityRetainedSubcomponentBuilder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * An {@link ServiceComponent}.
     */
    @Subcomponent(
        modules = {ms.window.service.MediaServiceModule.class, ms.window.service.AVMediaModule.class}
    )
    @ServiceScoped
    public abstract static class ServiceSubcomponent implements ServiceComponent,
            ms.window.service.WindowServiceEntryPoint, WindowServiceComponent,
            GeneratedComponent {

        // This and the retained component are the only children of ApplicationComponent. The
        // service component is reached through ServiceBuilderModule and
        // ServiceComponentBuilderEntryPoint, so its two media modules can use singleton bindings
        // but nothing from the activity branch.
        @Subcomponent.Builder
        interface ServiceSubcomponentBuilder extends ServiceComponentBuilder {
        }
    }

    /**
     * An abstract generated Hilt {@link SingletonComponent}.
     */
    @Component(
        modules = {
            ApplicationContextModule.class,
            ms.dev.application.AppModule.class,
            app.di.modules.CacheBindingsModule.class,
            app.di.modules.CoroutineScopeModule.class,
            app.di.modules.DatabaseBindingsModule.class,
            ms.dev.medialist.delegate.DelegateModule.class,
            app.media.DirectoryModule.class,
            work.WorkModule.class,
            HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
            androidx.hilt.work.HiltWrapper_WorkerFactoryModule.class,
            app.media2.StorageModule.class,
            ActivityRetainedBuilderModule.class,
            ServiceBuilderModule.class,
            app.di.modules.ProvidersModule.class,
        }
    )
    @scope.AppScope
    @component.ComponentScope
    @javax.inject.Singleton
    @scope.ApplicationScope
    public abstract static class ApplicationComponent implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            PlayerAppEntryPoint,
            ms.dev.dialog.choosesubtitle.ChooseSubtitleDialog.ChooseSubtitleDialogEntryPoint,
            ms.dev.dialog.networksmb.NetworkSmbDialog.SmbDialogEntryPoint,
            ms.dev.dialog.networkstream.NetworkStreamDialog.DialogEntryPoint,
            ms.dev.dialog.subtitletrack.SubtitleTrackDialog.SubtitleTrackDialogEntryPoint,
            MediaWindow.WindowUiEntryPoint,
            GeneratedComponent {
    }

    /*
    Below are the modules binding each subcomponent builder
     */

    @dagger.Module(subcomponents = ViewWithFragmentSubcomponent.class)
    @DisableInstallInCheck
    interface ViewWithFragmentBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bindViewWithFragmentBuilder(
                ViewWithFragmentSubcomponent.ViewWithFragmentSubcomponentBuilder builder);
    }

    /**
     * Installed only on ActivitySubcomponent. Removing it from that modules list would detach the
     * fragment component along with every fragment injector and entry point it implements.
     */
    @dagger.Module(subcomponents = FragmentSubcomponent.class)
    @DisableInstallInCheck
    interface FragmentBuilderModule {
        /**
         * Code that asks for FragmentComponentBuilder receives the fragment subcomponent's
         * builder.
         */
        @Binds
        FragmentComponentBuilder bindFragmentBuilder(
                FragmentSubcomponent.FragmentSubcomponentBuilder builder);
    }

    /**
     * Installed only by ActivitySubcomponent, which places ViewSubcomponent directly under the
     * activity, with no fragment in between.
     */
    @dagger.Module(subcomponents = ViewSubcomponent.class)
    @DisableInstallInCheck
    interface ViewBuilderModule {
        /**
         * Maps ViewComponentBuilder requests onto the nested ViewSubcomponent builder.
         */
        @Binds
        ViewComponentBuilder bindViewBuilder(
                ViewSubcomponent.ViewSubcomponentBuilder builder);
    }

    /**
     * Installed on ActivityRetainedSubcomponent rather than on the activity component. A ViewModel
     * can therefore inject only bindings from the retained component and those above it, never
     * activity-scoped or fragment-scoped ones.
     */
    @dagger.Module(subcomponents = ViewModelSubcomponent.class)
    @DisableInstallInCheck
    interface ViewModelBuilderModule {
        /**
         * Lets the ViewModel factory entry points receive this subcomponent's builder under Hilt's
         * ViewModelComponentBuilder type.
         */
        @Binds
        ViewModelComponentBuilder bindViewModelBuilder(
                ViewModelSubcomponent.ViewModelSubcomponentBuilder builder);
    }

    /**
     * Installed on ActivityRetainedSubcomponent. This module is the only link that makes activity
     * components children of the retained one.
     */
    @dagger.Module(subcomponents = ActivitySubcomponent.class)
    @DisableInstallInCheck
    interface ActivityBuilderModule {
        /**
         * Maps ActivityComponentBuilder onto the nested ActivitySubcomponent builder.
         */
        @Binds
        ActivityComponentBuilder bindActivityBuilder(
                ActivitySubcomponent.ActivitySubcomponentBuilder builder);
    }

    /**
     * Listed in ApplicationComponent's modules, which makes the retained component a direct child
     * of the singleton root.
     */
    @dagger.Module(subcomponents = ActivityRetainedSubcomponent.class)
    @DisableInstallInCheck
    interface ActivityRetainedBuilderModule {
        /**
         * Maps ActivityRetainedComponentBuilder onto the nested retained builder.
         */
        @Binds
        ActivityRetainedComponentBuilder bindActivityRetainedBuilder(
                ActivityRetainedSubcomponent.ActivityRetainedSubcomponentBuilder builder);
    }

    /**
     * Also installed on ApplicationComponent, so services sit one level below the root and skip
     * the retained and activity levels entirely.
     */
    @dagger.Module(subcomponents = ServiceSubcomponent.class)
    @DisableInstallInCheck
    interface ServiceBuilderModule {
        /**
         * Maps ServiceComponentBuilder onto the nested ServiceSubcomponent builder.
         */
        @Binds
        ServiceComponentBuilder bindServiceBuilder(
                ServiceSubcomponent.ServiceSubcomponentBuilder builder);
    }
}

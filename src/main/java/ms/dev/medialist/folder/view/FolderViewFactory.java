/*
 * Dagger factory that builds a MediaFolderAccountItemMapper from a Context. get asks the stored
 * provider for a Context on every call and passes it to newInstance, which calls the mapper's
 * constructor, so each get returns a new mapper.
 */
package ms.dev.medialist.folder.view;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderViewFactory implements Factory<MediaFolderAccountItemMapper> {
    private final Provider<Context> contextProvider;

    private FolderViewFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static FolderViewFactory create(Provider<Context> provider) {
        return new FolderViewFactory(provider);
    }

    /**
     * Static path that needs no provider, for callers that already hold a Context; get routes
     * through it too.
     */
    public static MediaFolderAccountItemMapper newInstance(Context context) {
        return new MediaFolderAccountItemMapper(context);
    }

    @Override
    public MediaFolderAccountItemMapper get() {
        return newInstance(this.contextProvider.get());
    }
}

package ms.dev.appintro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link IntroSlideFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IntroSlideFragment extends Fragment {

    // the fragment initialization parameter
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    private int layoutResId;


    /**
     * The layout id travels in the arguments bundle, so the framework can recreate the fragment
     * with it.
     */
    public static IntroSlideFragment newInstance(int layoutResId){
        IntroSlideFragment sampleSlide = new IntroSlideFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or the key, layoutResId stays 0, which is not a valid layout to
        // inflate.
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(layoutResId, container, false);
    }
}

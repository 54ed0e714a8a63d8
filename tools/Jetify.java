// Rewrites one AAR built against the old support library (android.support.*) to androidx, as
// Android's Jetifier does: classes, layout/values XML and manifest, with jetifier-core's default
// config. Run by tools/android-prep.sh as a single-file program:
//   java -cp 'target/jetifier/*' tools/Jetify.java <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                /* reversedMode */ false, /* rewritingSupportLib */ false, /* useFallbackIfTypeIsMissing */ true,
                /* allowAmbiguousPackages */ false, /* stripSignatures */ true, /* dataBindingVersion */ null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        p.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))),
                /* copyUnmodifiedLibsAlso */ true, /* skipLibsWithAndroidXReferences */ false);
    }
}

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

/** Rewrites each AAR named, in place, from the old support library to AndroidX. */
public class Jetify {
    public static void main(String[] aars) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String aar : aars) {
            File jetified = new File(aar + ".jetified");
            processor.transform2(Set.of(new FileMapping(new File(aar), jetified)), true, false);
            jetified.renameTo(new File(aar));
        }
    }
}

/*
 * Walks every file under the folder given as the only argument. For each class file whose bytes
 * contain the text android/support/, it rewrites all type names with ASM through a longest-prefix
 * table and overwrites the file in place.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Run by android-res.sh: rewrites the old Android support library names in the class files below a folder to
 * their androidx names, as Gradle's Jetifier does (SmartRefreshLayout's AARs still name android.support).
 * Usage: java -cp asm.jar:asm-commons.jar:asm-tree.jar tools/Jetify.java DIR
 */
public class Jetify {

    /**
     * Keys are slash-separated internal names. Some are package prefixes ending in a slash, and
     * others are whole class names that also match their nested classes, so a longer key such as
     * android/support/v4/view/ViewPager must win over android/support/v4/view/.
     */
    private static final Map<String, String> NAMES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
            "android/support/v4/content/", "androidx/core/content/",
            "android/support/v4/view/animation/", "androidx/interpolator/view/animation/",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/", "androidx/core/view/",
            "android/support/v4/widget/", "androidx/core/widget/",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Picks the longest matching key. For example,
                // android/support/v4/view/ViewPager$LayoutParams matches both view keys and
                // becomes androidx/viewpager/widget/ViewPager$LayoutParams; a name with no match
                // comes back unchanged.
                String best = null;
                for (String old : NAMES.keySet()) {
                    if (name.startsWith(old) && (best == null || old.length() > best.length())) {
                        best = old;
                    }
                }
                return best == null ? name : NAMES.get(best) + name.substring(best.length());
            }
        };
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(Paths.get(args[0]))) {
            classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path path : classes) {
            byte[] bytes = Files.readAllBytes(path);
            // ISO-8859-1 maps each byte to one char, so this plain substring test scans the raw
            // bytes, including UTF-8 names in the constant pool. Classes without the prefix are
            // left byte for byte as they were.
            if (!new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                continue;
            }
            // With flags 0, ASM recomputes neither stack map frames nor maximum stack sizes and
            // writes back the existing ones, whose type names ClassRemapper renames along with the
            // rest.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
            Files.write(path, writer.toByteArray());
        }
    }
}

/*
 * Rewrites a jar in place so its classes refer to new package names. Each file entry is read in
 * turn, and each .class entry goes through an ASM ClassRemapper that renames types by prefix from
 * PACKAGES. Every entry is written to a temporary jar, which then replaces the input. Non-class
 * entries are copied byte for byte, so resources that name old classes stay unchanged.
 */
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites an AAR's classes.jar that still names the old support library to the AndroidX
 * classes (what Gradle's jetifier does for Android builds). Usage: java Jetify.java classes.jar
 */
public class Jetify {

    /**
     * Old-to-new prefix pairs in internal slash form, tried in order, with the first match
     * winning, so a single class must come before its package.
     * android/support/v4/view/ViewPager$OnPageChangeListener becomes
     * androidx/viewpager/widget/ViewPager$OnPageChangeListener, while
     * android/support/v4/view/ViewCompat falls through to androidx/core/view/ViewCompat.
     */
    static final String[][] PACKAGES = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws Exception {
        Path jar = Path.of(args[0]);
        Path out = Files.createTempFile("jetified", ".jar");
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] p : PACKAGES) {
                    if (name.startsWith(p[0])) return p[1] + name.substring(p[0].length());
                }
                return name;
            }
        };
        try (ZipFile zip = new ZipFile(jar.toFile());
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                // Directory entries are dropped, so the output holds files only.
                if (e.isDirectory()) continue;
                byte[] data;
                try (InputStream in = zip.getInputStream(e)) {
                    data = in.readAllBytes();
                }
                if (e.getName().endsWith(".class")) {
                    // Flag 0 makes ASM keep the existing max stack values and frames instead of
                    // recomputing them; renaming types leaves stack sizes alone.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
        // This runs only after the try block has closed both files, so a failure while reading or
        // rewriting leaves the original jar as it was.
        Files.move(out, jar, StandardCopyOption.REPLACE_EXISTING);
    }
}

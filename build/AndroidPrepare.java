/*
 * Prepares an Android module for a plain Maven build. main reads the AAR lists, unpacks the AARs
 * only when those lists have changed, stages the sources, then runs aapt and points Robolectric at
 * the resource APK that aapt produces. The static base and target paths are set first in main, and
 * every other method resolves its paths against them. Unpacking fills target/aar-res with one
 * numbered directory per main AAR. runAapt reads those directories in name order, first to build
 * an extra framework package for android names the installed framework lacks, then to link
 * everything, and finally passes aapt's symbol file to writeLibraryR.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (java AndroidPrepare.java BASEDIR ANDROID_ALL_JAR OUTLIST [EXTRA_AAR...]).
 * - unpacks the classes of every AAR dependency into target/classes (test-only AARs into target/test-classes);
 * - copies the AARs' res/ (rewritten where Debian's aapt cannot read them) and assets/;
 * - links src/main/res with them through aapt into R.java for the app packages and the resource APK
 *   that Robolectric loads, and writes R classes for the AARs' own packages;
 * - stages src/main/java and stubs/lib, less the files named in OUTLIST, as the compiled sources.
 */
public class AndroidPrepare {
    /**
     * Passed to aapt with -I as the base package, and dumped by buildFrameworkExtension to learn
     * which android names it already defines.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Passed to aapt as --extra-packages, so each of these packages gets an R class with the same
     * ids; writeLibraryR skips them so their R class is not written a second time.
     */
    static final String[] APP_PACKAGES = {"com.tormetix.module_core", "com.tormetix.module2_cytalia",
            "com.tormetix.module3_selfimprove", "com.tormetix.module4_me", "com.tormetix.module1_coursecenter",
            "com.tormetix.module5_ai", "course", "app"};
    /**
     * Assigned in main before any other method runs; the helpers read them, so calling a helper
     * without main leaves them null.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // readList returns a mutable ArrayList, so the extra arguments can be appended to it.
        List<String> mainAars = readList(target.resolve("aars-main.txt"));
        // Further arguments: AARs that Maven cannot put on its lists (their POM does not resolve).
        for (int i = 3; i < args.length; i++) mainAars.add(args[i]);
        List<String> testAars = readList(target.resolve("aars-test.txt"));
        // An AAR named on both lists is handled as a main one only, so its resources are linked
        // and its classes go to target/classes.
        testAars.removeAll(mainAars);
        Path aarRes = target.resolve("aar-res");
        Path stamp = target.resolve("aar.stamp");
        // The "--" line separates the two lists, so moving an AAR from one list to the other
        // changes the key even though the joined names stay the same.
        String key = String.join("\n", mainAars) + "\n--\n" + String.join("\n", testAars);
        // When the stamp holds the same key, the AARs are not unpacked again and the earlier
        // aar-res and aar-assets trees are reused.
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(key)) {
            deleteTree(aarRes);
            deleteTree(target.resolve("aar-assets"));
            int n = 0;
            // The running index gives each main AAR a prefix, so the third one gets 002-name;
            // sorting the directories in runAapt then restores the list order, which holds for up
            // to 1000 AARs.
            for (String aar : mainAars) unpackAar(Paths.get(aar), target.resolve("classes"), aarRes, n++);
            // Test AARs get a null resource directory, so only their classes are extracted.
            for (String aar : testAars) unpackAar(Paths.get(aar), target.resolve("test-classes"), null, 0);
            Files.writeString(stamp, key);
        }
        // args[2] names the list of source files to leave out.
        stageSources(Paths.get(args[2]));
        // args[1] is the android-all jar, from which buildFrameworkExtension reads the real
        // framework ids.
        runAapt(aarRes, Paths.get(args[1]));
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Robolectric reads this properties file from the test classpath to find the resource APK
        // that runAapt has just written.
        Files.writeString(cfg, "android_resource_apk=" + target.resolve("resources.ap_") + "\n");
    }

    /**
     * A missing file yields an empty list. Entries are split on the platform path separator and
     * blank ones are dropped, so "a.aar:b.aar\n" on Unix gives [a.aar, b.aar].
     */
    static List<String> readList(Path p) throws IOException {
        if (!Files.exists(p)) return new ArrayList<>();
        return Arrays.stream(Files.readString(p).trim().split(File.pathSeparator))
                .filter(s -> !s.isBlank()).collect(Collectors.toCollection(ArrayList::new));
    }

    static void unpackAar(Path aar, Path classesOut, Path resOut, int index) throws IOException {
        // Drops only a trailing .aar, so lib-1.0.aar gives lib-1.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // A null resDir turns off the res, assets and metadata branches below.
        Path resDir = resOut == null ? null : resOut.resolve(String.format("%03d-%s", index, name));
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and each jar under libs/ are unpacked into one shared directory, so
                // when a class appears in two jars, the copy unpacked last is the one kept.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classesOut); }
                } else if (resDir != null && n.startsWith("res/")) {
                    Path out = resDir.resolve(n);
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML is decoded and passed through rewrite; images and other files are
                    // copied byte for byte.
                    if (n.endsWith(".xml")) data = rewrite(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Files.write(out, data);
                } else if (resDir != null && n.startsWith("assets/")) {
                    // substring(7) drops the "assets/" prefix. Every AAR writes into the same
                    // aar-assets tree, so a later AAR overwrites an earlier one's file at the same
                    // path.
                    Path out = target.resolve("aar-assets").resolve(n.substring(7));
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                } else if (resDir != null && (n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                    Files.createDirectories(resDir);
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, resDir.resolve(n), StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
    }

    static void unzipJar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        // z is left open on return; the caller's try-with-resources closes the underlying stream.
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // The pattern matches only files directly under META-INF, such as META-INF/CERT.RSA
            // but not META-INF/services/x, so service files still reach the classes directory
            // while the jars' manifests and signatures do not overwrite one another there.
            if (e.isDirectory() || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|MF)")) continue;
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            // Copying from a ZipInputStream reads only the current entry's bytes.
            Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** What Debian's aapt cannot read in AAR resources as shipped. */
    static String rewrite(String path, String s) {
        if (path.startsWith("res/values")) {
            // Turns an id declared as <id name="x"/> or <id name="x"></id> into the equivalent
            // <item type="id" name="x"/>.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*></id>", "<item type=\"id\" name=\"$1\"/>");
            // For android: attributes the format is removed whichever side of the name it appears
            // on, leaving a plain use of the framework attribute.
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            s = s.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            // A percentage such as <dimen name="w">50%</dimen> is rewritten as an item of type
            // dimen with the same text.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
        } else {
            // Outside values, each reference "@id/x becomes "@+id/x, so an id used by a file is
            // created even where no file declares it.
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s;
    }

    /**
     * Each non-blank line not starting with # names a file relative to either root with /
     * separators. For example, app/Foo.kt leaves out both src/main/java/app/Foo.kt and
     * stubs/lib/app/Foo.kt. A missing list leaves nothing out.
     */
    static void stageSources(Path outList) throws IOException {
        Set<String> out = new HashSet<>();
        if (Files.exists(outList)) {
            for (String l : Files.readAllLines(outList)) {
                l = l.trim();
                if (!l.isEmpty() && !l.startsWith("#")) out.add(l);
            }
        }
        Path staged = target.resolve("generated-sources/staged");
        // Cleared first so that a source deleted since the last run does not stay staged.
        deleteTree(staged);
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs/lib"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // Separators are normalised to / so the names match the list on any platform.
                    String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
                    if (out.contains(rel) || !(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
                    Path dest = staged.resolve(rel);
                    Files.createDirectories(dest.getParent());
                    // Without REPLACE_EXISTING, a file present at the same relative path in both
                    // roots makes this copy throw FileAlreadyExistsException, which stops the
                    // build.
                    Files.copy(f, dest);
                }
            }
        }
    }

    static void runAapt(Path aarRes, Path androidAll) throws Exception {
        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(aarRes)) {
            // Sorting by the numbered prefix keeps the main AAR order, and that order becomes the
            // order of the -S arguments below.
            try (Stream<Path> s = Files.list(aarRes)) { s.sorted().forEach(resDirs::add); }
        }
        Path assets = target.resolve("assets");
        deleteTree(assets);
        // AAR assets are copied before the app's own, so an app asset at the same path replaces
        // the AAR's.
        copyTree(target.resolve("aar-assets"), assets);
        copyTree(base.resolve("src/main/assets"), assets);
        // Ensures -A names an existing directory even when neither source had assets.
        Files.createDirectories(assets);
        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path symbols = target.resolve("aapt");
        Files.createDirectories(symbols);
        // Null when every referenced android name is already in the framework APK.
        Path ext = buildFrameworkExtension(resDirs, androidAll);

        // -m writes R.java under package directories in -J; --auto-add-overlay lets the later -S
        // directories add resources that src/main/res does not declare.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        if (ext != null) { cmd.add("-I"); cmd.add(ext.toString()); }
        cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString());
        for (Path d : resDirs) {
            // An AAR directory that holds only R.txt and the manifest, with no res folder, adds no
            // -S.
            if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
        }
        cmd.addAll(List.of("-A", assets.toString(), "--min-sdk-version", "21",
                "--extra-packages", String.join(":", APP_PACKAGES), "-J", rDir.toString(),
                "--output-text-symbols", symbols.toString(), "-F", target.resolve("resources.ap_").toString()));
        run(cmd);
        writeLibraryR(resDirs, symbols.resolve("R.txt"), rDir);
    }

    /** Framework names newer than the API 29 framework-res: a tiny 'android' package pinned to the real ids. */
    static Path buildFrameworkExtension(List<Path> resDirs, Path androidAll) throws Exception {
        Set<String> known = new HashSet<>();
        // capture ignores aapt's exit status. If the dump fails, nothing matches, known stays
        // empty, and every referenced name is then looked up in android-all.
        Matcher spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\w+):").matcher(capture(List.of("aapt", "dump", "resources", FRAMEWORK)));
        while (spec.find()) known.add(spec.group(1) + "/" + spec.group(2));
        // A sorted set, so the generated XML comes out in the same order on every run.
        Set<String> wanted = new TreeSet<>();
        // Three forms are counted: @android:color/x becomes color/x; ?android:attr/x or ?android:x
        // becomes attr/x; and name="android:x", as in attribute declarations and style items, also
        // becomes attr/x.
        Pattern ref = Pattern.compile("@android:(color|attr|dimen|style)/(\\w+)|\\?android:(?:attr/)?(\\w+)|name=\"android:(\\w+)\"");
        List<Path> roots = new ArrayList<>();
        for (Path d : resDirs) roots.add(d.resolve("res"));
        roots.add(base.resolve("src/main/res"));
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    Matcher m = ref.matcher(Files.readString(f));
                    while (m.find()) {
                        String name = m.group(1) != null ? m.group(1) + "/" + m.group(2)
                                : "attr/" + (m.group(3) != null ? m.group(3) : m.group(4));
                        if (!known.contains(name)) wanted.add(name);
                    }
                }
            }
        }
        if (wanted.isEmpty()) return null;
        StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // A null parent keeps the build's own classpath out, so android.R is read from the
        // android-all jar only.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String w : wanted) {
                String type = w.substring(0, w.indexOf('/')), name = w.substring(w.indexOf('/') + 1);
                int id;
                try {
                    // A name with no matching field in the android-all android.R is dropped from
                    // the extension.
                    id = cl.loadClass("android.R$" + type).getField(name).getInt(null);
                } catch (ReflectiveOperationException e) {
                    continue;
                }
                switch (type) {
                    case "attr" -> values.append("  <attr name=\"").append(name).append("\" format=\"")
                            .append(name.equals("lStar") ? "float" : "reference|color|dimension|float|integer|boolean|string").append("\"/>\n");
                    // Colors, dimens and styles get placeholder values (grey, 0dp, an empty
                    // style); their ids come from the public entries below.
                    case "color" -> values.append("  <color name=\"").append(name).append("\">#ff808080</color>\n");
                    case "dimen" -> values.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n");
                    default -> values.append("  <style name=\"").append(name).append("\"/>\n");
                }
                // Each public entry pins the name to the id read from android.R, printed as eight
                // hex digits.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
            }
        }
        Path dir = target.resolve("android-ext");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        // The package name android makes these names resolve as android:... references when the
        // APK is passed with -I.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Path apk = dir.resolve("android-ext.apk");
        // -x makes aapt give this package framework-style 0x01 ids, which public.xml then fixes
        // name by name.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /** R classes for the AARs' packages: their own names (R.txt), the merged values. */
    static void writeLibraryR(List<Path> resDirs, Path mergedTxt, Path rDir) throws IOException {
        // Each R.txt line has four space-separated parts, so "int id title 0x7f0a0012" maps "id
        // title" to "int 0x7f0a0012"; for int[] styleables the fourth part keeps the whole brace
        // list.
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(mergedTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) merged.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        // The app packages and the package added below already get an R class from aapt itself.
        Set<String> skip = new HashSet<>(Arrays.asList(APP_PACKAGES));
        skip.add("com.tormetix.huanke");
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>();
        Pattern pkgAttr = Pattern.compile("package=\"([^\"]+)\"");
        for (Path d : resDirs) {
            Path txt = d.resolve("R.txt"), manifest = d.resolve("AndroidManifest.xml");
            // A directory missing either file gets no R class.
            if (!Files.exists(txt) || !Files.exists(manifest)) continue;
            Matcher m = pkgAttr.matcher(Files.readString(manifest));
            // The first package attribute in the manifest names the R class, and AARs that share a
            // package are merged into one class.
            if (!m.find() || skip.contains(m.group(1))) continue;
            TreeMap<String, TreeSet<String>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(txt)) {
                String[] p = line.split(" ", 4);
                // Names come from the AAR's R.txt, but values are looked up in aapt's merged
                // symbols, so they match the ids in the resource APK.
                if (p.length == 4) types.computeIfAbsent(p[1], k -> new TreeSet<>()).add(p[2]);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> pkg : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> type : pkg.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    String v = merged.get(type.getKey() + " " + name);
                    // A name missing from aapt's merged output gets no field.
                    if (v == null) continue;
                    String kind = v.substring(0, v.indexOf(' ')), value = v.substring(v.indexOf(' ') + 1);
                    // int[] entries are styleables; their value is the merged brace list, written
                    // as an array initialiser.
                    if (kind.equals("int[]")) sb.append("    public static final int[] ").append(name).append(" = ").append(value).append(";\n");
                    else sb.append("    public static final int ").append(name).append(" = ").append(value).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Package a.b, for example, is written to generated-sources/r/a/b/R.java.
            Path out = rDir.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    /** Runs a command; aapt's "ResourceType W" warnings about the second 0x01 package are left out. */
    static void run(List<String> cmd) throws Exception {
        // Merging stderr into stdout gives a single pipe that is read to its end before waitFor,
        // so the process cannot stall on an unread stream.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        out.lines().filter(l -> !l.startsWith("ResourceType W")).forEach(System.out::println);
        // A non-zero exit stops the build with the full command line in the message.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static String capture(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String s = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return s;
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source tree copies nothing; existing files at the destination are replaced.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path dest = to.resolve(from.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> files = Files.walk(p)) {
            // Reverse order visits children before their directory, so each directory is empty by
            // the time it is deleted; a missing path is a no-op.
            for (Path f : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}

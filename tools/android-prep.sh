#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Needs: apt-get install aapt unzip python3
#  1. unzip each AAR copied by maven-dependency-plugin into target/aars/{main,test}/<groupId.artifactId>/
#  2. put their classes.jar (and libs/*.jar) classes on the class path: target/classes, target/test-classes
#  3. aapt: R.java for the app package and every AAR package, and the resource apk for Robolectric
#  4. Robolectric's com/android/tools/test_config.properties
#  0. (first) target/built-sources: src/main/java less the patterns of pom.xml's sources.excluded,
#     plus stubs/, as links; kotlinc and javac compile that tree
set -euo pipefail
base=${1:?usage: android-prep.sh <basedir> [excluded patterns]}
excluded=${2:-}
tgt=$base/target

# 0. the tree that is built
python3 - "$base" "$excluded" <<'PY'
import os, re, shutil, sys
base, pats = sys.argv[1], [p.strip() for p in sys.argv[2].split() if p.strip()]
def rx(p):
    out = ""
    i = 0
    while i < len(p):
        if p.startswith("**", i): out += ".*"; i += 2
        elif p[i] == "*": out += "[^/]*"; i += 1
        else: out += re.escape(p[i]); i += 1
    return re.compile(out + "$")
rxs = [(p, rx(p)) for p in pats]
used = set()
out = os.path.join(base, "target", "built-sources")
shutil.rmtree(out, ignore_errors=True)
for root in ("src/main/java", "stubs"):
    top = os.path.join(base, root)
    for d, _, fs in os.walk(top):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), top)
            hit = [p for p, r in rxs if root == "src/main/java" and r.match(rel)]
            if hit:
                used.update(hit); continue
            dst = os.path.join(out, rel)
            if os.path.lexists(dst):
                sys.exit(f"ERROR: {rel} stands both in src/main/java and in stubs/")
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(d, f), dst)
for p, _ in rxs:
    if p not in used:
        sys.exit(f"ERROR: sources.excluded pattern {p} matches no file: drop it from pom.xml")
PY
FW=${AAPT_FRAMEWORK:-$tgt/aapt/android-all-aapt.jar}   # copied there by maven-dependency-plugin
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing" >&2; exit 1; }

# 1+2. unpack AARs (only those changed since last time) and their classes; an AAR whose classes,
#      XML or manifest name android.support.* is first rewritten to androidx by tools/Jetify.java
#      (Jetifier's processor, copied to target/jetifier by maven-dependency-plugin); as with
#      Gradle, androidx's own AARs are left as they are (androidx.core keeps android.support AIDL)
for scope in main test; do
  classes=$tgt/classes; [ $scope = test ] && classes=$tgt/test-classes
  mkdir -p "$classes" "$tgt/aars/$scope"
  for aar in "$tgt"/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$tgt/aars/$scope/$name
    s=$classes/.aar-stamps/$name      # lives in the classes dir: deleting that dir re-unpacks
    if [ ! -f "$s" ] || [ "$aar" -nt "$s" ]; then
      rm -rf "$d"; mkdir -p "$d" "$classes/.aar-stamps"
      unzip -qo "$aar" -d "$d"
      if [[ $name != androidx.* ]] && { grep -rqs 'android\.support\.' "$d/AndroidManifest.xml" "$d/res" ||
         grep -qa 'android/support/' <(for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -p "$j"; done); }; then
        mkdir -p "$tgt/aars/jetified"
        "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$tgt/jetifier/*" "$base/tools/Jetify.java" "$aar" "$tgt/aars/jetified/$name.aar"
        rm -rf "$d"; unzip -qo "$tgt/aars/jetified/$name.aar" -d "$d"
      fi
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$classes"
      done
      touch "$s"
    fi
  done
done

# 3. resources: the app's res first (it wins), then every AAR's res as an overlay.
#    Link against android-all 14's framework resources (API 34): Debian's framework-res.apk is
#    API 29 and lacks attrs the AARs use (android:lStar, @android:color/system_*); aapt v1
#    cannot read android-all 15's resources.arsc.
gen=$tgt/generated-sources/r
apk=$tgt/resources.ap_
rpkg=${R_PACKAGE:-app}   # Java package of the app's R class (the manifest package may differ)
stamp=$tgt/aapt/.stamp
newest=$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/src/main/assets" "$tgt/aar-files/main" "$base/tools" -newer "$stamp" -print -quit 2>/dev/null || true)
if [ ! -f "$stamp" ] || [ ! -f "$apk" ] || [ -n "$newest" ]; then
  res=(-S "$base/src/main/res")
  libs=()
  for d in "$tgt"/aars/main/*/; do
    [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      python3 "$base/tools/fix_aar_res.py" "$d/res"
      res+=(-S "$d/res")
    fi
    libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  done
  assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
  rm -rf "$gen"; mkdir -p "$gen" "$tgt/aapt"
  aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$FW" "${res[@]}" ${assets[@]+"${assets[@]}"} \
    --custom-package "$rpkg" -J "$gen" --output-text-symbols "$tgt/aapt" -F "$apk"
  python3 "$base/tools/gen_lib_r.py" "$tgt/aapt/R.txt" "$gen" "${libs[@]}"
  touch "$stamp"
fi

# 3b. Kotlin classes javac's Dagger/Hilt processors must get as inputs (kotlinc runs no processor):
#     top-level classes/objects annotated @Module or @HiltViewModel; each must be an <arg> of
#     maven-compiler-plugin (javac takes class names only as separate arguments)
python3 - "$tgt/built-sources" > "$tgt/aapt/kotlin-dagger-classes.txt" <<'PY'
import os, re, sys
for d, _, fs in os.walk(sys.argv[1]):
    for f in sorted(fs):
        if f.endswith(".kt"):
            src = open(os.path.join(d, f), encoding="utf-8").read()
            pkg = re.search(r"^package\s+([\w.]+)", src, re.M)
            for m in re.finditer(r"@(?:dagger\.)?(?:Module|HiltViewModel|Database)\b(?:\([^)]*\))?(?:\s*@[\w.]+(?:\([^)]*\))?)*\s*(?:(?:public|internal|abstract|open|data)\s+)*(?:class|object|interface)\s+(\w+)", src):
                print((pkg.group(1) + "." if pkg else "") + m.group(1))
PY
for cls in $(cat "$tgt/aapt/kotlin-dagger-classes.txt" 2>/dev/null); do
  grep -q "<arg>$cls</arg>" "$base/pom.xml" || {
    echo "ERROR: Kotlin Dagger class $cls is not listed in pom.xml: add <arg>$cls</arg> to maven-compiler-plugin's compilerArgs" >&2; exit 1; }
done

# 4. tell Robolectric where the manifest and the compiled resources are
mkdir -p "$tgt/test-classes/com/android/tools"
cat > "$tgt/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=$rpkg
PROPS

#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every
# AAR of the dependency graph (type aar, any scope) into target/aars.
# 1. stages src/main/java into target/staged-java minus the files listed in build/excluded-sources.txt
# 2. unpacks each AAR: classes.jar (+ libs/*.jar) into target/classes, res/ + manifest into target/aar/<name>
# 3. rewrites the AARs' res/ for aapt1 (tools/fix-res.pl), builds target/android-ext.apk (framework attrs
#    newer than API 29 at their real ids), runs aapt once: full R.java for the app package +
#    target/resources.ap_ (binary resources for Robolectric) + target/R.txt; then tools/lib-r.pl writes an
#    R.java per library package (only that library's R.txt symbols, ids from target/R.txt)
#    The project's own library packages (5th argument, colon-separated) get a full R each (--extra-packages).
# 4. writes com/android/tools/test_config.properties for Robolectric into target/classes
set -euo pipefail
BASE=$1 TARGET=$2 PKG=$3 FRAMEWORK=$4 OWN=${5:-}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

# 1. staged sources
STAGE=$TARGET/staged-java
rm -rf "$STAGE"; mkdir -p "$STAGE"
cp -a "$BASE/src/main/java/." "$STAGE/"
EXCL=$BASE/build/excluded-sources.txt
if [ -f "$EXCL" ]; then
  n=0
  while IFS= read -r f; do
    f=${f%%#*}; f=$(echo "$f" | xargs); [ -z "$f" ] && continue
    rm -f "$STAGE/$f"; n=$((n+1))
  done < "$EXCL"
  echo "android-res.sh: excluded $n source file(s)"
fi

# 2. AARs
AARS=$TARGET/aars OUT=$TARGET/aar CLASSES=$TARGET/classes
mkdir -p "$OUT" "$CLASSES"
resdirs=() pkgs=() fixpairs=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  d=$OUT/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # exit 1 is a warning (an empty classes.jar), 11 an exclusion that matched nothing
      [ -f "$j" ] || continue
      unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$CLASSES" 2>/dev/null || { rc=$?; [ $rc = 1 ] || [ $rc = 11 ]; }
    done
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fixpairs+=("$d/res" "$d/res-fixed")
    resdirs+=(-S "$d/res-fixed")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p=$d/R.txt")
  fi
done
# aapt2-only constructs in AAR res -> aapt1 form (global pass: macros are shared across libraries)
rm -rf "$OUT"/*/res-fixed
perl "$BASE/tools/fix-res.pl" "${fixpairs[@]}"

# 3. aapt
# framework attributes newer than API 29 (android:lStar, ...) at their real ids; aapt warns about the
# second 0x01 package ("entry count inconsistent"), which is expected
quiet() { grep -v 'ResTable_typeSpec entry count inconsistent\|is beyond type entryCount' >&2 || true; }
"$AAPT" package -f -x -M "$BASE/tools/android-ext/AndroidManifest.xml" -S "$BASE/tools/android-ext/res" \
  -I "$FRAMEWORK" -F "$TARGET/android-ext.apk" 2> >(quiet)
GEN=$TARGET/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${resdirs[@]}" -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK" -I "$TARGET/android-ext.apk" \
  ${OWN:+--extra-packages "$OWN"} \
  -J "$GEN" --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_" 2> >(quiet)

# R classes of the libraries: only each library's own symbols (its R.txt), final ids from the app's table
perl "$BASE/tools/lib-r.pl" "$TARGET/R.txt" "$GEN" $(printf '%s\n' "${pkgs[@]}" | sort -u -t= -k1,1)

# 4. Robolectric config
mkdir -p "$CLASSES/com/android/tools"
cat > "$CLASSES/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=$PKG
PROPS
echo "android-res.sh: done"

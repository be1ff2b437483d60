#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Inputs (env):
#   BASEDIR, TARGET, APP_PACKAGE            set by the pom
#   AAPT (default aapt), FRAMEWORK_RES (default Debian's framework-res.apk)
# Does, in one pass:
#   1. explode every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#   2. classes.jar (+ libs/*.jar) of main AARs  -> target/classes       (compile + test class path)
#      classes.jar of test-only AARs            -> target/test-classes  (test class path only)
#   3. aapt: app res + every AAR res merged as overlays -> R.java for the app package and every
#      library package that has an R (same ids everywhere) + binary resource apk, which also holds
#      src/main/assets (Robolectric's AssetManager reads assets from it)
#   4. com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

EXPLODED=$TARGET/aar-exploded
RGEN=$TARGET/generated-sources/r
mkdir -p "$EXPLODED" "$TARGET/classes" "$TARGET/test-classes" "$RGEN"

# AAR values.xml files are written for aapt2; rewrite the two aapt2-only constructs aapt 1 rejects:
#   <id name="x"/>                                     -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#   <attr format="float" name="android:alpha"/> inside a <declare-styleable>
#                                                      -> <attr name="android:alpha"/> ("Attribute "android:alpha" has already been defined")
fix_res_for_aapt1() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # aapt 1 rejects a forward reference @id/x to an id that is only created (@+id/x) later in the
  # file ("No resource found that matches the given name"): declare every id used by the
  # library's XML files up front, except those its values already declare.
  local used declared
  used=$(find "$1/res" -name '*.xml' -not -path '*/values*' -print0 | { xargs -0 -r grep -ohE '@\+?id/[A-Za-z0-9_.]+' || true; } | sed 's#.*id/##' | sort -u)
  declared=$(find "$1/res" -path '*/values*/*.xml' -print0 | { xargs -0 -r grep -ohE '<item [^>]*type="id"[^>]*>' || true; } | sed -n 's#.*name="\([^"]*\)".*#\1#p' | sort -u)
  local missing
  missing=$(comm -23 <(printf '%s\n' "$used" | sed '/^$/d') <(printf '%s\n' "$declared" | sed '/^$/d'))
  if [ -n "$missing" ]; then
    mkdir -p "$1/res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      printf '%s\n' "$missing" | sed 's#.*#    <item type="id" name="&"/>#'
      echo '</resources>'; } > "$1/res/values/aapt1_ids.xml"
  fi
}

unz() { # zip -> dir; unzip is ~20x faster than one JVM per 'jar xf'
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

explode() { # aar -> dir (skipped when up to date)
  local aar=$1 dir=$2
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unz "$aar" "$dir"
    fix_res_for_aapt1 "$dir"
    touch "$dir/.stamp"
  fi
}
unpack_jars() { # exploded-dir classes-dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unz "$j" "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

# ---- 1+2: main AARs (order = file name order; resources overlay order is handled below)
declare -a MAIN_DIRS=()
for aar in "$TARGET"/aar-files/main/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$EXPLODED/$name
  explode "$aar" "$dir"
  MAIN_DIRS+=("$dir")
  if [ ! -f "$dir/.unpacked" ]; then unpack_jars "$dir" "$TARGET/classes"; touch "$dir/.unpacked"; fi
done
for aar in "$TARGET"/aar-files/test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  [ -e "$TARGET/aar-files/main/$name.aar" ] && continue      # already on the main class path
  dir=$EXPLODED/$name
  explode "$aar" "$dir"
  if [ ! -f "$dir/.unpacked" ]; then unpack_jars "$dir" "$TARGET/test-classes"; touch "$dir/.unpacked"; fi
done

# ---- 3: resources
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
declare -a RES_ARGS=(-S "$BASEDIR/src/main/res")
declare -a PKGS=()
# aapt: the first -S wins; libraries go after the app. Put material first among the libraries so
# its overrides of appcompat/core resources win (it depends on them).
for dir in $(printf '%s\n' "${MAIN_DIRS[@]}" | awk '/material/{print 0, $0; next}{print 1, $0}' | sort | cut -d' ' -f2-); do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  # a library needs its own R class at run time iff its R.txt is non-empty
  if [ -s "$dir/R.txt" ]; then
    p=$(manifest_package "$dir/AndroidManifest.xml")
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && PKGS+=("$p")
  fi
done
# packages whose R the app's code names besides its own (tools/r-packages.txt, one a line)
while read -r p; do [ -n "$p" ] && [ "${p#\#}" = "$p" ] && PKGS+=("$p"); done < "$BASEDIR/tools/r-packages.txt"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$RGEN"; mkdir -p "$RGEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  -J "$RGEN" \
  --custom-package "$APP_PACKAGE" \
  --extra-packages "$EXTRA" \
  -A "$BASEDIR/src/main/assets" \
  -F "$TARGET/resources.ap_"
set +x

# aapt 10 has no 'navigation' resource type: the graphs live in res/xml (NavInflater reads any XML
# resource), and each generated R gets a 'navigation' class with the same ids.
NAV=$(grep -l '^<navigation' "$BASEDIR"/src/main/res/xml/*.xml 2>/dev/null | xargs -r -n1 basename | sed 's/\.xml$//')
if [ -n "$NAV" ]; then
  find "$RGEN" -name R.java | while read -r r; do
    xml=$(awk '/public static final class xml \{/{f=1} f&&/^    }/{f=0} f' "$r")
    { sed '$d' "$r"; echo '    public static final class navigation {'
      for n in $NAV; do printf '%s\n' "$xml" | grep -E "int $n=" || true; done
      echo '    }'; echo '}'; } > "$r.tmp" && mv "$r.tmp" "$r"
  done
fi

# ---- 4: Robolectric build-system API (read by org.robolectric.internal.DefaultManifestFactory)
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-prepare: $(ls "$TARGET"/aar-files/main/*.aar | wc -l) main AARs, R for $APP_PACKAGE + ${#PKGS[@]} library packages"

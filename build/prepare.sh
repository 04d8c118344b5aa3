#!/usr/bin/env bash
# Prepares a build: copies the listed sources, unpacks the AARs' classes and resources,
# and runs Debian's aapt to make the R classes and the compiled resources Robolectric loads.
# Usage: build/prepare.sh BUILD_DIR LISTS   (LISTS: comma-separated file patterns under build/)
set -euo pipefail
shopt -s globstar nullglob
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1; case "$out" in /*) ;; *) out="$root/$out";; esac
lists=$2
mkdir -p "$out"

# 1. the sources in the build: the patterns of build/sources*.txt, relative to src/main/java
rm -rf "$out/src-main"
mkdir -p "$out/src-main"
IFS=',' read -ra pats <<< "$lists"
for lp in "${pats[@]}"; do
  for list in "$root"/build/$lp; do
    while IFS= read -r pat || [ -n "$pat" ]; do
      pat=${pat%%#*}; pat=$(echo "$pat" | xargs)
      [ -z "$pat" ] && continue
      (cd "$root/src/main/java" && for f in $pat; do
        [ -f "$f" ] && mkdir -p "$out/src-main/$(dirname "$f")" && cp "$f" "$out/src-main/$f"
      done)
    done < "$list"
  done
done

# stand-ins for outside code (stubs/java) are always in the build
[ -d "$root/stubs/java" ] && cp -r "$root/stubs/java/." "$out/src-main/"

# 2. AAR classes onto the class path (main AARs into classes, test AARs into test-classes)
unpack() { # dir-of-aars dest
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    x="$out/aar/$name"
    if [ ! -d "$x" ]; then
      mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
      for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class'
      done
    fi
  done
}
mkdir -p "$out/classes" "$out/test-classes"
unpack "$out/aars" "$out/classes"
unpack "$out/test-aars" "$out/test-classes"

# 3. resources: fix what aapt 1 can't read on a copy of each AAR's res, then make R
rargs=(); pkgs=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x="$out/aar/$name"
  if [ -s "$x/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$x/res" ]; then
    r="$out/aar-res/$name"
    if [ ! -d "$r" ]; then
      mkdir -p "$r" && cp -r "$x/res/." "$r/"
      rm -rf "$r"/*-v3[0-9] "$r"/*-v3[0-9]-*   # framework-res is API 29: newer platform attrs are unknown to it
      grep -rlE '<id name=|android:lStar' "$r" | while read -r f; do
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g; s#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' "$f"
      done || true
    fi
    rargs+=(-S "$r")
  fi
done
mkdir -p "$out/generated-sources/r" "$out/android"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${rargs[@]}" \
  --custom-package com.tordator.ssvstudio --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/android/resources.apk" --output-text-symbols "$out/android"

# 4. Robolectric's view of the app
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.apk
android_custom_package=com.tordator.ssvstudio
PROPS

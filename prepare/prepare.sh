#!/usr/bin/env bash
# The build's first step (run by prepare/pom.xml): unpacks each AAR that Maven copied to target/aar-files,
# gathers their classes into target/aar-classes.jar (app/ uses it), and runs Debian's aapt over
# src/main/res and the AARs' res/: R.java for the app's packages and each AAR's package, and resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
top=..
t=target
rm -rf "$t/aars" "$t/classes" "$t/gen"
mkdir -p "$t/aars" "$t/classes" "$t/gen"
res_args=() pkgs=()
for aar in "$t"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aars/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$t/classes"
  done
  if [ -d "$dir/res" ]; then
    # this aapt refuses <id name="x"/> in values: write it as an item
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# keep the Kotlin module files: without them kotlinc finds no top-level function of a -ktx AAR
find "$t/classes/META-INF" -mindepth 1 ! -name '*.kotlin_module' -delete 2>/dev/null || true
jar cf "$t/aar-classes.jar" -C "$t/classes" .
# the app's packages whose code names R: those that import one, and those that use their own package's R
src=$top/src/main/java
while read -r p; do pkgs+=("$p"); done < <(
  { grep -rhoE '^import [a-zA-Z0-9_.]+\.R;' "$src" | sed -E 's/^import (.*)\.R;/\1/'
    grep -rlE '(^|[^.a-zA-Z0-9_])R\.[a-z]+\.' "$src" | xargs -r grep -L -E '^import [a-zA-Z0-9_.]+\.R;' \
      | xargs -r sed -n -E 's/^package ([a-zA-Z0-9_.]+);?/\1/p'; } | sort -u)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
  -J "$t/gen" -F "$t/resources.ap_" --extra-packages "$extra"
# Robolectric reads the binary resources from this file on the test class path
mkdir -p "$t/test-config/com/android/tools"
cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$t/resources.ap_")
android_merged_manifest=$(realpath "$top/src/main/AndroidManifest.xml")
android_custom_package=com.torvinor.jzcts
PROPS

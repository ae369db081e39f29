#!/bin/bash
# Unpacks every AAR that Maven copied to target/aar, runs Debian's aapt over the app's resources and
# the AARs' resources (R for the app, every AAR package, com.base.library and sj.qqkeyboard), packs
# them for Robolectric's binary resource mode, and writes target/aar.properties with the AARs'
# classes.jar files for the class path.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar-unpacked" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

jars=() res=() packages=(com.base.library sj.qqkeyboard com.github.rubensousa.floatingtoolbar)
for aar in "$target"/aar/*.aar; do
  dir=$target/aar-unpacked/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && jars+=("$dir/classes.jar")
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && jars+=("$lib"); done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

{
  echo "aar.classpath=$(IFS=:; echo "${jars[*]}")"
  echo "aar.classpath.commas=$(IFS=,; echo "${jars[*]}")"
} > "$target/aar.properties"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=app.yzb.com.yzb_hemei
PROPS

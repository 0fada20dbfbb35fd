#!/usr/bin/env bash
# Run by Maven with the jetifier's class path: jetifies SmartRefreshLayout (built on the support library),
# unpacks each AAR's classes into target/classes, links all resources with aapt into com.px.R and each
# library's R, and tells Robolectric where they are.
set -e
mkdir -p target/aar-x target/generated-sources/r target/classes/com/android/tools
java -cp "$1" tools/Jetify.java target/aar/refresh-*.aar
res=() packages=()
for aar in target/aar/*.aar; do
  dir=target/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(grep -o 'package="[^"]*' "$dir/AndroidManifest.xml" | cut -c10-)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -J target/generated-sources/r \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.px\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/classes/com/android/tools/test_config.properties

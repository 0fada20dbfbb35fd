#!/usr/bin/env bash
# Run by Maven with the jetifier's class path: jetify, unpack the AARs, link resources with aapt for Robolectric.
set -e
mkdir -p target/x target/generated-sources/r target/classes/com/android/tools
for aar in target/aar/refresh-*.aar; do
  echo "import com.android.tools.build.jetifier.processor.*;
    Processor.Companion.createProcessor3(com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(),
    false, false, true, false, false, null).transform2(Set.of(new FileMapping(new File(\"$aar\"), new File(\"$aar.x\"))), true, false)" \
    | jshell -q --class-path "$1" - && mv "$aar.x" "$aar"
done
res=() packages=()
for aar in target/aar/*.aar; do
  dir=target/x/$(basename "$aar")
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(grep -o 'package="[^"]*' "$dir/AndroidManifest.xml" | cut -c10-)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -J target/generated-sources/r \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.px\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/classes/com/android/tools/test_config.properties

#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aar, merges their
# classes into the class folders of their scope, links the app's resources with theirs through
# Debian's aapt (R sources and the resource apk) and tells Robolectric where the app is.
set -e
cd target
res=() packages=()
for aar in aar/*/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  if [[ $aar == aar/test/* ]]; then
    mkdir -p test-classes && unzip -qo "$dir/classes.jar" -d test-classes
    continue
  fi
  mkdir -p classes && unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
mkdir -p generated-sources/r test-classes/com/android/tools
extra=${packages[*]}
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -J generated-sources/r --extra-packages "${extra// /:}" -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties

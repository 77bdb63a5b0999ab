#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): puts each unpacked AAR's classes on the
# class path (target/classes), copies the sources that compile (all but excluded-sources.txt), and has
# Debian's aapt make R.java and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -q -o "$f" -d "$d"
    # Debian's aapt reads no <id> tag: give it the older <item type="id"> form.
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
done

res_args=()
packages=()
for aar in $T/aars/*/; do
  if [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.unzipped" ]; then
    unzip -q -o "$aar/classes.jar" -d $T/classes -x "META-INF/MANIFEST.MF" || [ $? -eq 11 ]
    for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && { unzip -q -o "$lib" -d $T/classes -x "META-INF/MANIFEST.MF" || [ $? -eq 11 ]; }; done
    touch "$aar/.unzipped"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$pkg")
  fi
done

# The sources that compile: src/main/java less the files that excluded-sources.txt names.
rm -rf $T/src-main && mkdir -p $T/src-main && cp -r src/main/java/. $T/src-main/
if [ -f excluded-sources.txt ]; then
  { grep -v '^\s*\(#\|$\)' excluded-sources.txt || true; } | sed 's|^src/main/java/||' | while read -r f; do rm -f "$T/src-main/$f"; done
fi

extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.solravik.me
PROPS

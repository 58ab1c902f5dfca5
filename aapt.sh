#!/bin/bash
# Unpacks the AARs (target/aar), puts their classes in target/classes, and compiles the app's resources
# with theirs in one Debian aapt call: R.java for the app and each library package, the resource apk,
# and Robolectric's test_config.properties.
set -eo pipefail
cd "$(dirname "$0")"
t=$PWD/target; out=$t/aapt
rm -rf "$out" "$t/generated-sources/r"; mkdir -p "$out/res" "$out/aar" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$t"/aar/*.aar; do
  n=$(basename "$a" .aar); d=$out/aar/$n
  unzip -qo "$a" -d "$d"; unzip -qo "$d/classes.jar" -d "$t/classes"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  mv "$d/res" "$out/res/$n"; res+=(-S "$out/res/$n")
done
# aapt v1 reads neither <id name=..>, nor a format on a redeclared android: attr, nor "@id/" before its "@+id/"
find "$out/res" -name '*.xml' -path '*/values*' -exec perl -pi -e \
  's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
find "$out/res" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$out/resources.ap_" 2>&1 | { grep -v "nothing matches overlay" || true; }
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.GarnoTro.gpacalc
P

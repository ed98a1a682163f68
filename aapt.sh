#!/bin/bash
# Unpacks the AARs that the pom copies to target/aar, puts their classes in target/classes (where javac
# and the tests find them), and compiles the app's res/ with every AAR's res/ through Debian's aapt:
# R.java for the app and each library package, the resource APK that Robolectric loads, and its
# test_config.properties.
set -e
cd "$(dirname "$0")"
out=target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
packages=()
for file in "$out"/aar/*.aar; do
  aar="${file%.aar}"
  if [ ! -d "$aar" ]; then
    mkdir -p "$aar" && (cd "$aar" && jar xf "../$(basename "$file")")
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$out/classes" && jar xf "../../$jar" && rm -rf META-INF)
    done
  fi
  [ -d "$aar/res" ] && res+=(-S "$aar/res") && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  [ -d "$aar/assets" ] && assets+=(-A "$aar/assets")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --extra-packages "$extra" -F "$out/resources.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=com.alrino.blinklibrary
PROPS

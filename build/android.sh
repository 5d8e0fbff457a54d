#!/usr/bin/env bash
# Turns the Android libraries (aar) into what Maven and Robolectric can use: their classes on the class path,
# their resources merged with the app's by aapt v1 into R classes and one resource apk, and Robolectric's
# test_config.properties pointing at that apk and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
ANDROID_ALL=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "aapt and android-framework-res are needed: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf $T/aar $T/libclasses $T/generated-sources/r
mkdir -p $T/aar $T/libclasses $T/test-libclasses $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
packages="com.cssq.ad:com.cssq.base"
res_args=()
for aar in $T/aars-all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  [ -d "$d" ] && continue
  unzip -q -o "$aar" -d "$d"
  out=$T/libclasses
  [ -f "$T/aars/$name.aar" ] || out=$T/test-libclasses
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not take these forms, which newer library builds write.
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    packages="$packages:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    res_args+=(-S "$d/res")
  fi
done
for jar in $T/jars/*.jar; do unzip -qq -o "$jar" -d $T/libclasses -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || true; done
cp -r $T/libclasses/. $T/classes/
cp -r $T/test-libclasses/. $T/test-classes/

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/app-resources.ap_ --extra-packages "$packages"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app-resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.callshowhkfy.ddcol
PROPS

#!/usr/bin/env bash
# Unpacks the AARs (Maven puts none on a class path): their classes go to target/classes, their res/ to aapt.
# Then aapt makes R.java (the app's and each library package's) and packs the resources Robolectric loads.
# Usage: aapt.sh AARS_DIR R_DIR TARGET_DIR
set -euo pipefail
aars=$1 rdir=$2 target=$3
cd "$(dirname "$0")/.."
res=(-S src/main/res)
pkgs=booj.com.enthelper
mkdir -p "$target/classes"
unpacked=$target/classes/.aar-classes
for f in "$aars"/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] || python3 -m zipfile -e "$f" "$d"
  if [ ! -f "$unpacked" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && python3 -m zipfile -e "$j" "$target/classes"
    done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=":$p"
done
rm -rf "$target/classes/META-INF"
touch "$unpacked"
mkdir -p "$rdir" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J "$rdir" -F "$target/resources.ap_"
# Robolectric reads the app's manifest and packed resources from here
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=renredex.com.booj
PROPS

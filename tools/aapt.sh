#!/usr/bin/env bash
# Generates R.java with Debian's aapt from src/main/res and the res of every AAR dependency,
# puts the AARs' classes on the class path and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
resdirs=() packages=()
for scope in main test; do
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dest="$T/aar-x/$name"
    [ -d "$dest" ] && continue
    mkdir -p "$dest"
    unzip -q -o "$aar" -d "$dest"
    out="$T/classes"
    [ "$scope" = test ] && out="$T/test-classes"
    [ -f "$dest/classes.jar" ] && unzip -q -o "$dest/classes.jar" -d "$out" -x 'META-INF/*' || true
    for jar in "$dest"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' || true; done
    # androidx parts come only with play-services-basement: their classes are kept, their res
    # would clash with the support library's, which the app uses.
    if [ "$scope" = main ] && [[ "$name" != androidx.* ]]; then
      if [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then resdirs+=(-S "$dest/res"); fi
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.selrano.fantasydeportes
PROPS

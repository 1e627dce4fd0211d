#!/bin/sh
# Unpacks the AARs that Maven copied into $1/aar: their classes go on the class path (test-scope
# ones beside the tests), their res/ into Debian's aapt, which makes R and the resource APK.
set -e
T=$1
res=""
pkgs=""
for aar in $(find "$T/aar" -name '*.aar' | sort); do
  d="${aar%.aar}"
  case "$aar" in */test/*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  rm -rf "$d"
  mkdir -p "$d/classes" "$out"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$d/classes"; fi
  done
  cp -r "$d/classes/." "$out/"
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if grep -rqs "$(echo "$pkg" | tr . /)/R\\$" "$d/classes"; then pkgs="$pkgs:$pkg"; fi
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  --extra-packages "${pkgs#:}" -J "$T/generated-sources/r" -F "$T/app.ap_"

#!/bin/sh
# Compiles the app's resources and each AAR's with Debian's aapt2, then links them against
# framework-res.apk: the R classes of the app package and of the other packages that the code
# imports R from, and the resource APK that Robolectric reads. The app's resources override the
# AARs', and an extra folder (a part being tried) overrides both.
# usage: build/resources.sh BUILD_DIR AAR_DIR FRAMEWORK_APK R_PACKAGES [EXTRA_RES_DIR or "-S DIR"]
set -e
B=$1 A=$2 FW=$3 PK=$4 X=${5#-S }
mkdir -p "$B/generated-sources/r" "$B/res-flat"
overlays=""
for d in "$A"/*/res; do
  [ -d "$d" ] || continue
  z="$B/res-flat/$(basename "$(dirname "$d")").zip"
  [ -f "$z" ] || aapt2 compile --dir "$d" -o "$z"
  overlays="$overlays -R $z"
done
aapt2 compile --dir src/main/res -o "$B/res-flat/app.zip"
overlays="$overlays -R $B/res-flat/app.zip"
if [ -n "$X" ]; then
  aapt2 compile --dir "$X" -o "$B/res-flat/extra.zip"
  overlays="$overlays -R $B/res-flat/extra.zip"
fi
aapt2 link -o "$B/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --java "$B/generated-sources/r" --extra-packages "$PK" --auto-add-overlay --no-version-vectors \
  --non-final-ids $overlays

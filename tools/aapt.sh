#!/bin/bash
# Runs aapt (v1) over the app's res + every unpacked AAR's res.
# Inputs (written by the AAR step in pom.xml):
#   target/aar/res-dirs.txt  one library res/ dir per line, dependents first
#   target/aar/packages.txt  one library package (from its AndroidManifest.xml) per line
# Outputs: target/generated-sources/r/**/R.java (app package + every library package)
#          target/app.ap_  (binary manifest + resources.arsc + compiled res)
set -euo pipefail
BASEDIR=${1:-.}
cd "$BASEDIR"
OUT=${2:-target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
SARGS=(-S src/main/res)
while read -r d; do [ -n "$d" ] && SARGS+=(-S "$d"); done < "$OUT/aar/res-dirs.txt"
EXTRA=$(paste -sd: "$OUT/aar/packages.txt")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${SARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$OUT/app.ap_"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $OUT/app.ap_ $(stat -c %s "$OUT/app.ap_") bytes"

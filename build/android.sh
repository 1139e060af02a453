#!/usr/bin/env bash
# Maven's generate-sources step for Android: unpacks each AAR that copy-dependencies put in target/aars
# (its classes onto target/classes, its res/ for aapt), then runs Debian's aapt to make R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; GEN=$T/generated-sources/r; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$GEN"
res=(); pkgs=()
# A library's res comes before its dependencies' (aapt takes the first match): support and arch libraries last.
order() { sed -e 's|^\(.*/com/android/support/support-compat/.*\)|3 \1|;t' -e 's|^\(.*/android/arch/.*\)|4 \1|;t' \
  -e 's|^\(.*/com/android/support/\(design\|transition\)/.*\)|1 \1|;t' -e 's|^\(.*/com/android/support/.*\)|2 \1|;t' -e 's|^|0 |' | sort | cut -d' ' -f2; }
for f in $(find "$T/aars" -name '*.aar' | order); do
  d="$T/aar/$(dirname "${f#$T/aars/}")"
  if [ ! -f "$d/.done" ]; then
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -x 'META-INF/*' -d "$T/classes" || [ $? = 11 ]; fi   # 11: only META-INF
    done
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com\.rd\.pageindicatorview$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${res[@]}" \
  -A src/main/assets --extra-packages "$extra" -J "$GEN" -F "$T/resources.ap_"
